/*
 * Holds one returned-purchase notification with a reason, sku, reference code, double amount and
 * singular and plural short names, all copied as given into public fields.
 */
package com.dormevo.plugin;

public class PurchaseReturnedEvent 
{
	public long callbackId;
	public String eventName;
	public String reason;
	public String sku;
	public String referenceCode;
	public double amount;
	public String shortName;
	public String shortNamePlural;
	
	
	public PurchaseReturnedEvent(long callbackId, String eventName, String reason, String sku, String referenceCode, double amount, String shortName, String shortNamePlural) 
	{
		this.callbackId = callbackId;
		this.eventName = eventName;
		this.reason = reason;
		this.sku = sku;
		this.referenceCode = referenceCode;
		this.amount = amount;
		this.shortName = shortName;
		this.shortNamePlural = shortNamePlural;
	}
	
}
