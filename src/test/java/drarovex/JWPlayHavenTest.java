/*
 * Checks that JWPlayHaven forwards placement results, rewards, purchases and custom URLs to its
 * native callbacks. ShadowJWPlayHaven replaces those callbacks and records each one, in order, in
 * calls.
 */
package drarovex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;

import com.playhaven.android.data.Purchase;
import com.playhaven.android.data.Reward;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * instrumentedPackages has Robolectric instrument the drarovex classes, so the shadow can take
 * their place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJWPlayHaven.class, instrumentedPackages = "drarovex")
public class JWPlayHavenTest {
	@Test
	public void placementResultsReachNativeCallbacks() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		JWPlayHaven ph = new JWPlayHaven(game);
		// A preload made before startPlayHaven is reported as failed, and the one made after it
		// loads.
		ph.preloadPlacement(game, "early", null);
		ph.startPlayHaven(game, "token", "secret");
		ph.preloadPlacement(game, "end", null);
		ph.requestPlacementWindowed(game, "end");
		// Dismissing the placement dialog and idling the main looper produce the dismissed
		// callback.
		ShadowDialog.getLatestDialog().dismiss();
		ShadowLooper.idleMainLooper();

		// The parcel is written in the order Reward.CREATOR reads it (string, int, long) and
		// rewound to position 0 before it is read.
		Parcel p = Parcel.obtain();
		p.writeString("gems");
		p.writeInt(5);
		p.writeLong(77);
		p.setDataPosition(0);
		ArrayList<Reward> rewards = new ArrayList<Reward>();
		rewards.add(Reward.CREATOR.createFromParcel(p));
		ArrayList<Purchase> buys = new ArrayList<Purchase>();
		buys.add(new Purchase());
		buys.get(0).setSKU("sword");
		Bundle data = new Bundle();
		data.putParcelableArrayList("data.reward", rewards);
		data.putParcelableArrayList("data.purchase", buys);
		ph.processReward(data);
		ph.processCustomUrl("slug", "lv=3");

		assertEquals("[failed early, loaded end, dismissed end, reward gems 5 77, purchase sword, customURL slug lv=3]",
				ShadowJWPlayHaven.calls.toString());
	}
}
