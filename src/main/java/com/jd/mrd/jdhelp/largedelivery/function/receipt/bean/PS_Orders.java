/*
 * Holds one delivery order as a flat set of String properties, each with a plain getter and setter
 * and no logic of its own. The field notes tie most fields to columns of PS_ORDER, PS_ORDERDETAIL
 * or PS_TASK and list their coded values, but nothing here enforces those codes: any string, null
 * or empty goes in and comes back unchanged. No field has an initialiser, so a freshly built
 * object has every property null, and numeric or date-like values stay as text for callers to
 * parse.
 */
package com.jd.mrd.jdhelp.largedelivery.function.receipt.bean;

public class PS_Orders {

    /**
     * All fields are String, including ids, prices, weights and counts, so any arithmetic or
     * numeric comparison needs parsing first; parsing a null value throws NullPointerException and
     * an empty one throws NumberFormatException.
     */
    private String ID;// PS_ORDER表中主键ID字段值1
    private String OrderID;// PS_ORDER表中OrderID字段值10034409733
    private String BoxID;// PS_ORDERDETAIL表中BoxID字段值海投ILPC201609151844271889
    private String ZDID;// 调度ID，PS_TASK表中ZDID字段值111221
    private String ZDType;// 调度类型，PS_TASK表中ZDType字段值1
    private String OrderType;// PS_ORDER表中OrderType字段值4
    private String ProvinceID;// PS_ORDER表中ProvinceID字段值520000
    private String ProvinceName;// 省份名称
    private String CityID;// PS_ORDER表中CityID字段值520100
    private String CityName;// 城市名称
    private String CountyID;// PS_ORDER表中CountyID字段值520112
    private String CountyName;// 区县名称
    private String CustomerName;// PS_ORDER表中CustomerName字段值收货人
    private String Address;// PS_ORDER表中Address字段值测试地址测试地址
    private String OrgID;// PS_ORDER表中OrgID字段17826815
    private String State;// PS_ORDER表中State字段值0
    private String TelPhone;// PS_ORDER表中TelPhone字段值
    private String MemBerID;// PS_ORDER表中MemberID字段值0
    private String PayMent;// PS_ORDER表中PayMent字段值1
    /**
     * Kept as text, so summing prices means parsing each one; string comparison would order "10"
     * before "9".
     */
    private String TotalPrice;// PS_ORDER表中TotalPrice字段值1
    /**
     * Holds a date-time as plain text; no format is checked or converted here.
     */
    private String TimeState;// PS_ORDER表中TimeState字段值2017-03-06 14:12:29
    private String CodDate;// PS_ORDER表中CodDate字段值0
    private String Weight;// PS_ORDER表中Weight字段值10
    private String YN;// PS_ORDER表YN字段值1
    private String OperatorID;// PS_ORDER表中OperatorID字段值0
    private String OperatorName;// PS_ORDER表中OperatorName字段值0
    private String PsyId;// 配送员ID 同 ZDID
    private String StoreID;// PS_ORDER表中StoreID字段值0
    private String Driver;// PS_ORDER表中Driver字段值0
    private String PsyName;// PS_ORDER表中PsyName字段值0
    private String BagQuatity;// 包裹数量
    private String Type;// PS_ORDER表中Type字段值1 (数据库没有？可不用)
    private String Flag;// PS_ORDER表中Flag字段值0 （数据库没有？可不用
    private String ThType;// 增加类型 默认配送端显示时ThType=10
    private String YYID;// 预约ID 预约送货生成的预约编号
    private String SettlementPay;// PS_ORDER表中SettlementPay字段值0
    /**
     * The only field that starts lower-case; a serializer that reads fields directly would emit
     * this key in that case, unlike the capitalised names around it, so renaming any field may
     * change the serialized key.
     */
    private String localTimeState;
    private String TaskIdentity;// PS_TASK表中TaskIdentity字段值0
    private String StateList; // PS_ORDER表中StateList字段值
    /**
     * Flag fields like this one hold text such as "0" or "1", so tests must use equals on the
     * string, not ==; a fresh object's null flag matches neither value.
     */
    private String IsContact;// 是否需要电话联系 是 1 否 0
    private String SendPay20;// 是否为在线支付订单 是 1 否 0
    private String PromiseType;// 承诺类型 0 所有站点 1 部分转运站  2 转运站  3 全部 (由配送员根据此数值判断是否有免责)
    private String CompensateMoney;// 免责金额 (配送员根据此判断是否显示免责金额)
    private String PromiseDeliveryTime;
    private String OrderSource;
    private String CheckMachine;// 是否需要验货机 （0 不需要验货机 1 需要验货机
    private String ElectronicInvoice;// 是否验证电子普票 （0 不需要电子普票 1 需要电子普票）(可不用)
    private String AggreCheckMachine;// 是否验证验货机 （0 不需要验货机 1 需要验货机）
    private String GoodAppearance;// 货物外观（0 无破损 1 无破损 2 破损 ）
    private String AttachmentComplete;// 票签及附件 （0 无需 1 无需 2 齐全 ）
    private String GoodPacking;// 货物包装（0 无需包装 1 无需包装 2 包装 ）
    /**
     * A fresh object holds null here until setIsDeliverInstall runs; this class fills in no value
     * of its own.
     */
    private String IsDeliverInstall;// 送装标识：送装单标识   1送货，2送装、默认是1

    private String IsTrialOrder;// 是否试机单
    private String TrialCode;

    /**
     * Each getter returns the field as stored, with no fallback when it is null.
     */
    public String getID() {
        return ID;
    }

    /**
     * The parameter shares the field's name, so this. is required; without it the assignment would
     * set the parameter to itself and leave the field null.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getOrderID() {
        return OrderID;
    }

    /**
     * The parameter starts lower-case, so the bare name OrderID means the field; renaming the
     * parameter to OrderID without adding this. would silently stop the field from being set.
     */
    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getBoxID() {
        return BoxID;
    }

    public void setBoxID(String boxID) {
        BoxID = boxID;
    }

    /**
     * These accessors sit above the PsyBoxID declaration; Java resolves fields by class
     * membership, not by order, so the placement has no effect.
     */
    public String getPsyBoxID() {
        return PsyBoxID;
    }

    public void setPsyBoxID(String psyBoxID) {
        PsyBoxID = psyBoxID;
    }

    /**
     * Declared after its accessors; like the other fields it starts null.
     */
    private String PsyBoxID;

    public String getZDID() {
        return ZDID;
    }

    /**
     * The parameter has the same name as the field, so this. is what makes the assignment reach
     * the field.
     */
    public void setZDID(String ZDID) {
        this.ZDID = ZDID;
    }

    public String getZDType() {
        return ZDType;
    }

    public void setZDType(String ZDType) {
        this.ZDType = ZDType;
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

    /**
     * Returned as stored text; this class does no mapping of the payment code to a meaning.
     */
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

    /**
     * The parameter shadows the field, hence this.YN.
     */
    public void setYN(String YN) {
        this.YN = YN;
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

    /**
     * Returns only what setPsyId stored; nothing here copies ZDID into it, so the two stay
     * independent unless a caller sets both.
     */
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

    /**
     * The parameter yYID differs from the field YYID only in case, so the unqualified name still
     * refers to the field.
     */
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

    /**
     * The parameter shadows the field, so this. is needed for the value to be kept.
     */
    public void setLocalTimeState(String localTimeState) {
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

    /**
     * The online-payment flag comes back as text, so callers compare it against "1" with equals.
     */
    public String getSendPay20() {
        return SendPay20;
    }

    public void setSendPay20(String sendPay20) {
        SendPay20 = sendPay20;
    }

    /**
     * Returned as stored text; this class does no mapping of the number to its meaning, so that
     * decision is left to the caller.
     */
    public String getPromiseType() {
        return PromiseType;
    }

    public void setPromiseType(String promiseType) {
        PromiseType = promiseType;
    }

    /**
     * The amount is kept as text, like the other numeric fields, and is not parsed or checked
     * here.
     */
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

    /**
     * Accepts any string; values outside the listed codes, null or empty are stored without
     * complaint.
     */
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

    /**
     * Stored as given, with no check against the listed codes.
     */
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

    /**
     * Plain setter, like the rest; it overwrites any earlier value and accepts null.
     */
    public void setTrialCode(String trialCode) {
        TrialCode = trialCode;
    }


}
