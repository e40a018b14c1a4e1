/*
 * Makes the game look active in two ways: a running task whose top activity is VerdeActivity, and
 * the static isActivityRunning flag set by reflection. It then creates JWURLhandler with a VIEW
 * intent for a slugitout URL and checks that ShadowJWURLhandler recorded a single
 * customURLCallback carrying the scheme and the query.
 */
package drarovex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJWURLhandler.class, instrumentedPackages = "drarovex")
public class JWURLhandlerTest {
	@Test
	public void urlOpenedWhileGameRunsReachesCustomURLCallback() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo game = new ActivityManager.RunningTaskInfo();
		game.topActivity = new ComponentName(app, "com.drarovex.activity.VerdeActivity");
		// setTasks replaces the shadow ActivityManager's task list, so code that asks for running
		// tasks sees only this one.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(game));
		// The engine sets this flag (over JNI) while the game runs.
		Field running = JWURLhandler.class.getDeclaredField("isActivityRunning");
		running.setAccessible(true);
		// The receiver is null because the field is static; setAccessible above lets the write
		// through whatever the field's access.
		running.setBoolean(null, true);

		// Only create() runs, so the test passes only if the callback is made during onCreate.
		Robolectric.buildActivity(JWURLhandler.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("slugitout://open?level=3"))).create();

		assertEquals(Arrays.asList("customURLCallback slugitout level=3"), ShadowJWURLhandler.calls);
	}
}
