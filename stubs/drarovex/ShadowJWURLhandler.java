// Robolectric shadow standing in for the game engine's native code behind JWURLhandler's private
// native callbacks (test build only): it records each call in calls.
package drarovex;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@Implements(JWURLhandler.class)
public class ShadowJWURLhandler extends ShadowActivity {
	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected void customURLCallback(String key, String value) {
		calls.add("customURLCallback " + key + " " + value);
	}

	@Implementation
	protected void bridgeCallback(String value) {
		calls.add("bridgeCallback " + value);
	}
}
