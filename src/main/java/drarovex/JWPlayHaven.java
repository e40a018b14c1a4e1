/*
 * Connects an Android app to the PlayHaven SDK and relays SDK events to native code.
 * startPlayHaven configures the SDK and should run before any placement request. preloadPlacement
 * stores placements in placementList, and requestPlacementWindowed shows a stored placement for a
 * tag or loads a new one. SDK listener events such as load, failure, dismissal, rewards, purchases
 * and custom URLs are passed to the native callback methods declared at the end.
 */
package drarovex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.playhaven.android.Placement;
import com.playhaven.android.PlacementListener;
import com.playhaven.android.PlayHaven;
import com.playhaven.android.PlayHavenException;
import com.playhaven.android.data.Purchase;
import com.playhaven.android.data.Reward;
import com.playhaven.android.push.GCMRegistrationRequest;
import com.playhaven.android.req.OpenRequest;
import com.playhaven.android.req.PurchaseTrackingRequest;
import com.playhaven.android.view.FullScreen;
import com.playhaven.android.view.PlayHavenListener;
import com.playhaven.android.view.PlayHavenView;
import com.playhaven.android.view.Windowed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JWPlayHaven extends Activity implements PlacementListener, PlayHavenListener {
	// Constants.
	private final static String TAG      = "SlugItOutIAP";
    /**
     * Holds placements from preloadPlacement until requestPlacementWindowed shows and removes
     * them. If a tag is preloaded twice, the first entry is used and the second stays in the list.
     */
    private List<Placement> placementList = new ArrayList<Placement>();
	
	/**
	 * The activity argument is ignored, and each method takes the activity it needs instead.
	 */
	public JWPlayHaven(Activity activity) {
		
	}
	
	/**
	 * Any exception from registration, configuration or the open request is printed and swallowed,
	 * so the caller gets no failure signal.
	 */
	public void startPlayHaven(Activity activity, String PHTOKEN, String PHSECRET) {
		System.out.println("playhaven attempt connection");
		try {
			GCMRegistrationRequest req = new GCMRegistrationRequest();
			req.register(activity.getBaseContext());
			PlayHaven.configure(activity.getBaseContext(), PHTOKEN, PHSECRET, "YOUR_GCM_SENDER_ID");
			System.out.println("playhaven connected");
			// This runs only if registration and configure did not throw.
			new OpenRequest().send(activity);
		}
		catch (Exception e) {
			System.out.println(e.getMessage());
			System.out.println("playhaven failed connection");
		}
	}
	
    public void requestPlacementWindowed(Activity activity, String tag) {
    	// Check if already in the list of preloaded
		// If it is, grab the windowed content and display -- else
    	Placement placement = null;
    	boolean inList = false;
    	
		// A linear search by tag in which the first match wins.
		for(Placement loadedPlacement : placementList) {
			if(loadedPlacement.getPlacementTag().equals(tag)) {
				placement = loadedPlacement;
				inList = true;
				break;
			}
		}
		
		// When the tag was never preloaded, the Windowed view is built from the tag itself.
		if(inList == false)
		{									
			Windowed windowed = new Windowed(activity, tag, this, 1);	// to setup listener
			windowed.setPlayHavenListener(this);
			windowed.setDisplayOptions(0);
			windowed.show();
		}
		else
    	if(placement != null) {
		    	
				// The entry is removed before it is shown, so a second request for the same tag
				// goes through the not-preloaded path unless the tag is preloaded again.
				placementList.remove(placement); //remove the entry form the array
			
				Windowed windowed = new Windowed(activity, placement, this, 1);	// to setup listener
				windowed.setPlayHavenListener(this);
				windowed.setDisplayOptions(0);
				windowed.show();
		
		}
	}
	
    public void requestPlacementFull(Activity activity, String tag) {
    	// This starts the activity without a result, so rewards arrive only through the listener
    	// callbacks.
    	Intent i = FullScreen.createIntent(activity, tag, 0);
    	activity.startActivity(i);
    	
    }
    
    public void requestRewardPlacementFull(Activity activity, String tag) {
    	Intent i = FullScreen.createIntent(activity, tag, 0);
    	// The result comes back to the calling activity's onActivityResult under request code 19.
    	activity.startActivityForResult(i, 19);		// 19 is the request code
    	
    }
    
    /**
     * Returns the full-screen intent so the caller can start it itself.
     */
    public Intent createIntent(Activity activity, String tag) {
    	return FullScreen.createIntent(activity, tag, 0);
    }
    
    /**
     * The placement is added to the list right away, before contentLoaded fires. A windowed
     * request can therefore pick it up while it is still loading.
     */
    public void preloadPlacement(Activity activity, String tag, HashMap dicts){
    	Placement placement = new Placement(tag);	// to setup listener
    	placement.setListener(this);
    	placement.addDimensions(dicts);
    	placement.preload(activity);
    	placementList.add(placement);
    }
    
    
//    Used to handle the Reward and Purchase actions for both Windowed and Full screen content.  Called from dismiss actions
    public void processReward(Bundle data){
    	if(data != null) {
    		ArrayList<Reward> rewards = data.getParcelableArrayList("data.reward");
			if(rewards != null) {
				for(Reward reward : rewards) {
					System.out.println("Reward Collected:  " + reward);
					
					// The receipt is turned into a String with String.valueOf before being passed
					// to native code.
					rewardCallback(reward.getTag(), reward.getQuantity(), String.valueOf(reward.getReceipt()));
				}
			}
			
			ArrayList<Purchase> purchases = data.getParcelableArrayList("data.purchase");
			if(purchases != null) {
				for(Purchase p : purchases) {
					System.out.println("Purchase Collected:  " + p);
					purchaseCallback(String.valueOf(p.getSKU()));
				}
			}
    	}
    }

    
    @Override
	public void contentLoaded(Placement placement) {
		
		// Tells native code that a preloaded placement finished loading.
		loadedCallback(placement.getPlacementTag());
	}

    @Override
    public void contentFailed(Placement placement, PlayHavenException error) {
    	
    	failedCallback(placement.getPlacementTag());
    }
    
	
    @Override
	public void contentDismissed(Placement placement, PlayHavenView.DismissType type, Bundle data) {
    	// Unlike viewDismissed, this path never calls dismissedCallback and only relays rewards
    	// and purchases.
    	if(data != null) {
    		processReward(data);
    	}

    	 
	}

    @Override
	public void viewDismissed(PlayHavenView view, PlayHavenView.DismissType type, Bundle data) {
    	// dismissedCallback runs before any reward or purchase callbacks, so native code sees the
    	// dismissal first.
    	dismissedCallback(view.getPlacementTag());

		if(data != null) {
			System.out.println(data);
    		processReward(data);
    	}
	}

	@Override 
	public void viewFailed(PlayHavenView view, PlayHavenException e) {
    	
    }
	
	/**
	 * Passes the scheme and host straight through as customURLCallback's scheme and query
	 * arguments.
	 */
	public void processCustomUrl(String scheme, String host)
	{
		customURLCallback(scheme, host);
	}
    
	
	/**
	 * Send purchase tracking data.
	 */
	private void track(String sku, String orderId, String price, Activity activity) {
		Purchase purchase = new Purchase();
		purchase.setSKU(sku);
		purchase.setPrice(price);
		System.out.println(purchase.getPrice());
		purchase.setStore("SlugItOut IAP");
		// The payload is TAG, a colon and the order id, so order 42 gives SlugItOutIAP:42.
		purchase.setPayload(TAG + ":" + orderId);
		purchase.setOrderId(orderId);
		purchase.setQuantity(1);
		purchase.setResult(Purchase.Result.Bought);
		new PurchaseTrackingRequest(purchase).send(activity);
	}
	
	/**
	 * These methods are implemented in native code through JNI, and a native library must have
	 * bound them before any SDK event reaches them.
	 */
	private native void purchaseCallback(String sku);
	private native void rewardCallback(String tag, int quantity, String receipt);
	private native void loadedCallback(String tag);
	private native void failedCallback(String tag);
	private native void dismissedCallback(String tag);
	private native void customURLCallback(String scheme, String query);
}
