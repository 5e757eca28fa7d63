/*
 * Robolectric tests of the info metrics. They build ApplicationInfo, DeviceInfo and UserInfo from
 * the test application and check their JSON against manifest values, device values set by the
 * tests, and the shared SDKClient singleton. Several tests first check that optional or
 * permission-gated keys are absent, then grant permissions or supply the value and check that the
 * keys appear.
 */
package com.eltenix.core.data.metrics.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.eltenix.core.identity.udid.OpenUdidHolder;
import com.eltenix.core.logic.SDKClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoMetricsTest {

	private final Application context = RuntimeEnvironment.getApplication();

	@Test
	public void manifestDeclaresThePushPermission() throws Exception {
		// getPermissionInfo throws NameNotFoundException if the permission is not declared, so the
		// test fails unless the manifest declares it.
		assertEquals(com.elravo.juniorleagueandroid.Manifest.permission.C2D_MESSAGE,
				context.getPackageManager().getPermissionInfo(com.elravo.juniorleagueandroid.Manifest.permission.C2D_MESSAGE, 0).name);
	}

	@Test
	public void applicationInfoReportsTheManifest() throws Exception {
		JSONObject json = new ApplicationInfo(context).toJSON();
		assertEquals("com.elravo.juniorleagueandroid", json.getString("bundleId"));
		assertEquals("1.0", json.getString("appVersion"));
		assertEquals(1, json.getInt("codeVersion"));
		// With no installer package recorded, the key is left out rather than written as empty.
		assertFalse(json.has("installationSource"));

		context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.android.vending");
		assertEquals("com.android.vending", new ApplicationInfo(context).toJSON().getString("installationSource"));
	}

	@Test
	public void deviceInfoReportsTheDevice() throws Exception {
		// A fixed device id and ANDROID_ID let the JSON values below be compared exactly.
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		JSONObject json = new DeviceInfo(context, "ad-id").toJSON();
		assertEquals("ad-id", json.getString("advertisingId"));
		assertTrue(json.getString("screenResolution").matches("\\d+x\\d+"));
		assertEquals(Build.MODEL, json.getString("model"));
		assertEquals("Android", json.getString("deviceOS"));
		assertEquals(Build.VERSION.RELEASE, json.getString("deviceVersion"));
		assertEquals("9774d56d682e549c", json.getString("androidId"));
		// The odin value is compared with a fixed 40-digit lower-case hex string.
		assertEquals("41e29575c7361b2924f701502ca6d932b45b9e51", json.getString("odin"));
		// d2dUdid is kept per install, so two separately built DeviceInfo objects must report the
		// same value.
		assertEquals(json.getString("d2dUdid"), new DeviceInfo(context, "ad-id").toJSON().getString("d2dUdid"));
		// Before the permissions are granted and OpenUdidHolder is initialized, the MAC, IMEI and
		// OpenUDID keys are all left out.
		assertFalse(json.has("macWifi"));
		assertFalse(json.has("imei"));
		assertFalse(json.has("openUdid"));

		shadowOf(context).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_PHONE_STATE);
		OpenUdidHolder.initialize(context);
		json = new DeviceInfo(context, "ad-id").toJSON();
		assertEquals("356938035643809", json.getString("imei"));
		assertTrue(json.has("macWifi"));
		assertEquals(OpenUdidHolder.getOpenUdid(), json.getString("openUdid"));
	}

	@Test
	public void deviceInfoGainsTheAdvertisingId() throws Exception {
		DeviceInfo deviceInfo = new DeviceInfo(context);
		// The one-argument DeviceInfo receives the advertising id from another thread, so this
		// polls up to 200 times at 10 ms, about two seconds, before asserting.
		for (int i = 0; i < 200 && !deviceInfo.toJSON().has("advertisingId"); i++) {
			Thread.sleep(10);
		}
		assertFalse(deviceInfo.toJSON().getString("advertisingId").isEmpty());
	}

	@Test
	public void userInfoReportsTheUser() throws Exception {
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setNetworkOperatorName("Carrier");
		// "310260" parses as an integer, so networkOperator comes back as the number 310260.
		shadowOf(telephony).setNetworkOperator("310260");
		SDKClient.getInstance().setUserUdid(null);
		JSONObject json = new UserInfo(context).toJSON();
		assertEquals(context.getResources().getConfiguration().locale.toString(), json.getString("locale"));
		assertEquals(310260, json.getInt("networkOperator"));
		// isRooted is written as an integer, expected to be 0 here.
		assertEquals(0, json.getInt("isRooted"));
		// Without READ_PHONE_STATE the carrier key is absent, and with a null user id set on
		// SDKClient the customUdid key is absent too.
		assertFalse(json.has("carrier"));
		assertFalse(json.has("customUdid"));

		shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		SDKClient.getInstance().setUserUdid("user-1");
		json = new UserInfo(context).toJSON();
		assertEquals("Carrier", json.getString("carrier"));
		assertEquals("user-1", json.getString("customUdid"));
	}
}
