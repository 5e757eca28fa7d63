package com.eltenix.core.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.eltenix.core.utils.log.CoreLog;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.File;

public final class DeviceUtils {

	private static final String NAME = DeviceUtils.class.getSimpleName();
	private static final String[] SU_PATHS = { "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su" };

	private DeviceUtils() {
	}

	/**
	 * Seconds since the epoch.
	 */
	public static long getCurrentUnixTime() {
		// Integer division drops the milliseconds, e.g. 12345 ms gives 12.
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * Asks Google Play services for the advertising id off the calling thread, as it blocks, and
	 * hands it to the callback.
	 */
	public static void getAdvertiserID(final Context context, final OnGetUdid callback) {
		// Starts a new thread on every call.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The callback runs on the worker thread, not the caller's thread.
					callback.onGet(AdvertisingIdClient.getAdvertisingIdInfo(context).getId());
				} catch (Exception e) {
					// On failure the callback is never called, so callers must not wait on it.
					CoreLog.e(NAME, "No advertising id", e);
				}
			}
		}).start();
	}

	/**
	 * Null when the platform reports no serial.
	 */
	public static String getSerialId() {
		// Build.SERIAL reads "unknown" where the platform gives no serial.
		return Build.UNKNOWN.equals(Build.SERIAL) ? null : Build.SERIAL;
	}

	public static String getDeviceName() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public static Point getScreenResolution(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}

	public static int getScreenDpi(Context context) {
		return context.getResources().getDisplayMetrics().densityDpi;
	}

	/**
	 * The screen's diagonal in inches.
	 */
	public static double getScreenInches(Context context) {
		Point screen = getScreenResolution(context);
		// For example, 1080x1920 at 480 dpi gives hypot 2202.9, which divided by 480 is about 4.59
		// inches. A dpi of 0 gives Infinity.
		return Math.hypot(screen.x, screen.y) / getScreenDpi(context);
	}

	public static String getAndroidID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	/**
	 * True when an su binary stands in one of the usual places.
	 */
	public static boolean isRooted() {
		for (String path : SU_PATHS) {
			// Only checks that the file exists, not whether it can be run.
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}
}
