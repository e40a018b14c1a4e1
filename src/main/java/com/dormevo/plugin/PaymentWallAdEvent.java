/*
 * Holds one payment-wall ad notification as public fields: the callback id and event name, plus
 * ten strings describing the ad, from its package id, key and kind to its heading, titles,
 * currency title, call to action, extra and urgency.
 */
package com.dormevo.plugin;

public class PaymentWallAdEvent 
{
	public long callbackId;
	public String eventName;
	public String paymentWallPackageId;
	public String adKey;
	public String adKind;
	public String paymentWallHeading;
	public String shortTitle;
	public String longTitle;
	public String currencyTitle;
	public String callToAction;
	public String extra;
	public String urgency;
	
	
	/**
	 * Arguments are stored in parameter order with no null checks or copies;
	 * strPaymentWallPackageID becomes paymentWallPackageId.
	 */
	public PaymentWallAdEvent(
			long callbackId, 
			String eventName,
			String strPaymentWallPackageID,
			String strAdKey,
			String strAdKind,
			String strPaymentWallHeading,
			String strShortTitle,
			String strLongTitle,
			String strCurrencyTitle,
			String strCallToAction,
			String strExtra,
			String strUrgency) 
	{
		this.callbackId = callbackId;
		this.eventName = eventName;
		this.paymentWallPackageId = strPaymentWallPackageID;
		this.adKey= strAdKey;
		this.adKind =strAdKind;
		this.paymentWallHeading = strPaymentWallHeading;
		this.shortTitle = strShortTitle;
		this.longTitle = strLongTitle;
		this.currencyTitle =strCurrencyTitle;
		this.callToAction = strCallToAction;
		this.extra = strExtra;
		this.urgency = strUrgency;
	}
}
