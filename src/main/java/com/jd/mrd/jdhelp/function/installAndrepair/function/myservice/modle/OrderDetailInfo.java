/*
 * Holds the full details of one order as plain values. These are two identifiers; the product SKU,
 * category and brand; a customer and a dispatch customer, each with name, phone, mobile and
 * address; a website number and name; service date and time; creation time; state; photos; a fault
 * description; and a remark. Every value except photos is a String, so dates, times and the state
 * are kept as text and are never parsed or checked here. Each getter returns the stored field and
 * each setter replaces it with no validation, so a field never set stays null.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle;

import java.util.List;
import java.util.Map;

/**
 * No constructor is declared, so only the implicit no-argument one exists and all fields start
 * null until their setters run.
 */
public class OrderDetailInfo {

	private String imOrderId;
	private String orderId;
	private String productSKU;
	private String productCategoryName;
	private String productBrandName;
	private String customerName;
	private String customerPhone;
	private String customerMobile;
	private String customerAddress;
	private String dispatchCustomerName;
	private String dispatchCustomerPhone;
	private String dispatchCustomerMobile;
	private String dispatchCustomerAddress;
	private String websiteNo;
	private String websiteName;
	private String serviceDate;
	private String serviceTime;
	private String orderCreateTime;
	/**
	 * The state is kept as a String here, while OrderInfo keeps it as an int, so values from the
	 * two classes need converting before they can be compared.
	 */
	private String orderState;
	/**
	 * Each key maps to a list of Strings, so several values can sit under one key; it stays null
	 * until setPhotos is called.
	 */
	private Map<String, List<String>> photos;
	private String faultDesc;
	private String remark;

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

	public String getDispatchCustomerAddress() {
		return dispatchCustomerAddress;
	}

	public String getDispatchCustomerMobile() {
		return dispatchCustomerMobile;
	}

	public String getDispatchCustomerName() {
		return dispatchCustomerName;
	}

	public String getDispatchCustomerPhone() {
		return dispatchCustomerPhone;
	}

	public String getFaultDesc() {
		return faultDesc;
	}

	public String getImOrderId() {
		return imOrderId;
	}

	public String getOrderCreateTime() {
		return orderCreateTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderState() {
		return orderState;
	}

	/**
	 * Returns the map that setPhotos stored, not a copy, so changes a caller makes to it or to its
	 * lists show up in this object and in toString.
	 */
	public Map<String, List<String>> getPhotos() {
		return photos;
	}

	public String getProductBrandName() {
		return productBrandName;
	}

	public String getProductCategoryName() {
		return productCategoryName;
	}

	public String getProductSKU() {
		return productSKU;
	}

	public String getRemark() {
		return remark;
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

	public void setDispatchCustomerAddress(String dispatchCustomerAddress) {
		this.dispatchCustomerAddress = dispatchCustomerAddress;
	}

	public void setDispatchCustomerMobile(String dispatchCustomerMobile) {
		this.dispatchCustomerMobile = dispatchCustomerMobile;
	}

	public void setDispatchCustomerName(String dispatchCustomerName) {
		this.dispatchCustomerName = dispatchCustomerName;
	}

	public void setDispatchCustomerPhone(String dispatchCustomerPhone) {
		this.dispatchCustomerPhone = dispatchCustomerPhone;
	}

	public void setFaultDesc(String faultDesc) {
		this.faultDesc = faultDesc;
	}

	public void setImOrderId(String imOrderId) {
		this.imOrderId = imOrderId;
	}

	public void setOrderCreateTime(String orderCreateTime) {
		this.orderCreateTime = orderCreateTime;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}

	/**
	 * Keeps the caller's map reference as given, so later changes to that map are visible here;
	 * passing null clears the photos.
	 */
	public void setPhotos(Map<String, List<String>> photos) {
		this.photos = photos;
	}

	public void setProductBrandName(String productBrandName) {
		this.productBrandName = productBrandName;
	}

	public void setProductCategoryName(String productCategoryName) {
		this.productCategoryName = productCategoryName;
	}

	public void setProductSKU(String productSKU) {
		this.productSKU = productSKU;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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
		// Concatenates every field in declaration order. Null fields print as "null", and photos
		// is rendered by the map's own toString, so each key's list appears inline.
		return "OrderDetailInfo [imOrderId=" + imOrderId + ", orderId="
				+ orderId + ", productSKU=" + productSKU
				+ ", productCategoryName=" + productCategoryName
				+ ", productBrandName=" + productBrandName + ", customerName="
				+ customerName + ", customerPhone=" + customerPhone
				+ ", customerMobile=" + customerMobile + ", customerAddress="
				+ customerAddress + ", dispatchCustomerName="
				+ dispatchCustomerName + ", dispatchCustomerPhone="
				+ dispatchCustomerPhone + ", dispatchCustomerMobile="
				+ dispatchCustomerMobile + ", dispatchCustomerAddress="
				+ dispatchCustomerAddress + ", websiteNo=" + websiteNo
				+ ", websiteName=" + websiteName + ", serviceDate="
				+ serviceDate + ", serviceTime=" + serviceTime
				+ ", orderCreateTime=" + orderCreateTime + ", orderState="
				+ orderState + ", photos=" + photos + ", faultDesc="
				+ faultDesc + ", remark=" + remark + "]";
	}

}
