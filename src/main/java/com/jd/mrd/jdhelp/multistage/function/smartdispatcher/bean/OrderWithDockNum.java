/*
 * Wraps an Order with a dock number as a Parcelable that can be passed between Android components.
 * Equality and hashing depend on the Order alone.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderWithDockNum implements Parcelable {

    private Order order;
    private String dockNum;
    public OrderWithDockNum() {

    }
    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public String getDockNum() {
        return dockNum;
    }

    public void setDockNum(String dockNum) {
        this.dockNum = dockNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Order is written as a Parcelable and read back with Order's class loader. The Parcel
        // constructor reads in the same sequence: order, then dockNum.
        dest.writeParcelable(this.order, flags);
        dest.writeString(this.dockNum);
    }

    public OrderWithDockNum(Parcel in) {
        this.order = in.readParcelable(Order.class.getClassLoader());
        this.dockNum = in.readString();
    }

    public static final Creator<OrderWithDockNum> CREATOR = new Creator<OrderWithDockNum>() {
        @Override
        public OrderWithDockNum createFromParcel(Parcel source) {
            return new OrderWithDockNum(source);
        }

        @Override
        public OrderWithDockNum[] newArray(int size) {
            return new OrderWithDockNum[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof OrderWithDockNum)) {
            return false;
        }

        OrderWithDockNum orderWithDockNum = (OrderWithDockNum) obj;
        return getOrder() != null ? getOrder().equals(orderWithDockNum.getOrder()) : orderWithDockNum.getOrder() == null;
    }

    @Override
    public int hashCode() {
        return (getOrder() != null ? getOrder().hashCode() : 0);
    }
}
