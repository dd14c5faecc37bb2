/*
 * Rebuilds ReservationRecordBean objects from a Parcel by delegating to its Parcel constructor,
 * and allocates typed arrays for Android's Parcelable framework.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import android.os.Parcel;
import android.os.Parcelable;

class ReservationRecordBeanCreator implements Parcelable.Creator<ReservationRecordBean> {
    @Override
    public ReservationRecordBean createFromParcel(Parcel source) {
        return new ReservationRecordBean(source);
    }

    @Override
    public ReservationRecordBean[] newArray(int size) {
        return new ReservationRecordBean[size];
    }
}
