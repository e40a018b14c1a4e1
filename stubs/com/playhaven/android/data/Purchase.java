// Stand-in for the PlayHaven Android SDK (com.playhaven.android), not served here. There is no
// PlayHaven server: configuration is kept in the app's preferences, and content is empty.
package com.playhaven.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/** A purchase, tracked by the app or offered by content ("data.purchase" in dismissal data). */
public class Purchase implements Parcelable {
	public enum Result {
		Bought, Cancelled, Failed
	}

	private String sku;
	private String price;
	private String store;
	private String payload;
	private String orderId;
	private int quantity;
	private Result result;

	public Purchase() {
	}

	private Purchase(Parcel in) {
		sku = in.readString();
		price = in.readString();
		store = in.readString();
		payload = in.readString();
		orderId = in.readString();
		quantity = in.readInt();
		String r = in.readString();
		result = r == null ? null : Result.valueOf(r);
	}

	public String getSKU() {
		return sku;
	}

	public void setSKU(String sku) {
		this.sku = sku;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setStore(String store) {
		this.store = store;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return sku + " x" + quantity + " " + price + " " + result;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(sku);
		dest.writeString(price);
		dest.writeString(store);
		dest.writeString(payload);
		dest.writeString(orderId);
		dest.writeInt(quantity);
		dest.writeString(result == null ? null : result.name());
	}

	public static final Parcelable.Creator<Purchase> CREATOR = new Parcelable.Creator<Purchase>() {
		public Purchase createFromParcel(Parcel in) {
			return new Purchase(in);
		}

		public Purchase[] newArray(int size) {
			return new Purchase[size];
		}
	};
}
