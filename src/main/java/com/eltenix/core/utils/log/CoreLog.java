/*
 * Passes an error message and its throwable to Android's Log.e under the given tag.
 */
package com.eltenix.core.utils.log;

import android.util.Log;

public final class CoreLog {

	private CoreLog() {
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}
}
