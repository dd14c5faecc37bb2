package com.jd.mrd.jdhelp.function.pickup.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 保存PDA运单指派记录
 * 
 */
public class SaveWayBillPdaAssignmentReq implements Serializable {

	/**
	 * Serializable with the UID fixed at 1. Changing a field's type would still stop older
	 * serialized forms from being read, even though the UID stays the same.
	 */
	private static final long serialVersionUID = 1L;

	/** id */
	private int id;
	/** 取件单号 */
	private String pickupNo = "";
	/** 客户姓名 */
	private String customerName;
	/** 客户电话 */
	private String customerTel;
	/** 客户地址 */
	private String customerAddress;
	/** 运单创建时间 */
	private Date createTime;
	/** 运单更新时间 */
	private Date updateTime;
	/** 商品编号 */
	private String goodsItems;
	/** 商品名称 */
	private String goodsName;
	/** 付方式:1-门店自送,2-预约送货,3-到付 */
	private String sendPay;
	/** 运单类型:1-配送订单,2-揽件订单 */
	private Integer wayBillType;
	/** 支付方式 */
	private Integer paymentType;
	/** 加急:0-不加急,1-加急 */
	private Integer stopType;
	/** 年月日:0-否,1-是 */
	private Integer isActive;
	/** 年月日:0-否,1-是 */
	private Integer isActiveWhere;
	/** 广宣品:0-否,1-是 */
	private Integer isContact;
	/** 快递员姓名 */
	private String operatorName = "";
	/** 快递员编号 */
	private int operatorId;
	/** 门店运单号 */
	private String invoiceNo;
	/** 原销售订单号 */
	private String oldOrderNo;
	/** 作业单位编号 */
	private String carrierNo = "";
	/** 重量（单位为KG） */
	private BigDecimal weight;
	/** 体积(单位为CBM) */
	private BigDecimal bulk;
	/** 商品总价 */
	private BigDecimal totalMoney;
	/** 已收金额 */
	private BigDecimal receivedMoney;
	/** 应收金额 */
	private BigDecimal shouldMoney;
	/** 是否程控单:0不是,1是 */
	private Integer isMulti;
	/** 是否需要纸箱:0不是,1是 */
	private Integer isPackage;
	/** 是否签收后上传签单:0不是,1是 */
	private Integer isReport;
	/** 是否保护价:0不是,1是 */
	private Integer isPriceProtection;
	/** 是否需要发票:0不是,1是 */
	private Integer isInvoice;
	/** 是否需要发票副本:0不是,1是 */
	private Integer isInvoiceCopy;
	/** 是否要求工作日送货:0不是,1是 */
	private Integer isWorkday;
	/** 要求送货时间 */
	private Date promiseDate;
	/** 包裹数 */
	private Integer goodsTotal;
	/** 客户备注信息 */
	private String remark;
	/** B2C订单号 */
	private String newOrderNo;
	/** 序列标志 */
	private Integer seqFlag;

	/**
	 * @return 体积(单位为CBM)
	 */
	public BigDecimal getBulk() {
		// Volume and weight are BigDecimal, in CBM and KG. BigDecimal.equals also compares scale,
		// so 2.5 and 2.50 are unequal, while compareTo treats them as equal.
		return bulk;
	}

	/**
	 * @return 作业单位编号的名字
	 */
	public String getCarrierName() {
		// carrierName is declared below this getter, but its position does not matter. Like
		// pickupNo, operatorName and carrierNo, it starts as an empty string rather than null.
		return carrierName;
	}

	/** 作业单位编号的名字 */
	private String carrierName = "";

	/**
	 * @return 作业单位编号
	 */
	public String getCarrierNo() {
		return carrierNo;
	}

	/**
	 * @return 运单创建时间
	 */
	public Date getCreateTime() {
		// Returns the stored Date itself. Date is mutable, so a caller that changes it also
		// changes this request. The same holds for updateTime and promiseDate.
		return createTime;
	}

	/**
	 * @return 客户地址
	 */
	public String getCustomerAddress() {
		return customerAddress;
	}

	/**
	 * @return 客户姓名
	 */
	public String getCustomerName() {
		return customerName;
	}

	/**
	 * @return 客户电话
	 */
	public String getCustomerTel() {
		return customerTel;
	}

	/**
	 * @return 商品编号
	 */
	public String getGoodsItems() {
		return goodsItems;
	}

	/**
	 * @return 商品名称
	 */
	public String getGoodsName() {
		return goodsName;
	}

	/**
	 * @return 包裹数
	 */
	public Integer getGoodsTotal() {
		return goodsTotal;
	}

	/**
	 * @return id
	 */
	public Integer getId() {
		// id is an int field boxed on return, so this never returns null and reads 0 until set.
		return id;
	}

	/**
	 * @return 门店运单号
	 */
	public String getInvoiceNo() {
		return invoiceNo;
	}

	/**
	 * @return 年月日:0-否,1-是
	 */
	public Integer getIsActive() {
		// Flags of this kind hold 0 or 1 but default to null, so readers must treat null as a
		// third state. Unboxing an unset flag to int throws NullPointerException.
		return isActive;
	}

	/**
	 * @return 年月日:0-否,1-是
	 */
	public Integer getIsActiveWhere() {
		return isActiveWhere;
	}

	/**
	 * @return 广宣品:0-否,1-是
	 */
	public Integer getIsContact() {
		return isContact;
	}

	/**
	 * @return 是否需要发票:0不是,1是
	 */
	public Integer getIsInvoice() {
		return isInvoice;
	}

	/**
	 * @return 是否需要发票副本:0不是,1是
	 */
	public Integer getIsInvoiceCopy() {
		return isInvoiceCopy;
	}

	/**
	 * @return 是否程控单:0不是,1是
	 */
	public Integer getIsMulti() {
		return isMulti;
	}

	/**
	 * @return 是否需要纸箱:0不是,1是
	 */
	public Integer getIsPackage() {
		return isPackage;
	}

	/**
	 * @return 是否保护价:0不是,1是
	 */
	public Integer getIsPriceProtection() {
		return isPriceProtection;
	}

	/**
	 * @return 是否签收后上传签单:0不是,1是
	 */
	public Integer getIsReport() {
		return isReport;
	}

	/**
	 * @return 是否要求工作日送货:0不是,1是
	 */
	public Integer getIsWorkday() {
		return isWorkday;
	}

	/**
	 * @return B2C订单号
	 */
	public String getNewOrderNo() {
		return newOrderNo;
	}

	/**
	 * @return 原销售订单号
	 */
	public String getOldOrderNo() {
		return oldOrderNo;
	}

	/**
	 * @return 快递员编号
	 */
	public Integer getOperatorId() {
		// Boxed from an int field like id, so this is never null and reads 0 when unset.
		return operatorId;
	}

	/**
	 * @return 快递员姓名
	 */
	public String getOperatorName() {
		return operatorName;
	}

	/**
	 * @return 支付方式
	 */
	public Integer getPaymentType() {
		return paymentType;
	}

	/**
	 * @return 取件单号
	 */
	public String getPickupNo() {
		// Starts as an empty string, so an unset pickup number is "" rather than null, unless
		// setPickupNo is given null.
		return pickupNo;
	}

	/**
	 * @return 要求送货时间
	 */
	public Date getPromiseDate() {
		return promiseDate;
	}

	/**
	 * @return 已收金额
	 */
	public BigDecimal getReceivedMoney() {
		return receivedMoney;
	}

	/**
	 * @return 客户备注信息
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @return 付方式:1-门店自送,2-预约送货,3-到付
	 */
	public String getSendPay() {
		// sendPay carries its codes as text, so compare against the string "3" rather than the
		// number 3.
		return sendPay;
	}

	/**
	 * @return 序列标志
	 */
	public Integer getSeqFlag() {
		return seqFlag;
	}

	/**
	 * @return 应收金额
	 */
	public BigDecimal getShouldMoney() {
		return shouldMoney;
	}

	/**
	 * @return 加急:0-不加急,1-加急
	 */
	public Integer getStopType() {
		return stopType;
	}

	/**
	 * @return 商品总价
	 */
	public BigDecimal getTotalMoney() {
		// The amounts are BigDecimal and all start null. Nothing here keeps totalMoney,
		// receivedMoney and shouldMoney consistent with one another.
		return totalMoney;
	}

	/**
	 * @return 运单更新时间
	 */
	public Date getUpdateTime() {
		return updateTime;
	}

	/**
	 * @return 运单类型:1-配送订单,2-揽件订单
	 */
	public Integer getWayBillType() {
		// Unlike sendPay, the type codes 1 and 2 are held as Integer, and the value may be null
		// when unset.
		return wayBillType;
	}

	/**
	 * @return 重量（单位为KG）
	 */
	public BigDecimal getWeight() {
		return weight;
	}

	/**
	 * @param bulk
	 *            体积(单位为CBM)
	 */
	public void setBulk(BigDecimal bulk) {
		this.bulk = bulk;
	}

	/**
	 * @param carrierName
	 *            作业单位编号的名字
	 */
	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}

	/**
	 * @param carrierNo
	 *            作业单位编号
	 */
	public void setCarrierNo(String carrierNo) {
		this.carrierNo = carrierNo;
	}

	/**
	 * @param createTime
	 *            运单创建时间
	 */
	public void setCreateTime(Date createTime) {
		// Keeps the caller's Date object without copying, so later changes to it show through this
		// request.
		this.createTime = createTime;
	}

	/**
	 * @param customerAddress
	 *            客户地址
	 */
	public void setCustomerAddress(String customerAddress) {
		this.customerAddress = customerAddress;
	}

	/**
	 * @param customerName
	 *            客户姓名
	 */
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	/**
	 * @param customerTel
	 *            客户电话
	 */
	public void setCustomerTel(String customerTel) {
		this.customerTel = customerTel;
	}

	/**
	 * @param goodsItems
	 *            商品编号
	 */
	public void setGoodsItems(String goodsItems) {
		this.goodsItems = goodsItems;
	}

	/**
	 * @param goodsName
	 *            商品名称
	 */
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	/**
	 * @param goodsTotal
	 *            包裹数
	 */
	public void setGoodsTotal(Integer goodsTotal) {
		this.goodsTotal = goodsTotal;
	}

	/**
	 * @param id
	 *            id
	 */
	public void setId(Integer id) {
		// Unboxed into the int field, so passing null throws NullPointerException instead of
		// clearing the id.
		this.id = id;
	}

	/**
	 * @param invoiceNo
	 *            门店运单号
	 */
	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}

	/**
	 * @param isActive
	 *            年月日:0-否,1-是
	 */
	public void setIsActive(Integer isActive) {
		this.isActive = isActive;
	}

	/**
	 * @param isActiveWhere
	 *            年月日:0-否,1-是
	 */
	public void setIsActiveWhere(Integer isActiveWhere) {
		this.isActiveWhere = isActiveWhere;
	}

	/**
	 * @param isContact
	 *            广宣品:0-否,1-是
	 */
	public void setIsContact(Integer isContact) {
		this.isContact = isContact;
	}

	/**
	 * @param isInvoice
	 *            是否需要发票:0不是,1是
	 */
	public void setIsInvoice(Integer isInvoice) {
		this.isInvoice = isInvoice;
	}

	/**
	 * @param isInvoiceCopy
	 *            是否需要发票副本:0不是,1是
	 */
	public void setIsInvoiceCopy(Integer isInvoiceCopy) {
		this.isInvoiceCopy = isInvoiceCopy;
	}

	/**
	 * @param isMulti
	 *            是否程控单:0不是,1是
	 */
	public void setIsMulti(Integer isMulti) {
		this.isMulti = isMulti;
	}

	/**
	 * @param isPackage
	 *            是否需要纸箱:0不是,1是
	 */
	public void setIsPackage(Integer isPackage) {
		this.isPackage = isPackage;
	}

	/**
	 * @param isPriceProtection
	 *            是否保护价:0不是,1是
	 */
	public void setIsPriceProtection(Integer isPriceProtection) {
		this.isPriceProtection = isPriceProtection;
	}

	/**
	 * @param isReport
	 *            是否签收后上传签单:0不是,1是
	 */
	public void setIsReport(Integer isReport) {
		this.isReport = isReport;
	}

	/**
	 * @param isWorkday
	 *            是否要求工作日送货:0不是,1是
	 */
	public void setIsWorkday(Integer isWorkday) {
		this.isWorkday = isWorkday;
	}

	/**
	 * @param newOrderNo
	 *            B2C订单号
	 */
	public void setNewOrderNo(String newOrderNo) {
		this.newOrderNo = newOrderNo;
	}

	/**
	 * @param oldOrderNo
	 *            原销售订单号
	 */
	public void setOldOrderNo(String oldOrderNo) {
		this.oldOrderNo = oldOrderNo;
	}

	/**
	 * @param operatorId
	 *            快递员编号
	 */
	public void setOperatorId(Integer operatorId) {
		// A null argument throws NullPointerException on unboxing, unlike most other Integer
		// setters here, which store null.
		this.operatorId = operatorId;
	}

	/**
	 * @param operatorName
	 *            快递员姓名
	 */
	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	/**
	 * @param paymentType
	 *            支付方式
	 */
	public void setPaymentType(Integer paymentType) {
		this.paymentType = paymentType;
	}

	/**
	 * @param pickupNo
	 *            取件单号
	 */
	public void setPickupNo(String pickupNo) {
		this.pickupNo = pickupNo;
	}

	/**
	 * @param promiseDate
	 *            要求送货时间
	 */
	public void setPromiseDate(Date promiseDate) {
		this.promiseDate = promiseDate;
	}

	/**
	 * @param receivedMoney
	 *            已收金额
	 */
	public void setReceivedMoney(BigDecimal receivedMoney) {
		this.receivedMoney = receivedMoney;
	}

	/**
	 * @param remark
	 *            客户备注信息
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * @param sendPay
	 *            付方式:1-门店自送,2-预约送货,3-到付
	 */
	public void setSendPay(String sendPay) {
		this.sendPay = sendPay;
	}

	/**
	 * @param seqFlag
	 *            序列标志
	 */
	public void setSeqFlag(Integer seqFlag) {
		this.seqFlag = seqFlag;
	}

	/**
	 * @param shouldMoney
	 *            应收金额
	 */
	public void setShouldMoney(BigDecimal shouldMoney) {
		this.shouldMoney = shouldMoney;
	}

	/**
	 * @param stopType
	 *            加急:0-不加急,1-加急
	 */
	public void setStopType(Integer stopType) {
		this.stopType = stopType;
	}

	/**
	 * @param totalMoney
	 *            商品总价
	 */
	public void setTotalMoney(BigDecimal totalMoney) {
		this.totalMoney = totalMoney;
	}

	/**
	 * @param updateTime
	 *            运单更新时间
	 */
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * @param wayBillType
	 *            运单类型:1-配送订单,2-揽件订单
	 */
	public void setWayBillType(Integer wayBillType) {
		this.wayBillType = wayBillType;
	}

	/**
	 * @param weight
	 *            重量（单位为KG）
	 */
	public void setWeight(BigDecimal weight) {
		// BigDecimal cannot be modified, so holding the caller's instance does not expose this
		// request to later changes.
		this.weight = weight;
	}
}
