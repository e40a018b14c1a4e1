// Robolectric shadow standing in for the game engine's native code behind JWSuperSonic's private
// native callbacks (test build only): it records each call in calls.
package drarovex;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@Implements(JWSuperSonic.class)
public class ShadowJWSuperSonic extends ShadowActivity {
	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected void RewardVideoAdRewarded(int rewardAmount) {
		calls.add("RewardVideoAdRewarded " + rewardAmount);
	}

	@Implementation
	protected void RewardVideoAdClosed() {
		calls.add("RewardVideoAdClosed");
	}
}
