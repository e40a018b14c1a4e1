// Stand-in for the Supersonic mediation SDK (com.supersonic.mediationsdk), not served here.
package com.supersonic.mediationsdk.sdk;

public class SupersonicFactory {
	private static Supersonic sInstance;

	/** One agent per process, as the SDK has. */
	public static synchronized Supersonic getInstance() {
		if (sInstance == null) {
			sInstance = new Supersonic();
		}
		return sInstance;
	}
}
