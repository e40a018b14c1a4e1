// Stand-in for the Supersonic mediation SDK (com.supersonic.mediationsdk), not served here.
// There is no ad network: videos come from offerVideo, which stands for the network filling the
// rewarded-video inventory; showing one plays it through and pays its placement's reward.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;

import java.util.ArrayDeque;
import java.util.Deque;

public class Supersonic {
	private RewardedVideoListener listener;
	private boolean initialised;
	private boolean paused;
	private final Deque<Placement> videos = new ArrayDeque<Placement>();

	public void setRewardedVideoListener(RewardedVideoListener listener) {
		this.listener = listener;
	}

	/** Fails (via the listener) without an application key or user id. */
	public void initRewardedVideo(Activity activity, String userId, String appKey) {
		if (appKey == null || appKey.length() == 0 || userId == null || userId.length() == 0) {
			initialised = false;
			if (listener != null) {
				listener.onRewardedVideoInitFail(new SupersonicError(501, "Missing application key or user id"));
			}
			return;
		}
		initialised = true;
		if (listener != null) {
			listener.onRewardedVideoInitSuccess();
			listener.onVideoAvailabilityChanged(isRewardedVideoAvailable());
		}
	}

	/** The network delivers one video that pays rewardAmount of rewardName. */
	public void offerVideo(String rewardName, int rewardAmount) {
		boolean wasAvailable = isRewardedVideoAvailable();
		videos.add(new Placement(rewardName, rewardAmount));
		if (!wasAvailable && isRewardedVideoAvailable() && listener != null) {
			listener.onVideoAvailabilityChanged(true);
		}
	}

	public boolean isRewardedVideoAvailable() {
		return initialised && !paused && !videos.isEmpty();
	}

	/** Plays the next video to its end and pays its reward, or reports why it cannot. */
	public void showRewardedVideo() {
		if (listener == null) {
			return;
		}
		if (!isRewardedVideoAvailable()) {
			listener.onRewardedVideoShowFail(new SupersonicError(509, initialised ? "No ads to show" : "Rewarded video not initialised"));
			return;
		}
		Placement placement = videos.poll();
		// In this stub every callback below runs on the caller's thread before showRewardedVideo
		// returns; with the real SDK the video plays in its own screen, and these callbacks arrive
		// later, while and after the user watches it.
		listener.onRewardedVideoAdOpened();
		listener.onVideoStart();
		listener.onVideoEnd();
		listener.onRewardedVideoAdRewarded(placement);
		listener.onRewardedVideoAdClosed();
		if (videos.isEmpty()) {
			listener.onVideoAvailabilityChanged(false);
		}
	}

	public void onResume(Activity activity) {
		paused = false;
	}

	public void onPause(Activity activity) {
		paused = true;
	}
}
