/*
 * Holds one sign-in history entry: a shop name, a sign date and a weekday, all strings. It can be
 * passed between Android components as a Parcelable or be Java-serialized. writeToParcel and
 * CREATOR must handle the three fields in the same order.
 */
package com.jd.mrd.jdhelp.function.site.sign.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 签到历史实体类
 */
public class SiteSignHistoryDto implements Parcelable, Serializable {
	private static final long serialVersionUID = 1L;
	String shopName;
	String signatureDate;
	String signatureWeek;

	@Override
	public int describeContents() {
		return 0;
	}

	public String getShopName() {
		return shopName;
	}

	public String getSignatureDate() {
		return signatureDate;
	}

	public String getSignatureWeek() {
		return signatureWeek;
	}

	public void setShopName(String sn) {
		shopName = sn;
	}

	public void setSignatureDate(String sd) {
		signatureDate = sd;
	}

	public void setSignatureWeek(String sw) {
		signatureWeek = sw;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written as date, week, then shop. createFromParcel reads in exactly this order, so
		// reordering either side swaps field values.
		dest.writeString(signatureDate);
		dest.writeString(signatureWeek);
		dest.writeString(shopName);
	}

	public static final Parcelable.Creator<SiteSignHistoryDto> CREATOR = new Parcelable.Creator<SiteSignHistoryDto>() {
		@Override
		public SiteSignHistoryDto createFromParcel(Parcel source) {
			SiteSignHistoryDto history = new SiteSignHistoryDto();
			history.signatureDate = source.readString();
			history.signatureWeek = source.readString();
			history.shopName = source.readString();
			return history;
		}

		@Override
		public SiteSignHistoryDto[] newArray(int size) {
			return new SiteSignHistoryDto[size];
		}
	};
}
