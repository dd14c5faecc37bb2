/*
 * Holds one pickup order's sender, receiver, cargo, value-added service and box data so it can
 * pass between Android components and be turned into JSON by fastjson. Instances cross component
 * boundaries through the Parcelable pair: writeToParcel writes the fields in a fixed sequence, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same sequence, so the
 * two must always change together. JSON output skips the fields marked serialize=false, such as
 * the checked, jumpList and editSender screen flags, but those fields still travel in parcels. A
 * few getters derive values: joined address strings, a payment label, a value-added-service test
 * and a capped other-volume figure.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;
import java.util.List;

public class ReceiveOrderDto implements Parcelable {

    /**
     * Android calls createFromParcel to rebuild one instance when unparceling a ReceiveOrderDto
     * and newArray when unparceling an array of them; both only delegate, so all decoding logic
     * sits in the Parcel constructor.
     */
    public static final Creator<ReceiveOrderDto> CREATOR = new Creator<ReceiveOrderDto>() {
        @Override
        public ReceiveOrderDto createFromParcel(Parcel in) {
            return new ReceiveOrderDto(in);
        }

        @Override
        public ReceiveOrderDto[] newArray(int size) {
            return new ReceiveOrderDto[size];
        }
    };
    /**
     * 揽件任务编号
     */
    @JSONField(serialize = false)
    private String receiveJobCode;
    /**
     * 包裹单号
     */
    private String waybillCode;
    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 营业厅编码
     */
    private String businessHallNo;
    /**
     * 营业厅名称
     */
    private String businessHallName;
    /**
     * 寄件人地址(省)
     */
    private String senderProvince;
    /**
     * The region name fields start as empty strings rather than null so that getSenderAllAddress
     * leaves out a level whose name was never set instead of appending the text null.
     */
    private String senderProvinceName = "";
    /**
     * 寄件人地址(市)
     */
    private String senderCity;
    private String senderCityName = "";
    /**
     * 寄件人地址(县)
     */
    private String senderCounty;
    private String senderCountyName = "";
    /**
     * 寄件人地址(乡镇)
     */
    private String senderTown;
    private String senderTownName = "";
    /**
     * 寄件人详细地址
     */
    private String senderAddress;
    /**
     * 收件人地址(省)
     */
    private String receiverProvince;
    /**
     * Same empty-string default as the sender region names, relied on by getReceiverAllAddress.
     */
    private String receiverProvinceName = "";
    /**
     * 收件人地址(市)
     */
    private String receiverCity;
    private String receiverCityName = "";
    /**
     * 收件人地址(县)
     */
    private String receiverCounty;
    private String receiverCountyName = "";
    /**
     * 收件人地址(乡镇)
     */
    private String receiverTown;
    private String receiverTownName = "";
    /**
     * 收件详细地址
     */
    private String receiverAddress;
    /**
     * 寄件人姓名
     */
    private String senderName = "";
    /**
     * 寄件人手机
     */
    private String senderMobile;
    /**
     * 寄件人身份证号码
     */
    private String senderIdentityNum;
    /**
     * 收件人姓名
     */
    private String receiverName = "";
    /**
     * 收件人手机
     */
    private String receiverMobile;
    /**
     * 收件人座机
     */
    private String receiverPhone;
    /**
     * 托寄物数量
     */
    private int expressItemQty;
    /**
     * 体积
     */
    private double grossVolume;
    /**
     * 其他件体积
     */
    private double otherVolume;
    /**
     * 重量
     */
    private double grossWeight;
    /**
     * 托寄物名称
     */
    private String expressItemName = "";
    /**
     * 服务类型(送货方式)
     */
    private int deliveryType;
    /**
     * 是否货到付款标识
     * 0月结  1到付  2现付  3临欠
     */
    private int fcFlag = -1;
    /**
     * 备注
     */
    private String remark;
    /**
     * 增值服务，送货入仓
     */
    private int deliveryIntoWarehouse;
    /**
     * 增值服务, 上楼费
     */
    private int goUpstairsOn;
    /**
     * 增值服务，回执
     */
    private int receiptFlag;
    /**
     * 增值服务，保价
     */
    private double guaranteeValue;
    /**
     * 入仓单号
     */
    private String inStorageNo;
    /**
     * 入仓单备注
     */
    private String inStorageRemark;
    /**
     * 车队code
     */
    private String vehicleTeamId;
    /**
     * 运营商标识
     */
    private String carrierUserCode;
    /**
     * 运营商类型
     */
    private int carrierType;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 订单来源
     */
    private int source;
    /**
     * 修改类型
     */
    private int modifyType;
    /**
     * 结算方式
     */
    private int settleMode = -1;
    /**
     * 揽件任务状态
     */
    private int status;
    //云仓订单号
    private String clientNo;
    /**
     * 箱子清单list
     */
    private List<Box> listBox;

    /**
     * 从服务预约撤销订单列表进入
     */
    @JSONField(serialize = false)
    private boolean jumpList;
    /**
     * 是否可以作为拒收扫描的标记字段
     */
    @JSONField(serialize = false)
    private boolean cancle;
    /**
     * 预约单标识
     */
    private String wayBillCodeReserve;

    /**
     * 增值服务 - 代收货款
     */
    private Double collectingMoney;
    /**
     * 是否支持代收货款
     */
    private int supportCollectingMoney = 1;

    //判断是否选中条目
    @JSONField(serialize = false)
    private boolean checked;

    /**
     * 箱子小件清单
     */
    private List<LwbB2bBoxItemDto> lwbB2bBoxItems;

    /**
     * 总体积
     */
    private double totalVolume;

    /**
     * 是否可编辑发件人信息
     */
    @JSONField(serialize = false)
    private boolean editSender = true;

    /**
     * 揽件任务 - 揽收状态
     */
    private int receiveStatus;

    /**
     * 御井单号
     */
    private String eclpOrderCode;

    /**
     * 增值服务 - 包装服务
     */
    private int packageServiceOn;

    /**
     * Only this constructor applies these source, modifyType and carrierType values; the Parcel
     * constructor reads all three from the parcel instead. The field initializers (fcFlag and
     * settleMode at -1, supportCollectingMoney at 1, editSender true, the empty region names) run
     * before either constructor body.
     */
    public ReceiveOrderDto() {
        this.source = 29;
        this.modifyType = 1;
        this.carrierType = 2;
    }

    /**
     * Reads are positional: each read must sit at the same position and use the same type as its
     * write in writeToParcel, or every later field is decoded from the wrong bytes. Values read
     * here replace the field initializers, so a name parceled as empty stays empty but one set to
     * null comes back null.
     */
    protected ReceiveOrderDto(Parcel in) {
        waybillCode = in.readString();
        orderNo = in.readString();
        businessHallNo = in.readString();
        businessHallName = in.readString();
        senderProvince = in.readString();
        senderProvinceName = in.readString();
        senderCity = in.readString();
        senderCityName = in.readString();
        senderCounty = in.readString();
        senderCountyName = in.readString();
        senderTown = in.readString();
        senderTownName = in.readString();
        senderAddress = in.readString();
        receiverProvince = in.readString();
        receiverProvinceName = in.readString();
        receiverCity = in.readString();
        receiverCityName = in.readString();
        receiverCounty = in.readString();
        receiverCountyName = in.readString();
        receiverTown = in.readString();
        receiverTownName = in.readString();
        receiverAddress = in.readString();
        senderName = in.readString();
        senderMobile = in.readString();
        senderIdentityNum = in.readString();
        receiverName = in.readString();
        receiverMobile = in.readString();
        receiverPhone = in.readString();
        expressItemQty = in.readInt();
        grossVolume = in.readDouble();
        otherVolume = in.readDouble();
        grossWeight = in.readDouble();
        expressItemName = in.readString();
        deliveryType = in.readInt();
        fcFlag = in.readInt();
        remark = in.readString();
        deliveryIntoWarehouse = in.readInt();
        goUpstairsOn = in.readInt();
        receiptFlag = in.readInt();
        guaranteeValue = in.readDouble();
        inStorageNo = in.readString();
        inStorageRemark = in.readString();
        vehicleTeamId = in.readString();
        carrierUserCode = in.readString();
        carrierType = in.readInt();
        source = in.readInt();
        modifyType = in.readInt();
        // -1 stands for a null createTime, mirroring writeToParcel; any other long is taken as
        // epoch milliseconds.
        long tmpCreateTime = in.readLong();
        createTime = tmpCreateTime == -1 ? null : new Date(tmpCreateTime);
        // createTypedArrayList returns null when writeTypedList was given a null list, so listBox
        // keeps its null-ness across the parcel; Box must provide its own CREATOR for this call.
        listBox = in.createTypedArrayList(Box.CREATOR);
        totalVolume = in.readDouble();
        clientNo = in.readString();
        packageServiceOn = in.readInt();
        // Booleans travel as one byte each, and any nonzero byte reads as true.
        checked = in.readByte() != 0;
        editSender = in.readByte() != 0;
        jumpList = in.readByte() != 0;
        cancle = in.readByte() != 0;
        // receiveJobCode is read here, not first, because its slot follows the write sequence in
        // writeToParcel rather than the field declaration order.
        receiveJobCode = in.readString();
        settleMode = in.readInt();
        receiveStatus = in.readInt();
        eclpOrderCode = in.readString();
        wayBillCodeReserve = in.readString();
        lwbB2bBoxItems = in.createTypedArrayList(LwbB2bBoxItemDto.CREATOR);
        status = in.readInt();
        // readValue pairs with writeValue so that a null collectingMoney stays null instead of
        // turning into 0.
        collectingMoney = (Double) in.readValue(Double.class.getClassLoader());
        supportCollectingMoney = in.readInt();
    }

    /**
     * receiveJobCode is left out of JSON by its annotation, yet it is still parceled and printed
     * by toString.
     */
    public String getReceiveJobCode() {
        return receiveJobCode;
    }

    public void setReceiveJobCode(String receiveJobCode) {
        this.receiveJobCode = receiveJobCode;
    }

    /**
     * Joins province, city, county, town and detail address with no separator, so names "P" and
     * "C" with empty county and town and detail "No. 5" give "PCNo. 5". Unset region names add
     * nothing thanks to their empty default, but a null senderAddress is appended as the text
     * null.
     */
    public String getSenderAllAddress() {
        return senderProvinceName + senderCityName + senderCountyName + senderTownName + senderAddress;
    }

    /**
     * Maps fcFlag to its payment label: 0, 1, 2 and 3 each get their own label, and every other
     * value, including the default -1, gets the same label as 2. Marked serialize=false so the
     * label is not emitted as a JSON property.
     */
    @JSONField(serialize = false)
    public String getFcFlagString() {
        switch (fcFlag) {
            case 0:
                return "月结";
            case 1:
                return "到付";
            case 2:
                return "现付";
            case 3:
                return "临欠";
            default:
                return "现付";
        }
    }

    /**
     * 是否增值服务
     */
    @JSONField(serialize = false)
    public boolean isAddPay() {
        // Adds the three service flags to the insured value and tests the sum; goUpstairsOn 1 with
        // the rest 0 gives 1.0 and returns true, and guaranteeValue 0.5 alone also returns true.
        // packageServiceOn and collectingMoney play no part, and the annotation keeps the result
        // out of JSON.
        return deliveryIntoWarehouse + goUpstairsOn + receiptFlag + guaranteeValue > 0;
    }

    /**
     * Same joining as getSenderAllAddress but over the receiver fields, with the same empty-name
     * and null-detail behaviour.
     */
    public String getReceiverAllAddress() {
        return receiverProvinceName + receiverCityName + receiverCountyName + receiverTownName + receiverAddress;
    }

    public String getWaybillCode() {
        return waybillCode;
    }

    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBusinessHallNo() {
        return businessHallNo;
    }

    public void setBusinessHallNo(String businessHallNo) {
        this.businessHallNo = businessHallNo;
    }

    public String getBusinessHallName() {
        return businessHallName;
    }

    public void setBusinessHallName(String businessHallName) {
        this.businessHallName = businessHallName;
    }

    public String getSenderProvince() {
        return senderProvince;
    }

    public void setSenderProvince(String senderProvince) {
        this.senderProvince = senderProvince;
    }

    public String getSenderProvinceName() {
        return senderProvinceName;
    }

    public void setSenderProvinceName(String senderProvinceName) {
        this.senderProvinceName = senderProvinceName;
    }

    public String getSenderCity() {
        return senderCity;
    }

    public void setSenderCity(String senderCity) {
        this.senderCity = senderCity;
    }

    public String getSenderCityName() {
        return senderCityName;
    }

    public void setSenderCityName(String senderCityName) {
        this.senderCityName = senderCityName;
    }

    public String getSenderCounty() {
        return senderCounty;
    }

    public void setSenderCounty(String senderCounty) {
        this.senderCounty = senderCounty;
    }

    public String getSenderCountyName() {
        return senderCountyName;
    }

    public void setSenderCountyName(String senderCountyName) {
        this.senderCountyName = senderCountyName;
    }

    public String getSenderTown() {
        return senderTown;
    }

    public void setSenderTown(String senderTown) {
        this.senderTown = senderTown;
    }

    public String getSenderTownName() {
        return senderTownName;
    }

    public void setSenderTownName(String senderTownName) {
        this.senderTownName = senderTownName;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getReceiverProvince() {
        return receiverProvince;
    }

    public void setReceiverProvince(String receiverProvince) {
        this.receiverProvince = receiverProvince;
    }

    public String getReceiverProvinceName() {
        return receiverProvinceName;
    }

    public void setReceiverProvinceName(String receiverProvinceName) {
        this.receiverProvinceName = receiverProvinceName;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public void setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
    }

    public String getReceiverCityName() {
        return receiverCityName;
    }

    public void setReceiverCityName(String receiverCityName) {
        this.receiverCityName = receiverCityName;
    }

    public String getReceiverCounty() {
        return receiverCounty;
    }

    public void setReceiverCounty(String receiverCounty) {
        this.receiverCounty = receiverCounty;
    }

    public String getReceiverCountyName() {
        return receiverCountyName;
    }

    public void setReceiverCountyName(String receiverCountyName) {
        this.receiverCountyName = receiverCountyName;
    }

    public String getReceiverTown() {
        return receiverTown;
    }

    public void setReceiverTown(String receiverTown) {
        this.receiverTown = receiverTown;
    }

    public String getReceiverTownName() {
        return receiverTownName;
    }

    public void setReceiverTownName(String receiverTownName) {
        this.receiverTownName = receiverTownName;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }

    public String getSenderIdentityNum() {
        return senderIdentityNum;
    }

    public void setSenderIdentityNum(String senderIdentityNum) {
        this.senderIdentityNum = senderIdentityNum;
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

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public int getExpressItemQty() {
        return expressItemQty;
    }

    public void setExpressItemQty(int expressItemQty) {
        this.expressItemQty = expressItemQty;
    }

    public double getGrossVolume() {
        return grossVolume;
    }

    public void setGrossVolume(double grossVolume) {
        this.grossVolume = grossVolume;
    }

    /**
     * Returns a clamped value rather than the raw field: anything under 0.0000001, negatives
     * included, becomes 0, and anything above grossVolume becomes grossVolume. With grossVolume
     * 2.0, a stored 0.00000005 gives 0, 1.2 gives 1.2 and 3.5 gives 2.0. fastjson reads this
     * getter, so JSON carries the clamped figure while toString and the parcel carry the raw
     * field.
     */
    public double getOtherVolume() {
        if (otherVolume < 0.0000001) {
            return 0d;
        }
        // Capping at grossVolume keeps grossVolume minus this result, as computed by
        // getAllPackVolume, from dropping below zero.
        if (otherVolume > grossVolume) {
            return grossVolume;
        }
        return otherVolume;
    }

    public void setOtherVolume(double otherVolume) {
        this.otherVolume = otherVolume;
    }

    /**
     * 自己包裹体积
     */
    public double getAllPackVolume() {
        // Subtracts the capped value from getOtherVolume, not the raw otherVolume field. With
        // grossVolume 2.0, an otherVolume of 0.5 gives 1.5, while 3.5 gives 0. The getter is
        // not excluded from JSON, so fastjson also emits it as allPackVolume.
        return grossVolume - getOtherVolume();
    }

    public double getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(double grossWeight) {
        this.grossWeight = grossWeight;
    }

    public String getExpressItemName() {
        return expressItemName;
    }

    public void setExpressItemName(String expressItemName) {
        this.expressItemName = expressItemName;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    /**
     * Returns -1 until a value is set, because of the field initializer; the parcel carries -1
     * through unchanged, and getFcFlagString maps it to the default label.
     */
    public int getFcFlag() {
        return fcFlag;
    }

    public void setFcFlag(int fcFlag) {
        this.fcFlag = fcFlag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getDeliveryIntoWarehouse() {
        return deliveryIntoWarehouse;
    }

    public void setDeliveryIntoWarehouse(int deliveryIntoWarehouse) {
        this.deliveryIntoWarehouse = deliveryIntoWarehouse;
    }

    public int getGoUpstairsOn() {
        return goUpstairsOn;
    }

    public void setGoUpstairsOn(int goUpstairsOn) {
        this.goUpstairsOn = goUpstairsOn;
    }

    public int getReceiptFlag() {
        return receiptFlag;
    }

    public void setReceiptFlag(int receiptFlag) {
        this.receiptFlag = receiptFlag;
    }

    public double getGuaranteeValue() {
        return guaranteeValue;
    }

    public void setGuaranteeValue(double guaranteeValue) {
        this.guaranteeValue = guaranteeValue;
    }

    public String getInStorageNo() {
        return inStorageNo;
    }

    public void setInStorageNo(String inStorageNo) {
        this.inStorageNo = inStorageNo;
    }

    public String getInStorageRemark() {
        return inStorageRemark;
    }

    public void setInStorageRemark(String inStorageRemark) {
        this.inStorageRemark = inStorageRemark;
    }

    public String getVehicleTeamId() {
        return vehicleTeamId;
    }

    public void setVehicleTeamId(String vehicleTeamId) {
        this.vehicleTeamId = vehicleTeamId;
    }

    public String getCarrierUserCode() {
        return carrierUserCode;
    }

    public void setCarrierUserCode(String carrierUserCode) {
        this.carrierUserCode = carrierUserCode;
    }

    public int getCarrierType() {
        return carrierType;
    }

    public void setCarrierType(int carrierType) {
        this.carrierType = carrierType;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getModifyType() {
        return modifyType;
    }

    public void setModifyType(int modifyType) {
        this.modifyType = modifyType;
    }

    /**
     * Returns -1 until a value is set, from the field initializer; both the parcel and JSON carry
     * that -1 as is.
     */
    public int getSettleMode() {
        return settleMode;
    }

    public void setSettleMode(int settleMode) {
        this.settleMode = settleMode;
    }

    public String getClientNo() {
        return clientNo;
    }

    public void setClientNo(String clientNo) {
        this.clientNo = clientNo;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * The Date is stored by reference, so later changes to it show up here; writeToParcel keeps
     * only its millisecond value, or -1 when it is null.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the stored list reference itself, and setListBox keeps the caller's list, so edits
     * through either side change this order's boxes.
     */
    public List<Box> getListBox() {
        return listBox;
    }

    public void setListBox(List<Box> listBox) {
        this.listBox = listBox;
    }

    public double getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(double totalVolume) {
        this.totalVolume = totalVolume;
    }

    /**
     * Defaults to true from the field initializer; like checked, jumpList and cancle it is
     * excluded from JSON but kept in the parcel.
     */
    public boolean isEditSender() {
        return editSender;
    }

    public void setEditSender(boolean editSender) {
        this.editSender = editSender;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public String getEclpOrderCode() {
        return eclpOrderCode;
    }

    public void setEclpOrderCode(String eclpOrderCode) {
        this.eclpOrderCode = eclpOrderCode;
    }

    public boolean isJumpList() {
        return jumpList;
    }

    public void setJumpList(boolean jumpList) {
        this.jumpList = jumpList;
    }

    /**
     * A selection flag for list screens: JSON never carries it, but it survives parceling as one
     * byte.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getWayBillCodeReserve() {
        return wayBillCodeReserve;
    }

    public void setWayBillCodeReserve(String wayBillCodeReserve) {
        this.wayBillCodeReserve = wayBillCodeReserve;
    }

    public List<LwbB2bBoxItemDto> getLwbB2bBoxItems() {
        return lwbB2bBoxItems;
    }

    public void setLwbB2bBoxItems(List<LwbB2bBoxItemDto> lwbB2bBoxItems) {
        this.lwbB2bBoxItems = lwbB2bBoxItems;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPackageServiceOn() {
        return packageServiceOn;
    }

    public void setPackageServiceOn(int packageServiceOn) {
        this.packageServiceOn = packageServiceOn;
    }

    /**
     * May be null, both by default and after a parcel round trip; unboxing it to double without a
     * null check throws NullPointerException.
     */
    public Double getCollectingMoney() {
        return collectingMoney;
    }

    public void setCollectingMoney(Double collectingMoney) {
        this.collectingMoney = collectingMoney;
    }

    /**
     * Defaults to 1 from the field initializer and is written as the final int of the parcel.
     */
    public int getSupportCollectingMoney() {
        return supportCollectingMoney;
    }

    public void setSupportCollectingMoney(int supportCollectingMoney) {
        this.supportCollectingMoney = supportCollectingMoney;
    }

    /**
     * Builds a log string; the box and item lists print through their own toString, null fields
     * print as null, and not every field appears, so a value missing from a log line is not proof
     * that it is unset.
     */
    @Override
    public String toString() {
        return "ReceiveOrderDto{" +
                "receiveJobCode='" + receiveJobCode + '\'' +
                ", waybillCode='" + waybillCode + '\'' +
                ", eclpOrderCode='" + orderNo + '\'' +
                ", businessHallNo='" + businessHallNo + '\'' +
                ", businessHallName='" + businessHallName + '\'' +
                ", senderProvince='" + senderProvince + '\'' +
                ", senderProvinceName='" + senderProvinceName + '\'' +
                ", senderCity='" + senderCity + '\'' +
                ", senderCityName='" + senderCityName + '\'' +
                ", senderCounty='" + senderCounty + '\'' +
                ", senderCountyName='" + senderCountyName + '\'' +
                ", senderTown='" + senderTown + '\'' +
                ", senderTownName='" + senderTownName + '\'' +
                ", senderAddress='" + senderAddress + '\'' +
                ", receiverProvince='" + receiverProvince + '\'' +
                ", receiverProvinceName='" + receiverProvinceName + '\'' +
                ", receiverCity='" + receiverCity + '\'' +
                ", receiverCityName='" + receiverCityName + '\'' +
                ", receiverCounty='" + receiverCounty + '\'' +
                ", receiverCountyName='" + receiverCountyName + '\'' +
                ", receiverTown='" + receiverTown + '\'' +
                ", receiverTownName='" + receiverTownName + '\'' +
                ", receiverAddress='" + receiverAddress + '\'' +
                ", senderName='" + senderName + '\'' +
                ", senderMobile='" + senderMobile + '\'' +
                ", senderIdentityNum='" + senderIdentityNum + '\'' +
                ", receiverName='" + receiverName + '\'' +
                ", receiverMobile='" + receiverMobile + '\'' +
                ", expressItemQty=" + expressItemQty +
                ", grossVolume=" + grossVolume +
                ", otherVolume=" + otherVolume +
                ", grossWeight=" + grossWeight +
                ", expressItemName='" + expressItemName + '\'' +
                ", deliveryType=" + deliveryType +
                ", fcFlag=" + fcFlag +
                ", remark='" + remark + '\'' +
                ", deliveryIntoWarehouse=" + deliveryIntoWarehouse +
                ", goUpstairsOn=" + goUpstairsOn +
                ", receiptFlag=" + receiptFlag +
                ", guaranteeValue=" + guaranteeValue +
                ", inStorageNo='" + inStorageNo + '\'' +
                ", inStorageRemark='" + inStorageRemark + '\'' +
                ", vehicleTeamId='" + vehicleTeamId + '\'' +
                ", carrierUserCode='" + carrierUserCode + '\'' +
                ", carrierType=" + carrierType +
                ", source=" + source +
                ", modifyType=" + modifyType +
                ", createTime=" + createTime +
                ", listBox=" + listBox +
                ", totalVolume=" + totalVolume +
                ", clientNo='" + clientNo + '\'' +
                ", editSender=" + editSender +
                ", settleMode=" + settleMode +
                ", cancle=" + cancle +
                ", wayBillCodeReserve=" + wayBillCodeReserve +
                ", lwbB2bBoxItems=" + lwbB2bBoxItems +
                ", status=" + status +
                '}';
    }


    public boolean isCancle() {
        return cancle;
    }

    public void setCancle(boolean cancle) {
        this.cancle = cancle;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is what this value reports to
     * Android.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence is the wire format read by the Parcel constructor; a new field must be
     * written and read at matching positions, most simply appended at the end of both. The flags
     * argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(waybillCode);
        dest.writeString(orderNo);
        dest.writeString(businessHallNo);
        dest.writeString(businessHallName);
        dest.writeString(senderProvince);
        dest.writeString(senderProvinceName);
        dest.writeString(senderCity);
        dest.writeString(senderCityName);
        dest.writeString(senderCounty);
        dest.writeString(senderCountyName);
        dest.writeString(senderTown);
        dest.writeString(senderTownName);
        dest.writeString(senderAddress);
        dest.writeString(receiverProvince);
        dest.writeString(receiverProvinceName);
        dest.writeString(receiverCity);
        dest.writeString(receiverCityName);
        dest.writeString(receiverCounty);
        dest.writeString(receiverCountyName);
        dest.writeString(receiverTown);
        dest.writeString(receiverTownName);
        dest.writeString(receiverAddress);
        dest.writeString(senderName);
        dest.writeString(senderMobile);
        dest.writeString(senderIdentityNum);
        dest.writeString(receiverName);
        dest.writeString(receiverMobile);
        dest.writeString(receiverPhone);
        dest.writeInt(expressItemQty);
        dest.writeDouble(grossVolume);
        dest.writeDouble(otherVolume);
        dest.writeDouble(grossWeight);
        dest.writeString(expressItemName);
        dest.writeInt(deliveryType);
        dest.writeInt(fcFlag);
        dest.writeString(remark);
        dest.writeInt(deliveryIntoWarehouse);
        dest.writeInt(goUpstairsOn);
        dest.writeInt(receiptFlag);
        dest.writeDouble(guaranteeValue);
        dest.writeString(inStorageNo);
        dest.writeString(inStorageRemark);
        dest.writeString(vehicleTeamId);
        dest.writeString(carrierUserCode);
        dest.writeInt(carrierType);
        dest.writeInt(source);
        dest.writeInt(modifyType);
        // A null createTime is written as -1 so that the reader can restore null.
        dest.writeLong(createTime != null ? createTime.getTime() : -1);
        // writeTypedList has each Box write itself through its own writeToParcel, and it marks a
        // null list so the reader gets null back rather than an empty list.
        dest.writeTypedList(listBox);
        dest.writeDouble(totalVolume);
        dest.writeString(clientNo);
        dest.writeInt(packageServiceOn);
        // The four booleans go out as single bytes of 1 or 0 in the order checked, editSender,
        // jumpList, cancle, the same order the constructor reads them.
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (editSender ? 1 : 0));
        dest.writeByte((byte) (jumpList ? 1 : 0));
        dest.writeByte((byte) (cancle ? 1 : 0));
        dest.writeString(receiveJobCode);
        dest.writeInt(settleMode);
        dest.writeInt(receiveStatus);
        dest.writeString(eclpOrderCode);
        dest.writeString(wayBillCodeReserve);
        // The item list uses the same typed-list encoding as listBox, so LwbB2bBoxItemDto must be
        // Parcelable with a CREATOR.
        dest.writeTypedList(lwbB2bBoxItems);
        dest.writeInt(status);
        // writeValue tags the value with its type, which lets a null Double be written;
        // writeDouble could not represent null.
        dest.writeValue(collectingMoney);
        dest.writeInt(supportCollectingMoney);
    }

}
