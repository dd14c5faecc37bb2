/*
 * Holds one waybill within a carriage plan: receiver and shipper, required times, temperature
 * needs, package and box counts and codes, warehouse reservation details, payment amounts and site
 * contacts. Every member is a private field with a plain getter and setter, so nothing here
 * computes, validates or links one field to another. It implements Serializable, so an instance
 * can be written whole through Java serialization, which also writes every element of its lists.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class's structure; adding,
 * removing or retyping a member changes that id, and serialized bytes whose id differs no longer
 * read back.
 */
public class BillInCarriagePlanDto implements Serializable{
	
	
	
	
	/**
	 * Starts as an empty string rather than null, so reading it before any set gives ""; a setter
	 * call with null still makes it null.
	 */
	private String transbillCode = "";	// 运单号
	/**
	 * The state and its display name are kept separately; setting one never updates the other.
	 */
	private Integer transbillState;	// 运单状态
	private String transbillStateName;	// 运单状态名称
	private Integer examineState;	// 审核状态
	private String receiverName;	// 收方名称
	private String receiverMobile;	// 收方手机号
	private String startSiteName;  // 始发网点
	private String destAddress ;   // 收货方详细地址
	/**
	 * A boxed Integer, unlike most other codes here, which are Strings; it is null until set.
	 */
	private Integer shipperCode;   // 发货方编号
	private String shipperName;    // 发货方名称
	/**
	 * Both times keep the caller's Date objects rather than copies, and Date is mutable, so a
	 * caller changing its Date afterwards changes what this object returns.
	 */
	private Date requireArriveTime;	// 预计送达时间
	private Date requireDeliveryTime; // 承诺配送时间
	
	/**
	 * The numeric layer and its name are independent fields; this class does not map one to the
	 * other.
	 */
	private Integer  temperatureLayer; // 温层
	private String  temperatureLayerName;  // 温层名称
	private String specialNeeds;   //  特殊需求
	private String specialNeedsName;   //  特殊需求名称
	
	/**
	 * Stored on its own; nothing keeps it equal to the size of packageCodes or packageInfoDtos.
	 */
	private Integer packageAmount;	// 包裹数
	private List<String> packageCodes;	//这个派车单中的包裹单号
	
	private String carriagePlanCode; // 专车运单计划号
	private String driverCode; // 承运人物理编号
	
	/**
	 * Like transbillCode, defaults to an empty string instead of null.
	 */
	private String parkingSpaceNum = ""; // 停车场地编号
	/**
	 * These flags and counts are boxed Integers that stay null until set, so code that unboxes
	 * them must check for null first.
	 */
	private Integer partReceipt;	// 部分收货标识
	/**
	 * Carries the same Chinese label as deliveryPackageAmount below, and rejectGoodsAmount shares
	 * one with rejectPackageAmount, but each is a separate field with its own getter and setter;
	 * writing one leaves its partner unchanged.
	 */
	private Integer deliveryGoodsAmount;	// 配送包裹数
	private Integer rejectGoodsAmount;	// 拒收包裹数
	private Integer receiveFlag;	// 是否已经收货标识
	
	/**包裹信息实体类集合*/
	private List<PackageInfoDto> packageInfoDtos;
	private String waybillSign;
	private String scheduleBillCode;//运输计划编号
	private Integer deliveryPackageAmount;//配送包裹数
	/**
	 * Holds a count of its own; no code here relates it to the delivery and reject counts or to
	 * packageAmount.
	 */
	private Integer retryPackageAmount;//重配包裹数
	private Integer rejectPackageAmount;//拒收包裹数
	/**支付类型*/
	private Integer paymentType;
	/**代收款*/
	private String codMoney;
	/**承运人身份*/
	private Integer carrierType;
	/**
	 * The partner id and name are set separately and are not checked against each other.
	 */
	private Integer vicePartnerId;
	private String vicePartnerName; 
	
	
	/**现场调度仓房入力*/
	/**仓预约时间*/
	private Date warehouseReservationTime;
	/**仓预约单号*/
	private String warehouseReservationCode;
	/**仓库预约开始时间*/
	private Date reserveBeginTime;
	/**仓库预约结束时间*/
	private Date reserveEndTime;
	private String reserveRemark;
	/**箱号数*/
	private Integer boxAmount;
	/**预约入库箱号**/
	private List<String> boxNumList;
	 //最低温度
	private BigDecimal requiredMinTemperature;
	 //最高温度
	private BigDecimal requiredMaxTemperature;
	private Integer realOperateFlag;
	
	/**
	 * Site address and contact details are free text with no default, null until set.
	 */
	private String siteAddress;
	private String siteContacterName;
	private String siteContacterMobile;
	/**应收*/
	private Double amountReceivable;
	/**
	 * A boxed Integer flag, null until set, like the other flags in this class.
	 */
	private Integer storageFlag;//是否分仓标识
	
	
	
	
	public String getTransbillCode() {
		return transbillCode;
	}
	public void setTransbillCode(String transbillCode) {
		this.transbillCode = transbillCode;
	}
	public Integer getTransbillState() {
		return transbillState;
	}
	public void setTransbillState(Integer transbillState) {
		this.transbillState = transbillState;
	}
	public String getTransbillStateName() {
		return transbillStateName;
	}
	public void setTransbillStateName(String transbillStateName) {
		this.transbillStateName = transbillStateName;
	}
	public Integer getExamineState() {
		return examineState;
	}
	public void setExamineState(Integer examineState) {
		this.examineState = examineState;
	}
	public String getReceiverName() {
		return receiverName;
	}
	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}
	public String getReceiverMobile() {
		return receiverMobile;
	}
	public void setReceiverMobile(String receiverMobile) {
		this.receiverMobile = receiverMobile;
	}
	public String getStartSiteName() {
		return startSiteName;
	}
	public void setStartSiteName(String startSiteName) {
		this.startSiteName = startSiteName;
	}
	public String getDestAddress() {
		return destAddress;
	}
	public void setDestAddress(String destAddress) {
		this.destAddress = destAddress;
	}
	public Integer getShipperCode() {
		return shipperCode;
	}
	public void setShipperCode(Integer shipperCode) {
		this.shipperCode = shipperCode;
	}
	public String getShipperName() {
		return shipperName;
	}
	public void setShipperName(String shipperName) {
		this.shipperName = shipperName;
	}
	
	public Date getRequireArriveTime() {
		return requireArriveTime;
	}
	public void setRequireArriveTime(Date requireArriveTime) {
		this.requireArriveTime = requireArriveTime;
	}
	public Date getRequireDeliveryTime() {
		return requireDeliveryTime;
	}
	public void setRequireDeliveryTime(Date requireDeliveryTime) {
		this.requireDeliveryTime = requireDeliveryTime;
	}
	
	
	public Integer getTemperatureLayer() {
		return temperatureLayer;
	}
	public void setTemperatureLayer(Integer temperatureLayer) {
		this.temperatureLayer = temperatureLayer;
	}
	public String getTemperatureLayerName() {
		return temperatureLayerName;
	}
	public void setTemperatureLayerName(String temperatureLayerName) {
		this.temperatureLayerName = temperatureLayerName;
	}
	public String getSpecialNeeds() {
		return specialNeeds;
	}
	public void setSpecialNeeds(String specialNeeds) {
		this.specialNeeds = specialNeeds;
	}
	public String getSpecialNeedsName() {
		return specialNeedsName;
	}
	public void setSpecialNeedsName(String specialNeedsName) {
		this.specialNeedsName = specialNeedsName;
	}
	public Integer getPackageAmount() {
		return packageAmount;
	}
	public void setPackageAmount(Integer packageAmount) {
		this.packageAmount = packageAmount;
	}
	/**
	 * Returns the stored list itself, so a caller adding or removing codes changes this object's
	 * contents.
	 */
	public List<String> getPackageCodes() {
		return packageCodes;
	}
	public void setPackageCodes(List<String> packageCodes) {
		this.packageCodes = packageCodes;
	}
	public String getCarriagePlanCode() {
		return carriagePlanCode;
	}
	public void setCarriagePlanCode(String carriagePlanCode) {
		this.carriagePlanCode = carriagePlanCode;
	}
	public String getDriverCode() {
		return driverCode;
	}
	public void setDriverCode(String driverCode) {
		this.driverCode = driverCode;
	}
	public String getParkingSpaceNum() {
		return parkingSpaceNum;
	}
	public void setParkingSpaceNum(String parkingSpaceNum) {
		this.parkingSpaceNum = parkingSpaceNum;
	}
	public Integer getPartReceipt() {
		return partReceipt;
	}
	public void setPartReceipt(Integer partReceipt) {
		this.partReceipt = partReceipt;
	}
	public Integer getDeliveryGoodsAmount() {
		return deliveryGoodsAmount;
	}
	public void setDeliveryGoodsAmount(Integer deliveryGoodsAmount) {
		this.deliveryGoodsAmount = deliveryGoodsAmount;
	}
	public Integer getRejectGoodsAmount() {
		return rejectGoodsAmount;
	}
	public void setRejectGoodsAmount(Integer rejectGoodsAmount) {
		this.rejectGoodsAmount = rejectGoodsAmount;
	}
	public Integer getReceiveFlag() {
		return receiveFlag;
	}
	public void setReceiveFlag(Integer receiveFlag) {
		this.receiveFlag = receiveFlag;
	}
	public String getWarehouseReservationCode() {
		return warehouseReservationCode;
	}
	public void setWarehouseReservationCode(String warehouseReservationCode) {
		this.warehouseReservationCode = warehouseReservationCode;
	}
	
	public Date getWarehouseReservationTime() {
		return warehouseReservationTime;
	}
	public void setWarehouseReservationTime(Date warehouseReservationTime) {
		this.warehouseReservationTime = warehouseReservationTime;
	}
	public String getWaybillSign() {
		return waybillSign;
	}
	public void setWaybillSign(String waybillSign) {
		this.waybillSign = waybillSign;
	}
	public List<PackageInfoDto> getPackageInfoDtos() {
		return packageInfoDtos;
	}
	/**
	 * Keeps the caller's list reference; serializing this object also writes that list and each
	 * PackageInfoDto in it, so those elements must be serializable at that time.
	 */
	public void setPackageInfoDtos(List<PackageInfoDto> packageInfoDtos) {
		this.packageInfoDtos = packageInfoDtos;
	}
	public String getScheduleBillCode() {
		return scheduleBillCode;
	}
	public void setScheduleBillCode(String scheduleBillCode) {
		this.scheduleBillCode = scheduleBillCode;
	}
	public Integer getDeliveryPackageAmount() {
		return deliveryPackageAmount;
	}
	public void setDeliveryPackageAmount(Integer deliveryPackageAmount) {
		this.deliveryPackageAmount = deliveryPackageAmount;
	}
	public Integer getRetryPackageAmount() {
		return retryPackageAmount;
	}
	public void setRetryPackageAmount(Integer retryPackageAmount) {
		this.retryPackageAmount = retryPackageAmount;
	}
	public Integer getRejectPackageAmount() {
		return rejectPackageAmount;
	}
	public void setRejectPackageAmount(Integer rejectPackageAmount) {
		this.rejectPackageAmount = rejectPackageAmount;
	}
	public Integer getPaymentType() {
		return paymentType;
	}
	public void setPaymentType(Integer paymentType) {
		this.paymentType = paymentType;
	}
	public String getCodMoney() {
		return codMoney;
	}
	/**
	 * Held as text rather than a number, while amountReceivable is a Double; nothing here parses
	 * or checks it.
	 */
	public void setCodMoney(String codMoney) {
		this.codMoney = codMoney;
	}
	public Integer getCarrierType() {
		return carrierType;
	}
	public void setCarrierType(Integer carrierType) {
		this.carrierType = carrierType;
	}
	public Date getReserveBeginTime() {
		return reserveBeginTime;
	}
	public void setReserveBeginTime(Date reserveBeginTime) {
		this.reserveBeginTime = reserveBeginTime;
	}
	public Date getReserveEndTime() {
		return reserveEndTime;
	}
	/**
	 * Begin and end are set independently; this class does not require the begin time to precede
	 * the end time.
	 */
	public void setReserveEndTime(Date reserveEndTime) {
		this.reserveEndTime = reserveEndTime;
	}
	public String getReserveRemark() {
		return reserveRemark;
	}
	public void setReserveRemark(String reserveRemark) {
		this.reserveRemark = reserveRemark;
	}
	public Integer getBoxAmount() {
		return boxAmount;
	}
	public void setBoxAmount(Integer boxAmount) {
		this.boxAmount = boxAmount;
	}
	public List<String> getBoxNumList() {
		return boxNumList;
	}
	/**
	 * The boxAmount count and this list are separate; the count is not derived from the list size
	 * and may differ from it.
	 */
	public void setBoxNumList(List<String> boxNumList) {
		this.boxNumList = boxNumList;
	}
	public Integer getVicePartnerId() {
		return vicePartnerId;
	}
	public void setVicePartnerId(Integer vicePartnerId) {
		this.vicePartnerId = vicePartnerId;
	}
	public String getVicePartnerName() {
		return vicePartnerName;
	}
	public void setVicePartnerName(String vicePartnerName) {
		this.vicePartnerName = vicePartnerName;
	}
	public BigDecimal getRequiredMinTemperature() {
		return requiredMinTemperature;
	}
	public BigDecimal getRequiredMaxTemperature() {
		return requiredMaxTemperature;
	}
	public void setRequiredMinTemperature(BigDecimal requiredMinTemperature) {
		this.requiredMinTemperature = requiredMinTemperature;
	}
	/**
	 * Minimum and maximum are set through separate setters with no ordering check, so a minimum
	 * above the maximum is stored as given; BigDecimal keeps the exact decimal value supplied.
	 */
	public void setRequiredMaxTemperature(BigDecimal requiredMaxTemperature) {
		this.requiredMaxTemperature = requiredMaxTemperature;
	}
	public Integer getRealOperateFlag() {
		return realOperateFlag;
	}
	public void setRealOperateFlag(Integer realOperateFlag) {
		this.realOperateFlag = realOperateFlag;
	}
	public String getSiteAddress() {
		return siteAddress;
	}
	public void setSiteAddress(String siteAddress) {
		this.siteAddress = siteAddress;
	}
	public String getSiteContacterName() {
		return siteContacterName;
	}
	public void setSiteContacterName(String siteContacterName) {
		this.siteContacterName = siteContacterName;
	}
	public String getSiteContacterMobile() {
		return siteContacterMobile;
	}
	public void setSiteContacterMobile(String siteContacterMobile) {
		this.siteContacterMobile = siteContacterMobile;
	}
	public Double getAmountReceivable() {
		return amountReceivable;
	}
	public void setAmountReceivable(Double amountReceivable) {
		this.amountReceivable = amountReceivable;
	}
	public Integer getStorageFlag() {
		return storageFlag;
	}
	public void setStorageFlag(Integer storageFlag) {
		this.storageFlag = storageFlag;
	}
	
	
	}
