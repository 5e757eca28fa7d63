/*
 * Gathers device identifiers and hardware details into a "di" metric. Both constructors set the
 * advertising id and then call addDeviceParameters, which reads screen, OS, build and identifier
 * values and stores each optional one only when it is non-empty. toJSON writes six fields directly
 * and copies the remaining ones through addValueIfConsist.
 */
package com.eltenix.core.data.metrics.simple;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.eltenix.cheat.SystemUtils;
import com.eltenix.core.identity.udid.UdidManager;
import com.eltenix.core.identity.udid.OpenUdidHolder;
import com.eltenix.core.data.metrics.Metric;
import com.eltenix.core.utils.DeviceUtils;
import com.eltenix.core.utils.OnGetUdid;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device info class
 */
public final class DeviceInfo extends Metric {

	/**
	 * Version tag used by Java serialization for this class.
	 */
	private static final long serialVersionUID = 3L;

	/**
	 * Takes the advertising id from the caller as given, without the empty check applied in the
	 * other constructor.
	 */
	public DeviceInfo(Context context, String udid) {
		super("Device Info", "di");
		addParameter("advertisingId", udid);
		addDeviceParameters(context);
	}

	public DeviceInfo(Context context) {
		super("Device Info", "di");
		// The id arrives through a callback, so "advertisingId" is present only after onGet has
		// run with a non-empty value; a toJSON call made earlier cannot include it.
		DeviceUtils.getAdvertiserID(context, new OnGetUdid() {
			@Override
			public void onGet(String advertiserUdid) {
				if (advertiserUdid != null && !advertiserUdid.equals("")) {
					addParameter("advertisingId", advertiserUdid);
				}
			}
		});

		addDeviceParameters(context);
	}

	private void addDeviceParameters(Context context) {
		String serialId = DeviceUtils.getSerialId();
		if (serialId != null) {
			addParameter("serialId", serialId);
		}

		addParameter("deviceModel", DeviceUtils.getDeviceName());
		addParameter("deviceVersion", Build.VERSION.RELEASE);

		Point screen = DeviceUtils.getScreenResolution(context);
		// Stored as width then height joined by "x", for example "1080x1920".
		addParameter("screenResolution", screen.x + "x" + screen.y);
		addParameter("screenDpi", DeviceUtils.getScreenDpi(context));

		addParameter("inch", DeviceUtils.getScreenInches(context));

		addParameter("deviceOS", "Android");
		// wifi
		String macWifi = "";
		// The MAC address is read only when the wifi-state permission is granted; otherwise
		// macWifi stays empty and is skipped.
		if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
			WifiManager wManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			macWifi = wManager.getConnectionInfo().getMacAddress();
			// Turning null into "" keeps the equals check below from throwing.
			if (macWifi == null)
				macWifi = "";
		}
		if (!macWifi.equals("")) {
			addParameter("macWifi", macWifi);
		}
		// imei
		String imei = "";
		// The device id is read only with the phone-state permission; getDeviceId can still return
		// null, which the check below handles.
		if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imei = tManager.getDeviceId();
		}
		if (imei != null && !imei.equals("")) {
			addParameter("imei", imei);
		}
		addParameter("androidId", DeviceUtils.getAndroidID(context));
		addParameter("odin", SystemUtils.getOdin(context));

		// The open UDID is added only once its holder reports being initialized.
		if (OpenUdidHolder.isInitialized()) {
			addParameter("openUdid", OpenUdidHolder.getOpenUdid());
		}

		addParameter("d2dUdid", UdidManager.getD2dUdid(context));

		addParameter("manufacturer", DeviceUtils.getManufacturer());
		addParameter("model", DeviceUtils.getModel());
	}

	@Override
	public JSONObject toJSON() {
		JSONObject obj = new JSONObject();
		try {
			// These six keys are written directly with whatever the parameter holds; the rest may
			// be left out.
			obj.put("deviceModel", getParameter("deviceModel"));
			obj.put("deviceVersion", getParameter("deviceVersion"));
			obj.put("screenResolution", getParameter("screenResolution"));
			obj.put("screenDpi", getParameter("screenDpi"));
			obj.put("androidId", getParameter("androidId"));
			obj.put("deviceOS", getParameter("deviceOS"));
			addValueIfConsist("macWifi", obj);
			addValueIfConsist("imei", obj);
			addValueIfConsist("advertisingId", obj);
			addValueIfConsist("odin", obj);
			addValueIfConsist("openUdid", obj);
			addValueIfConsist("d2dUdid", obj);
			addValueIfConsist("serialId", obj);
			addValueIfConsist("inch", obj);
			addValueIfConsist("manufacturer", obj);
			addValueIfConsist("model", obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
}
