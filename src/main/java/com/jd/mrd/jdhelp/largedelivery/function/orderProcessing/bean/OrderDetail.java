/*
 * Holds one product line of an order (name, count, order id, price and product id, all as strings)
 * and can be sent between Android components as a Parcelable. The Parcel constructor reads the
 * five fields in the same order that writeToParcel writes them.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetail implements Parcelable {

    private String Name;
    /**
     * Kept as a String, so RefundProductAdapter can pass it straight to setText.
     */
    private String Num;
    private String OrderId;
    private String Price;
    private String ProductId;

    public OrderDetail() {
    }

    /**
     * Reads must follow writeToParcel's order, Name first and ProductId last; adding a field means
     * adding it at the same place in both.
     */
    protected OrderDetail(Parcel in) {
        this.Name = in.readString();
        this.Num = in.readString();
        this.OrderId = in.readString();
        this.Price = in.readString();
        this.ProductId = in.readString();
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getNum() {
        return Num;
    }

    public void setNum(String Num) {
        this.Num = Num;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String ProductId) {
        this.ProductId = ProductId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Name);
        dest.writeString(this.Num);
        dest.writeString(this.OrderId);
        dest.writeString(this.Price);
        dest.writeString(this.ProductId);
    }

    /**
     * Android calls createFromParcel to rebuild a detail and newArray to size arrays of them.
     */
    public static final Creator<OrderDetail> CREATOR = new Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel source) {
            return new OrderDetail(source);
        }

        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };
}
