package com.eltenix.core.data.metrics.aggregated.events;

import java.util.HashMap;

/**
 * The named parameters of one custom event, filled by the caller.
 */
public class CustomEventParams extends HashMap<String, String> {

	/**
	 * Keys and values are Strings, so the params stay Serializable inside a record.
	 */
	private static final long serialVersionUID = 1L;
}
