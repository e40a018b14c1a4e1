/*
 * Holds one purchase-start notification: callback id, event name, an int amount, two purchase data
 * and signature pairs and an extra string, stored unchanged with no null checks.
 */
package com.dormevo.plugin;

public class PurchaseStartEvent
{
	public long callbackId;
	public String eventName;
	public int amount;
	public String purchaseData;
	public String signature;
	public String googlePurchaseData;
	public String googleSignature;
	public String extra;
	
	
	public PurchaseStartEvent(long callbackId, 
			String eventName, 
			int amount, 
			String purchaseData, 
			String signature,
			String googlePurchaseData,
			String googleSignature,
			String extra) 
	{
		this.callbackId = callbackId;
		this.eventName = eventName;
		this.amount = amount;
		this.purchaseData = purchaseData;
		this.signature = signature;
		this.googlePurchaseData = googlePurchaseData;
		this.googleSignature = googleSignature;
		this.extra = extra;
	}
	
}
