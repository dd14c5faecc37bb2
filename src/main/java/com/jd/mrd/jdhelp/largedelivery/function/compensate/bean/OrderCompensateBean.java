/*
 * A Parcelable goods row used by the compensation adapters and passed between Android components.
 * It holds the product, order, price and compensation fields as strings, plus a pay quantity and a
 * done flag as ints. writeToParcel and the Parcel constructor share a fixed order: eight strings,
 * then PayQuantity, then Done. Any field that is added has to be written and read at the same
 * position in both methods, or every value after it is read shifted.
 */
package com.jd.mrd.jdhelp.largedelivery.function.compensate.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * @类描述：商品赔偿 商品实体类
 */
public class OrderCompensateBean implements Parcelable {

    /**
     * Int status flag that travels through the parcel as the last value.
     */
    private int Done;
    /**
     * Most strings start as empty text so the adapters' setText calls get no null on a freshly
     * built bean; Quantity and UUID have no default and start as null.
     */
    private String Name = "";
    private String OrderId = "";
    private String Price = "";
    private String ProductId = "";
    private String CompensatePrice = "";
    private String CompensateReason = "";
    private String Quantity;
    private String UUID;

    public int getDone() {
        return Done;
    }

    public void setDone(int done) {
        this.Done = done;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCompensatePrice() {
        return CompensatePrice;
    }

    public void setCompensatePrice(String compensatePrice) {
        CompensatePrice = compensatePrice;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getCompensateReason() {
        return CompensateReason;
    }

    public void setCompensateReason(String compensateReason) {
        CompensateReason = compensateReason;
    }

    /**
     * GoodsInfoAdapter shows this value as the pay number of a goods row.
     */
    public int getPayQuantity() {
        return PayQuantity;
    }

    public void setPayQuantity(int payQuantity) {
        PayQuantity = payQuantity;
    }

    private int PayQuantity;// 0 代表 赔偿 其他代表上架

    /**
     * The CREATOR field is required by Parcelable to rebuild beans from a Parcel and to allocate
     * typed arrays for parcelled lists.
     */
    public static final Creator<OrderCompensateBean> CREATOR = new Creator<OrderCompensateBean>() {
        @Override
        public OrderCompensateBean createFromParcel(Parcel in) {
            return new OrderCompensateBean(in);
        }

        @Override
        public OrderCompensateBean[] newArray(int size) {
            return new OrderCompensateBean[size];
        }
    };

    /**
     * Reads values in exactly the order writeToParcel writes them; the two ints come after the
     * eight strings.
     */
    protected OrderCompensateBean(Parcel in) {
        Name = in.readString();
        OrderId = in.readString();
        Price = in.readString();
        ProductId = in.readString();
        CompensatePrice = in.readString();
        CompensateReason = in.readString();
        Quantity = in.readString();
        UUID = in.readString();
        PayQuantity = in.readInt();
        Done = in.readInt();
    }

    public OrderCompensateBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(OrderId);
        dest.writeString(Price);
        dest.writeString(ProductId);
        dest.writeString(CompensatePrice);
        dest.writeString(CompensateReason);
        dest.writeString(Quantity);
        dest.writeString(UUID);
        dest.writeInt(PayQuantity);
        dest.writeInt(Done);
    }
}
