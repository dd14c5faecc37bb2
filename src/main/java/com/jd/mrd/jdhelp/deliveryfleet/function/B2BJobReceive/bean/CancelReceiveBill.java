/*
 * Carries a waybill code, a cancel type and a cancel reason between Android components as a
 * Parcelable. writeToParcel writes the three fields in exactly the order the Parcel constructor
 * reads them. If one side changes without the other, the values are read into the wrong fields.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CancelReceiveBill implements Parcelable {
    public String transbillCode;
    public int cancelType;
    public String cancelReason;

    public CancelReceiveBill() {
    }

    protected CancelReceiveBill(Parcel in) {
        transbillCode = in.readString();
        cancelType = in.readInt();
        cancelReason = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transbillCode);
        dest.writeInt(cancelType);
        dest.writeString(cancelReason);

    }

    /**
     * The Parcelable mechanism uses this static CREATOR to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<CancelReceiveBill> CREATOR = new Creator<CancelReceiveBill>() {
        @Override
        public CancelReceiveBill createFromParcel(Parcel in) {
            return new CancelReceiveBill(in);
        }

        @Override
        public CancelReceiveBill[] newArray(int size) {
            return new CancelReceiveBill[size];
        }
    };
}
