/*
 * Checks MetricsStorage end to end. Metrics and resource tallies are added by level, counted,
 * looked up by code and written as JSON keyed by level. copyEndLevelResources then moves level
 * data into a fresh storage, whose JSON is read after the shared last level is raised.
 */
package com.eltenix.core.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eltenix.core.data.metrics.aggregated.events.CustomEvent;
import com.eltenix.push.metrics.PushOpenMetric;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MetricsStorageTest {

	@Test
	public void storesMetricsAndResourcesByLevel() throws Exception {
		// toJSON is read after the last level in SDKClient's shared DataStorage is set to 2; it is
		// raised to 3 before next is serialized.
		SDKClient.getInstance().getDataStorage().setLastLevel(2);
		HashMap<String, Integer> resources = new HashMap<String, Integer>();
		resources.put("gold", 10);
		MetricsStorage storage = new MetricsStorage(1);
		storage.setLevel(2, resources, true);

		assertTrue(storage.addMetric(1, new PushOpenMetric(7)));
		assertTrue(storage.addMetric(1, new PushOpenMetric(8)));
		assertTrue(storage.addMetric(2, new CustomEvent("buy")));
		assertTrue(storage.addMetric(2, new CustomEvent("open")));
		assertTrue(storage.addMetric(3, new PushOpenMetric(9)));
		// Spending adds up, so 5 + 2 = 7 gold spent, 3 gold earned and 1 gem bought are expected
		// back under key 2.
		storage.upSpend(1, 5, "gold");
		storage.upSpend(1, 2, "gold");
		storage.upEarned(1, 3, "gold");
		storage.upBought(1, 1, "gem");
		storage.upSpend(2, 4, "gold");

		assertTrue(storage.isMetricExist("po"));
		assertTrue(storage.isMetricExist("ce"));
		assertFalse(storage.isMetricExist("gs"));
		// The two custom events are merged into one holder, yet both still count: 2 + 2 + 1 = 5.
		assertEquals(5, storage.size());

		JSONObject json = storage.toJSON();
		assertFalse(json.has("3"));
		JSONObject first = json.getJSONObject("1");
		assertFalse(first.has("timestamp"));
		assertEquals(2, first.getJSONObject("events").getJSONArray("po").length());
		JSONObject second = json.getJSONObject("2");
		assertTrue(second.has("timestamp"));
		assertEquals(10, second.getJSONObject("balance").getInt("gold"));
		assertEquals(7, second.getJSONObject("spent").getInt("gold"));
		assertEquals(3, second.getJSONObject("earned").getInt("gold"));
		assertEquals(1, second.getJSONObject("bought").getInt("gem"));
		// The two custom events are merged into one series of both names.
		assertEquals(2, second.getJSONObject("events").getJSONArray("ce").length());

		MetricsStorage next = new MetricsStorage();
		// After the copy, next holds no metrics, storage has one entry fewer, and the 4 gold that
		// level 2 spent is reported under key 3 of next.
		next.copyEndLevelResources(2, storage);
		assertEquals(0, next.size());
		assertEquals(4, storage.size());
		SDKClient.getInstance().getDataStorage().setLastLevel(3);
		JSONObject third = next.toJSON().getJSONObject("3");
		assertEquals(4, third.getJSONObject("spent").getInt("gold"));
		assertFalse(third.has("events"));
	}
}
