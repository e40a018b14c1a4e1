// Robolectric shadow standing in for the game engine's native code behind JWPlayHaven's private
// native callbacks (test build only): it records each call in calls.
package drarovex;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@Implements(JWPlayHaven.class)
public class ShadowJWPlayHaven extends ShadowActivity {
	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected void purchaseCallback(String sku) {
		calls.add("purchase " + sku);
	}

	@Implementation
	protected void rewardCallback(String tag, int quantity, String receipt) {
		calls.add("reward " + tag + " " + quantity + " " + receipt);
	}

	@Implementation
	protected void loadedCallback(String tag) {
		calls.add("loaded " + tag);
	}

	@Implementation
	protected void failedCallback(String tag) {
		calls.add("failed " + tag);
	}

	@Implementation
	protected void dismissedCallback(String tag) {
		calls.add("dismissed " + tag);
	}

	@Implementation
	protected void customURLCallback(String scheme, String query) {
		calls.add("customURL " + scheme + " " + query);
	}
}
