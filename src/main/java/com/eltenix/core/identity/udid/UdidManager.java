package com.eltenix.core.identity.udid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Ids made once per install and kept in the app's SharedPreferences.
 */
public final class UdidManager {

	/**
	 * Renaming this file or its keys gives every install new ids.
	 */
	private static final String PREFS = "eltenix_udid";

	private UdidManager() {
	}

	public static String getD2dUdid(Context context) {
		return getStoredId(context, "d2dUdid");
	}

	/**
	 * The id kept under key, made and kept on the first call.
	 */
	static synchronized String getStoredId(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String id = prefs.getString(key, null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			// commit writes synchronously, so the id is stored before it is returned.
			prefs.edit().putString(key, id).commit();
		}
		return id;
	}
}
