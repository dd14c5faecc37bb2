/*
 * Plain data holder for the detail of a cleaning order: order ids, product and brand, customer and
 * dispatch contact details, service site, service date and time, state, photos grouped under
 * string keys, fault description, remark and amount. Every field is a String except productList
 * and photos, and each has a getter and setter with no checks or conversion. Getters and setters
 * hand over the stored reference, so a list or map passed in or read out is shared with this
 * object.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 智能保洁订单详情
 **/

public class CleanOrderDetailInfo {
	//imOrderId	订单号
	private String imOrderId;
	//orderId	订单号
	private String orderId;
//	productCategoryName	商品类目名称
	private String productCategoryName;
//	cleanType	清洗类型
	private String cleanType;
//	productList[]	商品名称列表
	private List<GoodsOrder> productList = new ArrayList<GoodsOrder>();
//	productBrandName	商品品牌名称
	private String productBrandName;
//	customerName	客户姓名
	private String customerName;
//	customerPhone	客户电话
	private String customerPhone;
//	customerMobile	客户手机
	private String customerMobile;
//	customerAddress	服务地址
	private String customerAddress;
//	dispatchCustomerName	联系人姓名
	private String dispatchCustomerName;
//	dispatchCustomerPhone	联系人电话
	private String dispatchCustomerPhone;
//	dispatchCustomerMobile	联系人手机
	private String dispatchCustomerMobile;
//	dispatchCustomerAddress	联系人地址
	private String dispatchCustomerAddress;
//	websiteNo	网点号
	private String websiteNo;
//	websiteName	网点名称
	private String websiteName;
//	serviceDate	服务日期
	private String serviceDate;
//	serviceTime	服务时间
	private String serviceTime;
//	orderCreateTime	下单时间
	private String orderCreateTime;
//	orderState	订单状态
	private String orderState;
//	photos	上传图片
	private Map<String, List<String>> photos;
//	faultDesc	故障描述
	private String faultDesc;
//	remark	用户备注
	private String remark;

	/**
	 * Kept as a String like the other fields; this class does no numeric parsing or checking of
	 * it.
	 */
	private String amount;

	public String getAmount() {
		return amount;
	}

	/**
	 * Returns the cleaning type exactly as set; no mapping of its values is done here.
	 */
	public String getCleanType() {
		return cleanType;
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
	 * Returns the stored map itself, in which each key maps to a list of strings; it is null until
	 * setPhotos is called, because the field has no initial value.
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

	/**
	 * Starts as an empty ArrayList, so it is non-null unless setProductList was given null; the
	 * returned list is the live one, so adding to it changes this object.
	 */
	public List<GoodsOrder> getProductList() {
		return productList;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * Date and time are kept as separate strings with no format check here.
	 */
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

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCleanType(String cleanType) {
		this.cleanType = cleanType;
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
	 * Stores the given map without copying it, so later changes by the caller show here too.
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

	/**
	 * Passing null here leaves productList null; toString then prints it as null.
	 */
	public void setProductList(List<GoodsOrder> productList) {
		this.productList = productList;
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

	/**
	 * The header reads OrderDetailInfo, and amount is not printed; productList prints through
	 * GoodsOrder.toString, so each entry begins with "OrderInfo [".
	 */
	@Override
	public String toString() {
		return "OrderDetailInfo [imOrderId=" + imOrderId + ", orderId=" + orderId + ", productCategoryName=" + productCategoryName + ",cleanType=" + cleanType + ",productList[]=" + productList + ", productBrandName=" + productBrandName + ", customerName=" + customerName + ", customerPhone="
				+ customerPhone + ", customerMobile=" + customerMobile + ", customerAddress=" + customerAddress + ", dispatchCustomerName=" + dispatchCustomerName + ", dispatchCustomerPhone=" + dispatchCustomerPhone + ", dispatchCustomerMobile=" + dispatchCustomerMobile
				+ ", dispatchCustomerAddress=" + dispatchCustomerAddress + ", websiteNo=" + websiteNo + ", websiteName=" + websiteName + ", serviceDate=" + serviceDate + ", serviceTime=" + serviceTime + ", orderCreateTime=" + orderCreateTime + ", orderState=" + orderState + ", photos=" + photos
				+ ", faultDesc=" + faultDesc + ", remark=" + remark + "]";
	}
}
