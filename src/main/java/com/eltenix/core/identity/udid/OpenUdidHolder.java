package com.eltenix.core.identity.udid;

import android.content.Context;

/**
 * Holds the OpenUDID once the app has called initialize at its start.
 */
public final class OpenUdidHolder {

	/**
	 * Volatile, so a value set by initialize on one thread is seen by the others.
	 */
	private static volatile String openUdid;

	private OpenUdidHolder() {
	}

	/**
	 * Loads the OpenUDID kept for this install, or makes and keeps one.
	 */
	public static void initialize(Context context) {
		// Uses a key of its own, so this id never matches d2dUdid.
		openUdid = UdidManager.getStoredId(context, "openUdid");
	}

	public static boolean isInitialized() {
		return openUdid != null;
	}

	public static String getOpenUdid() {
		return openUdid;
	}
}
