/*
 * Holds one delivered-purchase notification: callback id and event name, the sku and reference
 * code, a double amount with singular and plural short names, two pairs of purchase data and
 * signature strings, and an extra string.
 */
package com.dormevo.plugin;

public class PurchaseDeliveredEvent 
{
	public long callbackId;
	public String eventName;
	public String sku;
	public String referenceCode;
	public double amount;
	public String shortName;
	public String shortNamePlural;
	public String purchaseData;
	public String signature;
	public String googlePurchaseData;
	public String googleSignature;
	public String extra;
	
	
	/**
	 * Every argument is stored unchanged, in the same order; nothing is copied or checked for
	 * null.
	 */
	public PurchaseDeliveredEvent(long callbackId, 
			String eventName, 
			String sku, 
			String referenceCode, 
			double amount, 
			String shortName, 
			String shortNamePlural, 
			String purchaseData, 
			String signature,
			String googlePurchaseData,
			String googleSignature,
			String extra) 
	{
		this.callbackId = callbackId;
		this.eventName = eventName;
		this.sku = sku;
		this.referenceCode = referenceCode;
		this.amount = amount;
		this.shortName = shortName;
		this.shortNamePlural = shortNamePlural;
		this.purchaseData = purchaseData;
		this.signature = signature;
		this.googlePurchaseData = googlePurchaseData;
		this.googleSignature = googleSignature;
		this.extra = extra;
	}
	
}
