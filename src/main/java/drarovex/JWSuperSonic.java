/*
 * Sets up Supersonic mediation for rewarded videos, reports the app start to the Supersonic
 * advertiser agent, and passes reward and close events on to native code. SetUpSuperSonic must run
 * before DisplayRewardedVideo or GetRewardVideoAvailibility, because both use mMediationAgent,
 * which only the setup assigns. The listener is a field initializer, so it exists as soon as the
 * instance is built and can be registered during setup. The resume and pause overrides forward
 * this activity's lifecycle to the agent once it exists.
 */
package drarovex;

import android.app.Activity;
import android.util.Log;

import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;
import com.supersonicads.sdk.agent.SupersonicAdsAdvertiserAgent;

public class JWSuperSonic extends Activity {
	/**
	 * Taken from the runtime class, so a subclass logs under its own simple name.
	 */
	private final String TAG = getClass().getSimpleName();
	private Supersonic mMediationAgent;
	 
	public void SetUpSuperSonic(String SUPERSONIC_APPLICATION_KEY, String UUID, Activity activity) {     
        mMediationAgent = SupersonicFactory.getInstance();
        SupersonicAdsAdvertiserAgent sda = SupersonicAdsAdvertiserAgent.getInstance();
        sda.reportAppStarted(activity);
        System.out.println(" listener: " + mRewardedVideoListener);
        // The listener is registered before initialization, so callbacks fired during init reach
        // it.
        mMediationAgent.setRewardedVideoListener(mRewardedVideoListener);    
        
        // Initialize the Rewarded Video network adapters
        try {
            // The UUID goes before the application key here, the reverse of this method's
            // parameter order. Any exception is caught and printed, so setup returns normally with
            // the listener still registered.
            mMediationAgent.initRewardedVideo(activity, UUID, SUPERSONIC_APPLICATION_KEY);
        } catch (Exception e) {
            System.out.println("SuperSonic advertising id is null: " + e);
        }
	}
	
	RewardedVideoListener mRewardedVideoListener = new RewardedVideoListener() {

        // Rewarded Video Callbacks
        @Override
        public void onRewardedVideoInitSuccess() {
            Log.d(TAG, "onRewardedVideoInitSuccess");
        }

        @Override
        public void onRewardedVideoInitFail(SupersonicError error) {
            Log.d(TAG, "onRewardedVideoInitFail : " + error.toString());
        }

        @Override
        public void onRewardedVideoAdOpened() {
            Log.d(TAG, "onRewardedVideoAdOpened");
        }

        @Override
        public void onRewardedVideoAdClosed() {
            Log.d(TAG, "onRewardedVideoAdClosed");
            // The native close callback runs after the log line, on whatever thread Supersonic
            // uses for this callback.
            RewardVideoAdClosed();
            
        }

        @Override
        public void onVideoAvailabilityChanged(final boolean available) {
            Log.d(TAG, "onVideoAvailabilityChanged : " + available);
            // Posts the work to this activity's UI thread instead of running it on the callback's
            // thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    if (available) {
                    }
                }
            });
        }

        @Override
        public void onVideoStart() {
            Log.d(TAG, "onVideoStart");
        }

        @Override
        public void onVideoEnd() {
            Log.d(TAG, "onVideoEnd");
        }

        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            String rewardName = placement.getRewardName();
            int rewardAmount = placement.getRewardAmount();
            // Only the amount goes to native code; the reward name is just logged.
            RewardVideoAdRewarded(rewardAmount);
            Log.d(TAG, "onRewardedVideoAdRewarded: rewardName=" + rewardName + ", rewardAmount=" + rewardAmount);
        }

        @Override
        public void onRewardedVideoShowFail(SupersonicError error) {
        	Log.d(TAG, "onRewardedVideoShowFail" + error.toString());
        }
    };
    
    /*
     * Displays Rewarded Video
     */
    public void DisplayRewardedVideo() {
    	System.out.println("mediation agent: " + mMediationAgent + " listener: " + mRewardedVideoListener);
    	// Throws NullPointerException if SetUpSuperSonic has not run, since mMediationAgent is
    	// still null.
    	mMediationAgent.showRewardedVideo();
    	
    }
    
    /*
     * Returns true if a video can be played.
     */
    public boolean GetRewardVideoAvailibility() {
    	    return mMediationAgent.isRewardedVideoAvailable();
    }
       
	/**
	 * Implemented in native code and reached through JNI; the listener calls these when a reward
	 * is granted and when an ad closes.
	 */
	private native void RewardVideoAdRewarded(int rewardAmount);
    private native void RewardVideoAdClosed();
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// The null check covers lifecycle calls that arrive before SetUpSuperSonic has assigned
    	// the agent.
    	if (mMediationAgent != null)
    		mMediationAgent.onResume(this);
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	if (mMediationAgent != null)
    		mMediationAgent.onPause(this);
    }  
}
