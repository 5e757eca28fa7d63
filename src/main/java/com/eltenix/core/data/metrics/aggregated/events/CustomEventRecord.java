/*
 * Records one custom event occurrence, stamped in Unix seconds when it is built, and writes it out
 * as a JSON string.
 */
package com.eltenix.core.data.metrics.aggregated.events;

import com.eltenix.core.utils.DeviceUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One occurrence of a custom event: when it happened, its params and whether it is timed.
 */
public class CustomEventRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private long timestamp;
	private CustomEventParams params;
	private boolean isTimed;

	public CustomEventRecord(CustomEventParams params, boolean isTimed) {
		// The time is taken at construction, so it marks when the record was made, not when it is
		// serialized.
		this.timestamp = DeviceUtils.getCurrentUnixTime();
		this.params = params;
		this.isTimed = isTimed;
	}

	public String toJSONString() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("timestamp", timestamp);
			// A null params leaves the params key out entirely instead of writing an empty object.
			if (params != null) {
				obj.put("params", new JSONObject(params));
			}
			obj.put("isTimed", isTimed);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}
}
