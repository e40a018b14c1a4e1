/*
 * Holds one purchase notification with the same fields as PurchaseDeliveredEvent, plus an int
 * price placed between the short names and the purchase data.
 */
package com.dormevo.plugin;

public class PurchaseEvent
{
	public long callbackId;
	public String eventName;
	public String sku;
	public String referenceCode;
	public double amount;
	public String shortName;
	public String shortNamePlural;
	public int price;
	public String purchaseData;
	public String signature;
	public String googlePurchaseData;
	public String googleSignature;
	public String extra;
	
	
	/**
	 * Arguments are assigned in order with no checks. amount is a double and price is an int, so
	 * keep these two positional numbers apart when calling.
	 */
	public PurchaseEvent(long callbackId, 
			String eventName, 
			String sku,
			String referenceCode, 
			double amount, 
			String shortName, String shortNamePlural, 
			int price, 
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
		this.price = price;
		this.purchaseData = purchaseData;
		this.signature = signature;
		this.googlePurchaseData = googlePurchaseData;
		this.googleSignature = googleSignature;
		this.extra = extra;
	}
	
}
