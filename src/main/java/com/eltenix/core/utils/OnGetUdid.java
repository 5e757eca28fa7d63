package com.eltenix.core.utils;

/**
 * Receives an id that is found off the caller's thread.
 */
public interface OnGetUdid {
	/**
	 * Called on a worker thread, and not at all if the lookup fails.
	 */
	void onGet(String udid);
}
