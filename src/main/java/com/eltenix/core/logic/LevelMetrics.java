/*
 * Collects what was recorded for one level: a LevelData built from the level and isNew flag, with
 * resources as its balance, plus the level's metrics. Metrics that are not AggregatedMetric are
 * appended to a list in arrival order. Aggregated ones are keyed by metric code, and the first of
 * each code becomes the holder that later ones of that code are merged into through addEntry.
 */
package com.eltenix.core.logic;

import com.eltenix.core.data.metrics.Metric;
import com.eltenix.core.data.metrics.aggregated.AggregatedMetric;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The metrics of one level beside its LevelData. Simple metrics are kept in order; aggregated
 * metrics of one code are merged into one.
 */
public class LevelMetrics implements Serializable {

	private static final long serialVersionUID = 5L;

	private LevelData levelData;
	private ArrayList<Metric> simpleMetrics = new ArrayList<Metric>();
	private HashMap<String, AggregatedMetric> aggregatedMetrics = new HashMap<String, AggregatedMetric>();

	public LevelMetrics(int level, boolean isNew, HashMap<String, Integer> resources) {
		levelData = new LevelData(level, isNew);
		levelData.setBalance(resources);
	}

	/**
	 * The raw AggregatedMetric receives a plain Metric in addEntry, which the compiler would
	 * otherwise flag as unchecked.
	 */
	@SuppressWarnings("unchecked")
	public boolean addMetric(Metric metric) {
		if (!(metric instanceof AggregatedMetric)) {
			return simpleMetrics.add(metric);
		}
		// The first aggregated metric of a code is stored as it is; later ones go to its addEntry,
		// so the result is whatever that holder reports, and a refused entry returns false.
		AggregatedMetric held = aggregatedMetrics.get(metric.getMetricCode());
		if (held == null) {
			aggregatedMetrics.put(metric.getMetricCode(), (AggregatedMetric) metric);
			return true;
		}
		return held.addEntry(metric);
	}

	public boolean containsMetric(String metricCode) {
		if (aggregatedMetrics.containsKey(metricCode)) {
			return true;
		}
		for (Metric metric : simpleMetrics) {
			if (metric.getMetricCode().equals(metricCode)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Counts entries, not metric objects: each merged aggregate adds its size(), so one simple
	 * metric plus two custom events merged into one holder gives 1 + 2 = 3.
	 */
	public int getMetricsCount() {
		int count = simpleMetrics.size();
		for (AggregatedMetric metric : aggregatedMetrics.values()) {
			count += metric.size();
		}
		return count;
	}

	/**
	 * Only the metrics are dropped; levelData and its resource tallies stay as they were.
	 */
	public void clearMetrics() {
		simpleMetrics.clear();
		aggregatedMetrics.clear();
	}

	public void upSpend(String resName, int resCount) {
		levelData.upSpend(resName, resCount);
	}

	public void upEarned(String resName, int resCount) {
		levelData.upEarned(resName, resCount);
	}

	public void upBought(String resName, int resCount) {
		levelData.upBought(resName, resCount);
	}

	public LevelData getLevelData() {
		return levelData;
	}

	public ArrayList<Metric> getSimpleMetrics() {
		return simpleMetrics;
	}

	public HashMap<String, AggregatedMetric> getAggregatedMetrics() {
		return aggregatedMetrics;
	}
}
