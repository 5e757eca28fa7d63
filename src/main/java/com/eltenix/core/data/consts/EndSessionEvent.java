/*
 * Ends of a game session, each tied to a fixed integer code returned by getReasonCode.
 */
package com.eltenix.core.data.consts;

/**
 * Why a game session ended.
 */
public enum EndSessionEvent {
	TO_BACKGROUND(1),
	APP_CLOSE(2);

	private final int reasonCode;

	EndSessionEvent(int reasonCode) {
		this.reasonCode = reasonCode;
	}

	public int getReasonCode() {
		return reasonCode;
	}
}
