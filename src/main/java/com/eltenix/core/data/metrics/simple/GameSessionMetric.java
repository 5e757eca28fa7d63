/*
 * Records one finished game session as a "gs" metric: its start time, its length measured at
 * construction, and the reason codes of the start and end events. toJSON writes exactly those four
 * values.
 */
package com.eltenix.core.data.metrics.simple;

import com.eltenix.core.data.consts.EndSessionEvent;
import com.eltenix.core.data.consts.StartSessionEvent;
import com.eltenix.core.data.metrics.Metric;
import com.eltenix.core.utils.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class GameSessionMetric extends Metric {

	public GameSessionMetric(long startTime, StartSessionEvent startEvent, EndSessionEvent endEvent) {
		super("Game Session", "gs");
		addParameter("timestamp", startTime);
		// Length is computed when the object is built, so it must be built at session end; a start
		// of 1000 with a current time of 1600 gives 600, in the unit getCurrentUnixTime uses,
		// which startTime must share.
		addParameter("length", DeviceUtils.getCurrentUnixTime() - startTime);
		addParameter("startReason", startEvent.getReasonCode());
		addParameter("endReason", endEvent.getReasonCode());
	}

	@Override
	public JSONObject toJSON() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("timestamp", getParameter("timestamp"));
			obj.put("length", getParameter("length"));
			obj.put("startReason", getParameter("startReason"));
			obj.put("endReason", getParameter("endReason"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

}
