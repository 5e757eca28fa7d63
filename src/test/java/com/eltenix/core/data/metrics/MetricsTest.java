/*
 * Robolectric unit tests that build individual metrics and check the JSON that toJSON produces.
 * They cover which keys appear and their values, how CustomEvent groups merged entries by event
 * name, and how GameSessionMetric reports its start time, length and reason codes.
 */
package com.eltenix.core.data.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eltenix.core.data.consts.EndSessionEvent;
import com.eltenix.core.data.consts.StartSessionEvent;
import com.eltenix.core.data.elravo.metrics.ElraVoGameSession;
import com.eltenix.core.data.metrics.aggregated.events.CustomEvent;
import com.eltenix.core.data.metrics.aggregated.events.CustomEventParams;
import com.eltenix.core.data.metrics.simple.GameSessionMetric;
import com.eltenix.core.utils.DeviceUtils;
import com.eltenix.push.metrics.DeviceIdSendMetric;
import com.eltenix.push.metrics.PushOpenMetric;
import com.eltenix.push.metrics.PushReceivedMetric;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MetricsTest {

	/**
	 * Copies a JSONObject's key names into a set, so a test can compare the full key set
	 * regardless of order.
	 */
	private static Set<String> keys(JSONObject obj) {
		Set<String> keys = new HashSet<String>();
		for (Iterator<String> it = obj.keys(); it.hasNext();) {
			keys.add(it.next());
		}
		return keys;
	}

	@Test
	public void elraVoGameSessionHasOnlyTheKeysSet() throws Exception {
		ElraVoGameSession session = new ElraVoGameSession();
		session.setStartTime(100);
		session.setLevelStart(3);
		session.setServerPush(true);

		JSONObject json = session.toJSON();
		// Only the fields that were set, plus timestamp, may appear; unset fields must be absent,
		// not written as null.
		assertEquals(Set.of("startTime", "lvlStart", "serverPush", "timestamp"), keys(json));
		assertEquals(100L, json.get("startTime"));
		assertEquals(true, json.get("serverPush"));
	}

	@Test
	public void customEventsMergeByName() throws Exception {
		CustomEventParams params = new CustomEventParams();
		params.put("item", "sword");
		CustomEvent event = new CustomEvent("buy", params);

		// The first event plus two accepted entries makes three; the null entry is refused and not
		// counted.
		assertTrue(event.addEntry(new CustomEvent("buy")));
		assertTrue(event.addEntry(new CustomEvent("open", null, true)));
		assertFalse(event.addEntry(null));
		assertEquals(3, event.size());

		// Entries are grouped by event name: buy holds two records and open holds one, so there
		// are two categories.
		JSONArray categories = event.toJSON().getJSONArray("entries");
		assertEquals(2, categories.length());
		for (int i = 0; i < categories.length(); i++) {
			JSONObject category = categories.getJSONObject(i);
			JSONArray entries = category.getJSONArray("entries");
			// Each record is stored as a JSON string, so it is parsed again before its fields are
			// read.
			JSONObject first = new JSONObject(entries.getString(0));
			if (category.getString("name").equals("buy")) {
				assertEquals(2, entries.length());
				assertEquals("sword", first.getJSONObject("params").getString("item"));
				assertFalse(first.getBoolean("isTimed"));
				// The second buy event was made without params, so its record has no params key.
				assertFalse(new JSONObject(entries.getString(1)).has("params"));
			} else {
				assertEquals("open", category.getString("name"));
				assertTrue(first.getBoolean("isTimed"));
			}
			assertTrue(first.has("timestamp"));
		}
	}

	@Test
	public void gameSessionMeasuresLengthAndReasons() throws Exception {
		// With the start set 600 seconds back, length must be 600, or 601 if the clock crosses a
		// second boundary during the test.
		long start = DeviceUtils.getCurrentUnixTime() - 600;
		JSONObject json = new GameSessionMetric(start, StartSessionEvent.FROM_PUSH, EndSessionEvent.APP_CLOSE).toJSON();

		// The reported timestamp is the session start, not the time of serialization.
		assertEquals(start, json.getLong("timestamp"));
		assertTrue(json.getLong("length") >= 600 && json.getLong("length") <= 601);
		assertEquals(StartSessionEvent.FROM_PUSH.getReasonCode(), json.getInt("startReason"));
		assertEquals(EndSessionEvent.APP_CLOSE.getReasonCode(), json.getInt("endReason"));
	}

	@Test
	public void pushMetricsCarryTheirKeys() throws Exception {
		assertEquals("token-1", new DeviceIdSendMetric("token-1").toJSON().getString("token"));
		// Push open and push received metrics share one shape: pushId plus timestamp and nothing
		// else.
		for (Metric metric : new Metric[] { new PushOpenMetric(7), new PushReceivedMetric(7) }) {
			JSONObject json = metric.toJSON();
			assertEquals(Set.of("pushId", "timestamp"), keys(json));
			assertEquals(7, json.getInt("pushId"));
		}
	}
}
