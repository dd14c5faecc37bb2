/*
 * Holds one order record as a plain mutable bean: region names and IDs, customer and contact data,
 * payment and price, state flags, operator and delivery staff, install-check answers, remarks and
 * a list of OrderDetail lines. It has no logic: each getter returns its field as stored, and each
 * setter overwrites it without validation or conversion. Every scalar field is a String except
 * CheckMachineMark, so numbers, times and flags come in and go out as text, and any parsing
 * happens in callers. Unset String fields and the detail list read as null, and CheckMachineMark
 * reads as 0.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean;

import java.util.List;

public class PS_Orders {
    /**
     * Field names start with a capital letter, so most setters can assign without this., because
     * the parameter differs in case. The one lowercase field, localTimeState, needs this. in its
     * setter.
     */
    private String ZDName;
    /**
     * ID and OrderID are separate fields and nothing here links them, so setting one leaves the
     * other unchanged.
     */
    private String ID;
    private String OrderID;
    private String BoxID;
    private String PsyBoxID;
    private String ZDID;
    private String ZDType;
    private String OrderType;
    /**
     * Province, city and county each keep an ID and a name as independent fields, so a pair can
     * disagree if a caller updates only one of its halves.
     */
    private String ProvinceID;
    private String ProvinceName;
    private String CityID;
    private String CityName;
    private String CountyID;
    private String CountyName;
    private String CustomerName;
    private String Address;
    private String OrgID;
    /**
     * State holds a single value as text, and StateList further down is a separate string; nothing
     * in this class keeps the two in step.
     */
    private String State;
    private String TelPhone;
    private String MemBerID;
    private String PayMent;
    /**
     * Amounts are kept as text, so a caller doing arithmetic must parse them and handle null or
     * non-numeric values; for example, new BigDecimal(getTotalPrice()) throws NullPointerException
     * while the field is unset.
     */
    private String TotalPrice;
    /**
     * TimeState and localTimeState are distinct fields, so writing one never updates the other.
     */
    private String TimeState;
    /**
     * CodDate, like PromiseDeliveryTime and CreateTime, is a plain string; no date format is
     * enforced or checked here.
     */
    private String CodDate;
    private String Weight;
    private String YN;
    /**
     * OperatorID/OperatorName and PsyId/PsyName are separate pairs, and nothing here copies one
     * pair into the other.
     */
    private String OperatorID;
    private String OperatorName;
    private String PsyId;//配送员ID，区别于OperatorID
    private String StoreID;
    private String Driver;
    private String PsyName;
    private String BagQuatity;//包裹数量
    private String Type;
    private String Flag;
    private String ThType;//撤单标志
    private String YYID;
    private String SettlementPay;
    private String localTimeState;

    // 任务ID
    private String TaskIdentity;

    // 订单包含的状态
    private String StateList;

    /**
     * IsContact and the install-check answers below are Strings rather than booleans, so each can
     * also be null or empty and must be compared as text.
     */
    private String IsContact; // 是否联系用户
    private String SendPay20;
    private String PromiseType;
    private String CompensateMoney;
    private String PromiseDeliveryTime;
    private String OrderSource;

    // 安装功能的属性
    private String CheckMachine;// 开箱机
    private String ElectronicInvoice; // 电子发票
    private String AggreCheckMachine;// 协商开箱
    private String GoodAppearance;// 货物外观
    private String AttachmentComplete;// 附件是否齐全
    private String GoodPacking;// 货物包装
    private String IsDeliverInstall;// 厂商送装

    // 原因说明备注
    private String Remark;
    /**
     * The only primitive field: it defaults to 0 instead of null, so it cannot express "never set"
     * apart from an explicit 0.
     */
    private int CheckMachineMark;// 开箱机是否可备注

    private String Barcode;
    private String WaybillFlag;// 面单标志

    /**
     * Returns the stored list reference itself, which is null until setOrderDetails_List is
     * called, so changes made through the returned list change this order's details.
     */
    public List<OrderDetail> getOrderDetails_List() {
    	return OrderDetails_List;
    }

    /**
     * Keeps the caller's list object and not a copy, so later edits to that list show through
     * getOrderDetails_List.
     */
    public void setOrderDetails_List(List<OrderDetail> orderDetails_List) {
    	OrderDetails_List = orderDetails_List;
    }

    /**
     * Declared after its accessors; Java lets methods use fields declared later in the class, as
     * it does for the trial-order fields at the end.
     */
    private List<OrderDetail> OrderDetails_List;

    // 撤单项
    private String CheckMachineRrmark;

    public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}


	public String getCheckMachineRrmark() {
        return CheckMachineRrmark;
    }

    public String getZDName() {
        return ZDName;
    }

    public void setZDName(String zDName) {
        ZDName = zDName;
    }

    /**
     * This text remark is independent of the int CheckMachineMark, so setting one does not change
     * the other.
     */
    public void setCheckMachineRrmark(String checkMachineRrmark) {
        CheckMachineRrmark = checkMachineRrmark;
    }

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getBoxID() {
        return BoxID;
    }

    public void setBoxID(String boxID) {
        BoxID = boxID;
    }

    public String getPsyBoxID() {
        return PsyBoxID;
    }

    public void setPsyBoxID(String psyBoxID) {
        PsyBoxID = psyBoxID;
    }

    public String getZDID() {
        return ZDID;
    }

    public void setZDID(String zDID) {
        ZDID = zDID;
    }

    public String getZDType() {
        return ZDType;
    }

    public void setZDType(String zDType) {
        ZDType = zDType;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getProvinceID() {
        return ProvinceID;
    }

    public void setProvinceID(String provinceID) {
        ProvinceID = provinceID;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getCountyID() {
        return CountyID;
    }

    public void setCountyID(String countyID) {
        CountyID = countyID;
    }

    public String getCountyName() {
        return CountyName;
    }

    public void setCountyName(String countyName) {
        CountyName = countyName;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getOrgID() {
        return OrgID;
    }

    public void setOrgID(String orgID) {
        OrgID = orgID;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getTelPhone() {
        return TelPhone;
    }

    public void setTelPhone(String telPhone) {
        TelPhone = telPhone;
    }

    public String getMemBerID() {
        return MemBerID;
    }

    public void setMemBerID(String memBerID) {
        MemBerID = memBerID;
    }

    public String getPayMent() {
        return PayMent;
    }

    public void setPayMent(String payMent) {
        PayMent = payMent;
    }

    public String getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        TotalPrice = totalPrice;
    }

    public String getTimeState() {
        return TimeState;
    }

    public void setTimeState(String timeState) {
        TimeState = timeState;
    }

    public String getCodDate() {
        return CodDate;
    }

    public void setCodDate(String codDate) {
        CodDate = codDate;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getYN() {
        return YN;
    }

    public void setYN(String yN) {
        YN = yN;
    }

    public String getOperatorID() {
        return OperatorID;
    }

    public void setOperatorID(String operatorID) {
        OperatorID = operatorID;
    }

    public String getOperatorName() {
        return OperatorName;
    }

    public void setOperatorName(String operatorName) {
        OperatorName = operatorName;
    }

    public String getPsyId() {
        return PsyId;
    }

    public void setPsyId(String psyId) {
        PsyId = psyId;
    }

    public String getStoreID() {
        return StoreID;
    }

    public void setStoreID(String storeID) {
        StoreID = storeID;
    }

    public String getDriver() {
        return Driver;
    }

    public void setDriver(String driver) {
        Driver = driver;
    }

    public String getPsyName() {
        return PsyName;
    }

    public void setPsyName(String psyName) {
        PsyName = psyName;
    }

    public String getBagQuatity() {
        return BagQuatity;
    }

    public void setBagQuatity(String bagQuatity) {
        BagQuatity = bagQuatity;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public String getThType() {
        return ThType;
    }

    public void setThType(String thType) {
        ThType = thType;
    }

    public String getYYID() {
        return YYID;
    }

    public void setYYID(String yYID) {
        YYID = yYID;
    }

    public String getSettlementPay() {
        return SettlementPay;
    }

    public void setSettlementPay(String settlementPay) {
        SettlementPay = settlementPay;
    }

    public String getLocalTimeState() {
        return localTimeState;
    }

    public void setLocalTimeState(String localTimeState) {
        // this. is required here because the parameter has the same name as the field; a bare
        // assignment would only assign the parameter to itself.
        this.localTimeState = localTimeState;
    }

    public String getTaskIdentity() {
        return TaskIdentity;
    }

    public void setTaskIdentity(String taskIdentity) {
        TaskIdentity = taskIdentity;
    }

    public String getStateList() {
        return StateList;
    }

    public void setStateList(String stateList) {
        StateList = stateList;
    }

    public String getIsContact() {
        return IsContact;
    }

    public void setIsContact(String isContact) {
        IsContact = isContact;
    }

    public String getSendPay20() {
        return SendPay20;
    }

    public void setSendPay20(String sendPay20) {
        SendPay20 = sendPay20;
    }

    public String getPromiseType() {
        return PromiseType;
    }

    public void setPromiseType(String promiseType) {
        PromiseType = promiseType;
    }

    public String getCompensateMoney() {
        return CompensateMoney;
    }

    public void setCompensateMoney(String compensateMoney) {
        CompensateMoney = compensateMoney;
    }

    public String getPromiseDeliveryTime() {
        return PromiseDeliveryTime;
    }

    public void setPromiseDeliveryTime(String promiseDeliveryTime) {
        PromiseDeliveryTime = promiseDeliveryTime;
    }

    public String getOrderSource() {
        return OrderSource;
    }

    public void setOrderSource(String orderSource) {
        OrderSource = orderSource;
    }

    public String getCheckMachine() {
        return CheckMachine;
    }

    public void setCheckMachine(String checkMachine) {
        CheckMachine = checkMachine;
    }

    public String getElectronicInvoice() {
        return ElectronicInvoice;
    }

    public void setElectronicInvoice(String electronicInvoice) {
        ElectronicInvoice = electronicInvoice;
    }

    public String getAggreCheckMachine() {
        return AggreCheckMachine;
    }

    public void setAggreCheckMachine(String aggreCheckMachine) {
        AggreCheckMachine = aggreCheckMachine;
    }

    public String getGoodAppearance() {
        return GoodAppearance;
    }

    public void setGoodAppearance(String goodAppearance) {
        GoodAppearance = goodAppearance;
    }

    public String getAttachmentComplete() {
        return AttachmentComplete;
    }

    public void setAttachmentComplete(String attachmentComplete) {
        AttachmentComplete = attachmentComplete;
    }

    public String getGoodPacking() {
        return GoodPacking;
    }

    public void setGoodPacking(String goodPacking) {
        GoodPacking = goodPacking;
    }

    public String getIsDeliverInstall() {
        return IsDeliverInstall;
    }

    public void setIsDeliverInstall(String isDeliverInstall) {
        IsDeliverInstall = isDeliverInstall;
    }

    public String getIsTrialOrder() {
        return IsTrialOrder;
    }

    public void setIsTrialOrder(String isTrialOrder) {
        IsTrialOrder = isTrialOrder;
    }

    public String getTrialCode() {
        return TrialCode;
    }

    public void setTrialCode(String trialCode) {
        TrialCode = trialCode;
    }

    public String getGoodSequencePair() {
        return GoodSequencePair;
    }

    public void setGoodSequencePair(String goodSequencePair) {
        GoodSequencePair = goodSequencePair;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCSWorkerNo() {
        return CSWorkerNo;
    }

    public void setCSWorkerNo(String cSWorkerNo) {
        CSWorkerNo = cSWorkerNo;
    }
	
    public String getBarcode() {
        return Barcode;
    }

    public void setBarcode(String barcode) {
        Barcode = barcode;
    }
	
    public String getWaybillFlag() {
        return WaybillFlag;
    }

    public void setWaybillFlag(String waybillFlag) {
        WaybillFlag = waybillFlag;
    }

    /**
     * Returns 0 when the mark was never set.
     */
    public int getCheckMachineMark() {
        return CheckMachineMark;
    }

    public void setCheckMachineMark(int checkMachineMark) {
        CheckMachineMark = checkMachineMark;
    }

	/**
	 * Although declared last, these are ordinary instance fields like the rest, read by the
	 * accessors above, and they are null until set.
	 */
	private String IsTrialOrder;// 是否为试用申请单
	private String CSWorkerNo;// 客服工号
	private String TrialCode;// 试用码
	private String GoodSequencePair;// 货物成套性
	private String CreateTime;// 工单创建时间

}
