package com.eltenix.core.data.metrics;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of every metric: a name, a code that groups metrics of one kind, and the named parameters
 * that its toJSON writes out.
 */
public abstract class Metric implements Serializable {

	/**
	 * Keep this fixed, or metrics serialized earlier can no longer be read back.
	 */
	private static final long serialVersionUID = 1L;

	private String name;
	private String code;
	/**
	 * Values must be Serializable too, or serializing the metric fails.
	 */
	private HashMap<String, Object> parameters = new HashMap<String, Object>();

	public Metric(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public String getMetricCode() {
		return code;
	}

	/**
	 * Synchronized, as DeviceInfo adds the advertising id from another thread.
	 */
	public synchronized void addParameter(String key, Object value) {
		parameters.put(key, value);
	}

	/**
	 * Gives null both for a key never added and for one added with null.
	 */
	public synchronized Object getParameter(String key) {
		return parameters.get(key);
	}

	/**
	 * Puts the parameter into obj only when it was added.
	 */
	protected synchronized void addValueIfConsist(String key, JSONObject obj) throws JSONException {
		// A key added with null passes this check, but JSONObject.put with null removes the key,
		// so it is still left out.
		if (parameters.containsKey(key)) {
			obj.put(key, parameters.get(key));
		}
	}

	public abstract JSONObject toJSON();
}
