/*
 * Describes one purchasable slot of a payment wall: whether it is the default, its position, its
 * amount and eight display or store strings. It is filled either all at once by the full
 * constructor, or field by field from the no-argument constructor through package-private setters
 * that return this for chaining. The string setters turn null into an empty string, while the full
 * constructor stores nulls as given. toString prints every field except the amount.
 */
package com.dormevo.plugin;

public class PaymentWallSlotWrapper
{
	public boolean isDefault;
	public int iPosition;
	public long lAmount;
	public String strTitle;
	public String strSubTitle;
	public String strAdjustment;
	public String strBadge;
	public String strExtra;
	public String strPrice;
	public String strOriginalPrice;
	public String strSku;
	
	public PaymentWallSlotWrapper(
			boolean isDefaultPar,
			int iPositionPar,
			long lAmountPar,
			String strTitlePar,
			String strSubTitlePar,
			String strAdjustmentPar,
			String strBadgePar,
			String strExtraPar,
			String strPricePar,
			String strOriginalPricePar,
			String strSkuPar)
	{
		this.isDefault = isDefaultPar;
		this.iPosition = iPositionPar;
		this.lAmount = lAmountPar;
		this.strTitle = strTitlePar;
		this.strSubTitle = strSubTitlePar;
		this.strAdjustment = strAdjustmentPar;
		this.strBadge = strBadgePar;
		this.strExtra = strExtraPar;
		this.strPrice = strPricePar;
		this.strOriginalPrice = strOriginalPricePar;
		this.strSku = strSkuPar;
	}
	
	/**
	 * Leaves the boolean false, the numbers zero and the strings null until the setters run. A
	 * string setter that is never called leaves its field null, not empty.
	 */
	public PaymentWallSlotWrapper()
	{
	}
	
	PaymentWallSlotWrapper setDefault(boolean isDefaultPar)
	{
		this.isDefault = isDefaultPar;
		return this;
	}
	
	PaymentWallSlotWrapper setPosition(int iPositionPar)
	{
		this.iPosition = iPositionPar;
		return this;
	}

	PaymentWallSlotWrapper setAmount(long lAmountPar)
	{
		this.lAmount = lAmountPar;
		return this;
	}
	
	/**
	 * Null becomes "", so code reading strTitle after chaining needs no null check. The same rule
	 * holds for every string setter below.
	 */
	PaymentWallSlotWrapper setTitle(String strTitlePar)
	{
		this.strTitle = (strTitlePar == null) ? "" :  strTitlePar;
		return this;
	}
	
	PaymentWallSlotWrapper setSubTitle(String strSubTitlePar)
	{
		this.strSubTitle = (strSubTitlePar == null) ? "" :  strSubTitlePar;
		return this;
	}
	
	PaymentWallSlotWrapper setAdjustment(String strAdjustmentPar)
	{
		this.strAdjustment = (strAdjustmentPar == null) ? "" :  strAdjustmentPar;
		return this;
	}
	
	PaymentWallSlotWrapper setBadge(String strBadgePar)
	{
		this.strBadge = (strBadgePar == null) ? "" :  strBadgePar;
		return this;
	}
	
	PaymentWallSlotWrapper setExtra(String strExtraPar)
	{
		this.strExtra = (strExtraPar == null) ? "" :  strExtraPar;
		return this;
	}
	
	PaymentWallSlotWrapper setPrice(String strPricePar)
	{
		this.strPrice = (strPricePar == null) ? "" :  strPricePar;
		return this;
	}
	
	PaymentWallSlotWrapper setOriginalPrice(String strOriginalPricePar)
	{
		this.strOriginalPrice = (strOriginalPricePar == null) ? "" :  strOriginalPricePar;
		return this;
	}
	
	PaymentWallSlotWrapper setSku(String strSkuPar)
	{
		this.strSku = (strSkuPar == null) ? "" :  strSkuPar;
		return this;
	}
	
	/**
	 * lAmount is left out of this text, and null strings from the full constructor print as
	 * "null".
	 */
	@Override
	public String toString()
	{
		return "PaymentWallSlotWrapper{isDefault : " + Boolean.toString(this.isDefault) +
				 ", Position : " + Integer.toString(this.iPosition) + 
				 ", Title : " + this.strTitle +
				 ", SubTitle : " + this.strSubTitle +
				 ", Adjustment : " +  this.strAdjustment +
				 ", Badge : " + this.strBadge +
				 ", Extra : " + this.strExtra +
				 ", Price : " + this.strPrice +
				 ", Original Price : " + this.strOriginalPrice +
				 ", Sku : " + this.strSku +
				 "}";
	}

}
