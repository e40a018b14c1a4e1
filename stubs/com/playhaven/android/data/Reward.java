// Stand-in for the PlayHaven Android SDK (com.playhaven.android), not served here. There is no
// PlayHaven server: configuration is kept in the app's preferences, and content is empty.
package com.playhaven.android.data;

import android.os.Parcel;
import android.os.Parcelable;

/** A reward unlocked by content; it arrives parcelled in the dismissal data ("data.reward"). */
public class Reward implements Parcelable {
	private final String tag;
	private final int quantity;
	private final long receipt;

	private Reward(Parcel in) {
		tag = in.readString();
		quantity = in.readInt();
		receipt = in.readLong();
	}

	public String getTag() {
		return tag;
	}

	public int getQuantity() {
		return quantity;
	}

	public long getReceipt() {
		return receipt;
	}

	@Override
	public String toString() {
		return tag + " x" + quantity + " (" + receipt + ")";
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(tag);
		dest.writeInt(quantity);
		dest.writeLong(receipt);
	}

	public static final Parcelable.Creator<Reward> CREATOR = new Parcelable.Creator<Reward>() {
		public Reward createFromParcel(Parcel in) {
			return new Reward(in);
		}

		public Reward[] newArray(int size) {
			return new Reward[size];
		}
	};
}
