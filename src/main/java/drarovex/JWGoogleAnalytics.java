package drarovex;

import android.app.Activity;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.tagmanager.Container;
import com.google.tagmanager.ContainerOpener;
import com.google.tagmanager.DataLayer;
import com.google.tagmanager.TagManager;

/**
 * Holds one GA tracker and one Tag Manager container. Event and screen sends do nothing until
 * setTrackerId has run.
 */
public class JWGoogleAnalytics {
	private GoogleAnalytics sharedGA;
	private Tracker tracker;
	
	private TagManager tagManager;
	private Container container;
	
	private DataLayer dataLayer;
	
	public JWGoogleAnalytics(Activity activity) {
		//Gets reference to a GoogleAnalytics object that tracks all trackers in the application.
		sharedGA = GoogleAnalytics.getInstance(activity);
		
		// Queued hits are dispatched every 20 seconds.
		GAServiceManager.getInstance().setLocalDispatchPeriod(20);
		
		tagManager = TagManager.getInstance(activity);
		dataLayer = tagManager.getDataLayer();
	}
	
	//Sets the GAnalytics tracking id
	public void setTrackerId(String id) {	
		// Calling this again replaces the tracker, so later sends go to the new id.
		tracker = sharedGA.getTracker(id);
	}
	
	//Loads the google tag manager container
	public void loadContainer(String ID) {
		// get() blocks the calling thread until the opener returns a container. PREFER_FRESH waits
		// for a network copy before it falls back to a saved one.
		container = 
		        ContainerOpener.openContainer(
		            tagManager,             // TagManager instance.
		            ID,    // Container ID.
		            ContainerOpener.OpenType.PREFER_FRESH,  // Prefer fresh resources.
		            null                                    // No callback.
		        ).get();
	}
	
	//Send GA Screen Tracking Event
	public void sendAppView(String view) {
		if(tracker != null) {
			// "&cd" sets the screen name that the app view is recorded under.
			tracker.send(MapBuilder.createAppView().set("&cd", view).build());
		}
	}

	//Send GA Event
	public void sendEvent(String category, String action, String label) {
		if(tracker!= null) {
		   tracker.send(MapBuilder
	    	      .createEvent(category,     // Event category
	    	                   action,  // Event action
	    	                   label,           // Event label
	    	                   null)          // Event value
	    	      .build());
		}
	}
	
	//Send GA Event
	public void sendEvent(String category, String action, String label, String value) {
		if(tracker!= null) {
		   // Long.parseLong throws NumberFormatException for a null or non-integer value, and then
		   // no event is sent. For example "12" sends 12, and "1.5" throws.
		   System.out.println(value);
		   tracker.send(MapBuilder
	    	      .createEvent(category,     // Event category
	    	                   action,  // Event action
	    	                   label,           // Event label
	    	                   Long.parseLong(value))          // Event value (as a long)
	    	      .build());
		}
	}
	
	//Get tag manager values
	public long getLong(String key) {
		// loadContainer must run first, because container is null until then.
		return container.getLong(key);
	}
	
	//Get tag manager values
	public String getString(String key) {
		return container.getString(key);
	}
	
	//Get tag manager values
	public boolean getBoolean(String key) {
		return container.getBoolean(key);
	}
	
	//Get tag manager values
	public double getDouble(String key) {
		return container.getDouble(key);
	}
	
	//Refresh tag manager container data
	public void refreshContainer() {
		// Does nothing if loadContainer has not run yet.
		if(container != null) {
			container.refresh();
		}
	}
	
	public void pushToDataLayer(String key, String value) {
		dataLayer.push(key, value);
	}
	
	public String getFromDataLayer(String key) {
		// The cast throws ClassCastException if the key holds a value that is not a String, for
		// example one pushed by other code.
		return (String) dataLayer.get(key);
	}
}
