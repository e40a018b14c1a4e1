/*
 * Owns the plugin's single pricing session and a set of grant listeners keyed by a caller-supplied
 * long. initPricing builds the session on the Android UI thread while the calling thread waits for
 * it. Later session calls (pause, resume, stop, user switch) are posted to the UI thread without
 * waiting. For grants, setGrantListener or checkForInitialGrant registers a listener and requests
 * a grant. The listener moves to the GL thread, records lastGrant and passes a GrantEvent to
 * native code through DispatchGrantEvent. getGrant then reads a currency amount from lastGrant and
 * consumes the grant.
 */
package com.dormevo.plugin;

import android.app.Activity;

import com.dormevo.api.Grant;
import com.dormevo.api.GrantListener;
import com.dormevo.api.GrantProvider;
import com.dormevo.api.InGameItemMerchandise;
import com.dormevo.api.Pricing;
import com.dormevo.api.PricingSession;
import com.dormevo.api.VirtualCurrencyMerchandise;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DormeVoPricing {
	
	private static final String TAG = DormeVoPricing.class.getName();
	private static DormeVoPricing sInstance = null;
	
	private Activity mActivity=null;
	private PricingSession activePricingSession;
	private GrantProvider grantProvider;
	/**
	 * Holds at most one listener per key, created by the first setGrantListener call for that key.
	 * Entries are added on the calling thread and removed on the UI thread, hence the concurrent
	 * map.
	 */
	private Map<Long, GrantListener> grantListeners;
	/**
	 * Holds the most recent grant delivered to any listener and is written on the GL thread. The
	 * unavailable callback clears it to null, and getGrant reads it.
	 */
	private Grant lastGrant;
	public String userId;
	/**
	 * Set to true only after an init call has obtained a session. startNewSession checks this flag
	 * before doing anything.
	 */
	public Boolean isInited=false;


	public DormeVoPricing() {
		sInstance=this;
	}
	public static DormeVoPricing getInstance() {
		if (sInstance == null) {
			sInstance = new DormeVoPricing();			
		}
		return sInstance;
	}
	
	/**
	 * The config-file and SDK checks run first. Those failures, a missing activity, or a null
	 * session all log and return, leaving isInited false. The listener map is created before the
	 * activity check, so it exists even when init stops there.
	 */
	public void initPricing(final String strUserId, boolean newUser){
 
		SRLog.d(TAG,"Pricing Init For User "+strUserId+" as "+Boolean.toString(newUser)+" Start");
		if(!DormeVo.getInstance().checkConfigFile()){
			SRLog.e(TAG,"default.json not present, aborting...");
			return;
		}
		if(!DormeVo.getInstance().checkSdkJar()){
			SRLog.e(TAG,"DormeVo SDK not present, aborting...");
			return;
		}
		mActivity = DormeVo.getInstance().getAndroidActivity();

		if(grantListeners==null) grantListeners=new ConcurrentHashMap<Long,GrantListener>();
		if(mActivity==null){SRLog.e(TAG, "Activity is null");return;}
		
		// Block until the UI thread has set up the pricing session
		synchronized(isInited){			
			// When called off the UI thread, the caller holds the isInited lock and releases it
			// only inside wait(). The posted block therefore cannot reach notify until the caller
			// is already waiting.
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					synchronized(isInited){
						if(mActivity.getApplicationContext()==null){
							SRLog.e(TAG, "Application Context is null");
						}
						else{
							Pricing.init(mActivity.getApplicationContext());
							userId=strUserId;
							activePricingSession = Pricing.getSession(userId);
							if(activePricingSession==null){
								SRLog.e(TAG,"activePricingSession is null");
							}
							else {
								SRLog.d(TAG,"activePricingSession present");
								// startSession receives the newUser flag before the grant provider
								// is taken from the same session.
								activePricingSession.startSession(newUser);
								grantProvider = activePricingSession.getGrantProvider();
							}
						}
						// notify runs on every path, including failures, so the waiting caller
						// wakes up. The caller then judges success by whether activePricingSession
						// was set.
						isInited.notify();
					}
				}
			});

			try {
				// An interrupt ends the wait early. The session check below then decides the
				// outcome, so a session not yet built counts as a failure.
				isInited.wait();
			} catch (InterruptedException e) {
				SRLog.e(TAG,"Pricing Init Synch error "+e.getMessage());
			}
			if(activePricingSession==null){
				SRLog.e(TAG,"Pricing Init For User "+strUserId+" End with error");
				return;
			}
			isInited=true;
		}
		SRLog.d(TAG,"Pricing Init For User "+strUserId+" End OK");
	}
	
	/**
	 * Uses the same handshake as the user variant, but asks Pricing for a session without a user
	 * id and sets userId to null.
	 */
	public void initPricing(boolean newUser){
		SRLog.d(TAG,"Anonymous Pricing Init Start");
		if(!DormeVo.getInstance().checkConfigFile()){
			SRLog.e(TAG,"default.json not present, aborting...");
			return;
		}
		if(!DormeVo.getInstance().checkSdkJar()){
			SRLog.e(TAG,"DormeVo SDK not present, aborting...");
			return;
		}
		mActivity = DormeVo.getInstance().getAndroidActivity();

		if(grantListeners==null) grantListeners=new ConcurrentHashMap<Long,GrantListener>();
		if(mActivity==null){SRLog.e(TAG, "Activity is null");return;}
		
		// Block until the UI thread has set up the pricing session
		synchronized(isInited){			
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					synchronized(isInited){
						if(mActivity.getApplicationContext()==null){
							SRLog.e(TAG, "Application Context is null");
						}
						else{
							Pricing.init(mActivity.getApplicationContext());
							userId=null;
							activePricingSession = Pricing.getSession();
							if(activePricingSession==null){
								SRLog.e(TAG,"activePricingSession is null");
							}
							else {
								SRLog.d(TAG,"activePricingSession present");
								activePricingSession.startSession(newUser);
								grantProvider = activePricingSession.getGrantProvider();
							}
						}
						isInited.notify();
					}
				}
			});

			try {
				isInited.wait();
			} catch (InterruptedException e) {
				SRLog.e(TAG,"Pricing Init Synch fail "+e.getMessage());
			}
			if(activePricingSession==null){
				SRLog.e(TAG,"Anonymous Pricing Init End with error");
				return;
			}
			isInited=true;
		}
		SRLog.d(TAG,"Anonymous Pricing Init End OK");
	}
	/**
	 * Precondition: an initPricing call has already set mActivity. The pause is posted to the UI
	 * thread, and the method returns before it runs.
	 */
	public void pauseSession() {	
		mActivity.runOnUiThread(new Runnable() {
	       	public void run() {
				SRLog.d(TAG,"Pausing Session start");
	       		if (activePricingSession !=null ){ 
	       			activePricingSession.pauseSession(true); 
	       		}else{
	       			SRLog.e(TAG, "Pausing Session failed, null activePricingSession");
	       		}
				SRLog.d(TAG,"Pausing Session end");
	       	}
        });	        
    }
	
	public void resumeSession() {
        mActivity.runOnUiThread(new Runnable() {
	        public void run() {
				SRLog.d(TAG,"Resuming Session start");
				if (activePricingSession !=null ){ 
					activePricingSession.resumeSession(); 
				}else{
					SRLog.e(TAG, "Resuming Session failed, null activePricingSession");
				}
				SRLog.d(TAG,"Resuming Session end");
			}
        });	
    }
	
	public void stopSession() {
		mActivity.runOnUiThread(new Runnable() {
	        public void run() {
	        	SRLog.d(TAG,"Stop Session start");
	        	if (activePricingSession !=null ){ 
	        		activePricingSession.stopSession(); 
	        	}else{
	        		SRLog.e(TAG, "Stop Session failed, null activePricingSession");
	        	}
				SRLog.d(TAG,"Stop Session end");
	        }
		 });
	 }
	
	public PricingSession getSession(){
		return activePricingSession;
	}

	/**
	 * Does nothing until an init has succeeded. On the UI thread it swaps in the session for
	 * userId and fetches its grant provider. It then lets DormeVoWallet and DormeVoPurchase pick
	 * up the new session before starting it.
	 */
	public void startNewSession(final String userId,final boolean newUser){
		if(isInited==false) return;
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SRLog.d(TAG,"New Session for User: "+userId);

				activePricingSession = Pricing.getSession(userId);
				grantProvider = activePricingSession.getGrantProvider();
				DormeVoWallet.getInstance().updateSession();
				DormeVoPurchase.getInstance().updateSession();
				activePricingSession.startSession(newUser);
			}
		});
		
	}
	
	/**
	 * Performs the same switch as startNewSession but skips the isInited check.
	 */
	public void setUser(final String userId,final boolean newUser){
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SRLog.d(TAG,"Switching to User: "+userId);

				activePricingSession = Pricing.getSession(userId);
				grantProvider = activePricingSession.getGrantProvider();
				DormeVoWallet.getInstance().updateSession();
				DormeVoPurchase.getInstance().updateSession();
				activePricingSession.startSession(newUser);
			}
		});
		
	}
	
	/**
	 * Requires grantListeners, which initPricing creates. The first call for a key delegates to
	 * setGrantListener, which both registers a listener and requests a grant. Later calls reuse
	 * the stored listener for a fresh request, provided a grant provider exists.
	 */
	public void checkForInitialGrant(final long lPointer){
		SRLog.d(TAG, "Check Initial Grant Call Start");
		if(grantListeners.get(lPointer)==null){
			setGrantListener(lPointer);
		}else if (grantProvider == null){
			SRLog.e(TAG, "GrantProvider is null");
		}else {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					grantProvider.requestGrant(grantListeners.get(lPointer)); 
				}
			});				
		}
		SRLog.d(TAG, "Check Initial Grant Call End");

	}
	
	/**
	 * Always returns 0, whether or not a listener was registered. Calling again with a key that is
	 * already present only logs: the listener is not replaced and no new request is made.
	 */
	public int setGrantListener(final long lPointer){
			SRLog.d(TAG, "Set Grant Listener Start");
	        if (grantProvider == null){
	        	SRLog.e(TAG, "GrantProvider is null");
	        }else if(grantListeners==null){
	        	SRLog.e(TAG, "grantListeners is NULL");	        	
	        }else{
	        	if(grantListeners.get(lPointer)==null){
	        		grantListeners.put(lPointer, new GrantListener() {
						public void onGrantUnavailable() {
							DormeVo.getInstance().runOnGLThread(new Runnable() {
								public void run() {
		    						SRLog.d(TAG,"Dispatching ON GRANT UNAVAILABLE");
		    						DispatchGrantEvent(new GrantEvent(lPointer, "SCIREV_ON_GRANT_UNAVAILABLE", 
												0,null,null));
									lastGrant=null;
								}
							});
		    					
						}			
						// Both callbacks re-post their work to the GL thread, so lastGrant updates
						// and native dispatch happen there.
						public void onGrant(final Grant grant) {
		    				DormeVo.getInstance().runOnGLThread(new Runnable() {
								public void run() {
									SRLog.d(TAG,"Dispatching ON GRANT");
									lastGrant=grant;
									int grantContentSize = 0;
									if(grant==null){								    							
										DispatchGrantEvent(new GrantEvent(lPointer, "SCIREV_ON_GRANT_UNAVAILABLE", 
												0,null,null));
									}else{
										List<VirtualCurrencyMerchandise> merchandise = lastGrant.getVirtualCurrencyMerchandise();
						                List<InGameItemMerchandise> itemmerchandise = lastGrant.getInGameItemMerchandise();
						                
						                    
						               // The size is the sum of both lists, with a null list
						               // counting as zero. For example, two currencies and one
						               // item give 3 slots: the currencies at 0 and 1, and the
						               // item at 2.
						               if( merchandise != null)
						                    grantContentSize = merchandise.size();
						               if( itemmerchandise != null)
						                    grantContentSize+= itemmerchandise.size();
						               
						               String [] names = new String [grantContentSize];
						               String [] amounts = new String [grantContentSize];
						               int i=0;
						               if(merchandise != null){
						                
							                Iterator<VirtualCurrencyMerchandise> iter = merchandise.iterator();
							                    while (iter.hasNext()) {
							                    	VirtualCurrencyMerchandise currency= iter.next();			
								                         names[i]=currency.getReferenceCode().getValue();
								                         amounts[i]=currency.getAmount().toString() ;
								                         i++;                                                  
								                     }
						               }
						               
						                if( itemmerchandise != null){
						                    Iterator<InGameItemMerchandise> iterItems = itemmerchandise.iterator();
						                    while (iterItems.hasNext()) {
						                    	InGameItemMerchandise item= iterItems.next();
						                         // For items, the amounts slot holds the SKU string
						                         // rather than a quantity. Native code can tell the
						                         // two kinds apart only by index position after the
						                         // currencies.
						                         names[i]=item.getName();  
						                         amounts[i]=item.getSku();								                                                  
						                         i++; 
						                    }
						                 }		
						                DispatchGrantEvent(new GrantEvent(lPointer, "SCIREV_ON_GRANT_AVAILABLE", 
						                		grantContentSize,names,amounts)); 
									}
								}
		    				});
						}
	        		});

	        		mActivity.runOnUiThread(new Runnable() {
	 		           public void run() {
	 		        	   grantProvider.requestGrant(grantListeners.get(lPointer)); 
	 		        	   SRLog.d(TAG, "grant requested");		        	   
	 		           }
	 		        });
	        		
	        	}
	        	SRLog.d(TAG, "Set Grant Listener  "+lPointer+" End");
	        }
        return 0;
    }
	
	/**
	 * Returns the amount of the first currency whose reference code equals currencyID, or 0 when
	 * nothing matches or there is no grant. For example, a grant of gold 50 and gems 5 yields 5
	 * for "gems". When lastGrant has a currency list and a provider exists, the grant is consumed
	 * even if nothing matched.
	 */
	public int getGrant(final String currencyID){

		SRLog.d(TAG, "getGrant Start");
        int amount = 0;
        if(lastGrant!=null){ 
        	List<VirtualCurrencyMerchandise> merchandise = lastGrant.getVirtualCurrencyMerchandise();
        	if(merchandise == null) return amount;
        	Iterator<VirtualCurrencyMerchandise> iter = merchandise.iterator();
            while (iter.hasNext()) {
            	VirtualCurrencyMerchandise currency = iter.next();
                if(currency.getReferenceCode().getValue().equals(currencyID)){
                	SRLog.d(TAG, "Grant Amount Value : "+Integer.toString(currency.getAmount().intValue()));
                	amount = currency.getAmount().intValue();
                	break;
                }
                // Resets after each non-matching entry; only the break keeps a found amount.
                amount = 0;
             }        

            SRLog.d(TAG, "consuming grant");
            if (grantProvider == null){
            	SRLog.e(TAG, "GrantProvider is null");
            }else {
				mActivity.runOnUiThread(new Runnable() {
				   public void run() {
					   // This runs later on the UI thread and reads lastGrant at that moment, so
					   // it consumes whichever grant is current then.
					   grantProvider.consume(lastGrant); 
				   }
				});

				SRLog.d(TAG, "getGrant End");
			}
            return amount;
        }
        return amount;
    }
	/**
	 * Unregistering from the provider and removing the map entry both happen on the UI thread.
	 * Until that runs, the key still looks registered to checkForInitialGrant and
	 * setGrantListener.
	 */
	public void removeGrantListener(final long lPointer){
		if (grantProvider == null){
			SRLog.e(TAG, "GrantProvider is null");
        }else {
        	if(grantListeners.get(lPointer)!=null) { 
				mActivity.runOnUiThread(new Runnable() {
		           public void run() {
		        	   grantProvider.removeGrantListener(grantListeners.get(lPointer));
		        	   grantListeners.remove(lPointer);
		           }
				});
			}
			else{		
				SRLog.d(TAG, "grant listener already removed");
			}
        }
	}
	/**
	 * Implemented in native code. The listener callbacks call it on the GL thread with each
	 * GrantEvent.
	 */
	protected native void DispatchGrantEvent(GrantEvent grant) ;
}
