/*
 * Holds one grant notification. The names and amounts arrays are cloned, so later edits to the
 * caller's arrays don't reach this event; a null array stays null.
 */
package com.dormevo.plugin;

public class GrantEvent 
{
	public long callbackId;
	public String eventName;
	public int size;
	public String[] names;
	public String[] amounts;
	
	
	public GrantEvent(long callbackId, String eventName, int size, String[] names, String[] amounts) 
	{
		this.callbackId = callbackId;
		this.eventName = eventName;
		this.size = size;
		
		this.names = (names!=null ? names.clone() : null);
		this.amounts = (amounts!=null ? amounts.clone() : null);
	}
	
}
