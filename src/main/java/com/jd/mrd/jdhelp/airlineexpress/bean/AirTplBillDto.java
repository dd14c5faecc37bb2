/*
 * Holds one airline master bill: its route, planned times, departure and arrival cargo details,
 * and the waybills under it. It travels between Android components as a Parcelable by writing the
 * whole object as one fastjson string and parsing it back, so the parcel holds whatever JSON
 * fastjson produces from its getters and public fields. The four public province and city ids have
 * no accessors and are read and written directly. Because they are public, they are included in
 * that JSON too. A field added with a getter and setter survives the parcel round trip with no
 * other change.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.util.Date;
import java.util.List;

/**
 * 航空主运单（配货单）详情；发货历史把它作为 Parcelable 带给修改出港信息页（parcel 里是它的 JSON）
 */
public class AirTplBillDto implements Parcelable {

    /**
     * Android looks this field up by the exact name CREATOR, so it has to stay public, static and
     * named this way.
     */
    public static final Creator<AirTplBillDto> CREATOR = new Creator<AirTplBillDto>() {
        @Override
        public AirTplBillDto createFromParcel(Parcel in) {
            // Reads the single string written by writeToParcel and parses it. Because all the data
            // sits in that one string, there is no field-by-field read order to keep in step with
            // the writer.
            return JSON.parseObject(in.readString(), AirTplBillDto.class);
        }

        @Override
        public AirTplBillDto[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new AirTplBillDto[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because nothing written contains file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes exactly one value, the JSON of this object. Any extra write added here needs a
        // matching read in createFromParcel.
        dest.writeString(JSON.toJSONString(this));
    }

    // 始发省、市，目的省、市（修改出港信息时带给编辑页）
    public Integer beginProvinceId;
    public Integer beginCityId;
    public Integer endProvinceId;
    public Integer endCityId;

    // 主运单号
    private String tplBillCode;

    // 主运单状态
    private int status;

    // 航班号
    private String flightNumber;

    // 集装器类型编码
    private String containerKindCode;

    // 始发机场编码
    private String beginNodeCode;

    // 始发机场名称
    private String beginNodeName;

    // 目的机场编码
    private String endNodeCode;

    // 目的机场名称
    private String endNodeName;

    // 计划起飞时间
    private Date planTakeOffTime;

    // 计划降落时间
    private Date planTouchDownTime;

    // 计划提货时间
    private Date planPickUpTime;

    // 预计提货时间
    private Date predictionPickUpTime;

    // 发货货物类型
    private Integer departCargoType;

    // 发货货物类型名称
    private String departCargoTypeName;

    // 发货件数
    private Integer departCargoAmount;

    // 发货实际重量（KG）
    private Double departCargoRealWeight;

    // 发货计费重量（KG）
    private Double departCargoChargedWeight;

    // 发货备注
    private String departRemark;

    // 发货操作人
    private String departUserName;

    // 发货操作时间
    private Date departOperateTime;

    // 提货件数
    private Integer arriveCargoAmount;

    // 提货备注
    private String arriveRemark;

    // 提货操作人
    private String arriveUserName;

    // 提货操作时间
    private Date arriveOperateTime;

    // 主运单下的运单
    private List<AirSimpleTransbillDto> transbillList;

    public String getTplBillCode() {
        return tplBillCode;
    }

    public void setTplBillCode(String tplBillCode) {
        this.tplBillCode = tplBillCode;
    }

    /**
     * The int defaults to 0 when never set, so 0 cannot be told apart from a missing status.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getContainerKindCode() {
        return containerKindCode;
    }

    public void setContainerKindCode(String containerKindCode) {
        this.containerKindCode = containerKindCode;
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
     * Planned take-off time; together with planTouchDownTime, planPickUpTime and
     * predictionPickUpTime these are four independent values, and no ordering between them is
     * checked here.
     */
    public Date getPlanTakeOffTime() {
        return planTakeOffTime;
    }

    public void setPlanTakeOffTime(Date planTakeOffTime) {
        this.planTakeOffTime = planTakeOffTime;
    }

    public Date getPlanTouchDownTime() {
        return planTouchDownTime;
    }

    public void setPlanTouchDownTime(Date planTouchDownTime) {
        this.planTouchDownTime = planTouchDownTime;
    }

    public Date getPlanPickUpTime() {
        return planPickUpTime;
    }

    public void setPlanPickUpTime(Date planPickUpTime) {
        this.planPickUpTime = planPickUpTime;
    }

    public Date getPredictionPickUpTime() {
        return predictionPickUpTime;
    }

    public void setPredictionPickUpTime(Date predictionPickUpTime) {
        this.predictionPickUpTime = predictionPickUpTime;
    }

    /**
     * Holds the type code, while departCargoTypeName carries its display text, and nothing here
     * keeps the two in step.
     */
    public Integer getDepartCargoType() {
        return departCargoType;
    }

    public void setDepartCargoType(Integer departCargoType) {
        this.departCargoType = departCargoType;
    }

    public String getDepartCargoTypeName() {
        return departCargoTypeName;
    }

    public void setDepartCargoTypeName(String departCargoTypeName) {
        this.departCargoTypeName = departCargoTypeName;
    }

    public Integer getDepartCargoAmount() {
        return departCargoAmount;
    }

    public void setDepartCargoAmount(Integer departCargoAmount) {
        this.departCargoAmount = departCargoAmount;
    }

    public Double getDepartCargoRealWeight() {
        return departCargoRealWeight;
    }

    public void setDepartCargoRealWeight(Double departCargoRealWeight) {
        this.departCargoRealWeight = departCargoRealWeight;
    }

    public Double getDepartCargoChargedWeight() {
        return departCargoChargedWeight;
    }

    public void setDepartCargoChargedWeight(Double departCargoChargedWeight) {
        this.departCargoChargedWeight = departCargoChargedWeight;
    }

    public String getDepartRemark() {
        return departRemark;
    }

    public void setDepartRemark(String departRemark) {
        this.departRemark = departRemark;
    }

    public String getDepartUserName() {
        return departUserName;
    }

    public void setDepartUserName(String departUserName) {
        this.departUserName = departUserName;
    }

    public Date getDepartOperateTime() {
        return departOperateTime;
    }

    public void setDepartOperateTime(Date departOperateTime) {
        this.departOperateTime = departOperateTime;
    }

    /**
     * Arrival cargo amount is kept apart from departCargoAmount, and the class does not compare
     * them.
     */
    public Integer getArriveCargoAmount() {
        return arriveCargoAmount;
    }

    public void setArriveCargoAmount(Integer arriveCargoAmount) {
        this.arriveCargoAmount = arriveCargoAmount;
    }

    public String getArriveRemark() {
        return arriveRemark;
    }

    public void setArriveRemark(String arriveRemark) {
        this.arriveRemark = arriveRemark;
    }

    public String getArriveUserName() {
        return arriveUserName;
    }

    public void setArriveUserName(String arriveUserName) {
        this.arriveUserName = arriveUserName;
    }

    public Date getArriveOperateTime() {
        return arriveOperateTime;
    }

    public void setArriveOperateTime(Date arriveOperateTime) {
        this.arriveOperateTime = arriveOperateTime;
    }

    /**
     * Returns the held list itself, which is null if none was set.
     */
    public List<AirSimpleTransbillDto> getTransbillList() {
        return transbillList;
    }

    /**
     * Stores the given list reference as is, and each element is serialized into the parcel JSON
     * along with the bill.
     */
    public void setTransbillList(List<AirSimpleTransbillDto> transbillList) {
        this.transbillList = transbillList;
    }
}
