/*
 * Carries the data for saving one pickup assignment: pickup number, origin station, sender
 * contact, goods, weight and volume, money amounts, invoice and packaging flags, dates, activity
 * flags, and old and new order numbers. It is Serializable, so an instance can be written out
 * whole and read back. Four strings start empty and the two ids start at 0. Every other field is
 * null until set, so a missing value can be told apart from zero.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class SaveWayBillPdaAssignmentReq implements Serializable {
	/**
	 * Deserialization checks that this value matches on the writing and the reading side. If
	 * fields change while it stays fixed, older data still reads back, with the new fields left
	 * null or 0, even those that have empty-string initializers.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * id and operatorId are primitive ints behind Integer accessors, so their getters never return
	 * null and their setters throw NullPointerException on null.
	 */
	private int id;
	private int operatorId;
	private Integer stopType;// 中止类型
	private String pickupNo="";//揽件单号
	private String carrierNo="";// 始发站Code
	private String carrierName="";//始发站点名称
	private String customerName;// 发件人
	private String customerTel;// 发件人电话
	private String customerAddress;// 发件人地址
	/**
	 * Kept as a String, unlike the BigDecimal money fields below, so nothing here checks that it
	 * holds a number.
	 */
	private String sendPay;// 商品金额见面付
	/**
	 * Weight and volume use BigDecimal, so decimal values keep their exact digits; both are null
	 * until set.
	 */
	private BigDecimal weight;// 重量
	private BigDecimal bulk;// 体积
	/**
	 * The received, total and collected amounts are separate BigDecimal values; nothing in this
	 * class checks that they agree.
	 */
	private BigDecimal receivedMoney;// 已收现金
	private Integer goodsTotal;// 收货数量
	/**
	 * The goods count and its breakdown are stored independently, so goodsItems is never derived
	 * from goodsTotal.
	 */
	private String goodsItems;// 收货数量明细
	private String goodsName;// 商品名称
	private Integer isInvoice;// 有无发票
	private Integer isInvoiceCopy;// 发票副本
	private BigDecimal totalMoney;// 总价
	private BigDecimal shouldMoney;// 代收货款
	private Integer paymentType;// 付款类型
	private String invoiceNo;// 发票号
	private Integer isPackage;// 包装要求
	private Integer isReport;// 是否上报
	private Integer isWorkday;
	private Integer isContact;
	private Integer isMulti;
	private String operatorName="";//操作人姓名
	/**
	 * The Date getters return the stored object itself, so changing a returned Date also changes
	 * this request. This holds for promiseDate, createTime and updateTime.
	 */
	private Date promiseDate;
	private Integer isPriceProtection;
	private Integer wayBillType;
	private String remark;
	private Date createTime;
	private Date updateTime;
	/**
	 * isActive and isActiveWhere are independent fields; setting one never changes the other.
	 */
	private Integer isActive;
	/**
	 * The old order number sits here and the new one sits at the end of the field list; both start
	 * null.
	 */
	private String oldOrderNo;
	/*
	 * 0：放弃上报
	 */
	private Integer seqFlag;
	/**
	 * 是否有效:0为无效或不可用，1为有效或可用默认为1
	 */
	private Integer isActiveWhere;
	
	/**
	 * 新单号
	 */
	private String newOrderNo;
	
	public String getCarrierName() {
		return carrierName;
	}
	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}
	/**
	 * Boxes the primitive id, so an unset id reads as 0, not null.
	 */
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getOperatorId() {
		return operatorId;
	}
	/**
	 * Unboxes into the int field, so a null argument throws NullPointerException.
	 */
	public void setOperatorId(Integer operatorId) {
		this.operatorId = operatorId;
	}
	
	public String getOperatorName() {
		return operatorName;
	}
	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}
	public String getPickupNo() {
		return pickupNo;
	}
	public void setPickupNo(String pickupNo) {
		this.pickupNo = pickupNo;
	}
	public String getCarrierNo() {
		return carrierNo;
	}
	public void setCarrierNo(String carrierNo) {
		this.carrierNo = carrierNo;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getCustomerTel() {
		return customerTel;
	}
	public void setCustomerTel(String customerTel) {
		this.customerTel = customerTel;
	}
	public String getCustomerAddress() {
		return customerAddress;
	}
	public void setCustomerAddress(String customerAddress) {
		this.customerAddress = customerAddress;
	}
	public BigDecimal getWeight() {
		return weight;
	}
	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}
	public BigDecimal getBulk() {
		return bulk;
	}
	public void setBulk(BigDecimal bulk) {
		this.bulk = bulk;
	}
	public Integer getGoodsTotal() {
		return goodsTotal;
	}
	public void setGoodsTotal(Integer goodsTotal) {
		this.goodsTotal = goodsTotal;
	}
	public BigDecimal getTotalMoney() {
		return totalMoney;
	}
	public void setTotalMoney(BigDecimal totalMoney) {
		this.totalMoney = totalMoney;
	}
	public BigDecimal getShouldMoney() {
		return shouldMoney;
	}
	public void setShouldMoney(BigDecimal shouldMoney) {
		this.shouldMoney = shouldMoney;
	}
	public BigDecimal getReceivedMoney() {
		return receivedMoney;
	}
	public void setReceivedMoney(BigDecimal receivedMoney) {
		this.receivedMoney = receivedMoney;
	}
	public String getInvoiceNo() {
		return invoiceNo;
	}
	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}
	public Integer getIsInvoice() {
		return isInvoice;
	}
	public void setIsInvoice(Integer isInvoice) {
		this.isInvoice = isInvoice;
	}
	public Integer getIsInvoiceCopy() {
		return isInvoiceCopy;
	}
	public void setIsInvoiceCopy(Integer isInvoiceCopy) {
		this.isInvoiceCopy = isInvoiceCopy;
	}
	public Integer getIsPackage() {
		return isPackage;
	}
	public void setIsPackage(Integer isPackage) {
		this.isPackage = isPackage;
	}
	public Integer getIsReport() {
		return isReport;
	}
	public void setIsReport(Integer isReport) {
		this.isReport = isReport;
	}
	public Integer getPaymentType() {
		return paymentType;
	}
	public void setPaymentType(Integer paymentType) {
		this.paymentType = paymentType;
	}
	public Integer getStopType() {
		return stopType;
	}
	public void setStopType(Integer stopType) {
		this.stopType = stopType;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public String getGoodsItems() {
		return goodsItems;
	}
	public void setGoodsItems(String goodsItems) {
		this.goodsItems = goodsItems;
	}
	public String getSendPay() {
		return sendPay;
	}
	public void setSendPay(String sendPay) {
		this.sendPay = sendPay;
	}
	public Integer getIsWorkday() {
		return isWorkday;
	}
	public void setIsWorkday(Integer isWorkday) {
		this.isWorkday = isWorkday;
	}
	public Integer getIsContact() {
		return isContact;
	}
	public void setIsContact(Integer isContact) {
		this.isContact = isContact;
	}
	public Integer getIsMulti() {
		return isMulti;
	}
	public void setIsMulti(Integer isMulti) {
		this.isMulti = isMulti;
	}
	public Date getPromiseDate() {
		return promiseDate;
	}
	public void setPromiseDate(Date promiseDate) {
		this.promiseDate = promiseDate;
	}
	public Integer getIsPriceProtection() {
		return isPriceProtection;
	}
	public void setIsPriceProtection(Integer isPriceProtection) {
		this.isPriceProtection = isPriceProtection;
	}
	public Integer getWayBillType() {
		return wayBillType;
	}
	public void setWayBillType(Integer wayBillType) {
		this.wayBillType = wayBillType;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public Date getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
	public Integer getIsActive() {
		return isActive;
	}
	public void setIsActive(Integer isActive) {
		this.isActive = isActive;
	}
	
	public Integer getSeqFlag() {
		return seqFlag;
	}
	public void setSeqFlag(Integer seqFlag) {
		this.seqFlag = seqFlag;
	}
	public Integer getIsActiveWhere() {
		return isActiveWhere;
	}
	public void setIsActiveWhere(Integer isActiveWhere) {
		this.isActiveWhere = isActiveWhere;
	}

	public String getOldOrderNo() {
		return oldOrderNo;
	}
	public void setOldOrderNo(String oldOrderNo) {
		this.oldOrderNo = oldOrderNo;
	}
	
	public String getNewOrderNo() {
		return newOrderNo;
	}
	public void setNewOrderNo(String newOrderNo) {
		this.newOrderNo = newOrderNo;
	}
	
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}

}
