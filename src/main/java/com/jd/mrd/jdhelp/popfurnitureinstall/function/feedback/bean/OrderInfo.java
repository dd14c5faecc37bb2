package com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 服务单列表里的一条工单，可在页面间通过 Parcel 传递。售后单号 imOrderId 决定 equals/hashCode。
 */
public class OrderInfo implements Parcelable {

    private String imOrderId;
    private String orderType;
    private String orderOrderStatus;
    private String orderOrderStatusName;
    private int orderState;
    private String orderModifyDate;
    private String serviceDate;
    private String serviceTime;
    private String productSKU;
    private String productcategory;
    private String productcategoryName;
    private String productBrandName;
    private String customerName = "";
    private String customerPhone = "";
    private String customerMobile = "";
    private String customerAddress;
    private String schedueCustomerMobile;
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
    private boolean isNew;

    public String getImOrderId() {
        return imOrderId;
    }

    public void setImOrderId(String imOrderId) {
        this.imOrderId = imOrderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderOrderStatus() {
        return orderOrderStatus;
    }

    public void setOrderOrderStatus(String orderOrderStatus) {
        this.orderOrderStatus = orderOrderStatus;
    }

    public String getOrderOrderStatusName() {
        return orderOrderStatusName;
    }

    public void setOrderOrderStatusName(String orderOrderStatusName) {
        this.orderOrderStatusName = orderOrderStatusName;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getOrderModifyDate() {
        return orderModifyDate;
    }

    public void setOrderModifyDate(String orderModifyDate) {
        this.orderModifyDate = orderModifyDate;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getProductSKU() {
        return productSKU;
    }

    public void setProductSKU(String productSKU) {
        this.productSKU = productSKU;
    }

    public String getProductcategory() {
        return productcategory;
    }

    public void setProductcategory(String productcategory) {
        this.productcategory = productcategory;
    }

    public String getProductcategoryName() {
        return productcategoryName;
    }

    public void setProductcategoryName(String productcategoryName) {
        this.productcategoryName = productcategoryName;
    }

    public String getProductBrandName() {
        return productBrandName;
    }

    public void setProductBrandName(String productBrandName) {
        this.productBrandName = productBrandName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getSchedueCustomerMobile() {
        return schedueCustomerMobile;
    }

    public void setSchedueCustomerMobile(String schedueCustomerMobile) {
        this.schedueCustomerMobile = schedueCustomerMobile;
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

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public OrderInfo() {
    }

    protected OrderInfo(Parcel in) {
        imOrderId = in.readString();
        orderType = in.readString();
        orderOrderStatus = in.readString();
        orderOrderStatusName = in.readString();
        orderState = in.readInt();
        orderModifyDate = in.readString();
        serviceDate = in.readString();
        serviceTime = in.readString();
        productSKU = in.readString();
        productcategory = in.readString();
        productcategoryName = in.readString();
        productBrandName = in.readString();
        customerName = in.readString();
        customerPhone = in.readString();
        customerMobile = in.readString();
        customerAddress = in.readString();
        schedueCustomerMobile = in.readString();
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
        isNew = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imOrderId);
        dest.writeString(orderType);
        dest.writeString(orderOrderStatus);
        dest.writeString(orderOrderStatusName);
        dest.writeInt(orderState);
        dest.writeString(orderModifyDate);
        dest.writeString(serviceDate);
        dest.writeString(serviceTime);
        dest.writeString(productSKU);
        dest.writeString(productcategory);
        dest.writeString(productcategoryName);
        dest.writeString(productBrandName);
        dest.writeString(customerName);
        dest.writeString(customerPhone);
        dest.writeString(customerMobile);
        dest.writeString(customerAddress);
        dest.writeString(schedueCustomerMobile);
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
        dest.writeByte((byte) (isNew ? 1 : 0));
    }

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

    /**
     * 两个工单的售后单号相同即视为同一工单（用于新工单集合的比对）
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OrderInfo)) {
            return false;
        }
        String other = ((OrderInfo) o).getImOrderId();
        return imOrderId == null ? other == null : imOrderId.equals(other);
    }

    @Override
    public int hashCode() {
        return imOrderId == null ? 0 : imOrderId.hashCode();
    }
}
