/*
 * Metric that carries a device token and writes it as a JSON object with one token field.
 */
package com.eltenix.push.metrics;

import com.eltenix.core.data.metrics.Metric;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceIdSendMetric extends Metric{
	public DeviceIdSendMetric(String deviceId){
		super("DeviceId Send", "pt");
		addParameter("token", deviceId);
	}

	/**
	 * On a JSONException the trace is printed and the object built so far is returned.
	 */
	public final JSONObject toJSON(){
		JSONObject j = new JSONObject();
		try{
			j.put("token", getParameter("token"));
			
			return j;
		} catch(JSONException e){
			e.printStackTrace();
		}
		
		return j;
	}

}
