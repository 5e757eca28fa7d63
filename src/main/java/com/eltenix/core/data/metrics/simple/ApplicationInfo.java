/*
 * Collects the host application's identity: a fixed SDK version string, the package name, code and
 * app versions from SystemUtils, and the installer package when one is recorded. toJSON writes the
 * four always-set values directly and the installer only through addValueIfConsist.
 */
package com.eltenix.core.data.metrics.simple;

import android.content.Context;

import com.eltenix.cheat.SystemUtils;
import com.eltenix.core.data.metrics.Metric;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Application info metric
 */
public final class ApplicationInfo extends Metric {
	public ApplicationInfo(Context context) {
		super("ApplicationInfo", "ai");
		addParameter("sdkVersion", "1.5_gi");
		addParameter("bundleId", context.getPackageName());
		addParameter("codeVersion", SystemUtils.getCodeVersion(context));
		addParameter("appVersion", SystemUtils.getAppVersion(context));

		// The package manager returns null when no installer is recorded for the package, so the
		// key is then left unset.
		String installSource = context.getPackageManager().getInstallerPackageName(context.getPackageName());
		if (installSource != null) {
			addParameter("installationSource", installSource);
		}
	}

	@Override
	public JSONObject toJSON() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("sdkVersion", getParameter("sdkVersion"));
			obj.put("appVersion", getParameter("appVersion"));
			obj.put("codeVersion", getParameter("codeVersion"));
			obj.put("bundleId", getParameter("bundleId"));
			addValueIfConsist("installationSource", obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
}
