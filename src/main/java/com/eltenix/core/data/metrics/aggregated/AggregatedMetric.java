package com.eltenix.core.data.metrics.aggregated;

import com.eltenix.core.data.metrics.Metric;

/**
 * A metric that later metrics of the same code merge into.
 */
public abstract class AggregatedMetric<T> extends Metric {

	private static final long serialVersionUID = 1L;

	public AggregatedMetric(String name, String code) {
		super(name, code);
	}

	/**
	 * False when the entry is not taken, as with null in the tests.
	 */
	public abstract boolean addEntry(T entry);

	/**
	 * Counts entries, not metrics. LevelMetrics adds this to its total.
	 */
	public abstract int size();
}
