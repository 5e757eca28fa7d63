/*
 * Collects custom-event records grouped by event name, so that many events can be merged into one
 * aggregated metric. Each constructor starts the map with a single name holding a single record.
 * addEntry folds another CustomEvent's groups into this one, size counts records across all names,
 * and toJSON emits one object per name with its records.
 */
package com.eltenix.core.data.metrics.aggregated.events;

import com.eltenix.core.data.metrics.aggregated.AggregatedMetric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CustomEvent extends AggregatedMetric<CustomEvent> {
	/**
	 * Maps event name to its records and is never empty after construction, since every
	 * constructor puts exactly one name with one record.
	 */
	private HashMap<String, ArrayList<CustomEventRecord>> eventsByName = new HashMap<String, ArrayList<CustomEventRecord>>();

	public CustomEvent(String type) {
		// Builds a record with null parameters that is not timed.
		this(type, null, false);
	}

	public CustomEvent(String type, CustomEventParams cep) {
		this(type, cep, false);
	}

	public CustomEvent(String type, CustomEventParams cep, boolean isTimed) {
		super("Custom Event", "ce");
		eventsByName.put(type, new ArrayList<CustomEventRecord>());
		eventsByName.get(type).add(new CustomEventRecord(cep, isTimed));
	}

	public CustomEvent(String eventName, CustomEventRecord customEventRecord) {
		super("Custom Event", "ce");
		eventsByName.put(eventName, new ArrayList<CustomEventRecord>());
		eventsByName.get(eventName).add(customEventRecord);
	}

	@Override
	public boolean addEntry(CustomEvent metric) {
		// A null argument leaves this metric unchanged and reports false.
		if (metric == null) {
			return false;
		}

		// Merging {"a":[r1]} with {"a":[r2],"b":[r3]} gives {"a":[r1,r2],"b":[r3]}, and size()
		// then returns 3. A name new to this map stores the other metric's list object itself, so
		// later additions under that name also appear in that other metric.
		for (Map.Entry<String, ArrayList<CustomEventRecord>> metricEvents : metric.eventsByName.entrySet()) {
			if (eventsByName.get(metricEvents.getKey()) == null) {
				eventsByName.put(metricEvents.getKey(), metricEvents.getValue());
			} else {
				eventsByName.get(metricEvents.getKey()).addAll(metricEvents.getValue());
			}
		}

		return true;
	}

	@Override
	public int size() {
		int res = 0;
		for (ArrayList<CustomEventRecord> records : eventsByName.values()) {
			res += records.size();
		}
		return res;
	}

	@Override
	public JSONObject toJSON() {
		JSONObject resultJsonObject = new JSONObject();
		try {
			JSONArray categoriesJsonArray = new JSONArray();
			// HashMap iteration order is unspecified, so the order of name groups in the output
			// can differ between runs.
			for (Map.Entry<String, ArrayList<CustomEventRecord>> categoryEntry : eventsByName.entrySet()) {
				JSONObject categoryJsonObject = new JSONObject();
				categoryJsonObject.put("name", categoryEntry.getKey());
				JSONArray eventsJsonArray = new JSONArray();
				for (CustomEventRecord record : categoryEntry.getValue()) {
					eventsJsonArray.put(record.toJSONString());
				}
				categoryJsonObject.put("entries", eventsJsonArray);
				categoriesJsonArray.put(categoryJsonObject);
			}
			resultJsonObject.put("entries", categoriesJsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultJsonObject;
	}
}
