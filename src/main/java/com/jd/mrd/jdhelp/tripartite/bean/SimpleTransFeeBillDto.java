/*
 * Holds a summary of one transport fee bill and moves it between Android components as a
 * Parcelable. The summary covers its codes, type and mode ids with display names, vehicle and
 * trailer plates, approval status, four trip timestamps and origin/destination province and city.
 * Values come in through the 15-argument constructor, the setters, or the Parcel constructor
 * reached through CREATOR. writeToParcel and the Parcel constructor are a pair that must handle
 * the same 23 fields in the same order, because a Parcel stores values by position and not by
 * name. Two getters turn the numeric approveStatus into display labels, each using its own code
 * table.
 */
package com.jd.mrd.jdhelp.tripartite.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Implementing Parcelable lets instances be put into Intent extras or Bundles; describeContents
 * returns 0 because no file descriptors are written.
 */
public class SimpleTransFeeBillDto  implements Parcelable {
    /**
     * 运输计费码
     */
    private String transFeeCode;

    /**
     * 运力单号或改制单号
     */
    private String billCode;

    /**
     * 运力单或改制单
     */
    private Integer billType;

    /**
     * 运输类型id
     */
    private Integer transType;

    /**
     * 运输类型名称
     */
    private String transTypeName;

    /**
     * 车型
     */
    private Integer carLoadType;

    /**
     * 运输方式id
     */
    private Integer transWay;

    /**
     * 运输方式名
     */
    private String transWayName;

    /**
     * 审批状态
     * 1:待确认
     * 2:审核中
     * 3:已驳回
     */
    private Integer approveStatus;

    /**
     * 车牌号
     */
    private String vehicleNumber;

    /**
     * 挂车号
     */
    private String trailerNumber;

    /**
     * 配载开始时间
     */
    private Date transBeginTime;

    /**
     * 出发时间
     */
    private Date transDepartTime;

    /**
     * 签入时间
     */
    private Date transArriveTime;

    /**
     * 签出时间
     */
    private Date transEndTime;
    /**
     * 始发省id
     */
    private Integer beginProvinceId;

    /**
     * 始发省
     */
    private String beginProvinceName;

    /**
     * 始发市id
     */
    private Integer beginCityId;

    /**
     * 始发市
     */
    private String beginCityName;

    /**
     * 目的省id
     */
    private Integer endProvinceId;

    /**
     * 目的省
     */
    private String endProvinceName;

    /**
     * 目的市id
     */
    private Integer endCityId;

    /**
     * 目的市
     */
    private String endCityName;

    /**
     * Sets the 15 bill, vehicle and time fields only. The eight origin/destination id and name
     * fields stay null until their setters are called, and they cross a Parcel as null.
     */
    public SimpleTransFeeBillDto(String transFeeCode, String billCode, Integer billType,
                                 Integer transType, String transTypeName,Integer carLoadType,
                                 Integer transWay, String transWayName,Integer approveStatus,String vehicleNumber,
                                 String trailerNumber,Date transBeginTime,Date transDepartTime,
                                 Date transArriveTime,Date transEndTime) {
        this.transFeeCode = transFeeCode;
        this.billCode = billCode;
        this.billType = billType;
        this.transType = transType;
        this.transTypeName = transTypeName;
        this.carLoadType = carLoadType;
        this.transWay = transWay;
        this.transWayName = transWayName;
        this.approveStatus = approveStatus;
        this.vehicleNumber = vehicleNumber;
        this.trailerNumber = trailerNumber;
        this.transBeginTime = transBeginTime;
        this.transDepartTime = transDepartTime;
        this.transArriveTime = transArriveTime;
        this.transEndTime = transEndTime;
    }

    public String getTransFeeCode() {
        return transFeeCode;
    }

    public void setTransFeeCode(String transFeeCode) {
        this.transFeeCode = transFeeCode;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public Integer getBillType() {
        return billType;
    }

    public void setBillType(Integer billType) {
        this.billType = billType;
    }

    public Integer getTransType() {
        return transType;
    }

    public void setTransType(Integer transType) {
        this.transType = transType;
    }

    public String getTransTypeName() {
        return transTypeName;
    }

    public void setTransTypeName(String transTypeName) {
        this.transTypeName = transTypeName;
    }

    public Integer getCarLoadType() {
        return carLoadType;
    }

    public void setCarLoadType(Integer carLoadType) {
        this.carLoadType = carLoadType;
    }

    public Integer getTransWay() {
        return transWay;
    }

    public void setTransWay(Integer transWay) {
        this.transWay = transWay;
    }

    public String getTransWayName() {
        return transWayName;
    }

    public void setTransWayName(String transWayName) {
        this.transWayName = transWayName;
    }

    public Integer getApproveStatus() {
        return approveStatus;
    }

    /**
     * Maps approveStatus through the three-state review table (1 pending confirmation, 2 under
     * review, 3 rejected). A null status or any other code, such as 4, returns an empty string
     * rather than null, so the result can be shown directly.
     */
    public String getApproveStatusName() {
        String approveStatusName = "";
        if (approveStatus==null){
            return approveStatusName;
        }
        // Switching on an Integer unboxes it, so without the null check above a null status would
        // throw NullPointerException here.
        switch (approveStatus){
            case 1:
                approveStatusName = "待确认";
                break;
            case 2:
                approveStatusName = "审核中";
                break;
            case 3:
                approveStatusName = "已驳回";
                break;
        }
        return approveStatusName;
    }

    /**
     * Reads the same approveStatus field through a six-code charging table: 1 pending
     * confirmation, 2 confirmed, 3 awaiting payment, 4 rejected, 5 settled, 6 rejected by driver.
     * One value can give different labels here and in getApproveStatusName. For example, 3 is
     * "rejected" there but "awaiting payment" here, so the caller must pick the getter that
     * matches its status scheme. Null or a code outside 1–6 gives an empty string.
     */
    public String getChargingApproveStatusName() {
        String approveStatusName = "";
        if (approveStatus==null){
            return approveStatusName;
        }
        switch (approveStatus){
            case 1:
                approveStatusName = "待确认";
                break;
            case 2:
                approveStatusName = "已确认";
                break;
            case 3:
                approveStatusName = "待付款";
                break;
            case 4:
                approveStatusName = "已驳回";
                break;
            case 5:
                approveStatusName = "已结算";
                break;
            case 6:
                approveStatusName = "司机驳回";
                break;
        }
        return approveStatusName;
    }

    public void setApproveStatus(Integer approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getTrailerNumber() {
        return trailerNumber;
    }

    public void setTrailerNumber(String trailerNumber) {
        this.trailerNumber = trailerNumber;
    }

    public Date getTransBeginTime() {
        return transBeginTime;
    }

    public void setTransBeginTime(Date transBeginTime) {
        this.transBeginTime = transBeginTime;
    }

    public Date getTransDepartTime() {
        return transDepartTime;
    }

    public void setTransDepartTime(Date transDepartTime) {
        this.transDepartTime = transDepartTime;
    }

    public Date getTransArriveTime() {
        return transArriveTime;
    }

    public void setTransArriveTime(Date transArriveTime) {
        this.transArriveTime = transArriveTime;
    }

    public Date getTransEndTime() {
        return transEndTime;
    }

    public void setTransEndTime(Date transEndTime) {
        this.transEndTime = transEndTime;
    }

    public Integer getBeginProvinceId() {
        return beginProvinceId;
    }

    public void setBeginProvinceId(Integer beginProvinceId) {
        this.beginProvinceId = beginProvinceId;
    }

    public String getBeginProvinceName() {
        return beginProvinceName;
    }

    public void setBeginProvinceName(String beginProvinceName) {
        this.beginProvinceName = beginProvinceName;
    }

    public Integer getBeginCityId() {
        return beginCityId;
    }

    public void setBeginCityId(Integer beginCityId) {
        this.beginCityId = beginCityId;
    }

    public String getBeginCityName() {
        return beginCityName;
    }

    public void setBeginCityName(String beginCityName) {
        this.beginCityName = beginCityName;
    }

    public Integer getEndProvinceId() {
        return endProvinceId;
    }

    public void setEndProvinceId(Integer endProvinceId) {
        this.endProvinceId = endProvinceId;
    }

    public String getEndProvinceName() {
        return endProvinceName;
    }

    public void setEndProvinceName(String endProvinceName) {
        this.endProvinceName = endProvinceName;
    }

    public Integer getEndCityId() {
        return endCityId;
    }

    public void setEndCityId(Integer endCityId) {
        this.endCityId = endCityId;
    }

    public String getEndCityName() {
        return endCityName;
    }

    public void setEndCityName(String endCityName) {
        this.endCityName = endCityName;
    }

    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public SimpleTransFeeBillDto() {
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one by one. Adding,
     * removing or reordering a field here without the same change there shifts every later read
     * onto the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.transFeeCode);
        dest.writeString(this.billCode);
        // writeValue is used for the Integer fields because it writes a type tag and can carry
        // null, which readValue turns back into null; writeInt could not represent a missing
        // value.
        dest.writeValue(this.billType);
        dest.writeValue(this.transType);
        dest.writeString(this.transTypeName);
        dest.writeValue(this.carLoadType);
        dest.writeValue(this.transWay);
        dest.writeString(this.transWayName);
        dest.writeValue(this.approveStatus);
        dest.writeString(this.vehicleNumber);
        dest.writeString(this.trailerNumber);
        // Each Date is sent as epoch milliseconds, with -1 written when the field is null. For
        // example, a Date at 1000 ms is written as 1000 and a missing date as -1.
        dest.writeLong(this.transBeginTime != null ? this.transBeginTime.getTime() : -1);
        dest.writeLong(this.transDepartTime != null ? this.transDepartTime.getTime() : -1);
        dest.writeLong(this.transArriveTime != null ? this.transArriveTime.getTime() : -1);
        dest.writeLong(this.transEndTime != null ? this.transEndTime.getTime() : -1);
        dest.writeValue(this.beginProvinceId);
        dest.writeString(this.beginProvinceName);
        dest.writeValue(this.beginCityId);
        dest.writeString(this.beginCityName);
        dest.writeValue(this.endProvinceId);
        dest.writeString(this.endProvinceName);
        dest.writeValue(this.endCityId);
        dest.writeString(this.endCityName);
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel, reading in exactly the same
     * field order; it is protected and is reached through CREATOR.
     */
    protected SimpleTransFeeBillDto(Parcel in) {
        this.transFeeCode = in.readString();
        this.billCode = in.readString();
        // readValue uses the given class loader to resolve the tagged type; a null written by
        // writeValue comes back as null, so the cast yields a null Integer.
        this.billType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.transType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.transTypeName = in.readString();
        this.carLoadType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.transWay = (Integer) in.readValue(Integer.class.getClassLoader());
        this.transWayName = in.readString();
        this.approveStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.vehicleNumber = in.readString();
        this.trailerNumber = in.readString();
        // A stored -1 becomes null; any other value becomes a new Date with those milliseconds,
        // mirroring the encoding in writeToParcel.
        long tmpTransBeginTime = in.readLong();
        this.transBeginTime = tmpTransBeginTime == -1 ? null : new Date(tmpTransBeginTime);
        long tmpTransDepartTime = in.readLong();
        this.transDepartTime = tmpTransDepartTime == -1 ? null : new Date(tmpTransDepartTime);
        long tmpTransArriveTime = in.readLong();
        this.transArriveTime = tmpTransArriveTime == -1 ? null : new Date(tmpTransArriveTime);
        long tmpTransEndTime = in.readLong();
        this.transEndTime = tmpTransEndTime == -1 ? null : new Date(tmpTransEndTime);
        this.beginProvinceId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.beginProvinceName = in.readString();
        this.beginCityId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.beginCityName = in.readString();
        this.endProvinceId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endProvinceName = in.readString();
        this.endCityId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endCityName = in.readString();
    }

    /**
     * The Parcelable contract needs this public static CREATOR field. The system calls
     * createFromParcel to rebuild one instance and newArray to allocate arrays of them.
     */
    public static final Creator<SimpleTransFeeBillDto> CREATOR = new Creator<SimpleTransFeeBillDto>() {
        @Override
        public SimpleTransFeeBillDto createFromParcel(Parcel source) {
            return new SimpleTransFeeBillDto(source);
        }

        @Override
        public SimpleTransFeeBillDto[] newArray(int size) {
            return new SimpleTransFeeBillDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
