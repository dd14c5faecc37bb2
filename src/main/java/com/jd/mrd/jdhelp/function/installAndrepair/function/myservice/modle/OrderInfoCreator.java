/*
 * Builds OrderInfo objects for OrderInfo.CREATOR: createFromParcel uses the Parcel constructor,
 * and newArray returns an array of the given size holding only nulls.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle;

import android.os.Parcel;
import android.os.Parcelable;

class OrderInfoCreator implements Parcelable.Creator<OrderInfo> {

	@Override
	public OrderInfo createFromParcel(Parcel source) {
		return new OrderInfo(source);
	}

	@Override
	public OrderInfo[] newArray(int size) {

		return new OrderInfo[size];
	}

}
