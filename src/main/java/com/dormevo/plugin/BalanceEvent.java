/*
 * Carries one balance notification as public fields set once by the package-private constructor: a
 * callback id, event name, currency id, balance, amount and receipt string.
 */
package com.dormevo.plugin;

public class BalanceEvent
{
	public long callbackId;
	public String eventName;
	public String currencyId;
	public int balance;
	public int amount;
	public String itemReceipt;

	BalanceEvent(long callbackId, String eventName, String currencyId, int balance, int amount, String itemReceipt)
	{
		this.callbackId = callbackId;
		this.eventName = eventName;
		this.currencyId = currencyId;
		this.balance = balance;
		this.amount = amount;
		this.itemReceipt = itemReceipt;
	}
}
