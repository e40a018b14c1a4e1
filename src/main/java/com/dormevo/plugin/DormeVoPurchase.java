/*
 * Connects a purchase and payment-wall SDK session to native code. initPurchasing pulls the
 * purchase, ad-provider and notification services from the pricing session, creates the listener
 * maps and lists, and registers the activity-result request code; it must run before any method
 * that reads those maps. Each register method creates one SDK listener per native long handle and
 * hands it to the SDK on the UI thread through the captured Activity. Each SDK callback is
 * re-posted to the GL thread and turned into event objects for the native Dispatch methods.
 * Payment wall details and the current ad map, cached from callbacks, feed the later purchaseSku,
 * purchaseSlot and startPurchaseFlow calls.
 */
package com.dormevo.plugin;

import android.app.Activity;
import android.content.Intent;

import com.dormevo.api.BundleMerchandise;
import com.dormevo.api.GooglePlayProductDetails;
import com.dormevo.api.InGameItemMerchandise;
import com.dormevo.api.Merchandise;
import com.dormevo.api.PaymentWallAd;
import com.dormevo.api.PaymentWallAdListener;
import com.dormevo.api.PaymentWallAdProvider;
import com.dormevo.api.PaymentWallDetails;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.api.Purchase;
import com.dormevo.api.PurchaseDeliveredListener;
import com.dormevo.api.PurchaseError;
import com.dormevo.api.PurchaseListener;
import com.dormevo.api.PurchaseNotificationService;
import com.dormevo.api.PurchaseRepudiatedReason;
import com.dormevo.api.PurchaseRepudiationListener;
import com.dormevo.api.PurchaseReturnedListener;
import com.dormevo.api.PurchaseReturnedReason;
import com.dormevo.api.PurchaseService;
import com.dormevo.api.VirtualCurrencyMerchandise;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DormeVoPurchase {

	//Native functions
	protected native void registerActivityResultHandler(int requestCode);	
	
	/**
	 * Implemented natively. In the code below every Dispatch call sits inside a runnable posted
	 * through DormeVo.runOnGLThread, so native handlers receive events on the GL thread and not on
	 * the SDK or UI thread.
	 */
	protected native void DispatchPurchaseEvent(PurchaseEvent didReceiveEvent);
	protected native void DispatchPurchaseStart(PurchaseStartEvent didReceiveEvent);
	protected native void DispatchPurchaseDeliveredEvent(PurchaseDeliveredEvent didReceiveEvent);
	protected native void DispatchPurchaseReturnedEvent(PurchaseReturnedEvent didReceiveEvent);
	protected native void DispatchPurchaseRepudiatedEvent(PurchaseRepudiatedEvent didReceiveEvent);	
	protected native void DispatchPaymentWallAdEvent(PaymentWallAdEvent didReceiveEvent);
	protected native void DispatchPaymentWallSlotEvent(PaymentWallSlotEvent didReceiveEvent);
	
	//Purchase vars
	private static DormeVoPurchase sInstance = null;
	/**
	 * Captured in initPurchasing and used for every runOnUiThread post and as the context for
	 * purchaseService.purchase; any method that posts work dereferences it, so it must be set
	 * first.
	 */
	private Activity activity = null;
	
	/**
	 * Creates the instance lazily on the first call. The constructor also stores itself in
	 * sInstance, so the most recently constructed instance is what later calls return.
	 */
	public static DormeVoPurchase getInstance(){ 
		
		if(sInstance == null){
			sInstance = new DormeVoPurchase();
		}
		
		return sInstance;
	}
	
	/**
	 * Request code passed to purchaseService.purchase and matched in onActivityResult; results
	 * carrying any other code are ignored there.
	 */
	final int PURCHASE_REQUEST_CODE = 649123;
	private static final String TAG = DormeVoPurchase.class.getName();
	/**
	 * Set true only at the end of a successful initPurchasing; updateSession reads it to decide
	 * whether there is anything to refresh.
	 */
	public boolean isInited = false;
	
	/**
	 * Each map below is keyed by a handle supplied by the native caller, and holds at most one SDK
	 * listener object per handle. Callbacks from that object are dispatched with the same handle,
	 * so native code can route them back to the owner.
	 */
	private Map<Long, PurchaseListener> purchaseListeners;
	private Map<Long, PurchaseDeliveredListener> deliveredListeners;
	private Map<Long, PurchaseReturnedListener> returnedListeners;
	private Map<Long, PurchaseRepudiationListener> repudiationListeners;
	private Map<Long, PaymentWallAdListener> paymentWallAdListeners;
	/**
	 * Handles that receive slot events when a purchase listener's onDetailsReceived fires; nothing
	 * is registered with the SDK for them.
	 */
	private List<Long> slotListeners;
	
	/**
	 * Each successful callback whose Purchase is non-null is appended here on the GL thread;
	 * entries are added in arrival order.
	 */
	private List<Purchase> purchases;
	
	private PurchaseService purchaseService;
	private PaymentWallAdProvider paymentWallAdProvider;
	/**
	 * Refreshed from the pricing session by initPurchasing and updateSession; the delivered,
	 * returned and repudiation register and remove methods all go through it.
	 */
	PurchaseNotificationService purchaseNotificationService;
	/**
	 * Set from onDetailsReceived on the SDK callback thread. purchaseSku, purchaseSlot and the
	 * success price lookup read it, so they only work after details have arrived.
	 */
	PaymentWallDetails paymentWallDetails;
	/**
	 * Replaced wholesale by updatePaymentWallAd with the latest map from any ad listener;
	 * startPurchaseFlow looks ads up here by key at the moment its UI-thread runnable runs.
	 */
	Map<String, PaymentWallAd> currentAdMap;
	
	
	/**
	 * Any direct construction replaces the shared singleton with the new object, so a second
	 * instance silently becomes the one getInstance returns.
	 */
	public DormeVoPurchase()
	{
		sInstance = this;
	}
	
	/**
	 * Entry point for activity results. Only PURCHASE_REQUEST_CODE is forwarded to
	 * purchaseService.handlePurchaseResult; a null service is logged and the result dropped.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SRLog.d(TAG, "PurchaseActivityHandler start");
		
		//Check to see if the result is for us
		if(requestCode == PURCHASE_REQUEST_CODE)
		{
			if(purchaseService == null)
			{
				SRLog.e(TAG,"PurchaseService is null");
			}
			else
			{
				purchaseService.handlePurchaseResult(resultCode, data);
			}
		}
		
		SRLog.d(TAG, "PurchaseActivityHandler end");
	}
	
	/**
	 * Returns -1 when the pricing session does not exist yet and 0 on success. The activity is
	 * captured before that check, so it is set even when init fails. Each container is created
	 * only if still null, so calling this again keeps every listener already registered.
	 */
	public int initPurchasing()
	{
		SRLog.d(TAG,"Purchasing Wrapper init start");		
		activity = DormeVo.getInstance().getAndroidActivity();
		
		if(DormeVoPricing.getInstance().getSession() == null)
		{
			SRLog.e(TAG,"PricingWrapper not initialised");
			
			return -1;
		}
		
		// The three services come from the same session object; updateSession repeats these three
		// lookups when the session changes.
		purchaseService = DormeVoPricing.getInstance().getSession().getPurchaseService();
		paymentWallAdProvider = DormeVoPricing.getInstance().getSession().getPaymentWallAdProvider();
		purchaseNotificationService = DormeVoPricing.getInstance().getSession().getPurchaseNotificationService();

		// Only the purchase listener map is a plain HashMap; the other listener maps are
		// ConcurrentHashMap instances, and the slot and purchase lists are unsynchronized.
		if(purchaseListeners == null) 
		{
			purchaseListeners = new HashMap<Long, PurchaseListener>();
		}
		
		if(deliveredListeners == null)
		{
			deliveredListeners = new ConcurrentHashMap<Long, PurchaseDeliveredListener>();
		}
		
		if(returnedListeners == null)
		{
			returnedListeners = new ConcurrentHashMap<Long, PurchaseReturnedListener>();
		}
		
		if(repudiationListeners == null)
		{
			repudiationListeners = new ConcurrentHashMap<Long, PurchaseRepudiationListener>();
		}
		
		if(paymentWallAdListeners == null)
		{
			paymentWallAdListeners = new ConcurrentHashMap<Long, PaymentWallAdListener>();
		}
		
		if(slotListeners == null)
		{
			slotListeners = new ArrayList<Long>();
		}		
		
		if(purchases == null)
		{
			purchases = new LinkedList<Purchase>(); 
		}
		
		if(currentAdMap == null)
		{
			currentAdMap = new HashMap<String, PaymentWallAd>();
		}
		
		// The request code is registered with the native layer before isInited is set, so a later
		// updateSession only refreshes the services and does not register it again.
		registerActivityResultHandler(PURCHASE_REQUEST_CODE);
		
		isInited = true;
		
		SRLog.d(TAG,"Purchasing Wrapper init end");
		
		return 0;
	}
	
	/**
	 * Returns 0 when init has never run (nothing refreshed), -1 when the session is missing, and 1
	 * after re-fetching the three services. Listener maps are left untouched, so listeners already
	 * handed to the old services are not re-registered with the new ones.
	 */
	public int updateSession()
	{
		if(isInited == false)
		{
			SRLog.d(TAG,"Purchase Wrapper not initilised");
			
			return 0;
		}
		
		if(DormeVoPricing.getInstance().getSession() == null)
		{
			SRLog.e(TAG,"PricingWrapper not initialised");
			
			return -1;
		}
		
		purchaseService = DormeVoPricing.getInstance().getSession().getPurchaseService();
		paymentWallAdProvider = DormeVoPricing.getInstance().getSession().getPaymentWallAdProvider();
		purchaseNotificationService = DormeVoPricing.getInstance().getSession().getPurchaseNotificationService();
		
		SRLog.d(TAG,"Purchase Wrapper session updated");
		
		return 1;
	}
	
	/**
	 * Lazily creates the purchase listener for lPointer, then, on the UI thread, looks the ad up
	 * in currentAdMap by adKey and starts the flow. A null paymentWallContext selects the
	 * two-argument overload. The return value is 0 in every case, including when nothing is
	 * started.
	 */
	public int startPurchaseFlow(final String adKey,final long lPointer, final String paymentWallContext)
	{
		SRLog.d(TAG,"multi currency startPurchaseFlow start");
		
		// The listener must exist before the runnable runs, because the runnable fetches it from
		// purchaseListeners by the same handle.
		if(purchaseListeners.get(lPointer) == null)
		{
			setPurchaseListener(lPointer);
		}
		
		if(currentAdMap == null)
		{
			SRLog.e(TAG, "CurrentAd is null");			
		}
		else
		{			
			// The ad lookup happens inside the runnable, so if currentAdMap is replaced between
			// posting and running, the newer map is the one consulted.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(adKey == null)
					{
						SRLog.e(TAG, "adKey is NULL");
					}
					else
					{
						SRLog.d(TAG,"Starting purchase flow for key: "+adKey);
						if(currentAdMap.get(adKey) == null)
						{
							SRLog.e(TAG,"currentAdMap.get("+adKey+") is NULL");
						}
						else
						{
							if(paymentWallContext != null)
							{
								purchaseService.startPurchaseFlow(currentAdMap.get(adKey), purchaseListeners.get(lPointer), paymentWallContext);								
							}
							else
							{
								purchaseService.startPurchaseFlow(currentAdMap.get(adKey), purchaseListeners.get(lPointer));								
							}
						}
					}
				}
			});
		}
		
		SRLog.d(TAG,"multi currency startPurchaseFlow end");
		
	    return 0;
	}
	
	/**
	 * Posts purchaseService.stopPurchaseFlow to the UI thread; when the service is null only an
	 * error is logged. Always returns 0.
	 */
	public int stopPurchaseFlow()
	{
		if(purchaseService == null)
		{
			SRLog.e(TAG,"PurchaseService is null");
		}
		else
		{
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					purchaseService.stopPurchaseFlow();
				}
			});
		}
		
		return 0;
	}
	
	/**
	 * Purchases the slot that paymentWallDetails resolves for the SKU string. Nothing happens
	 * until onDetailsReceived has stored details, and a null service is only logged. Returns 0
	 * whether or not a purchase was started.
	 */
	public int purchaseSku(final String strSKU, final String developerPayload)
	{
		SRLog.d(TAG,"purchase start");
		SRLog.d(TAG,"purchasing : ".concat(strSKU));
		
		if(paymentWallDetails == null)
		{
			SRLog.e(TAG,"paymentWallDetails not available");
		}
		else
		{
			if(purchaseService == null)
			{
				SRLog.e(TAG,"PurchaseService is null");
			}
			else
			{				
				// The SDK purchase call runs on the UI thread with the captured activity and
				// PURCHASE_REQUEST_CODE, so its result comes back through onActivityResult.
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						purchaseService.purchase(activity, paymentWallDetails.getPaymentWallSlot(strSKU), PURCHASE_REQUEST_CODE, developerPayload);						
						SRLog.d(TAG,"purchase end");
					}
				});				
			}
			
			SRLog.d(TAG,"purchase end");
		}
		
		return 0;
	}
	
	/**
	 * Same as purchaseSku but selects the slot by position. The slot is checked for null before
	 * posting, yet the runnable fetches it again from paymentWallDetails as it stands when it
	 * runs.
	 */
	public int purchaseSlot(final int slotPosition, final String developerPayload)
	{
		SRLog.d(TAG,"purchase start with payload: "+developerPayload);
		
		if(paymentWallDetails == null)
		{
			SRLog.e(TAG,"paymentWallDetails not available");
        }
		else if(paymentWallDetails.getPaymentWallSlot(slotPosition) == null)
		{
			SRLog.e(TAG,"paymentWallDetails slot not available");
		}
		else
		{			
			if(purchaseService == null)
			{
				SRLog.e(TAG,"PurchaseService is null");
			}
			else
			{
				// The slot title is logged only when labels exist; a slot without labels is still
				// purchased.
				if( paymentWallDetails.getPaymentWallSlot(slotPosition).getLabels() != null) {
					SRLog.d(TAG, "purchasing : ".concat(paymentWallDetails.getPaymentWallSlot(slotPosition).getLabels().getTitle()));
				}
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						SRLog.d(TAG,"purchase start 2");
						purchaseService.purchase(activity, paymentWallDetails.getPaymentWallSlot(slotPosition), PURCHASE_REQUEST_CODE, developerPayload);						
						SRLog.d(TAG,"purchase end");
					}
				});
			}
			
			SRLog.d(TAG,"purchase end");
		}
		
		return 0;
	}
	
	/**
	 * Creates at most one ad listener per handle, but calls requestAdUpdates on every call, so
	 * calling it again re-requests updates with the same listener object. Each ad change is
	 * forwarded to updatePaymentWallAd tagged with this handle.
	 */
	public int setAdListener(final long lPointer)
	{
		SRLog.d(TAG,"setAdListener start");
		
		if(paymentWallAdProvider == null)
		{
			SRLog.e(TAG,"PaymentWallAdProvider is null");
		}
		else
		{
			if(paymentWallAdListeners.get(lPointer) == null)
			{
				paymentWallAdListeners.put(lPointer, new PaymentWallAdListener() {
					
					@Override
					public void onCurrentAdChanged(Map<String, PaymentWallAd> currentAd) {
						updatePaymentWallAd(currentAd, lPointer);
					}
				});
			}
			
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					paymentWallAdProvider.requestAdUpdates(paymentWallAdListeners.get(lPointer));					
				}
			});
			
			
			SRLog.d(TAG,"setAdListener  "+lPointer+" end");
		}
		
		return 0;
	}
	
	/**
	 * Alias for setAdListener; the int result is discarded.
	 */
	public void addPaymentWallAdListener(final long lPointer)
	{
		setAdListener(lPointer);
	}
	
	/**
	 * Unregisters and forgets the handle's ad listener. Both steps happen inside the UI-thread
	 * runnable, so the map entry stays present until that runnable has run.
	 */
	public void removePaymentWallAdListener(final long lPointer)
	{
		if(paymentWallAdProvider == null)
		{
			SRLog.e(TAG,"PaymentWallAdProvider is null");
		}
		else
		{
			if(paymentWallAdListeners.get(lPointer) == null)
			{
				SRLog.d(TAG,"paymentWallAdListener "+lPointer+" already removed");
			}
			else
			{				
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						paymentWallAdProvider.removeAdUpdates(paymentWallAdListeners.get(lPointer));
						// The entry is removed only after removeAdUpdates has received the
						// listener object taken from the map.
						paymentWallAdListeners.remove(lPointer);
					}
				});
			}
		}
	}
	
	/**
	 * Builds the SDK purchase listener for a handle once; later calls for the same handle keep the
	 * existing one. Every callback except onDetailsReceived does all its work on the GL thread,
	 * and each produces one or more PurchaseEvent objects tagged with lPointer. Returns 0.
	 */
	public int setPurchaseListener(final long lPointer)
	{		
		if(purchaseListeners.get(lPointer) == null)
		{
			purchaseListeners.put(lPointer, new PurchaseListener() {
				
				@Override
				public void onUserCanceled() {
					// Cancellation carries only the event name; every string field is empty and
					// both numeric fields are 0.
					DormeVo.getInstance().runOnGLThread(new Runnable() {				
						@Override
						public void run() {
							SRLog.d(TAG, "PurchaseListenerImpl onUserCanceled");
							DispatchPurchaseEvent(new PurchaseEvent(lPointer,"SCIREV_ON_PURCHASE_CANCEL","","",0,"","",0,"","","","",""));
						}
					});
				}
				
				// Emits, in order: one PurchaseStartEvent, then the bundle header and one event
				// per bundle part, or one currency or item event, then one event per adjustment
				// item and per adjustment currency. A null purchase or null merchandise produces a
				// single SCIREV_ON_PURCHASE_ERROR event instead.
				@Override
				public void onPurchaseSucceeded(final Purchase purchase, final String purchaseData, final String signature) {
					
						DormeVo.getInstance().runOnGLThread(new Runnable() {
						@Override
						public void run() {
							SRLog.d(TAG, "PurchaseListenerImpl onPurchaseSucceeded");
							if(purchase == null) {
								SRLog.e(TAG, "onPurchaseSucceeded got null purchase");
								DispatchPurchaseEvent(new PurchaseEvent(lPointer,"SCIREV_ON_PURCHASE_ERROR","","null purchase",0,"","",0,"","","","",""));
							} else {
								// The SDK's Google purchase JSON and signature are normalized to
								// empty strings for the events; the raw purchase object is still
								// used for the JSON parse below.
								String strGooglePurchaseData = purchase.getGooglePurchase();
								String strGoogleSignature = purchase.getGoogleSignature();
								
								if(strGooglePurchaseData == null)
								{
									strGooglePurchaseData = "";
								}
								
								if(strGoogleSignature == null)
								{
									strGoogleSignature = "";
								}
								SRLog.d(TAG, "PurchaseJSON: " + strGooglePurchaseData);
								// Recorded before the merchandise check, so a purchase whose
								// merchandise is null is still added to the list.
								purchases.add(purchase);
								SRLog.d(TAG, "added purchase to purchases list");
								
								Merchandise purchasedMerchandise = purchase.getPurchasedMerchandise();
								if(purchasedMerchandise == null) {
									SRLog.e(TAG, "onPurchaseSucceeded got null purchasedMerchandise");
									DispatchPurchaseEvent(new PurchaseEvent(lPointer,"SCIREV_ON_PURCHASE_ERROR","","null purchasedMerchandise",0,"","",0,"","","","",""));
								} else {
									// strSku starts empty and stays empty when the JSON cannot be
									// parsed; optString returns an empty string when productId is
									// absent.
									String strSku = "";
									int price = 0;
									String strPurchaseData = purchaseData;
									String strSignature = signature;
									if(strPurchaseData == null)
									{
										strPurchaseData = "";
									}
									
									if(strSignature == null)
									{
										strSignature = "";
									}
									
									try {
										JSONObject json = new JSONObject(purchase.getGooglePurchase());
										
										strSku = json.optString("productId");
										SRLog.d(TAG,"strSku is: "+strSku);
									} catch (JSONException e)
									{
										SRLog.d(TAG,"Failed to deseralize GooglePlayPurchase");
									}
									
									if(strSku == null)
									{
										strSku = "";
									}
									
									// The price comes from the Play product details matching the
									// parsed SKU; with no details, or no match, price stays 0.
									if(paymentWallDetails != null && strSku != null)
									{
										GooglePlayProductDetails productDetails = paymentWallDetails.getPlayDetails(strSku);		
										if(productDetails != null)
										{
											// Micros divided by 10000 gives hundredths of the
											// currency unit, for example 1990000 micros becomes
											// 199. The cast to int drops any remainder.
											price = (int) (productDetails.getPriceAmountMicros() /10000);					
										}
										else
										{
											SRLog.e(TAG,"productDetails is null");
										}
									}
						
									// Adjustments are extra merchandise attached to the purchase;
									// a null list is treated as empty in the counts and loops
									// below.
									List<InGameItemMerchandise> adjItems = purchase.getInGameItemMerchandiseAdjustments();
									List<VirtualCurrencyMerchandise> adjCurrency = purchase.getVirtualCurrencyMerchandiseAdjustments();
									
									int iAdjItemsNum = 0;
									int iAdjCurrencyNum = 0;
									String strExtra;
									String strRefCode;
									Float fAmount;
									String strShortName;
									String strShortNamePlural;
									
									if(adjItems != null)
									{
										iAdjItemsNum = adjItems.size();
									}
									
									if(adjCurrency != null)
									{
										iAdjCurrencyNum = adjCurrency.size();
									}
									
									if(purchasedMerchandise.getExtra() != null)
									{
										strExtra = purchasedMerchandise.getExtra();
									}
									else
									{
										strExtra = "";
									}
									
									// The count equals the adjustment events plus one, for example
									// 2 adjustment items and 1 adjustment currency give 4. Bundle
									// parts are not counted, so a bundle adds more PurchaseEvents
									// than this number shows.
									DispatchPurchaseStart(new PurchaseStartEvent(lPointer,"SCIREV_ON_PURCHASE_SUCCESS",iAdjItemsNum+iAdjCurrencyNum+1,strPurchaseData,strSignature,strGooglePurchaseData,strGoogleSignature,strExtra));
									
									// Bundle header first, then its currency parts, then its item
									// parts, all sharing the purchase's SKU, price, data and
									// signatures.
									if(purchasedMerchandise instanceof BundleMerchandise) {
										final BundleMerchandise bundleMerchandise = (BundleMerchandise)purchasedMerchandise;
										
										if(bundleMerchandise.getReferenceCode() != null)
										{
											strRefCode = bundleMerchandise.getReferenceCode().getValue();
										}
										else
										{
											strRefCode = "";
										}
										
										// For the bundle header, the amount is the number of parts
										// and not a quantity: 2 currencies and 3 items give 5.0.
										fAmount = 0.0f;
										
										if(bundleMerchandise.getVirtualCurrencyMerchandise() != null)
										{
											fAmount = fAmount + bundleMerchandise.getVirtualCurrencyMerchandise().size();
										}
										
										if(bundleMerchandise.getInGameItemMerchandise() != null)
										{
											fAmount = fAmount + bundleMerchandise.getInGameItemMerchandise().size();
										}			
										
										// A bundle has no separate plural, so its name fills both
										// name fields.
										strShortName = bundleMerchandise.getName(); 
										strShortNamePlural = bundleMerchandise.getName();
										
										if(strShortName == null)
										{
											strShortName = "";
										}
										
										if(strShortNamePlural == null)
										{
											strShortNamePlural = "";
										}
										
										if(bundleMerchandise.getExtra() != null)
										{
											strExtra = bundleMerchandise.getExtra();
										}
										else
										{
											strExtra = "";
										}
										
										DispatchPurchaseEvent(new PurchaseEvent(lPointer,"SCIREV_ON_BUNDLE_PURCHASE_SUCCESS",strSku,strRefCode,fAmount,strShortName,strShortNamePlural,price,strPurchaseData,strSignature, strGooglePurchaseData, strGoogleSignature, strExtra));
									
										if(bundleMerchandise.getVirtualCurrencyMerchandise() != null)
										{
											for(VirtualCurrencyMerchandise vcMerchandise : bundleMerchandise.getVirtualCurrencyMerchandise())
											{
												if(vcMerchandise.getReferenceCode() != null)
												{
													strRefCode = vcMerchandise.getReferenceCode().getValue();
												}
												else
												{
													strRefCode = "";
												}	
												
												// Currency amounts are converted with floatValue, so
												// very large amounts can lose precision in the
												// event.
												fAmount = vcMerchandise.getAmount().floatValue();
												strShortName = vcMerchandise.getShortName();
												strShortNamePlural = vcMerchandise.getShortNamePlural();
												
												if(strShortName == null)
												{
													strShortName = "";
												}
												
												if(strShortNamePlural == null)
												{
													strShortNamePlural = "";
												}
												
												if(vcMerchandise.getExtra() != null)
												{
													strExtra = vcMerchandise.getExtra();
												}
												else
												{
													strExtra = "";
												}
												
												// Each bundled currency uses its own reference code,
												// names, amount and extra, but keeps the SKU and
												// price of the whole purchase.
												DispatchPurchaseEvent(new PurchaseEvent(lPointer,"SCIREV_ON_BUNDLED_CURRENCY_PURCHASE_SUCCESS",strSku,strRefCode,fAmount,strShortName,strShortNamePlural,price,strPurchaseData,strSignature, strGooglePurchaseData, strGoogleSignature, strExtra));
											}	
										}
										
										if(bundleMerchandise.getInGameItemMerchandise() != null)
										{
											for(InGameItemMerchandise itemMerchandise : bundleMerchandise.getInGameItemMerchandise())
											{
												if(itemMerchandise.getReferenceCode() != null)
												{
													strRefCode = itemMerchandise.getReferenceCode().getValue();
												}
												else
												{
													strRefCode = "";
												}
												
												fAmount = 0.0f;
												strShortName = itemMerchandise.getName();
												strShortNamePlural = itemMerchandise.getName();
												
												if(strShortName == null)
												{
													strShortName = "";
												}
												
												if(strShortNamePlural == null)
												{
													strShortNamePlural = "";
												}
												
												if(itemMerchandise.getExtra() != null)
												{
													strExtra = itemMerchandise.getExtra();
												}
												else
												{
													strExtra = "";
												}
												
												// Bundled items always report an amount of 0, and
												// their name fills both name fields.
												DispatchPurchaseEvent(new PurchaseEvent(lPointer,"SCIREV_ON_BUNDLED_ITEM_PURCHASE_SUCCESS",strSku,strRefCode,fAmount,strShortName,strShortNamePlural,price,strPurchaseData,strSignature, strGooglePurchaseData, strGoogleSignature, strExtra));
											}
										}						
									}
									
									// This chain is separate from the bundle branch above, but for
									// a bundle neither of these cases is expected to match, so
									// each merchandise kind yields its own event set.
									if(purchase.getPurchasedMerchandise() instanceof VirtualCurrencyMerchandise)
									{
										VirtualCurrencyMerchandise purchasedCurrency = (VirtualCurrencyMerchandise) purchase.getPurchasedMerchandise();
										if(purchasedCurrency.getReferenceCode() != null)
										{
											strRefCode = purchasedCurrency.getReferenceCode().getValue();
										}
										else
										{
											strRefCode = "";
										}
										fAmount = purchasedCurrency.getAmount().floatValue();
										strShortName = purchasedCurrency.getShortName();
										strShortNamePlural = purchasedCurrency.getShortNamePlural();
										
										if(strShortName == null)
										{
											strShortName = "";
										}
										
										if(strShortNamePlural == null)
										{
											strShortNamePlural = "";
										}
										
										if(purchasedCurrency.getExtra() != null)
										{
											strExtra = purchasedCurrency.getExtra();
										}
										else
										{
											strExtra = "";
										}
										
										// A directly purchased currency reports its own amount and
										// both name forms along with the product price.
										DispatchPurchaseEvent(new PurchaseEvent(lPointer,"SCIREV_ON_CURRENCY_PURCHASE_SUCCESS",strSku,strRefCode,fAmount,strShortName,strShortNamePlural,price,strPurchaseData,strSignature, strGooglePurchaseData, strGoogleSignature, strExtra));
									}
									else if(purchase.getPurchasedMerchandise() instanceof InGameItemMerchandise)
									{
										InGameItemMerchandise purchasedItem = (InGameItemMerchandise) purchase.getPurchasedMerchandise();
										if(purchasedItem.getReferenceCode() != null)
										{
											strRefCode = purchasedItem.getReferenceCode().getValue();
										}
										else
										{
											strRefCode = "";
										}
										// A directly purchased item has amount 0 and an empty
										// plural name.
										fAmount = 0.0f;
										strShortName = purchasedItem.getName();
										strShortNamePlural = "";
										
										if(strShortName == null)
										{
											strShortName = "";
										}
										
										if(purchasedItem.getExtra() != null)
										{
											strExtra = purchasedItem.getExtra();
										}
										else
										{
											strExtra = "";
										}
										
										DispatchPurchaseEvent(new PurchaseEvent(lPointer,"SCIREV_ON_ITEM_PURCHASE_SUCCESS",strSku,strRefCode,fAmount,strShortName,strShortNamePlural,price,strPurchaseData,strSignature, strGooglePurchaseData, strGoogleSignature, strExtra));
									}
									
									// Adjustment items follow the main merchandise events and use
									// price 0 instead of the product price, since they are not
									// what was bought.
									if(adjItems != null)
									{
										for(InGameItemMerchandise itemMerchandise : adjItems)
										{ 
											SRLog.d(TAG,"Received In-game Item: "+itemMerchandise.getName());
											if(itemMerchandise.getReferenceCode() != null)
											{
												strRefCode = itemMerchandise.getReferenceCode().getValue();
											}
											else
											{
												strRefCode = "";
											}
											fAmount = 0.0f;
											strShortName = itemMerchandise.getName();
											
											if(strShortName == null)
											{
												strShortName = "";									
											}
											
											strShortNamePlural = "";
											
											if(itemMerchandise.getExtra() != null)
											{
												strExtra = itemMerchandise.getExtra();
											}
											else
											{
												strExtra = "";
											}
											
											DispatchPurchaseEvent(new PurchaseEvent(lPointer,"SCIREV_ON_ADJUSTMENT_ITEM_PURCHASE_SUCCESS",strSku,strRefCode,fAmount,strShortName,strShortNamePlural,0,strPurchaseData,strSignature, strGooglePurchaseData, strGoogleSignature, strExtra));
										}
									}
									
									// Adjustment currencies report their own amounts and names
									// with price 0; they are the last events sent for a purchase.
									if(adjCurrency != null)
									{
										for(VirtualCurrencyMerchandise adjMerchandise : adjCurrency)
										{
											if(adjMerchandise.getReferenceCode() != null)
											{
												strRefCode = adjMerchandise.getReferenceCode().getValue();
											}
											else
											{
												strRefCode = "";
											}
											fAmount = adjMerchandise.getAmount().floatValue();
											strShortName = adjMerchandise.getShortName();
											
											if(strShortName == null)
											{
												strShortName = "";											
											}
											
											strShortNamePlural = adjMerchandise.getShortNamePlural();
											
											if(strShortNamePlural == null)
											{
												strShortNamePlural = "";										
											}
											
											if(adjMerchandise.getExtra() != null)
											{
												strExtra = adjMerchandise.getExtra();
											}
											else
											{
												strExtra = "";
											}
											
											 DispatchPurchaseEvent(new PurchaseEvent(lPointer,"SCIREV_ON_ADJUSTMENT_CURRENCY_PURCHASE_SUCCESS",strSku,strRefCode,fAmount,strShortName,strShortNamePlural,0,strPurchaseData,strSignature, strGooglePurchaseData, strGoogleSignature, strExtra));
										}
									} 
							 }
							}
						}
					});				
				}
				
				// Reports the error text in the fourth field and passes purchaseData and signature
				// exactly as received, without the empty-string substitution used on the success
				// path.
				@Override
				public void onValidationError(final PurchaseError error, final String purchaseData, final String signature) {
					DormeVo.getInstance().runOnGLThread(new Runnable() {
						@Override
						public void run() {
							SRLog.d(TAG,"PurchaseListenerImpl onValidationError "+error.toString());
							DispatchPurchaseEvent(new PurchaseEvent(lPointer,"SCIREV_ON_PURCHASE_VALIDATION_ERROR","",error.toString(),0,"","",0,purchaseData,signature,"","",""));
						}
					});
				}
				
				// The purchase service could not offer purchases; the error text is forwarded and
				// all other fields are empty.
				@Override
				public void onPurchasesUnavailable(final PurchaseError error) {
					DormeVo.getInstance().runOnGLThread(new Runnable() {
						@Override
						public void run() {
							SRLog.d(TAG,"PurchaseListenerImpl onPurchasesUnavailable");
							SRLog.d(TAG,"Payment Wall Unavailable: " + error.toString());
							DispatchPurchaseEvent(new PurchaseEvent(lPointer,"SCIREV_ON_PURCHASES_UNAVAILABLE","",error.toString(),0,"","",0,"","","","",""));
						}
					});
				}
				
				// Generic failure event; the same event name is also used above for a null
				// purchase or null merchandise.
				@Override
				public void onPurchaseError(final PurchaseError error) {
					DormeVo.getInstance().runOnGLThread(new Runnable() {
						@Override
						public void run() {
							SRLog.d(TAG, "PurchaseListenerImpl onPurchaseError "+error.toString());
							DispatchPurchaseEvent(new PurchaseEvent(lPointer,"SCIREV_ON_PURCHASE_ERROR","",error.toString(),0,"","",0,"","","","",""));
						}
					});
				}
				
				// Unlike the other callbacks, this one stores the details and builds the slot
				// wrappers on the SDK callback thread; only the dispatches are posted to the GL
				// thread.
				@Override
				public void onDetailsReceived(final PaymentWallDetails details) {
					SRLog.d(TAG, "PurchaseListenerImpl onDetailsReceived");
					SRLog.d(TAG,Integer.toString(details.getPaymentWallSlotCount()));
					// Stored before any dispatch, so purchaseSku and purchaseSlot can use the new
					// details as soon as this callback runs.
					paymentWallDetails = details;
					// The availability event carries the slot count in its numeric amount field,
					// for example 6 for a wall with six slots.
					DormeVo.getInstance().runOnGLThread(new Runnable() {
						@Override
						public void run() {
							DispatchPurchaseEvent(new PurchaseEvent(lPointer,"SCIREV_ON_PURCHASES_AVAILABLE","","sci_rev_pay_wall_details", details.getPaymentWallSlotCount(),"","",0,"","","","",""));
						}
					});

					// Array index i matches the SDK slot index. Slots without labels are skipped
					// and left null, but the array length and the dispatched count still cover
					// every slot.
					final PaymentWallSlotWrapper[] slots = new PaymentWallSlotWrapper[details.getPaymentWallSlotCount()];
					for(int i = 0; i < details.getPaymentWallSlotCount(); i++) {
						PaymentWallSlot slot = details.getPaymentWallSlot(i);
						if(slot.getLabels() == null) {
							SRLog.d(TAG,"Labels where null for slot "+Integer.toString(i));
							continue;
						}
						// Fields come from the slot, its labels and the details; the amount is -1
						// for anything that is not virtual currency, as returned by
						// getMerchandiseAmount.
						slots[i] = new PaymentWallSlotWrapper();
						slots[i].
								setDefault(slot.isDefaultSlot()).
								setPosition(slot.getDisplayPosition()).
								setAmount(getMerchandiseAmount(slot)).
								setTitle(slot.getLabels().getTitle()).
								setSubTitle(slot.getLabels().getSubTitle()).
								setAdjustment(slot.getLabels().getAdjustment()).
								setBadge(slot.getLabels().getBadge()).
								setExtra(getMerchandiseExtras(slot)).
								setOriginalPrice(details.getOriginalPrice(slot));

						// SKU and price are set only when a catalog entry or Play details exist
						// for the slot, so either field can be missing on a wrapper.
						if(slot.getMarketCatalogEntry() != null) {
							slots[i].setSku(slot.getMarketCatalogEntry().getSku());
						}

                        if(details.getPlayDetails(slot) != null) {
                            slots[i].setPrice(details.getPlayDetails(slot).getPrice());
                        }

                        SRLog.d(TAG,"Got Slot: "+slots[i]);
					}

					// Every registered slot handle gets its own GL-thread post, and all of them
					// share the same slots array.
					for (final Long slotListener : slotListeners) {
						DormeVo.getInstance().runOnGLThread(new Runnable() {
							@Override
							public void run() {
                                DispatchPaymentWallSlotEvent(new PaymentWallSlotEvent(slotListener,"SCIREV_PAYMENTWALL_SLOTS",details.getPaymentWallSlotCount(),slots));
							}
						});
					}
				}	
			});
		}
		
		SRLog.d(TAG,"setPurchaseListener "+lPointer+"  end");
		
		return 0;
	}
	
	/**
	 * Removes the map entry directly, with no SDK call and no thread hop. A flow that was already
	 * started keeps its own reference to the removed listener.
	 */
	public int removePurchaseListener(long lPointer)
	{
		if(purchaseListeners.get(lPointer) == null)
		{
			SRLog.d(TAG,"removePurchaseListener "+lPointer+" already removed");
		}
		else
		{
			purchaseListeners.remove(lPointer);						
		}
		
		return 0;
	}
	
	/**
	 * Creates the delivered listener once per handle, then hands it to the notification service on
	 * the UI thread on every call. Delivery events follow the purchase-success sequence but carry
	 * no price, and a null purchase or null merchandise only logs and returns without any event.
	 */
	public int requestDeliveredUpdates(final long lPointer)
	{
		if(purchaseNotificationService == null)
		{
			SRLog.e(TAG,"PurchaseNotificationService is null");
		}
		else
		{
			if(deliveredListeners.get(lPointer) == null)
			{
				deliveredListeners.put(lPointer, new PurchaseDeliveredListener() {
					
					@Override
					public void onPurchaseDelivered(final Purchase purchase, final String purchaseData, final String signature) {
						DormeVo.getInstance().runOnGLThread(new Runnable() {
							@Override
							public void run() {
								SRLog.d(TAG,"PurchaseDeliveredListener onPurchaseDelivered");
								// Returns without dispatching anything, so native code is not told
								// that a delivery with a null purchase was received.
								if(purchase == null) {
									SRLog.e(TAG,"onPurchaseDelivered got null purchase");
									return;
								}

								String strGooglePurchaseData = purchase.getGooglePurchase();
								String strGoogleSignature = purchase.getGoogleSignature();

								if(strGooglePurchaseData == null)
								{
									strGooglePurchaseData = "";
								}

								if(strGoogleSignature == null)
								{
									strGoogleSignature = "";
								}
								Merchandise purchasedMerchandise = purchase.getPurchasedMerchandise();

								if(purchasedMerchandise == null) {
									SRLog.e(TAG,"onPurchaseDElivered got null purchasedMerchandise");
									return;
								}

								String strPurchaseData = purchaseData;
								String strSignature = signature;
								String strSku = "";
								if(strPurchaseData == null)
								{
									strPurchaseData = "";
								}

								if(strSignature == null)
								{
									strSignature = "";
								}

								try {
									// The SKU is parsed the same way as on the success path; a
									// parse failure leaves it empty.
									JSONObject json = new JSONObject(purchase.getGooglePurchase());

									strSku = json.optString("productId");
									SRLog.d(TAG,"strSku is: "+strSku);
								} catch (JSONException e)
								{
									SRLog.d(TAG,"Failed to deseralize GooglePlayPurchase");
								}

								if(strSku == null)
								{
									strSku = "";
								}
								List<InGameItemMerchandise> adjItems = purchase.getInGameItemMerchandiseAdjustments();
								List<VirtualCurrencyMerchandise> adjCurrency = purchase.getVirtualCurrencyMerchandiseAdjustments();

								int iAdjItemsNum = 0;
								int iAdjCurrencyNum = 0;
								String strExtra;
								String strRefCode;
								Float fAmount;
								String strShortName;
								String strShortNamePlural;

								if(adjItems != null)
								{
									iAdjItemsNum = adjItems.size();
								}

								if(adjCurrency != null)
								{
									iAdjCurrencyNum = adjCurrency.size();
								}

								if(purchasedMerchandise.getExtra() != null)
								{
									strExtra = purchasedMerchandise.getExtra();
								}
								else
								{
									strExtra = "";
								}

								// The header event has an empty SKU and reference code, and a
								// count equal to the adjustment events plus one, excluding bundle
								// parts. Delivered purchases are not added to the purchases list.
								DispatchPurchaseDeliveredEvent(new PurchaseDeliveredEvent(lPointer,"SCIREV_ON_PURCHASE_DELIVERED","","",iAdjItemsNum+iAdjCurrencyNum+1,"","",strPurchaseData,strSignature,strGooglePurchaseData, strGoogleSignature, strExtra));

								// Currency parts of a bundle use SCIREV_ON_CURRENCY_DELIVERED, the
								// same event name as a directly purchased currency, so the event
								// name alone does not show whether the currency came from a
								// bundle.
								if(purchasedMerchandise instanceof BundleMerchandise) {
									final BundleMerchandise bundleMerchandise = (BundleMerchandise)purchasedMerchandise;

									if(bundleMerchandise.getReferenceCode() != null)
									{
										strRefCode = bundleMerchandise.getReferenceCode().getValue();
									}
									else
									{
										strRefCode = "";
									}

									fAmount = 0.0f;

									if(bundleMerchandise.getVirtualCurrencyMerchandise() != null)
									{
										fAmount = fAmount + bundleMerchandise.getVirtualCurrencyMerchandise().size();
									}

									if(bundleMerchandise.getInGameItemMerchandise() != null)
									{
										fAmount = fAmount + bundleMerchandise.getInGameItemMerchandise().size();
									}			

									strShortName = bundleMerchandise.getName(); 
									strShortNamePlural = bundleMerchandise.getName();

									if(strShortName == null)
									{
										strShortName = "";
									}

									if(strShortNamePlural == null)
									{
										strShortNamePlural = "";
									}

									if(bundleMerchandise.getExtra() != null)
									{
										strExtra = bundleMerchandise.getExtra();
									}
									else
									{
										strExtra = "";
									}

									// Bundle header amount is the part count, for example 1
									// currency plus 2 items gives 3.0.
									DispatchPurchaseDeliveredEvent(new PurchaseDeliveredEvent(lPointer,"SCIREV_ON_BUNDLE_DELIVERED",strSku,strRefCode,fAmount,strShortName,strShortNamePlural,strPurchaseData,strSignature,strGooglePurchaseData, strGoogleSignature, strExtra));

									if(bundleMerchandise.getVirtualCurrencyMerchandise() != null)
									{
										for(VirtualCurrencyMerchandise vcMerchandise : bundleMerchandise.getVirtualCurrencyMerchandise())
										{
											if(vcMerchandise.getReferenceCode() != null)
											{
												strRefCode = vcMerchandise.getReferenceCode().getValue();
											}
											else
											{
												strRefCode = "";
											}	

											fAmount = vcMerchandise.getAmount().floatValue();
											strShortName = vcMerchandise.getShortName();
											strShortNamePlural = vcMerchandise.getShortNamePlural();

											if(strShortName == null)
											{
												strShortName = "";
											}

											if(strShortNamePlural == null)
											{
												strShortNamePlural = "";
											}

											if(vcMerchandise.getExtra() != null)
											{
												strExtra = vcMerchandise.getExtra();
											}
											else
											{
												strExtra = "";
											}

											// Each bundled currency carries its own amount,
											// reference code, names and extra, but the SKU of the
											// whole delivered purchase.
											DispatchPurchaseDeliveredEvent(new PurchaseDeliveredEvent(lPointer,"SCIREV_ON_CURRENCY_DELIVERED",strSku,strRefCode,fAmount,strShortName,strShortNamePlural,strPurchaseData,strSignature, strGooglePurchaseData, strGoogleSignature, strExtra));						
										}	
									}

									if(bundleMerchandise.getInGameItemMerchandise() != null)
									{
										for(InGameItemMerchandise itemMerchandise : bundleMerchandise.getInGameItemMerchandise())
										{
											if(itemMerchandise.getReferenceCode() != null)
											{
												strRefCode = itemMerchandise.getReferenceCode().getValue();
											}
											else
											{
												strRefCode = "";
											}

											fAmount = 0.0f;
											strShortName = itemMerchandise.getName();
											strShortNamePlural = itemMerchandise.getName();

											if(strShortName == null)
											{
												strShortName = "";
											}

											if(strShortNamePlural == null)
											{
												strShortNamePlural = "";
											}

											if(itemMerchandise.getExtra() != null)
											{
												strExtra = itemMerchandise.getExtra();
											}
											else
											{
												strExtra = "";
											}

											DispatchPurchaseDeliveredEvent(new PurchaseDeliveredEvent(lPointer,"SCIREV_ON_ITEM_DELIVERED",strSku,strRefCode,fAmount,strShortName,strShortNamePlural,strPurchaseData,strSignature, strGooglePurchaseData, strGoogleSignature, strExtra));
										}
									}						
								}

								// Direct currency or item deliveries follow the bundle block; each
								// produces exactly one delivered event.
								if(purchase.getPurchasedMerchandise() instanceof VirtualCurrencyMerchandise)
								{
									VirtualCurrencyMerchandise purchasedCurrency = (VirtualCurrencyMerchandise) purchase.getPurchasedMerchandise();
									if(purchasedCurrency.getReferenceCode() != null)
									{
										strRefCode = purchasedCurrency.getReferenceCode().getValue();
									}
									else
									{
										strRefCode = "";
									}
									fAmount = purchasedCurrency.getAmount().floatValue();
									strShortName = purchasedCurrency.getShortName();
									strShortNamePlural = purchasedCurrency.getShortNamePlural();

									if(strShortName == null)
									{
										strShortName = "";
									}

									if(strShortNamePlural == null)
									{
										strShortNamePlural = "";
									}

									if(purchasedCurrency.getExtra() != null)
									{
										strExtra = purchasedCurrency.getExtra();
									}
									else
									{
										strExtra = "";
									}

									DispatchPurchaseDeliveredEvent(new PurchaseDeliveredEvent(lPointer,"SCIREV_ON_CURRENCY_DELIVERED",strSku,strRefCode,fAmount,strShortName,strShortNamePlural,strPurchaseData,strSignature, strGooglePurchaseData, strGoogleSignature, strExtra));
								}
								else if(purchase.getPurchasedMerchandise() instanceof InGameItemMerchandise)
								{
									InGameItemMerchandise purchasedItem = (InGameItemMerchandise) purchase.getPurchasedMerchandise();
									if(purchasedItem.getReferenceCode() != null)
									{
										strRefCode = purchasedItem.getReferenceCode().getValue();
									}
									else
									{
										strRefCode = "";
									}
									fAmount = 0.0f;
									strShortName = purchasedItem.getName();
									strShortNamePlural = "";

									if(strShortName == null)
									{
										strShortName = "";
									}

									if(purchasedItem.getExtra() != null)
									{
										strExtra = purchasedItem.getExtra();
									}
									else
									{
										strExtra = "";
									}

									DispatchPurchaseDeliveredEvent(new PurchaseDeliveredEvent(lPointer,"SCIREV_ON_ITEM_DELIVERED",strSku,strRefCode,fAmount,strShortName,strShortNamePlural,strPurchaseData,strSignature, strGooglePurchaseData, strGoogleSignature, strExtra));
								}

								// Adjustment items and currencies come last; delivered events have
								// no price field.
								if(adjItems != null)
								{
									for(InGameItemMerchandise itemMerchandise : adjItems)
									{ 
										SRLog.d(TAG,"Received In-game Item: "+itemMerchandise.getName());
										if(itemMerchandise.getReferenceCode() != null)
										{
											strRefCode = itemMerchandise.getReferenceCode().getValue();
										}
										else
										{
											strRefCode = "";
										}
										fAmount = 0.0f;
										strShortName = itemMerchandise.getName();

										if(strShortName == null)
										{
											strShortName = "";									
										}

										strShortNamePlural = "";

										if(itemMerchandise.getExtra() != null)
										{
											strExtra = itemMerchandise.getExtra();
										}
										else
										{
											strExtra = "";
										}

										DispatchPurchaseDeliveredEvent(new PurchaseDeliveredEvent(lPointer,"SCIREV_ON_ADJUSTMENT_ITEM_DELIVERED",strSku,strRefCode,fAmount,strShortName,strShortNamePlural,strPurchaseData,strSignature,strGooglePurchaseData, strGoogleSignature, strExtra));
									}
								}

								if(adjCurrency != null)
								{
									for(VirtualCurrencyMerchandise adjMerchandise : adjCurrency)
									{
										if(adjMerchandise.getReferenceCode() != null)
										{
											strRefCode = adjMerchandise.getReferenceCode().getValue();
										}
										else
										{
											strRefCode = "";
										}
										fAmount = adjMerchandise.getAmount().floatValue();
										strShortName = adjMerchandise.getShortName();

										if(strShortName == null)
										{
											strShortName = "";											
										}

										strShortNamePlural = adjMerchandise.getShortNamePlural();

										if(strShortNamePlural == null)
										{
											strShortNamePlural = "";										
										}

										if(adjMerchandise.getExtra() != null)
										{
											strExtra = adjMerchandise.getExtra();
										}
										else
										{
											strExtra = "";
										}

										DispatchPurchaseDeliveredEvent(new PurchaseDeliveredEvent(lPointer,"SCIREV_ON_ADJUSTMENT_CURRENCY_DELIVERED",strSku,strRefCode,fAmount,strShortName,strShortNamePlural,strPurchaseData,strSignature,strGooglePurchaseData, strGoogleSignature, strExtra));
									}
								} 
							}
						});
					}
				});
			}
			
			// Registration with the notification service runs on the UI thread on every call, even
			// when the listener already existed.
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					purchaseNotificationService.requestDeliveredUpdates(deliveredListeners.get(lPointer));
				}
			});
		}
		
		return 0;
	}

	/**
	 * Unregisters on the UI thread and removes the map entry only after the service has received
	 * the listener.
	 */
	public int removeDeliveredUpdates(final long lPointer)
	{
		if(purchaseNotificationService == null)
		{
			SRLog.e(TAG,"PurchaseNotificationService is null");
		}
		else
		{
			if(deliveredListeners.get(lPointer) == null)
			{
				SRLog.d(TAG,"deliveredListener  "+lPointer+" already removed");
			}
			else
			{
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						purchaseNotificationService.removeDeliveredUpdates(deliveredListeners.get(lPointer));
						deliveredListeners.remove(lPointer);
					}
				});
			}
		}
		
		return 0;
	}
	
	/**
	 * Creates the returned listener once per handle and registers it with the notification service
	 * on the UI thread on every call. Each return produces at most one SCIREV_ON_PURCHASE_RETURNED
	 * event.
	 */
	public int requestPurchaseReturnedUpdates(final long lPointer)
	{
		if(purchaseNotificationService == null)
		{
			SRLog.e(TAG,"PurchaseNotificationService is null");
		}
		else
		{
			if(returnedListeners.get(lPointer) == null)
			{
				returnedListeners.put(lPointer, new PurchaseReturnedListener() {
					
					@SuppressWarnings("deprecation")
					@Override
					public void onPurchaseReturned(final PurchaseReturnedReason reason, final Purchase purchase) {
						
						DormeVo.getInstance().runOnGLThread(new Runnable() {
							@SuppressWarnings("deprecation")
							@Override
							public void run() {
								SRLog.d(TAG, "PurchaseReturnedListenerImpl onPurchaseReturned start");
								
								if(purchase == null)
								{
									SRLog.e(TAG, "onPurchaseReturned got null purchase");
								}
								else
								{
									// Only virtual-currency merchandise is handled here; the cast
									// throws ClassCastException for any other merchandise kind.
									VirtualCurrencyMerchandise returnedMerchandise = (VirtualCurrencyMerchandise) purchase.getPurchasedMerchandise();							
									if(returnedMerchandise == null)
									{
										SRLog.e(TAG, "onPurchaseReturned got null returnedMerchandise");
									}
									else
									{
										String strRefCode;
										Float fAmount;
										String strShortName;
										String strShortNamePlural;
										String strReason = "";
										String strSku = "";
										// A null reason becomes an empty string; otherwise its
										// toString form is sent.
										if(reason != null)
										{
											strReason = reason.toString();
										}
										
										// The SKU here comes from the merchandise itself rather
										// than from parsing Google purchase JSON as the success
										// and delivery paths do.
										strSku = returnedMerchandise.getSku();
										
										if(returnedMerchandise.getReferenceCode() != null)
										{
											strRefCode = returnedMerchandise.getReferenceCode().getValue();
										}
										else
										{
											strRefCode = "";
										}
										fAmount = returnedMerchandise.getAmount().floatValue();
										strShortName = returnedMerchandise.getShortName();
										strShortNamePlural = returnedMerchandise.getShortNamePlural();
										
										if(strSku == null)
										{
											strSku = "";
										}
										
										if(strShortName == null)
										{
											strShortName = "";
										}
										
										if(strShortNamePlural == null)
										{
											strShortNamePlural = "";
										}										
										
										// The event carries the reason text, SKU, reference code,
										// amount and both name forms; a null reference code is
										// sent as an empty string.
										DispatchPurchaseReturnedEvent(new PurchaseReturnedEvent(lPointer,"SCIREV_ON_PURCHASE_RETURNED",strReason,strSku,strRefCode,fAmount,strShortName,strShortNamePlural));
									}
								}
								
								SRLog.d(TAG, "PurchaseReturnedListenerImpl onPurchaseReturned end");
							}
						});
					}
				});				
			}
			
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					purchaseNotificationService.requestPurchaseReturnedUpdates(returnedListeners.get(lPointer));
				}
			});
		}
		
		return 0;
	}
	
	/**
	 * Unregisters on the UI thread, then removes the map entry, so the entry stays until the
	 * runnable has run.
	 */
	public int removePurchaseReturnedUpdates(final long lPointer)
	{
		if(purchaseNotificationService == null)
		{
			SRLog.e(TAG,"PurchaseNotificationService is null");
		}
		else
		{
			if(returnedListeners.get(lPointer) == null)
			{
				SRLog.d(TAG,"returnedListener "+lPointer+" already removed");
			}
			else
			{
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						purchaseNotificationService.removePurchaseReturnedUpdates(returnedListeners.get(lPointer));
						returnedListeners.remove(lPointer);
					}
				});
			}
		}
		
		return 0;
	}
	
	/**
	 * Same pattern as requestPurchaseReturnedUpdates for repudiated purchases: one listener per
	 * handle, registered on the UI thread each call, one event per repudiation.
	 */
	public int requestRepudiationUpdates(final long lPointer)
	{
		if(purchaseNotificationService == null)
		{
			SRLog.e(TAG,"PurchaseNotificationService is null");
		}
		else
		{
			if(repudiationListeners.get(lPointer) == null)
			{
				repudiationListeners.put(lPointer, new PurchaseRepudiationListener() {
					@SuppressWarnings("deprecation")
					@Override
					public void onPurchaseRepudiated(final PurchaseRepudiatedReason reason, final Purchase purchase) {
						DormeVo.getInstance().runOnGLThread(new Runnable() {
							@SuppressWarnings("deprecation")
							@Override
							public void run() {
								SRLog.d(TAG, "PurchaseRepudiationListenerImpl onPurchaseRepudiated start");
								
								if(purchase == null)
								{
									SRLog.e(TAG, "onPurchaseRepudiated got null purchase");
								}
								else
								{
									// As with returns, the merchandise is cast to virtual
									// currency; any other kind throws ClassCastException before
									// the null check is reached.
									VirtualCurrencyMerchandise repudiatedMerchandise = (VirtualCurrencyMerchandise) purchase.getPurchasedMerchandise();						
	
									if(repudiatedMerchandise == null)
									{
										SRLog.e(TAG, "onPurchaseRepudiated got null repudiatedMerchandise");
									}
									else
									{
										String strRefCode;
										Float fAmount;
										String strShortName;
										String strShortNamePlural;
										String strReason = "";
										String strSku = "";
										
										if(reason != null)
										{
											strReason = reason.toString();
										}
										
										strSku = repudiatedMerchandise.getSku();
										if(repudiatedMerchandise.getReferenceCode() != null)
										{
											strRefCode = repudiatedMerchandise.getReferenceCode().getValue();
										}
										else
										{
											strRefCode = "";
										}
										fAmount = repudiatedMerchandise.getAmount().floatValue();
										strShortName = repudiatedMerchandise.getShortName();
										strShortNamePlural = repudiatedMerchandise.getShortNamePlural();
										
										if(strSku == null)
										{
											strSku = "";
										}
										
										if(strShortName == null)
										{
											strShortName = "";
										}
										
										if(strShortNamePlural == null)
										{
											strShortNamePlural = "";
										}	
										
										// A null reason, SKU or name is sent as an empty string.
										DispatchPurchaseRepudiatedEvent(new PurchaseRepudiatedEvent(lPointer,"SCIREV_ON_PURCHASE_REPUDIATED",strReason,strSku,strRefCode,fAmount,strShortName,strShortNamePlural));
									}
								}
								
								SRLog.d(TAG, "PurchaseRepudiationListenerImpl onPurchaseRepudiated end");
							}
						});						
					}
				});
			}
			
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					purchaseNotificationService.requestRepudiationUpdates(repudiationListeners.get(lPointer));
				}
			});
		}
		
		return 0;
	}
	
	/**
	 * Unregisters on the UI thread and removes the handle's map entry only after the notification
	 * service has released the listener.
	 */
	public int removeRepudiationUpdates(final long lPointer)
	{
		if(purchaseNotificationService == null)
		{
			SRLog.e(TAG,"PurchaseNotificationService is null");
		}
		else
		{
			if(repudiationListeners.get(lPointer) == null)
			{
				SRLog.d(TAG,"repudiationListener "+lPointer+"  already removed");
			}
			else
			{
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						purchaseNotificationService.removeRepudiationUpdates(repudiationListeners.get(lPointer));
						repudiationListeners.remove(lPointer);
					}
				});
			}
		}
		
		return 0;
	}
	
	/**
	 * Adds a handle to the slot broadcast list, skipping duplicates. The handle receives slot
	 * events only when some purchase listener's onDetailsReceived fires; details that arrived
	 * earlier are not replayed. Always returns 0.
	 */
	public int setPaymentWallSlotListener(long lPointer) {
		SRLog.d(TAG,"setPaymentWallSlotListener start");
		if(slotListeners == null)
		{
			SRLog.e(TAG, "slotListeners not initialised");
		}
		else if(!slotListeners.contains(lPointer))
		{
			// Checking contains first keeps each handle in the list once, so it gets one slot
			// event per details callback.
			slotListeners.add(lPointer);
		}
		else
		{
			SRLog.d(TAG, "setPaymentWallSlotListener already added");
		}
		
		SRLog.d(TAG,"setPaymentWallSlotListener "+lPointer+"  end");
		
		return 0;
	}
	
	/**
	 * Removes a handle from the slot broadcast list; an absent handle is only logged.
	 */
	public int removePaymentWallSlotListener(long lPointer) {
		if(!slotListeners.contains(lPointer))
		{
			SRLog.d(TAG, "PaymentWallSlotListener  "+lPointer+" already removed");
		}
		else
		{
			// Because lPointer is a primitive long, this call resolves to List.remove(Object)
			// through boxing, so the handle is removed by value and not by index.
			slotListeners.remove(lPointer);
		}
		
		return 0;
	}

	/**
	 * Returns the currency amount for a virtual-currency slot, or -1 for a null slot or any other
	 * merchandise kind, for example a slot selling 500 coins yields 500.
	 */
	public long getMerchandiseAmount(PaymentWallSlot slot) {
		long amount = -1L;
		SRLog.d(TAG, "getMerchandiseAmount start");
		if(slot != null) {
			Merchandise merchandise = slot.getMerchandise();
			if(merchandise instanceof VirtualCurrencyMerchandise) {
				VirtualCurrencyMerchandise vcMerc = (VirtualCurrencyMerchandise)merchandise;
				SRLog.d(TAG,"Amount is: "+Long.toString(vcMerc.getAmount().longValue()));
				amount = vcMerc.getAmount().longValue();
			} else {
				SRLog.d(TAG,"MerchandiseAmount not VirtualCurrencyMerchandise");
			}
		}
		return amount;
	}	
	
	/**
	 * Returns null for a null slot and an empty array for merchandise of an unknown kind. For a
	 * bundle the order is the bundle name, then each currency short name, then each item name; a
	 * bundle with one currency and two items gives four entries.
	 */
	public String[] getMerchandiseNames(PaymentWallSlot slot) {
		String[] result = null;
		if( slot != null ) {
			List<String> names = new LinkedList<String>();
			Merchandise merchandise = slot.getMerchandise();
			if(merchandise instanceof BundleMerchandise) {
				BundleMerchandise bundle = (BundleMerchandise)merchandise;
				names.add(bundle.getName());
				if(bundle.getVirtualCurrencyMerchandise() != null )
					for(VirtualCurrencyMerchandise vcMerchandise : bundle.getVirtualCurrencyMerchandise())
						names.add(vcMerchandise.getShortName());
				if(bundle.getInGameItemMerchandise() != null)
					for(InGameItemMerchandise itemMerchandise : bundle.getInGameItemMerchandise())
						names.add(itemMerchandise.getName());
			}
			// These two checks are separate ifs rather than else-ifs; a merchandise object that is
			// only one kind adds one name.
			if(merchandise instanceof VirtualCurrencyMerchandise) {
				VirtualCurrencyMerchandise vcMerchandise = (VirtualCurrencyMerchandise)merchandise;
				names.add(vcMerchandise.getShortName());
			}
			if(merchandise instanceof InGameItemMerchandise) {
				InGameItemMerchandise itemMerchandise = (InGameItemMerchandise)merchandise;
				names.add(itemMerchandise.getName());
			}
			// Element order matches getMerchandiseTypes, getMerchandiseReferenceCodes and
			// getMerchandiseAmounts for the same slot, so callers can read the arrays in parallel.
			result = names.toArray(new String[names.size()]);
		}
		return result;
	}
	
	/**
	 * Parallel to getMerchandiseNames, but currencies contribute their plural short names; bundle
	 * and item names are used unchanged because they have no plural form.
	 */
	public String[] getMerchandiseNamesPlural(PaymentWallSlot slot) {
		String[] result = null;
		if( slot != null ) {
			List<String> names = new LinkedList<String>();
			Merchandise merchandise = slot.getMerchandise();
			if(merchandise instanceof BundleMerchandise) {
				BundleMerchandise bundle = (BundleMerchandise)merchandise;
				names.add(bundle.getName());
				if(bundle.getVirtualCurrencyMerchandise() != null)
					for(VirtualCurrencyMerchandise vcMerchandise : bundle.getVirtualCurrencyMerchandise())
						names.add(vcMerchandise.getShortNamePlural());
				if(bundle.getInGameItemMerchandise() != null)
					for(InGameItemMerchandise itemMerchandise : bundle.getInGameItemMerchandise())
						names.add(itemMerchandise.getName());
			}
			if(merchandise instanceof VirtualCurrencyMerchandise) {
				VirtualCurrencyMerchandise vcMerchandise = (VirtualCurrencyMerchandise)merchandise;
				names.add(vcMerchandise.getShortNamePlural());
			}
			if(merchandise instanceof InGameItemMerchandise) {
				InGameItemMerchandise itemMerchandise = (InGameItemMerchandise)merchandise;
				names.add(itemMerchandise.getName());
			}
			result = names.toArray(new String[names.size()]);
		}
		return result;
	}

	/**
	 * Returns a type tag per entry in the same order as the names arrays, for example a bundle
	 * with one currency and two items gives bundle, virtualCurrency, inGameItem, inGameItem.
	 */
	public String[] getMerchandiseTypes(PaymentWallSlot slot) {
		String[] result = null;
		if( slot != null ) {
			List<String> types = new LinkedList<String>();
			Merchandise merchandise = slot.getMerchandise();
			if(merchandise instanceof BundleMerchandise) {
				BundleMerchandise bundle = (BundleMerchandise)merchandise;
				types.add("bundle");
				if(bundle.getVirtualCurrencyMerchandise() != null)
					for(int i=0; i<bundle.getVirtualCurrencyMerchandise().size(); i++)
						types.add("virtualCurrency");
				if(bundle.getInGameItemMerchandise() != null)
					for(int i=0; i<bundle.getInGameItemMerchandise().size(); i++)
						types.add("inGameItem");
			}
			if(merchandise instanceof VirtualCurrencyMerchandise)
				types.add("virtualCurrency");
			if(merchandise instanceof InGameItemMerchandise)
				types.add("inGameItem");
			result = types.toArray(new String[types.size()]);
		}
		return result;
	}
	
	/**
	 * Reference codes in the same order as the other per-slot arrays. These use toString on the
	 * reference code object, whereas the dispatched events use getValue.
	 */
	public String[] getMerchandiseReferenceCodes(PaymentWallSlot slot) {
		String[] result = null;
		if( slot != null ) {
			List<String> refCodes = new LinkedList<String>();
			Merchandise merchandise = slot.getMerchandise();
			if(merchandise instanceof BundleMerchandise) {
				BundleMerchandise bundle = (BundleMerchandise)merchandise;
				// A bundle without a reference code is listed as the literal string bundle so that
				// its position in the array is still filled.
				if(bundle.getReferenceCode() == null)
					refCodes.add("bundle");
				else
					refCodes.add(bundle.getReferenceCode().toString());
				if(bundle.getVirtualCurrencyMerchandise() != null){
					for(VirtualCurrencyMerchandise vcMerchandise : bundle.getVirtualCurrencyMerchandise()){
						refCodes.add(vcMerchandise.getReferenceCode().toString());
					}
				}
				if(bundle.getInGameItemMerchandise() != null){
					for(InGameItemMerchandise itemMerchandise : bundle.getInGameItemMerchandise()){
						refCodes.add(itemMerchandise.getReferenceCode().toString());
					}
				}
			}
			if(merchandise instanceof VirtualCurrencyMerchandise){
				VirtualCurrencyMerchandise vcMerchandise = (VirtualCurrencyMerchandise)merchandise;
				refCodes.add(vcMerchandise.getReferenceCode().toString());
			}
			if(merchandise instanceof InGameItemMerchandise){
				InGameItemMerchandise itemMerchandise = (InGameItemMerchandise)merchandise;
				refCodes.add(itemMerchandise.getReferenceCode().toString());
			}
			result = refCodes.toArray(new String[refCodes.size()]);
		}
		return result;
	}

	/**
	 * Amounts in the same order as the other per-slot arrays. A bundle entry holds its part count,
	 * currencies their amounts, and each item 1; a bundle with a 500-coin currency and two items
	 * gives 3, 500, 1, 1.
	 */
	public long[] getMerchandiseAmounts(PaymentWallSlot slot) {
		long[] result = null;
		if( slot != null ) {
			List<Long> amounts = new LinkedList<Long>();
			Merchandise merchandise = slot.getMerchandise();
			if(merchandise instanceof BundleMerchandise) {
				BundleMerchandise bundle = (BundleMerchandise)merchandise;
				// Counts parts from both lists, treating a null list as empty, before any per-part
				// amounts are added.
				int bundledItems = 0;
				if(bundle.getVirtualCurrencyMerchandise() != null)
					bundledItems += bundle.getVirtualCurrencyMerchandise().size();
				if(bundle.getInGameItemMerchandise() != null)
					bundledItems += bundle.getInGameItemMerchandise().size();
				amounts.add(((long)bundledItems));
				if(bundle.getVirtualCurrencyMerchandise() != null)
					for(VirtualCurrencyMerchandise vcMerchandise : bundle.getVirtualCurrencyMerchandise())
						amounts.add(vcMerchandise.getAmount().longValue());
				if(bundle.getInGameItemMerchandise() != null)
					for(int i=0; i<bundle.getInGameItemMerchandise().size(); i++)
						amounts.add((long)1);
			}
			if(merchandise instanceof VirtualCurrencyMerchandise){
				VirtualCurrencyMerchandise vcMerchandise = (VirtualCurrencyMerchandise)merchandise;
				amounts.add(vcMerchandise.getAmount().longValue());
			}
			if(merchandise instanceof InGameItemMerchandise){
				amounts.add((long) 1);
			}
			// Copies the boxed list into a primitive array, unboxing each value in list order.
			int count = 0;
			result = new long[amounts.size()];
			for(Long amount : amounts){
				result[count++] = amount;
			}
		}
		return result;
	}

	/**
	 * Returns null for a null slot or unknown merchandise kind, an empty string when the
	 * merchandise has no extra, and the extra otherwise.
	 */
	public String getMerchandiseExtras(PaymentWallSlot slot) {
		String extra = null;
		if( slot != null ) {
			Merchandise merchandise = slot.getMerchandise();
			if(merchandise instanceof BundleMerchandise) {
				BundleMerchandise bundle = (BundleMerchandise)merchandise;
				extra = bundle.getExtra() != null ? bundle.getExtra() : "";
			} else if(merchandise instanceof VirtualCurrencyMerchandise){
				VirtualCurrencyMerchandise vcMerchandise = (VirtualCurrencyMerchandise)merchandise;
				extra = vcMerchandise.getExtra() != null ? vcMerchandise.getExtra() : "";
			}else if(merchandise instanceof InGameItemMerchandise){
				InGameItemMerchandise itemMerchandise = (InGameItemMerchandise)merchandise;
				extra = itemMerchandise.getExtra() != null ? itemMerchandise.getExtra() : "";
			}
		}
		return extra;
	}

	/**
	 * Receives the SDK's latest ad map for one ad listener handle and sends one PaymentWallAdEvent
	 * per non-null ad. Null ads are logged and skipped.
	 */
	private void updatePaymentWallAd(final Map<String, PaymentWallAd> adMap, final long lPointer)
	{
		// Stored immediately on the callback thread, so startPurchaseFlow sees the new ads even
		// before the events reach native code. The map is shared, so the latest callback from any
		// handle wins.
		currentAdMap = adMap;
		
		// Iteration and dispatch happen on the GL thread over the map passed in, not over whatever
		// currentAdMap holds by then.
		DormeVo.getInstance().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				SRLog.d(TAG,"updatePaymentWallAd start");
				
				for(Map.Entry<String, PaymentWallAd> entry : adMap.entrySet()) {
					String adKey = entry.getKey();
					PaymentWallAd ad = entry.getValue();
					if (ad != null) {
						// The DEFAULT substitution applies only to the dispatched event;
						// currentAdMap keeps the original null key.
						if(adKey == null)
							adKey = "DEFAULT";
						//
						// 		Getting Ad
						//
						String paymentWallPackageID = ad.getPaymentWallPackageId();
	
						if(paymentWallPackageID == null)
						{
							paymentWallPackageID = "";
						}
	
						String adKind = ad.getKind().name();
	
						if(adKind == null)
						{	
							adKind = "";
						}
	
						String paymentWallHeading = ad.getPaymentWallHeading();
	
						if(paymentWallHeading == null)
						{	
							paymentWallHeading = "";
						}
	
						String shortTitle = ad.getShortTitle();
	
						if(shortTitle == null)
						{	
							shortTitle = "";
						}
	
						String longTitle = ad.getLongTitle();
	
						if(longTitle == null)
						{	
							longTitle = "";
						}
	
						String currencyTitle = ad.getCurrencyTitle();
	
						if(currencyTitle == null)
						{	
							currencyTitle = "";
						}
	
						String callToAction = ad.getCallToAction();
	
						if(callToAction == null)
						{	
							callToAction = "";
						}
	
						String extra = ad.getExtra();
	
						if(extra == null)
						{	
							extra = "";
						}
	
						String urgency = ad.getUrgency().name();
	
						if(urgency == null)
						{	
							urgency = "";
						}
	
						SRLog.d(TAG,"Dispatching Ad : ID" + paymentWallPackageID + 
								" Key: " + adKey + 
								" Kind: " + adKind + 
								" paymentWallHeading: " + paymentWallHeading + 
								" shortTitle: " + shortTitle + 
								" currencyTitle: " + currencyTitle +
								" callToAction: " + callToAction + 
								" extra: " + extra + 
								" urgency: " + urgency);
	
						// Every string field has been replaced with an empty string when null, so
						// the event carries no null strings; the ad key lets native code pass it
						// back to startPurchaseFlow.
						DispatchPaymentWallAdEvent(new PaymentWallAdEvent(lPointer,
								"SCIREV_ON_PAYMENTWALLAD", 
								paymentWallPackageID, 
								adKey, 
								adKind, 
								paymentWallHeading, 
								shortTitle, 
								longTitle, 
								currencyTitle, 
								callToAction, 
								extra, 
								urgency));
					} else {
						SRLog.e(TAG, "updatePaymentWallAd got null Ad");
					}
			    }
				SRLog.d(TAG,"updatePaymentWallAd end");
			}
		});
	}
}
