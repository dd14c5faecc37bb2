/*
 * Holds one pickup waybill as a flat Android Parcelable record: identifiers, dispatch and carrier
 * data, origin and destination address levels, sender and receiver contacts, estimated versus
 * actual package, weight and volume figures, payment fields, nested packing and goods lists,
 * printed and checked flags, and planned versus actual box, crate and storage-day counts. Apart
 * from plain accessors, getStatusNameByStatus derives a display label from blockerStatus and
 * receiveStatus. writeToParcel flattens every field into a Parcel in one fixed order. The
 * protected Parcel constructor, reached through CREATOR, reads the fields back in that same order,
 * so the two sequences must always change together.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *@Description 接货运单
 */
public class ReceiveTransbillDto implements Parcelable {

    /**
     * @Fields transbillCode 运单号
     */
    private String transbillCode;
    /**
     * @Fields blockerStatus 拦截状态 1；已拦截
     */
    private int blockerStatus;
    /**
     * @Fields orderSource 发货来源
     */
    private int orderSource;
    /**
     * @Fields scheduleCenterCode 发单单位代码
     */
    private String scheduleCenterCode;
    /**
     * @Fields scheduleCenterName 发单单位名称
     */
    private String scheduleCenterName;
    /**
     * @Fields vehicleTeamCode 车队代码
     */
    private String vehicleTeamCode;
    /**
     * @Fields vehicleTeamName 车队名称
     */
    private String vehicleTeamName;
    /**
     * @Fields scheduleStatus 调度状态
     */
    private int scheduleStatus;
    /**
     * @Fields receiveJobCode 取件单号
     */
    private String receiveJobCode;
    /**
     * @Fields receiveSeq 取件顺序号
     */
    private int receiveSeq;
    /**
     * @Fields receiveStatus 接货状态
     */
    private int receiveStatus;
    /**
     * @Fields receiveType 接货方式
     */
    private int receiveType;
    /**
     * @Fields carrierType 前端传承运商类别：01 直营，02承包，03 代调度
     */
    private int carrierType;
    /**
     * @Fields carrierCode 承运商代码
     */
    private String carrierCode;
    /**
     * @Fields carrierName 承运商名称
     */
    private String carrierName;
    /**
     * @Fields carrierTeamCode 承运商班组代码
     */
    private String carrierTeamCode;
    /**
     * @Fields carrierTeamName 承运商班组名称
     */
    private String carrierTeamName;
    /**
     * @Fields carrierUserCode 承运人代码
     */
    private String carrierUserCode;
    /**
     * @Fields carrierUserName 承运人名称
     */
    private String carrierUserName;
    /**
     * @Fields beginProvinceId 始发省
     */
    private int beginProvinceId;
    /**
     * @Fields beginProvinceName 始发省名称
     */
    private String beginProvinceName;
    /**
     * @Fields beginCityId 始发市
     */
    private int beginCityId;
    /**
     * @Fields beginCityName 始发市名称
     */
    private String beginCityName;
    /**
     * @Fields beginCountyId 始发县
     */
    private int beginCountyId;
    /**
     * @Fields beginCountyName 始发县名称
     */
    private String beginCountyName;
    /**
     * @Fields beginTownId 始发镇
     */
    private int beginTownId;
    /**
     * @Fields beginTownName 始发镇名称
     */
    private String beginTownName;
    /**
     * @Fields beginAddress 始发详细地址
     */
    private String beginAddress;
    /**
     * @Fields beginNodeCode 始发网点代码
     */
    private String beginNodeCode;
    /**
     * @Fields beginNodeName 始发网点名称
     */
    private String beginNodeName;
    /**
     * @Fields endProvinceId 目的省
     */
    private int endProvinceId;
    /**
     * @Fields endProvinceName 目的省名称
     */
    private String endProvinceName;
    /**
     * @Fields endCityId 目的市
     */
    private int endCityId;
    /**
     * @Fields endCityName 目的市名称
     */
    private String endCityName;
    /**
     * @Fields endCountyId 目的县
     */
    private int endCountyId;
    /**
     * @Fields endCountyName 目的县名称
     */
    private String endCountyName;
    /**
     * @Fields endTownId 目的镇
     */
    private int endTownId;
    /**
     * @Fields endTownName 目的镇名称
     */
    private String endTownName;
    /**
     * @Fields endAddress 目的详细地址
     */
    private String endAddress;
    /**
     * @Fields endNodeCode 目的网点代码
     */
    private String endNodeCode;
    /**
     * @Fields endNodeName 目的网点名称
     */
    private String endNodeName;
    /**
     * @Fields senderName 发件人姓名
     */
    private String senderName;
    /**
     * @Fields senderPhone 发件人电话
     */
    private String senderPhone;
    /**
     * @Fields receiverName 收件人姓名
     */
    private String receiverName;
    /**
     * @Fields receiverPhone 收件人电话
     */
    private String receiverPhone;
    /**
     * @Fields packageAmount 外部件数
     */
    private int packageAmount;
    /**
     * @Fields packageRealAmount 实际件数
     */
    private int packageRealAmount;
    /**
     * @Fields goodsVolume 预估体积
     */
    private double goodsVolume;
    /**
     * @Fields goodsWeight 预估重量
     */
    private double goodsWeight;
    /**
     * @Fields goodsRealVolume 实际体积
     */
    private double goodsRealVolume;
    /**
     * @Fields goodsRealWeight 实际重量
     */
    private double goodsRealWeight;
    /**
     * @Fields receiveBeginTime 预约开始时间
     */
    private Date receiveBeginTime;
    /**
     * @Fields receiveEndTime 预约结束时间
     */
    private Date receiveEndTime;
    /**
     * @Fields shipperCode 客户代码
     */
    private String shipperCode;
    /**
     * @Fields shipperName 客户名称
     */
    private String shipperName;
    /**
     * @Fields temperatureLayer 温层
     */
    private int temperatureLayer;
    /**
     * @Fields urgentFlag 是否加急
     */
    private int urgentFlag;
    /**
     * @Fields specialNeed 特殊要求，1 不能用纸箱装，2不能倒置，3易碎品，4快递，5生鲜，6冷冻，7微县，8需要押金，9来电或手机短信取货，
     */
    private String specialNeed;
    /**
     * @Fields remark 备注信息
     */
    private String remark;
    /**
     * @Fields scheduleStatusName 调度状态名称
     */
    private String scheduleStatusName;
    /**
     * @Fields receiveStatusName 接货状态名称
     */
    private String receiveStatusName;
    /**
     * @Fields orderSourceName 发货来源名称
     */
    private String orderSourceName;
    /**
     * @Fields temperatureLayerName 温层名称
     */
    private String temperatureLayerName;
    /**
     * @Fields businessFlag 特殊运单标识
     */
    private int businessFlag;
    /**
     * @Fields waybillSign 标识
     */
    private String waybillSign;
    /**
     * @Fields sendPaySign 标识
     */
    private String sendPaySign;
    /**
     * @Fields priceProtectMoney 价格保护金额
     */
    private double priceProtectMoney;
    /**
     * @Fields orderId 订单号
     */
    private String orderId;
    /**
     * @Fields totalCost 货物总价
     */
    private String totalCost;
    /**
     * @Fields paymentType 支付类型（1：线上；2：线下）
     */
    private String paymentType;
    /**
     * @Fields deliveryPackingInfoList 包裹信息
     */
    private List<DeliveryPackingInfoDto> deliveryPackingInfoList;
    /**
     * @Fields payType 结算方式（1：寄付;2：到付）
     */
    private String payType;
    /**
     * @Fields payMode 发货付款（1：账期；2：现金；）
     */
    private String payMode;

    /**
     * @Fields goodsDetails 货物明细
     */
    private List<DeliveryGoodsDetailDto> goodsDetails;
    /**
     * 是否打印过了
     */
    private boolean isPrint = false;
    /**
     * 是否选中状态
     */
    private boolean isCheck = false;

    /**
     * 0:待接货，10：接货中，20：已接货，21：已签收，30：已揽收
     */
    private int receiveState = 0;

    /**
     * 冷链标签
     */
    private int tcFlag;

    /**
     * 检疫证
     */
    private String quarantineLicense;
    
    /**
     * 重新调度取件运单号集合
     */
    private List<String> transbillCodeList;

    /**
     *  再取 原因编号
     */
    private Integer repickReasonCode;


    /**
     *  终止 原因编号
     */
    private Integer terminateReasonCode;
    /**
     *  作废 原因
     */
    private Integer invalidReasonCode;

    /**
     * 接货入库标识
     */
    private Integer storageFlag;


    /**
     * 计划-盒子数
     */
    private int planBoxNum;
    /**
     * 计划-大框数
     */
    private int planLargeNum;
    /**
     * 计划-中框数
     */
    private int planMidNum;
    /**
     * 计划-冷藏天数
     */
    private int planStorageDays;
    /**
     * 实际-盒子数
     */
    private int realBoxNum;
    /**
     * 实际-大框数
     */
    private int realLargeNum;
    /**
     * 实际-中框数
     */
    private int realMidNum;
    /**
     * 实际-冷藏天数
     */
    private int realStorageDays;



    /**
     * Computes a display label on each call instead of storing one. A blockerStatus of 1 wins over
     * everything; otherwise receiveStatus picks one of six labels. Example: blockerStatus 1 with
     * receiveStatus 30 gives 已拦截, blockerStatus 0 with receiveStatus 20 gives 揽收中, and
     * receiveStatus 0 (the default of a fresh instance) gives an empty string. It reads
     * receiveStatus, not receiveState, whose field comment lists a different code set. It neither
     * reads nor updates receiveStatusName.
     */
    public String getStatusNameByStatus(){
        // Starting from an empty string means codes with no case below come back as "" rather than
        // null.
        String statusName = "";
        // 拦截状态 1：已拦截
        if (blockerStatus == 1) {
            // Only exactly 1 takes this branch; any other blockerStatus, such as 0 or 2, falls
            // through to the receiveStatus switch.
            statusName = "已拦截";
        }else{
            // There is no default branch, so a code outside 10, 20, 30, 40, 50 and 60 (for example
            // 25) leaves statusName empty. Each case ends with break; a new case added without one
            // would fall into the next label and overwrite it.
            switch (receiveStatus){
                case 10:
                    statusName = "待揽收";
                    break;
                case 20:
                    statusName = "揽收中";
                    break;
                case 30:
                    statusName = "已揽收";
                    break;
                case 40:
                    statusName = "已退货";
                    break;
                case 50:
                    statusName = "已终止";
                    break;
                case 60:
                    statusName = "待再取";
                    break;
            }
        }
        return statusName;
    }

    /**
     * Public no-argument constructor for building an instance field by field through the setters.
     * Numeric fields start at 0, booleans at false, and receiveState at its initializer 0. Object
     * fields, including the lists, the Dates and the Integer reason codes, start at null.
     */
    public ReceiveTransbillDto() {
    }

    /**
     * The single waybill code for this record; transbillCodeList is a separate list, and nothing
     * in this class fills one from the other.
     */
    public String getTransbillCode() {
        return transbillCode;
    }

    public void setTransbillCode(String transbillCode) {
        this.transbillCode = transbillCode;
    }

    public int getBlockerStatus() {
        return blockerStatus;
    }

    /**
     * getStatusNameByStatus treats only the value 1 specially; any other value lets receiveStatus
     * decide the label.
     */
    public void setBlockerStatus(int blockerStatus) {
        this.blockerStatus = blockerStatus;
    }

    /**
     * orderSource is a numeric code, while orderSourceName is set separately, so the two can
     * disagree if only one of them is updated.
     */
    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public String getScheduleCenterCode() {
        return scheduleCenterCode;
    }

    public void setScheduleCenterCode(String scheduleCenterCode) {
        this.scheduleCenterCode = scheduleCenterCode;
    }

    public String getScheduleCenterName() {
        return scheduleCenterName;
    }

    public void setScheduleCenterName(String scheduleCenterName) {
        this.scheduleCenterName = scheduleCenterName;
    }

    public String getVehicleTeamCode() {
        return vehicleTeamCode;
    }

    public void setVehicleTeamCode(String vehicleTeamCode) {
        this.vehicleTeamCode = vehicleTeamCode;
    }

    public String getVehicleTeamName() {
        return vehicleTeamName;
    }

    public void setVehicleTeamName(String vehicleTeamName) {
        this.vehicleTeamName = vehicleTeamName;
    }

    /**
     * The numeric dispatch state; scheduleStatusName is a separate stored string that does not
     * follow changes to this value.
     */
    public int getScheduleStatus() {
        return scheduleStatus;
    }

    public void setScheduleStatus(int scheduleStatus) {
        this.scheduleStatus = scheduleStatus;
    }

    public String getReceiveJobCode() {
        return receiveJobCode;
    }

    public void setReceiveJobCode(String receiveJobCode) {
        this.receiveJobCode = receiveJobCode;
    }

    public int getReceiveSeq() {
        return receiveSeq;
    }

    public void setReceiveSeq(int receiveSeq) {
        this.receiveSeq = receiveSeq;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    /**
     * A new value changes what getStatusNameByStatus returns immediately, since that label is
     * computed on each call. receiveStatusName keeps whatever string was last set.
     */
    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public int getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(int receiveType) {
        this.receiveType = receiveType;
    }

    public int getCarrierType() {
        return carrierType;
    }

    /**
     * The codes 01, 02 and 03 in the field comment are held here as the ints 1, 2 and 3, because
     * an int keeps no leading zeros.
     */
    public void setCarrierType(int carrierType) {
        this.carrierType = carrierType;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getCarrierTeamCode() {
        return carrierTeamCode;
    }

    public void setCarrierTeamCode(String carrierTeamCode) {
        this.carrierTeamCode = carrierTeamCode;
    }

    public String getCarrierTeamName() {
        return carrierTeamName;
    }

    public void setCarrierTeamName(String carrierTeamName) {
        this.carrierTeamName = carrierTeamName;
    }

    public String getCarrierUserCode() {
        return carrierUserCode;
    }

    public void setCarrierUserCode(String carrierUserCode) {
        this.carrierUserCode = carrierUserCode;
    }

    public String getCarrierUserName() {
        return carrierUserName;
    }

    public void setCarrierUserName(String carrierUserName) {
        this.carrierUserName = carrierUserName;
    }

    /**
     * Each begin and end address level pairs an int id with a name. An id that was never set reads
     * as 0, which this class does not tell apart from a real id of 0.
     */
    public int getBeginProvinceId() {
        return beginProvinceId;
    }

    public void setBeginProvinceId(int beginProvinceId) {
        this.beginProvinceId = beginProvinceId;
    }

    public String getBeginProvinceName() {
        return beginProvinceName;
    }

    public void setBeginProvinceName(String beginProvinceName) {
        this.beginProvinceName = beginProvinceName;
    }

    public int getBeginCityId() {
        return beginCityId;
    }

    public void setBeginCityId(int beginCityId) {
        this.beginCityId = beginCityId;
    }

    public String getBeginCityName() {
        return beginCityName;
    }

    public void setBeginCityName(String beginCityName) {
        this.beginCityName = beginCityName;
    }

    public int getBeginCountyId() {
        return beginCountyId;
    }

    public void setBeginCountyId(int beginCountyId) {
        this.beginCountyId = beginCountyId;
    }

    public String getBeginCountyName() {
        return beginCountyName;
    }

    public void setBeginCountyName(String beginCountyName) {
        this.beginCountyName = beginCountyName;
    }

    public int getBeginTownId() {
        return beginTownId;
    }

    public void setBeginTownId(int beginTownId) {
        this.beginTownId = beginTownId;
    }

    public String getBeginTownName() {
        return beginTownName;
    }

    public void setBeginTownName(String beginTownName) {
        this.beginTownName = beginTownName;
    }

    /**
     * The free-text detail address is stored apart from the province, city, county and town names;
     * nothing here joins them into one string.
     */
    public String getBeginAddress() {
        return beginAddress;
    }

    public void setBeginAddress(String beginAddress) {
        this.beginAddress = beginAddress;
    }

    public String getBeginNodeCode() {
        return beginNodeCode;
    }

    public void setBeginNodeCode(String beginNodeCode) {
        this.beginNodeCode = beginNodeCode;
    }

    public String getBeginNodeName() {
        return beginNodeName;
    }

    public void setBeginNodeName(String beginNodeName) {
        this.beginNodeName = beginNodeName;
    }

    public int getEndProvinceId() {
        return endProvinceId;
    }

    public void setEndProvinceId(int endProvinceId) {
        this.endProvinceId = endProvinceId;
    }

    public String getEndProvinceName() {
        return endProvinceName;
    }

    public void setEndProvinceName(String endProvinceName) {
        this.endProvinceName = endProvinceName;
    }

    public int getEndCityId() {
        return endCityId;
    }

    public void setEndCityId(int endCityId) {
        this.endCityId = endCityId;
    }

    public String getEndCityName() {
        return endCityName;
    }

    public void setEndCityName(String endCityName) {
        this.endCityName = endCityName;
    }

    public int getEndCountyId() {
        return endCountyId;
    }

    public void setEndCountyId(int endCountyId) {
        this.endCountyId = endCountyId;
    }

    public String getEndCountyName() {
        return endCountyName;
    }

    public void setEndCountyName(String endCountyName) {
        this.endCountyName = endCountyName;
    }

    public int getEndTownId() {
        return endTownId;
    }

    public void setEndTownId(int endTownId) {
        this.endTownId = endTownId;
    }

    public String getEndTownName() {
        return endTownName;
    }

    public void setEndTownName(String endTownName) {
        this.endTownName = endTownName;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getEndNodeCode() {
        return endNodeCode;
    }

    public void setEndNodeCode(String endNodeCode) {
        this.endNodeCode = endNodeCode;
    }

    public String getEndNodeName() {
        return endNodeName;
    }

    public void setEndNodeName(String endNodeName) {
        this.endNodeName = endNodeName;
    }

    /**
     * Sender and receiver names and phones are plain Strings, accepted and parceled exactly as
     * given, with no format check in this class.
     */
    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    /**
     * packageAmount and packageRealAmount are independent ints. Nothing here compares them or
     * copies one into the other, so the actual count stays 0 until it is set.
     */
    public int getPackageAmount() {
        return packageAmount;
    }

    public void setPackageAmount(int packageAmount) {
        this.packageAmount = packageAmount;
    }

    public int getPackageRealAmount() {
        return packageRealAmount;
    }

    public void setPackageRealAmount(int packageRealAmount) {
        this.packageRealAmount = packageRealAmount;
    }

    /**
     * The estimated volume and weight sit beside the actual values as four separate doubles. Each
     * is written with writeDouble and read with readDouble, so fractional values survive the
     * Parcel round trip.
     */
    public double getGoodsVolume() {
        return goodsVolume;
    }

    public void setGoodsVolume(double goodsVolume) {
        this.goodsVolume = goodsVolume;
    }

    public double getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(double goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public double getGoodsRealVolume() {
        return goodsRealVolume;
    }

    public void setGoodsRealVolume(double goodsRealVolume) {
        this.goodsRealVolume = goodsRealVolume;
    }

    public double getGoodsRealWeight() {
        return goodsRealWeight;
    }

    public void setGoodsRealWeight(double goodsRealWeight) {
        this.goodsRealWeight = goodsRealWeight;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it also changes this
     * record's time window; receiveEndTime behaves the same way.
     */
    public Date getReceiveBeginTime() {
        return receiveBeginTime;
    }

    /**
     * null is accepted here and survives parceling, because the parcel code stands in a sentinel
     * long for a missing Date.
     */
    public void setReceiveBeginTime(Date receiveBeginTime) {
        this.receiveBeginTime = receiveBeginTime;
    }

    public Date getReceiveEndTime() {
        return receiveEndTime;
    }

    public void setReceiveEndTime(Date receiveEndTime) {
        this.receiveEndTime = receiveEndTime;
    }

    public String getShipperCode() {
        return shipperCode;
    }

    public void setShipperCode(String shipperCode) {
        this.shipperCode = shipperCode;
    }

    public String getShipperName() {
        return shipperName;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    /**
     * A numeric code paired with temperatureLayerName, which is stored on its own and not derived
     * from this value.
     */
    public int getTemperatureLayer() {
        return temperatureLayer;
    }

    public void setTemperatureLayer(int temperatureLayer) {
        this.temperatureLayer = temperatureLayer;
    }

    /**
     * A plain int flag that this class never interprets; it is written and read unchanged.
     */
    public int getUrgentFlag() {
        return urgentFlag;
    }

    public void setUrgentFlag(int urgentFlag) {
        this.urgentFlag = urgentFlag;
    }

    /**
     * The need codes listed in the field comment are held as a String rather than a single int,
     * and this class never parses them.
     */
    public String getSpecialNeed() {
        return specialNeed;
    }

    public void setSpecialNeed(String specialNeed) {
        this.specialNeed = specialNeed;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getScheduleStatusName() {
        return scheduleStatusName;
    }

    public void setScheduleStatusName(String scheduleStatusName) {
        this.scheduleStatusName = scheduleStatusName;
    }

    public String getReceiveStatusName() {
        return receiveStatusName;
    }

    public void setReceiveStatusName(String receiveStatusName) {
        this.receiveStatusName = receiveStatusName;
    }

    public String getOrderSourceName() {
        return orderSourceName;
    }

    public void setOrderSourceName(String orderSourceName) {
        this.orderSourceName = orderSourceName;
    }

    public String getTemperatureLayerName() {
        return temperatureLayerName;
    }

    public void setTemperatureLayerName(String temperatureLayerName) {
        this.temperatureLayerName = temperatureLayerName;
    }

    /**
     * These one-line accessors behave like the multi-line ones. waybillSign and sendPaySign are
     * Strings that this class never inspects.
     */
    public int getBusinessFlag() { return businessFlag; }

    public void setBusinessFlag(int businessFlag) { this.businessFlag = businessFlag; }

    public String getWaybillSign() { return waybillSign; }

    public void setWaybillSign(String waybillSign) { this.waybillSign = waybillSign; }

    public String getSendPaySign() { return sendPaySign; }

    public void setSendPaySign(String sendPaySign) { this.sendPaySign = sendPaySign; }

    public double getPriceProtectMoney() { return priceProtectMoney; }

    public void setPriceProtectMoney(double priceProtectMoney) { this.priceProtectMoney = priceProtectMoney; }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * totalCost is kept as a String while priceProtectMoney is a double, so arithmetic on the
     * total needs parsing first. Both null and non-numeric text can be stored here.
     */
    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    /**
     * paymentType, payType and payMode carry their codes as Strings, per the field comments, so
     * comparisons against "1" or "2" need equals rather than ==.
     */
    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Returns the stored list itself, not a copy. After a Parcel round trip a null list is still
     * null, unlike goodsDetails.
     */
    public List<DeliveryPackingInfoDto> getDeliveryPackingInfoList() {
        return deliveryPackingInfoList;
    }

    public void setDeliveryPackingInfoList(List<DeliveryPackingInfoDto> deliveryPackingInfoList) {
        this.deliveryPackingInfoList = deliveryPackingInfoList;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    /**
     * Returns the stored list itself. An instance rebuilt by the Parcel constructor never has null
     * here, because that constructor allocates an ArrayList before filling it.
     */
    public List<DeliveryGoodsDetailDto> getGoodsDetails() {
        return goodsDetails;
    }

    public void setGoodsDetails(List<DeliveryGoodsDetailDto> goodsDetails) {
        this.goodsDetails = goodsDetails;
    }

    /**
     * Follows the boolean bean pattern: the field isPrint is read by isPrint() and written by
     * setPrint(). isCheck uses the same pattern.
     */
    public boolean isPrint() {
        return isPrint;
    }

    public void setPrint(boolean print) {
        isPrint = print;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * receiveState starts at 0 from its initializer and uses its own code list from the field
     * comment. It is separate from receiveStatus, which is what drives getStatusNameByStatus.
     */
    public int getReceiveState() {
        return receiveState;
    }

    public void setReceiveState(int receiveState) {
        this.receiveState = receiveState;
    }

    /**
     * A plain int that stays 0 until set. It is parceled with writeInt and readInt between
     * receiveState and quarantineLicense.
     */
    public int getTcFlag() {
        return tcFlag;
    }

    public void setTcFlag(int tcFlag) {
        this.tcFlag = tcFlag;
    }

    public String getQuarantineLicense() {
        return quarantineLicense;
    }

    public void setQuarantineLicense(String quarantineLicense) {
        this.quarantineLicense = quarantineLicense;
    }

    /**
     * Returns the stored list of codes. A null list written by writeStringList is read back by
     * createStringArrayList as null.
     */
    public List<String> getTransbillCodeList() {
        return transbillCodeList;
    }

    public void setTransbillCodeList(List<String> transbillCodeList) {
        this.transbillCodeList = transbillCodeList;
    }

    /**
     * repickReasonCode, terminateReasonCode, invalidReasonCode and storageFlag are Integer rather
     * than int, so "not set" can be null. Assigning a null result from these getters to an int
     * throws a NullPointerException during unboxing.
     */
    public Integer getRepickReasonCode() {
        return repickReasonCode;
    }

    public void setRepickReasonCode(Integer repickReasonCode) {
        this.repickReasonCode = repickReasonCode;
    }

    public Integer getTerminateReasonCode() {
        return terminateReasonCode;
    }

    public void setTerminateReasonCode(Integer terminateReasonCode) {
        this.terminateReasonCode = terminateReasonCode;
    }

    public Integer getInvalidReasonCode() {
        return invalidReasonCode;
    }

    public void setInvalidReasonCode(Integer invalidReasonCode) {
        this.invalidReasonCode = invalidReasonCode;
    }

    public Integer getStorageFlag() {
        return storageFlag;
    }

    public void setStorageFlag(Integer storageFlag) {
        this.storageFlag = storageFlag;
    }

    /**
     * The planned and actual box, crate and storage-day counts are eight independent ints, each
     * defaulting to 0. Nothing in this class computes one set from the other.
     */
    public int getPlanBoxNum() {
        return planBoxNum;
    }

    public void setPlanBoxNum(int planBoxNum) {
        this.planBoxNum = planBoxNum;
    }

    public int getPlanLargeNum() {
        return planLargeNum;
    }

    public void setPlanLargeNum(int planLargeNum) {
        this.planLargeNum = planLargeNum;
    }

    public int getPlanMidNum() {
        return planMidNum;
    }

    public void setPlanMidNum(int planMidNum) {
        this.planMidNum = planMidNum;
    }

    public int getPlanStorageDays() {
        return planStorageDays;
    }

    public void setPlanStorageDays(int planStorageDays) {
        this.planStorageDays = planStorageDays;
    }

    public int getRealBoxNum() {
        return realBoxNum;
    }

    public void setRealBoxNum(int realBoxNum) {
        this.realBoxNum = realBoxNum;
    }

    public int getRealLargeNum() {
        return realLargeNum;
    }

    public void setRealLargeNum(int realLargeNum) {
        this.realLargeNum = realLargeNum;
    }

    public int getRealMidNum() {
        return realMidNum;
    }

    public void setRealMidNum(int realMidNum) {
        this.realMidNum = realMidNum;
    }

    public int getRealStorageDays() {
        return realStorageDays;
    }

    public void setRealStorageDays(int realStorageDays) {
        this.realStorageDays = realStorageDays;
    }

    /**
     * Returns 0 because no field written to the Parcel carries a file descriptor, which is the
     * only content this flag reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed positional order. A Parcel stores no field names, so the
     * Parcel constructor must read the same types in the same sequence. Inserting, removing or
     * reordering a write without the matching read shifts every later field. The flags argument is
     * not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString on the other side returns null for it, so the
        // nullable String fields round-trip as they are.
        dest.writeString(this.transbillCode);
        dest.writeInt(this.blockerStatus);
        dest.writeInt(this.orderSource);
        dest.writeString(this.scheduleCenterCode);
        dest.writeString(this.scheduleCenterName);
        dest.writeString(this.vehicleTeamCode);
        dest.writeString(this.vehicleTeamName);
        dest.writeInt(this.scheduleStatus);
        dest.writeString(this.receiveJobCode);
        dest.writeInt(this.receiveSeq);
        dest.writeInt(this.receiveStatus);
        dest.writeInt(this.receiveType);
        dest.writeInt(this.carrierType);
        dest.writeString(this.carrierCode);
        dest.writeString(this.carrierName);
        dest.writeString(this.carrierTeamCode);
        dest.writeString(this.carrierTeamName);
        dest.writeString(this.carrierUserCode);
        dest.writeString(this.carrierUserName);
        dest.writeInt(this.beginProvinceId);
        dest.writeString(this.beginProvinceName);
        dest.writeInt(this.beginCityId);
        dest.writeString(this.beginCityName);
        dest.writeInt(this.beginCountyId);
        dest.writeString(this.beginCountyName);
        dest.writeInt(this.beginTownId);
        dest.writeString(this.beginTownName);
        dest.writeString(this.beginAddress);
        dest.writeString(this.beginNodeCode);
        dest.writeString(this.beginNodeName);
        dest.writeInt(this.endProvinceId);
        dest.writeString(this.endProvinceName);
        dest.writeInt(this.endCityId);
        dest.writeString(this.endCityName);
        dest.writeInt(this.endCountyId);
        dest.writeString(this.endCountyName);
        dest.writeInt(this.endTownId);
        dest.writeString(this.endTownName);
        dest.writeString(this.endAddress);
        dest.writeString(this.endNodeCode);
        dest.writeString(this.endNodeName);
        dest.writeString(this.senderName);
        dest.writeString(this.senderPhone);
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverPhone);
        dest.writeInt(this.packageAmount);
        dest.writeInt(this.packageRealAmount);
        dest.writeDouble(this.goodsVolume);
        dest.writeDouble(this.goodsWeight);
        dest.writeDouble(this.goodsRealVolume);
        dest.writeDouble(this.goodsRealWeight);
        // A Date is written as its epoch milliseconds in a long, with -1 marking null. Example: a
        // Date of 1000 ms writes 1000 and reads back as new Date(1000); a null Date writes -1 and
        // reads back as null.
        dest.writeLong(this.receiveBeginTime != null ? this.receiveBeginTime.getTime() : -1);
        dest.writeLong(this.receiveEndTime != null ? this.receiveEndTime.getTime() : -1);
        dest.writeString(this.shipperCode);
        dest.writeString(this.shipperName);
        dest.writeInt(this.temperatureLayer);
        dest.writeInt(this.urgentFlag);
        dest.writeString(this.specialNeed);
        dest.writeString(this.remark);
        dest.writeString(this.scheduleStatusName);
        dest.writeString(this.receiveStatusName);
        dest.writeString(this.orderSourceName);
        dest.writeString(this.temperatureLayerName);
        dest.writeInt(this.businessFlag);
        dest.writeString(this.waybillSign);
        dest.writeString(this.sendPaySign);
        dest.writeDouble(this.priceProtectMoney);
        dest.writeString(this.orderId);
        dest.writeString(this.totalCost);
        dest.writeString(this.paymentType);
        // writeTypedList writes the element count (or -1 for a null list), then each element
        // through DeliveryPackingInfoDto's own writeToParcel with no class name. The read side
        // must therefore build the elements with that type's CREATOR.
        dest.writeTypedList(this.deliveryPackingInfoList);
        dest.writeString(this.payType);
        dest.writeString(this.payMode);
        // writeList tags each element with its type through writeValue, so the elements must be of
        // a kind Parcel.writeValue accepts. A null list is written as a count of -1, which
        // readList treats as no elements, so null comes back as an empty list.
        dest.writeList(this.goodsDetails);
        // Each boolean flag is written as a single byte: 1 for true, 0 for false.
        dest.writeByte(this.isPrint ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeInt(this.receiveState);
        dest.writeInt(this.tcFlag);
        dest.writeString(this.quarantineLicense);
        // A null list writes a count of -1, which createStringArrayList turns back into null.
        dest.writeStringList(this.transbillCodeList);

        // writeValue writes a type tag before the number, so a null Integer survives as null
        // instead of needing a substitute value, as writeInt would.
        dest.writeValue(this.repickReasonCode);
        dest.writeValue(this.terminateReasonCode);
        dest.writeValue(this.invalidReasonCode);
        dest.writeValue(this.storageFlag);
        // The eight planned and actual counts close the sequence. Any field appended after them
        // needs its read appended after realStorageDays in the constructor.
        dest.writeInt(this.planBoxNum);
        dest.writeInt(this.planLargeNum);
        dest.writeInt(this.planMidNum);
        dest.writeInt(this.planStorageDays);
        dest.writeInt(this.realBoxNum);
        dest.writeInt(this.realLargeNum);
        dest.writeInt(this.realMidNum);
        dest.writeInt(this.realStorageDays);
    }

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel; it is protected and reached
     * through CREATOR. Each read mirrors the write at the same position, so data written in any
     * other field order yields wrong values or reads past the end of the data.
     */
    protected ReceiveTransbillDto(Parcel in) {
        this.transbillCode = in.readString();
        this.blockerStatus = in.readInt();
        this.orderSource = in.readInt();
        this.scheduleCenterCode = in.readString();
        this.scheduleCenterName = in.readString();
        this.vehicleTeamCode = in.readString();
        this.vehicleTeamName = in.readString();
        this.scheduleStatus = in.readInt();
        this.receiveJobCode = in.readString();
        this.receiveSeq = in.readInt();
        this.receiveStatus = in.readInt();
        this.receiveType = in.readInt();
        this.carrierType = in.readInt();
        this.carrierCode = in.readString();
        this.carrierName = in.readString();
        this.carrierTeamCode = in.readString();
        this.carrierTeamName = in.readString();
        this.carrierUserCode = in.readString();
        this.carrierUserName = in.readString();
        this.beginProvinceId = in.readInt();
        this.beginProvinceName = in.readString();
        this.beginCityId = in.readInt();
        this.beginCityName = in.readString();
        this.beginCountyId = in.readInt();
        this.beginCountyName = in.readString();
        this.beginTownId = in.readInt();
        this.beginTownName = in.readString();
        this.beginAddress = in.readString();
        this.beginNodeCode = in.readString();
        this.beginNodeName = in.readString();
        this.endProvinceId = in.readInt();
        this.endProvinceName = in.readString();
        this.endCityId = in.readInt();
        this.endCityName = in.readString();
        this.endCountyId = in.readInt();
        this.endCountyName = in.readString();
        this.endTownId = in.readInt();
        this.endTownName = in.readString();
        this.endAddress = in.readString();
        this.endNodeCode = in.readString();
        this.endNodeName = in.readString();
        this.senderName = in.readString();
        this.senderPhone = in.readString();
        this.receiverName = in.readString();
        this.receiverPhone = in.readString();
        this.packageAmount = in.readInt();
        this.packageRealAmount = in.readInt();
        this.goodsVolume = in.readDouble();
        this.goodsWeight = in.readDouble();
        this.goodsRealVolume = in.readDouble();
        this.goodsRealWeight = in.readDouble();
        // Reads the long written for the Date: -1 means the Date was null, and any other value is
        // epoch milliseconds.
        long tmpReceiveBeginTime = in.readLong();
        this.receiveBeginTime = tmpReceiveBeginTime == -1 ? null : new Date(tmpReceiveBeginTime);
        long tmpReceiveEndTime = in.readLong();
        this.receiveEndTime = tmpReceiveEndTime == -1 ? null : new Date(tmpReceiveEndTime);
        this.shipperCode = in.readString();
        this.shipperName = in.readString();
        this.temperatureLayer = in.readInt();
        this.urgentFlag = in.readInt();
        this.specialNeed = in.readString();
        this.remark = in.readString();
        this.scheduleStatusName = in.readString();
        this.receiveStatusName = in.readString();
        this.orderSourceName = in.readString();
        this.temperatureLayerName = in.readString();
        this.businessFlag = in.readInt();
        this.waybillSign = in.readString();
        this.sendPaySign = in.readString();
        this.priceProtectMoney = in.readDouble();
        this.orderId = in.readString();
        this.totalCost = in.readString();
        this.paymentType = in.readString();
        // Uses DeliveryPackingInfoDto.CREATOR to build each element, matching writeTypedList; a
        // stored count of -1 yields null.
        this.deliveryPackingInfoList = in.createTypedArrayList(DeliveryPackingInfoDto.CREATOR);
        this.payType = in.readString();
        this.payMode = in.readString();
        // readList fills an existing list instead of returning one, so the list is allocated
        // first. This is why goodsDetails is never null after this constructor.
        this.goodsDetails = new ArrayList<DeliveryGoodsDetailDto>();
        // The class loader of DeliveryGoodsDetailDto lets readValue resolve the element classes
        // named by their type tags.
        in.readList(this.goodsDetails, DeliveryGoodsDetailDto.class.getClassLoader());
        // Any nonzero byte reads as true, matching the 1 or 0 written.
        this.isPrint = in.readByte() != 0;
        this.isCheck = in.readByte() != 0;
        this.receiveState = in.readInt();
        this.tcFlag = in.readInt();
        this.quarantineLicense = in.readString();
        this.transbillCodeList = in.createStringArrayList();
        // readValue returns null when null was written and the boxed Integer otherwise, so the
        // cast keeps null intact.
        this.repickReasonCode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.terminateReasonCode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.invalidReasonCode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.storageFlag = (Integer) in.readValue(Integer.class.getClassLoader());
        this.planBoxNum = in.readInt();
        this.planLargeNum = in.readInt();
        this.planMidNum = in.readInt();
        this.planStorageDays = in.readInt();
        this.realBoxNum = in.readInt();
        this.realLargeNum = in.readInt();
        this.realMidNum = in.readInt();
        this.realStorageDays = in.readInt();
    }

    /**
     * Android looks up this public static field named CREATOR when unparceling this type, for
     * example from an Intent extra or a typed list. Renaming or removing it stops instances from
     * being rebuilt.
     */
    public static final Creator<ReceiveTransbillDto> CREATOR = new Creator<ReceiveTransbillDto>() {
        @Override
        public ReceiveTransbillDto createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, so all field decoding lives in one
            // place.
            return new ReceiveTransbillDto(source);
        }

        @Override
        public ReceiveTransbillDto[] newArray(int size) {
            // Allocates an array whose slots are all null; Parcel fills them in when it reads
            // arrays of this type.
            return new ReceiveTransbillDto[size];
        }
    };
}
