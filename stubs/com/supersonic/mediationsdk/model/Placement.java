// Stand-in for the Supersonic mediation SDK (com.supersonic.mediationsdk), not served here.
package com.supersonic.mediationsdk.model;

/** The reward a watched video pays out. */
public class Placement {
	private final String rewardName;
	private final int rewardAmount;

	public Placement(String rewardName, int rewardAmount) {
		this.rewardName = rewardName;
		this.rewardAmount = rewardAmount;
	}

	public String getRewardName() {
		return rewardName;
	}

	public int getRewardAmount() {
		return rewardAmount;
	}
}
