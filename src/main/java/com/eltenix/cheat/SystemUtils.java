package com.eltenix.cheat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.eltenix.core.utils.DeviceUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;

public final class SystemUtils {

	private SystemUtils() {
	}

	private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
		// Flags 0 asks for no extra data, which is enough for versionCode and versionName.
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	}

	/**
	 * 0 when the package manager cannot find this app's own package.
	 */
	public static int getCodeVersion(Context context) {
		try {
			return getPackageInfo(context).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static String getAppVersion(Context context) {
		try {
			return getPackageInfo(context).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * ODIN-1: the SHA-1 of the ANDROID_ID in lower-case hex, null without an ANDROID_ID.
	 */
	public static String getOdin(Context context) {
		String androidId = DeviceUtils.getAndroidID(context);
		if (androidId == null) {
			return null;
		}
		try {
			StringBuilder sb = new StringBuilder();
			// ISO-8859-1 turns each char below 256 into exactly one byte, so the hash input has
			// one byte per char.
			for (byte b : MessageDigest.getInstance("SHA-1").digest(androidId.getBytes("ISO-8859-1"))) {
				// A negative byte prints as its unsigned value, e.g. -1 as "ff", so every byte
				// gives two chars and the result is 40 chars long.
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			// Any failure gives null, the same as having no ANDROID_ID.
			return null;
		}
	}

	/**
	 * The first address of the device's interfaces that is not a loopback one, of the family
	 * asked for; "" when there is none.
	 */
	public static String getIpAddress(boolean useIPv4) {
		try {
			for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
					// When useIPv4 is false, this takes the first address that is not IPv4.
					if (!addr.isLoopbackAddress() && (addr instanceof Inet4Address) == useIPv4) {
						String host = addr.getHostAddress();
						// Drops an IPv6 zone suffix, e.g. "fe80::1%wlan0" becomes "fe80::1".
						int scope = host.indexOf('%');
						return scope < 0 ? host : host.substring(0, scope);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * The network operator's MCC and MNC as one number, 0 when there is none.
	 */
	public static int getNetworkOperator(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// For example, "310260" gives 310260. Null or empty input throws NumberFormatException
			// and so gives 0.
			return Integer.parseInt(manager.getNetworkOperator());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
