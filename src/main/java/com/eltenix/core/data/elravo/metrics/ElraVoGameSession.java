/*
 * Builds a game-session metric for the "gi_gs" channel whose values are filled in through the
 * setters, each storing one named parameter on the base Metric. The constructor records the
 * creation time under "timestamp", and toJSON copies all sixteen known keys into a new JSONObject
 * through addValueIfConsist. A setter and toJSON must use the same key string, so setLevelStart
 * writes "lvlStart" and toJSON reads "lvlStart"; renaming one side alone drops that value from the
 * output.
 */
package com.eltenix.core.data.elravo.metrics;

import com.eltenix.core.data.metrics.Metric;
import com.eltenix.core.utils.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ElraVoGameSession extends Metric {

	public ElraVoGameSession() {
		super("Game Insight Game Session", "gi_gs");
		// Stamped once at construction, so "timestamp" marks when this object was created, not
		// when it is serialized or sent.
		addParameter("timestamp", DeviceUtils.getCurrentUnixTime());
	}

	@Override
	public JSONObject toJSON() {
		JSONObject obj = new JSONObject();
		// A JSONException is printed and the object built so far is returned, so the caller may
		// get only the keys copied before the failure.
		try {
			addValueIfConsist("installDate", obj);
			addValueIfConsist("startTime", obj);
			addValueIfConsist("endTime", obj);
			addValueIfConsist("lvlStart", obj);
			addValueIfConsist("lvlEnd", obj);
			addValueIfConsist("balanceSoftStart", obj);
			addValueIfConsist("balanceSoftEnd", obj);
			addValueIfConsist("balanceHardStart", obj);
			addValueIfConsist("balanceHardEnd", obj);
			addValueIfConsist("hardReceived", obj);
			addValueIfConsist("hardBought", obj);
			addValueIfConsist("softReceived", obj);
			addValueIfConsist("serverPush", obj);
			addValueIfConsist("localPush", obj);
			addValueIfConsist("duration", obj);
			addValueIfConsist("timestamp", obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	public void setInstallDate(long installDate) {
		addParameter("installDate", installDate);
	}

	public void setStartTime(long startTime) {
		addParameter("startTime", startTime);
	}

	public void setEndTime(long endTime) {
		addParameter("endTime", endTime);
	}

	public void setLevelStart(int lvlStart) {
		addParameter("lvlStart", lvlStart);
	}

	public void setLevelEnd(int lvlEnd) {
		addParameter("lvlEnd", lvlEnd);
	}

	public void setBalanceSoftStart(long balanceSoftStart) {
		addParameter("balanceSoftStart", balanceSoftStart);
	}

	public void setBalanceSoftEnd(long balanceSoftEnd) {
		addParameter("balanceSoftEnd", balanceSoftEnd);
	}

	public void setBalanceHardStart(long balanceHardStart) {
		addParameter("balanceHardStart", balanceHardStart);
	}

	public void setBalanceHardEnd(long balanceHardEnd) {
		addParameter("balanceHardEnd", balanceHardEnd);
	}

	public void setHardReceived(long hardReceived) {
		addParameter("hardReceived", hardReceived);
	}

	public void setHardBought(long hardBought) {
		addParameter("hardBought", hardBought);
	}

	public void setSoftReceived(long softReceived) {
		addParameter("softReceived", softReceived);
	}

	/**
	 * Both push flags are stored as booleans, unlike the numeric setters.
	 */
	public void setServerPush(boolean isServerPush) {
		addParameter("serverPush", isServerPush);
	}

	public void setLocalPush(boolean isLocalPush) {
		addParameter("localPush", isLocalPush);
	}

	public void setDuration(long duration) {
		addParameter("duration", duration);
	}
}
