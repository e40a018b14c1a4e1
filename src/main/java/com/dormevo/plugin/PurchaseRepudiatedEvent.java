/*
 * Holds one repudiated-purchase notification: callback id, event name and a reason string, then
 * the sku, reference code, double amount and singular and plural short names, all stored unchanged
 * by the constructor.
 */
package com.dormevo.plugin;

public class PurchaseRepudiatedEvent 
{
	public long callbackId;
	public String eventName;
	public String reason;
	public String sku;
	public String referenceCode;
	public double amount;
	public String shortName;
	public String shortNamePlural;
	
	
	public PurchaseRepudiatedEvent(long callbackId, String eventName, String reason, String sku, String referenceCode, double amount, String shortName, String shortNamePlural) 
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
