/*
 * Holds a summary of one order and lets Android pass it between components as a Parcelable.
 * writeToParcel writes twenty fields and the Parcel constructor reads them back in the same order,
 * with orderState as the only int. CREATOR hands Parcel reads to OrderInfoCreator, which calls
 * that constructor. isNew is not written, so a copy rebuilt from a Parcel always has isNew false.
 * equals and hashCode both use only imOrderId, so two orders with the same id count as one in sets
 * and maps whatever their other fields hold.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderInfo implements Parcelable {
	private String imOrderId;
	private String productSKU;
	private String productcategoryName;
	private String productcategory;
	private String productBrandName;
	/**
	 * These three start as empty strings rather than null under the no-argument constructor; the
	 * Parcel constructor overwrites them with whatever was written, null included.
	 */
	private String customerName = "";
	private String customerPhone = "";
	private String customerMobile = "";
	private String customerAddress;
	private String websiteNo;
	private String websiteName;
	private String serviceDate;
	private String serviceTime;
	private String orderCreateTime;
	private String orderType;
	private int orderState;
	private String schedueCustomerMobile;
	private String schedueCustomerPhone;
	private String orderOrderStatus;
	private String orderModifyDate;
	/**
	 * Set through setNew and read through isNew; it lives only in this object, since neither the
	 * Parcel code nor toString includes it.
	 */
	private boolean isNew;

	/**
	 * Android finds this field by name when reading an OrderInfo from a Parcel, so it must stay
	 * public, static and named CREATOR.
	 */
	public static final Parcelable.Creator<OrderInfo> CREATOR = new OrderInfoCreator();

	public OrderInfo() {
	}

	/**
	 * Compares only imOrderId by calling equals on the other order's id, so that id must not be
	 * null. For example, an order "A1" in state 1 equals an order "A1" in state 3. Anything that
	 * is not an OrderInfo, null included, gives false.
	 */
	public boolean equals(Object o) {
		if (o instanceof OrderInfo) {
			return ((OrderInfo) o).getImOrderId().equals(getImOrderId());
		}
		return false;
	}

	public String getCustomerAddress() {
		return customerAddress;
	}

	public String getCustomerMobile() {
		return customerMobile;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getCustomerPhone() {
		return customerPhone;
	}

	public String getImOrderId() {
		return imOrderId;
	}

	public String getOrderCreateTime() {
		return orderCreateTime;
	}

	public String getOrderModifyDate() {
		return orderModifyDate;
	}

	public String getOrderOrderStatus() {
		return orderOrderStatus;
	}

	public int getOrderState() {
		return orderState;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getProductBrandName() {
		return productBrandName;
	}

	public String getProductSKU() {
		return productSKU;
	}

	public String getProductcategory() {
		return productcategory;
	}

	public String getProductcategoryName() {
		return productcategoryName;
	}

	public String getSchedueCustomerMobile() {
		return schedueCustomerMobile;
	}

	public String getSchedueCustomerPhone() {
		return schedueCustomerPhone;
	}

	public String getServiceDate() {
		return serviceDate;
	}

	public String getServiceTime() {
		return serviceTime;
	}

	public String getWebsiteName() {
		return websiteName;
	}

	public String getWebsiteNo() {
		return websiteNo;
	}

	@Override
	public int hashCode() {
		// Hashes only imOrderId to match equals, so the id must be non-null; changing it after the
		// object is put in a HashSet or HashMap leaves the object filed under its old hash.
		return getImOrderId().hashCode();
	}

	public boolean isNew() {
		return isNew;
	}

	public void setCustomerAddress(String customerAddress) {
		this.customerAddress = customerAddress;
	}

	public void setCustomerMobile(String customerMobile) {
		this.customerMobile = customerMobile;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setCustomerPhone(String customerPhone) {
		this.customerPhone = customerPhone;
	}

	public void setImOrderId(String imOrderId) {
		this.imOrderId = imOrderId;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public void setOrderCreateTime(String orderCreateTime) {
		this.orderCreateTime = orderCreateTime;
	}

	public void setOrderModifyDate(String orderModifyDate) {
		this.orderModifyDate = orderModifyDate;
	}

	public void setOrderOrderStatus(String orderOrderStatus) {
		this.orderOrderStatus = orderOrderStatus;
	}

	public void setOrderState(int orderState) {
		this.orderState = orderState;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setProductBrandName(String productBrandName) {
		this.productBrandName = productBrandName;
	}

	public void setProductSKU(String productSKU) {
		this.productSKU = productSKU;
	}

	public void setProductcategory(String productcategory) {
		this.productcategory = productcategory;
	}

	public void setProductcategoryName(String productcategoryName) {
		this.productcategoryName = productcategoryName;
	}

	public void setSchedueCustomerMobile(String schedueCustomerMobile) {
		this.schedueCustomerMobile = schedueCustomerMobile;
	}

	public void setSchedueCustomerPhone(String schedueCustomerPhone) {
		this.schedueCustomerPhone = schedueCustomerPhone;
	}

	public void setServiceDate(String serviceDate) {
		this.serviceDate = serviceDate;
	}

	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}

	public void setWebsiteName(String websiteName) {
		this.websiteName = websiteName;
	}

	public void setWebsiteNo(String websiteNo) {
		this.websiteNo = websiteNo;
	}

	@Override
	public String toString() {
		// Lists fields only up to orderState; the schedule contact fields, orderOrderStatus,
		// orderModifyDate and isNew are left out.
		return "OrderInfo [imOrderId=" + imOrderId + ", productSKU="
				+ productSKU + ", productcategoryName=" + productcategoryName
				+ ", productcategory=" + productcategory + ", productBrandName="
				+ productBrandName + ", customerName=" + customerName
				+ ", customerPhone=" + customerPhone + ", customerMobile="
				+ customerMobile + ", customerAddress=" + customerAddress
				+ ", websiteNo=" + websiteNo + ", websiteName=" + websiteName
				+ ", serviceDate=" + serviceDate + ", serviceTime="
				+ serviceTime + ", orderCreateTime=" + orderCreateTime
				+ ", orderType=" + orderType + ", orderState=" + orderState
				+ "]";
	}

	@Override
	public int describeContents() {
		// Returns 0 because the parcel carries only strings and an int, with no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the parcel layout. The Parcel constructor reads by position, so
		// adding, removing or reordering a field must be done in both places, or every later field
		// lands in the wrong slot.
		dest.writeString(imOrderId);
		dest.writeString(productSKU);
		dest.writeString(productcategoryName);
		dest.writeString(productcategory);
		dest.writeString(productBrandName);
		dest.writeString(customerName);
		dest.writeString(customerPhone);
		dest.writeString(customerMobile);
		dest.writeString(customerAddress);
		dest.writeString(websiteNo);
		dest.writeString(websiteName);
		dest.writeString(serviceDate);
		dest.writeString(serviceTime);
		dest.writeString(orderCreateTime);
		dest.writeString(orderType);
		dest.writeInt(orderState);
		dest.writeString(schedueCustomerMobile);
		dest.writeString(schedueCustomerPhone);
		dest.writeString(orderOrderStatus);
		dest.writeString(orderModifyDate);
	}

	/**
	 * Reads the fields in exactly the order writeToParcel wrote them; for example, the sixteenth
	 * value is read with readInt into orderState because it was written with writeInt.
	 */
	public OrderInfo(Parcel in) {
		imOrderId = in.readString();
		productSKU = in.readString();
		productcategoryName = in.readString();
		productcategory = in.readString();
		productBrandName = in.readString();
		customerName = in.readString();
		customerPhone = in.readString();
		customerMobile = in.readString();
		customerAddress = in.readString();
		websiteNo = in.readString();
		websiteName = in.readString();
		serviceDate = in.readString();
		serviceTime = in.readString();
		orderCreateTime = in.readString();
		orderType = in.readString();
		orderState = in.readInt();
		schedueCustomerMobile = in.readString();
		schedueCustomerPhone = in.readString();
		orderOrderStatus = in.readString();
		orderModifyDate = in.readString();
	}

}
