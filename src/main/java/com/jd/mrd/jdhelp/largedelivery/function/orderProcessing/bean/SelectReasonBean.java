/*
 * Carries a reason code and its display text, and implements Parcelable so Android can pass it
 * between components in an Intent or Bundle. writeToParcel and the Parcel constructor mirror each
 * other, and CREATOR is how the framework rebuilds instances.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectReasonBean implements Parcelable {

    private String reasonCode;
    private String reasonContent;

    public String getReasonContent() {
        return reasonContent;
    }

    public void setReasonContent(String reasonContent) {
        this.reasonContent = reasonContent;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public SelectReasonBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, code first and then
        // content; changing only one side would swap the two fields when the object is rebuilt.
        dest.writeString(this.reasonCode);
        dest.writeString(this.reasonContent);
    }

    protected SelectReasonBean(Parcel in) {
        this.reasonCode = in.readString();
        this.reasonContent = in.readString();
    }

    public static final Creator<SelectReasonBean> CREATOR = new Creator<SelectReasonBean>() {
        @Override
        public SelectReasonBean createFromParcel(Parcel source) {
            return new SelectReasonBean(source);
        }

        @Override
        public SelectReasonBean[] newArray(int size) {
            return new SelectReasonBean[size];
        }
    };
}
