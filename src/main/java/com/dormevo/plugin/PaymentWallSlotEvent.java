/*
 * Holds one slot-list notification. slotListener becomes callbackId, and the slots array is
 * shallowly cloned, so a null array throws and the wrapper objects stay shared with the caller.
 */
package com.dormevo.plugin;

public class PaymentWallSlotEvent
{
	public long callbackId;
	public String eventName;
	public int slotCount;
	public PaymentWallSlotWrapper[] slots;
	
	public PaymentWallSlotEvent(long slotListener, String event, int slotCount, PaymentWallSlotWrapper[] slots)
	{
		this.callbackId = slotListener;
		this.eventName = event;
		this.slotCount = slotCount;
		
		this.slots = slots.clone();
	}
}
