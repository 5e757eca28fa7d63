/*
 * Metric recording a received push id with the Unix time at construction; toJSON emits both as
 * pushId and timestamp.
 */
package com.eltenix.push.metrics;

import com.eltenix.core.data.metrics.Metric;
import com.eltenix.core.utils.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushReceivedMetric extends Metric{
	
	public PushReceivedMetric(int pushId){
		super("Push Received", "pr");
		addParameter("pushId", pushId);
		addParameter("timestamp", DeviceUtils.getCurrentUnixTime());
	}

	public final JSONObject toJSON(){
		JSONObject j = new JSONObject();
		try{
			j.put("pushId", getParameter("pushId"));
			j.put("timestamp", getParameter("timestamp"));
			
			return j;
		} catch(JSONException e){
			// On failure the trace is printed and the partly filled object is returned.
			e.printStackTrace();
		}
		
		return j;
	}
}
