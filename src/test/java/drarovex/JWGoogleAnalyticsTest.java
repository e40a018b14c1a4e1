/*
 * Checks JWGoogleAnalytics under Robolectric. Hits and a data-layer value go in through the
 * wrapper, and the value is read back as text and as a long. After twenty simulated seconds on the
 * main looper, the GAV3 log must show the screen name, the event value and the tracker id.
 */
package drarovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JWGoogleAnalyticsTest {
	@Test
	public void hitsReachTrackerAndDataLayerValuesReadBack() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		JWGoogleAnalytics ga = new JWGoogleAnalytics(game);
		ga.setTrackerId("UA-1");
		ga.sendAppView("Menu");
		ga.sendEvent("shop", "buy", "sword", "12");
		ga.loadContainer("GTM-1");
		ga.pushToDataLayer("lives", "3");
		ga.refreshContainer();

		assertEquals("3", ga.getFromDataLayer("lives"));
		assertEquals(3L, ga.getLong("lives"));
		// Idling the main looper for 20 seconds of simulated time lets the hits that were queued
		// be sent and logged.
		shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.SECONDS);
		String log = ShadowLog.getLogsForTag("GAV3").toString();
		assertTrue(log, log.contains("&cd=Menu") && log.contains("&ev=12") && log.contains("&tid=UA-1"));
	}
}
