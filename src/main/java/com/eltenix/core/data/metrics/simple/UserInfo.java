/*
 * Collects user and network context into a "ui" metric: locale, IP address, carrier, network
 * operator code, root state, HTTP user agent and an optional custom id. Optional values are stored
 * only when non-empty or non-zero, and toJSON writes locale and userAgent directly while copying
 * the others through addValueIfConsist.
 */
package com.eltenix.core.data.metrics.simple;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;

import com.eltenix.cheat.SystemUtils;
import com.eltenix.core.data.metrics.Metric;
import com.eltenix.core.logic.SDKClient;
import com.eltenix.core.utils.DeviceUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User info metric
 */
public final class UserInfo extends Metric {

	public UserInfo(Context context) {
		super("User Info", "ui");

		Configuration config = context.getResources().getConfiguration();
		Locale locale = config.locale;
		// Locale.toString gives a form such as "en_US"; a null locale is stored as "".
		addParameter("locale", locale == null ? "" : locale.toString());

		String ip = SystemUtils.getIpAddress(true);

		// getIpAddress must not return null, because equals is called on it directly.
		if (!ip.equals("")) {
			addParameter("ip", ip);
		}

		String providerName = "";

		// The carrier name is read only with the phone-state permission, so without it the key is
		// left unset.
		if (context.checkCallingOrSelfPermission(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			providerName = telephonyManager.getNetworkOperatorName();
		}

		if (!providerName.equals("")) {
			addParameter("carrier", providerName);
		}

		int mob = SystemUtils.getNetworkOperator(context);

		// An operator code of 0 is treated as unavailable and is not stored.
		if (mob != 0) {
			addParameter("networkOperator", mob);
		}

		if (DeviceUtils.isRooted()) {
			// Stored as 1 or 0 rather than a boolean.
			addParameter("isRooted", 1);
		} else {
			addParameter("isRooted", 0);
		}

		// The "http.agent" system property can be unset, in which case null is stored.
		addParameter("userAgent", System.getProperty("http.agent"));

		// The custom id comes from the shared SDKClient instance and is stored only when
		// non-empty.
		String customUdid = SDKClient.getInstance().getUserUdid();

		if (customUdid != null && !customUdid.equals("")) {
			addParameter("customUdid", customUdid);
		}
	}

	@Override
	public JSONObject toJSON() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("locale", getParameter("locale"));
			addValueIfConsist("carrier", obj);
			addValueIfConsist("ip", obj);
			addValueIfConsist("isRooted", obj);
			addValueIfConsist("customUdid", obj);
			addValueIfConsist("networkOperator", obj);
			obj.put("userAgent", getParameter("userAgent"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
}
