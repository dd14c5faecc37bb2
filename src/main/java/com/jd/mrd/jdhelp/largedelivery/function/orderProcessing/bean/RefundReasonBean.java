/*
 * Holds one refund reason, a code and its display text, and lets Android pass it between
 * components as a Parcelable. CREATOR rebuilds each instance through the protected Parcel
 * constructor, which reads the two strings back in the order writeToParcel wrote them.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundReasonBean implements Parcelable {

    public RefundReasonBean() {
        super();
    }

    //退单原因
    private String reasonContent;
    //退单原因编码
    private String reasonCode;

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The code goes first and the content second; the Parcel constructor must read in this
        // same order, or a received bean gets the two values swapped.
        dest.writeString(this.reasonCode);
        dest.writeString(this.reasonContent);
    }

    protected RefundReasonBean(Parcel in) {
        this.reasonCode = in.readString();
        this.reasonContent = in.readString();
    }

    public static final Creator<RefundReasonBean> CREATOR = new Creator<RefundReasonBean>() {
        @Override
        public RefundReasonBean createFromParcel(Parcel source) {
            return new RefundReasonBean(source);
        }

        @Override
        public RefundReasonBean[] newArray(int size) {
            return new RefundReasonBean[size];
        }
    };
}
