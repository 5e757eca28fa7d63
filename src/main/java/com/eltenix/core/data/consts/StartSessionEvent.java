/*
 * Starts of a game session, each tied to a fixed integer code returned by getReasonCode.
 */
package com.eltenix.core.data.consts;

/**
 * Why a game session started.
 */
public enum StartSessionEvent {
	APP_START(1),
	FROM_BACKGROUND(2),
	FROM_PUSH(3);

	private final int reasonCode;

	StartSessionEvent(int reasonCode) {
		this.reasonCode = reasonCode;
	}

	public int getReasonCode() {
		return reasonCode;
	}
}
