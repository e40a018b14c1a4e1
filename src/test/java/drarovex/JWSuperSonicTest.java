/*
 * Builds the JWSuperSonic activity under Robolectric with ShadowJWSuperSonic in place and sets it
 * up with a key and a player. It then offers a "coins" rewarded video worth 25 through the
 * SupersonicFactory singleton and shows it.
 */
package drarovex;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.supersonic.mediationsdk.sdk.SupersonicFactory;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJWSuperSonic.class, instrumentedPackages = "drarovex")
public class JWSuperSonicTest {
	@Test
	public void rewardedVideoRewardReachesNativeCallback() {
		JWSuperSonic ads = Robolectric.buildActivity(JWSuperSonic.class).setup().get();
		ads.SetUpSuperSonic("app-key", "player-1", ads);
		SupersonicFactory.getInstance().offerVideo("coins", 25);

		ads.DisplayRewardedVideo();

		// The shadow's calls list must hold exactly two entries: the reward with its amount first,
		// then the close.
		assertEquals(Arrays.asList("RewardVideoAdRewarded 25", "RewardVideoAdClosed"), ShadowJWSuperSonic.calls);
	}
}
