/*
 * Holds one store product listing as an immutable, serializable value: every field is final and
 * set once by the public constructor, and the class exposes only getters and a toString that
 * prints all seven fields. It defines no equals or hashCode, so two instances with identical
 * fields are still distinct objects.
 */
package com.dormevo.api;

import java.io.Serializable;

public class GooglePlayProductDetails implements Serializable
{
	private final String productId;
	private final String type;
	private final String price;
	private final String title;
	private final String description;
	private final String priceCurrencyCode;
	/**
	 * Price in micro-units of the currency named by priceCurrencyCode, following the Google Play
	 * convention of one million micros per unit, so 1990000 stands for 1.99.
	 */
	private final long priceAmountMicros;

	/**
	 * Leaves every text field null and the amount 0.
	 */
	private GooglePlayProductDetails()
	{
		productId = null;
		type = null;
		price = null;
		title = null;
		description = null;
		priceCurrencyCode = null;
		priceAmountMicros = 0L;
	}

	public GooglePlayProductDetails( String productId, String type, String price, String title, String description, String priceCurrencyCode, long priceAmountMicros )
	{
		this.productId = productId;
		this.type = type;
		this.price = price;
		this.title = title;
		this.description = description;
		this.priceCurrencyCode = priceCurrencyCode;
		this.priceAmountMicros = priceAmountMicros;
	}

	public String getProductId()
	{
		return productId;
	}

	public String getType()
	{
		return type;
	}

	public String getPrice()
	{
		return price;
	}

	public String getTitle()
	{
		return title;
	}

	public String getDescription()
	{
		return description;
	}

	public String getPriceCurrencyCode()
	{
		return priceCurrencyCode;
	}

	public long getPriceAmountMicros()
	{
		return priceAmountMicros;
	}

	@Override
	public String toString()
	{
		return "GooglePlayProductDetails{" +
				"productId='" + productId + '\'' +
				", type='" + type + '\'' +
				", price='" + price + '\'' +
				", title='" + title + '\'' +
				", description='" + description + '\'' +
				", priceCurrencyCode='" + priceCurrencyCode + '\'' +
				", priceAmountMicros=" + priceAmountMicros +
				'}';
	}
}
