/*
 * Extends the shared order class of the same simple name with furniture-install list fields and
 * keeps it Parcelable. writeToParcel first lets the parent write its fields, then appends this
 * class's fields and the isNew flag. The Parcel constructor reads them back in the same sequence
 * after super(in) has consumed the parent's part. CREATOR builds instances of this subclass, so an
 * order passed between screens comes back with the extra fields.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean;

import android.os.Parcel;

/**
 * 服务单列表里的一条工单：在 function 版工单（售后单号、商品、客户、预约时间、状态）上加状态名、
 * 加急/免安装/可取消/打卡标记、一店一单、开单渠道与方式、操作类型和送货状态，可在页面间通过 Parcel 传递。
 */
public class OrderInfo extends com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.OrderInfo {

    private String orderOrderStatusName;
    /**
     * The flags are primitive ints, so an order that never received a value reads 0 for each of
     * them.
     */
    private int isFast;
    private int freeinstall;
    private int isCanCancel;
    private int isPunch;
    private String oneShopFlag;
    private String billChannel;
    private String billWay;
    private String opType;
    private int deliveryStatus;
    private String deliveryTime;
    private String deliveryInfo;

    public String getOrderOrderStatusName() {
        return orderOrderStatusName;
    }

    public void setOrderOrderStatusName(String orderOrderStatusName) {
        this.orderOrderStatusName = orderOrderStatusName;
    }

    public int getIsFast() {
        return isFast;
    }

    public void setIsFast(int isFast) {
        this.isFast = isFast;
    }

    public int getFreeinstall() {
        return freeinstall;
    }

    public void setFreeinstall(int freeinstall) {
        this.freeinstall = freeinstall;
    }

    public int getIsCanCancel() {
        return isCanCancel;
    }

    public void setIsCanCancel(int isCanCancel) {
        this.isCanCancel = isCanCancel;
    }

    public int getIsPunch() {
        return isPunch;
    }

    public void setIsPunch(int isPunch) {
        this.isPunch = isPunch;
    }

    public String getOneShopFlag() {
        return oneShopFlag;
    }

    public void setOneShopFlag(String oneShopFlag) {
        this.oneShopFlag = oneShopFlag;
    }

    public String getBillChannel() {
        return billChannel;
    }

    public void setBillChannel(String billChannel) {
        this.billChannel = billChannel;
    }

    public String getBillWay() {
        return billWay;
    }

    public void setBillWay(String billWay) {
        this.billWay = billWay;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(String deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    /**
     * No-argument constructor for an order that is built field by field through the setters.
     */
    public OrderInfo() {
    }

    /**
     * Reads fields strictly in the order writeToParcel wrote them; a Parcel carries no field
     * names, so swapping two lines or adding a field on only one side shifts every later read onto
     * the wrong value.
     */
    protected OrderInfo(Parcel in) {
        // Must come first: the parent's fields sit at the front of the Parcel because
        // writeToParcel calls super before writing its own.
        super(in);
        orderOrderStatusName = in.readString();
        isFast = in.readInt();
        freeinstall = in.readInt();
        isCanCancel = in.readInt();
        isPunch = in.readInt();
        oneShopFlag = in.readString();
        billChannel = in.readString();
        billWay = in.readString();
        opType = in.readString();
        deliveryStatus = in.readInt();
        deliveryTime = in.readString();
        deliveryInfo = in.readString();
        // isNew travels as the last byte; 1 reads back as true and 0 as false, and any other
        // non-zero byte would also read as true.
        setNew(in.readByte() != 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(orderOrderStatusName);
        dest.writeInt(isFast);
        dest.writeInt(freeinstall);
        dest.writeInt(isCanCancel);
        dest.writeInt(isPunch);
        dest.writeString(oneShopFlag);
        dest.writeString(billChannel);
        dest.writeString(billWay);
        dest.writeString(opType);
        dest.writeInt(deliveryStatus);
        dest.writeString(deliveryTime);
        dest.writeString(deliveryInfo);
        dest.writeByte((byte) (isNew() ? 1 : 0));
    }

    /**
     * Declared on this class so that unparceling creates this subclass and runs its Parcel
     * constructor, which reads the extra fields.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
}
