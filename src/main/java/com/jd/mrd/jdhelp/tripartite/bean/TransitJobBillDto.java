/*
 * Carries every field of one transport job bill: its codes and bidding states, pricing, route
 * endpoints with contacts, cargo size, deadlines, and a list of SpecialNeedDto value-added
 * services. The same class also serves as the filter for the bill list, where queryKind and
 * jdAccount are set and the other fields can stay null. Numeric and time fields use boxed types,
 * so null stands for a value that was not supplied. Every accessor stores or returns its field as
 * is, with no check or conversion.
 */
package com.jd.mrd.jdhelp.tripartite.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 零担（短途）运输任务单，也用作任务单列表的查询条件（queryKind、jdAccount）
 */
public class TransitJobBillDto implements Serializable {

    // 任务单号
    private String transitJobCode;

    // 任务单状态：10 报名中，20 已中标，30 未中标
    private Integer status;

    // 任务执行状态
    private Integer jobStatus;

    // 议价状态：20 已议价，null 不走议价
    private Integer discussStatus;

    // 计价模式
    private Integer pricingMode;

    // 要求价格（元）
    private Double requirePrice;

    // 业务类型
    private String businessTypeName;

    // 途经类型
    private String pathwayTypeName;

    // 途经点数
    private Integer pathwayAmount;

    // 公里数
    private Double mileageAmount;

    // 在途时长（小时）
    private Double travelTime;

    // 发车时间
    private String sendTime;

    // 任务开始时间
    private Long jobBeginTime;

    // 任务结束时间
    private Long jobEndTime;

    // 任务截止时间
    private Long jobAbortTime;

    // 报名截止时间
    private Long applyEndTime;

    // 议价截止时间
    private Long dicussEndTime;

    // 更新时间
    private Long updateTime;

    // 货物件数
    private Integer cargoAmount;

    // 货物体积（方）
    private Double cargoVolume;

    // 货物重量（KG）
    private Double cargoWeight;

    // 要求车型
    private String requireVehicleTypeName;

    // 要求车长
    private String requireVehicleLengthName;

    // 始发网点
    private String beginNodeName;

    // 始发省
    private String beginProvinceName;

    // 始发市
    private String beginCityName;

    // 始发区县
    private String beginCountyName;

    // 始发地址
    private String beginAddress;

    // 发货联系人
    private String beginPerson;

    // 发货联系电话
    private String beginMobile;

    // 目的网点
    private String endNodeName;

    // 目的省
    private String endProvinceName;

    // 目的市
    private String endCityName;

    // 目的区县
    private String endCountyName;

    // 目的地址
    private String endAddress;

    // 收货联系人
    private String endPerson;

    // 收货联系电话
    private String endMobile;

    // 备注
    private String remark;

    // 增值服务
    private List<SpecialNeedDto> specialNeedDtoList;

    // 查询类型：1 报名中，2 结果
    private Integer queryKind;

    // 查询人账号
    private String jdAccount;

    /**
     * The class does not override equals or hashCode, so two instances with the same job code are
     * still unequal objects and count as different keys in a HashMap.
     */
    public String getTransitJobCode() {
        return transitJobCode;
    }

    public void setTransitJobCode(String transitJobCode) {
        this.transitJobCode = transitJobCode;
    }

    /**
     * Returns the boxed code; == between two Integer objects compares references, so compare with
     * equals, or with intValue after a null check.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Independent of status: neither setter touches the other field, so the two can hold any
     * combination.
     */
    public Integer getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(Integer jobStatus) {
        this.jobStatus = jobStatus;
    }

    /**
     * Here null is a meaningful value (no bargaining step), so test for null before anything else,
     * because auto-unboxing null throws NullPointerException.
     */
    public Integer getDiscussStatus() {
        return discussStatus;
    }

    public void setDiscussStatus(Integer discussStatus) {
        this.discussStatus = discussStatus;
    }

    public Integer getPricingMode() {
        return pricingMode;
    }

    public void setPricingMode(Integer pricingMode) {
        this.pricingMode = pricingMode;
    }

    /**
     * Binary floating point cannot hold most decimal fractions exactly, so 0.1 + 0.2 gives
     * 0.30000000000000004; sums of prices may need rounding before display.
     */
    public Double getRequirePrice() {
        return requirePrice;
    }

    public void setRequirePrice(Double requirePrice) {
        this.requirePrice = requirePrice;
    }

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName;
    }

    public String getPathwayTypeName() {
        return pathwayTypeName;
    }

    public void setPathwayTypeName(String pathwayTypeName) {
        this.pathwayTypeName = pathwayTypeName;
    }

    public Integer getPathwayAmount() {
        return pathwayAmount;
    }

    public void setPathwayAmount(Integer pathwayAmount) {
        this.pathwayAmount = pathwayAmount;
    }

    public Double getMileageAmount() {
        return mileageAmount;
    }

    public void setMileageAmount(Double mileageAmount) {
        this.mileageAmount = mileageAmount;
    }

    public Double getTravelTime() {
        return travelTime;
    }

    public void setTravelTime(Double travelTime) {
        this.travelTime = travelTime;
    }

    /**
     * Unlike the Long time fields, the departure time is kept as text, so it is shown as received
     * and cannot be compared numerically without parsing.
     */
    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * All time values are boxed Long, so any of them may be null and must be checked before
     * comparing or formatting.
     */
    public Long getJobBeginTime() {
        return jobBeginTime;
    }

    public void setJobBeginTime(Long jobBeginTime) {
        this.jobBeginTime = jobBeginTime;
    }

    public Long getJobEndTime() {
        return jobEndTime;
    }

    public void setJobEndTime(Long jobEndTime) {
        this.jobEndTime = jobEndTime;
    }

    public Long getJobAbortTime() {
        return jobAbortTime;
    }

    public void setJobAbortTime(Long jobAbortTime) {
        this.jobAbortTime = jobAbortTime;
    }

    public Long getApplyEndTime() {
        return applyEndTime;
    }

    public void setApplyEndTime(Long applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    /**
     * The accessor names follow the field spelling exactly, so any bean-property mapping uses
     * dicussEndTime as the property name; renaming the field or the accessors changes that name.
     */
    public Long getDicussEndTime() {
        return dicussEndTime;
    }

    public void setDicussEndTime(Long dicussEndTime) {
        this.dicussEndTime = dicussEndTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Cargo count, volume and weight are separate boxed values, and any one of them may be null on
     * its own.
     */
    public Integer getCargoAmount() {
        return cargoAmount;
    }

    public void setCargoAmount(Integer cargoAmount) {
        this.cargoAmount = cargoAmount;
    }

    public Double getCargoVolume() {
        return cargoVolume;
    }

    public void setCargoVolume(Double cargoVolume) {
        this.cargoVolume = cargoVolume;
    }

    public Double getCargoWeight() {
        return cargoWeight;
    }

    public void setCargoWeight(Double cargoWeight) {
        this.cargoWeight = cargoWeight;
    }

    public String getRequireVehicleTypeName() {
        return requireVehicleTypeName;
    }

    public void setRequireVehicleTypeName(String requireVehicleTypeName) {
        this.requireVehicleTypeName = requireVehicleTypeName;
    }

    public String getRequireVehicleLengthName() {
        return requireVehicleLengthName;
    }

    public void setRequireVehicleLengthName(String requireVehicleLengthName) {
        this.requireVehicleLengthName = requireVehicleLengthName;
    }

    /**
     * The begin fields describe the origin and the end fields mirror them for the destination,
     * each split into node, province, city, county, street address, contact person and phone.
     */
    public String getBeginNodeName() {
        return beginNodeName;
    }

    public void setBeginNodeName(String beginNodeName) {
        this.beginNodeName = beginNodeName;
    }

    public String getBeginProvinceName() {
        return beginProvinceName;
    }

    public void setBeginProvinceName(String beginProvinceName) {
        this.beginProvinceName = beginProvinceName;
    }

    public String getBeginCityName() {
        return beginCityName;
    }

    public void setBeginCityName(String beginCityName) {
        this.beginCityName = beginCityName;
    }

    public String getBeginCountyName() {
        return beginCountyName;
    }

    public void setBeginCountyName(String beginCountyName) {
        this.beginCountyName = beginCountyName;
    }

    public String getBeginAddress() {
        return beginAddress;
    }

    public void setBeginAddress(String beginAddress) {
        this.beginAddress = beginAddress;
    }

    public String getBeginPerson() {
        return beginPerson;
    }

    public void setBeginPerson(String beginPerson) {
        this.beginPerson = beginPerson;
    }

    /**
     * Phone numbers are stored as text, so leading zeros survive; the value can be passed to
     * DeviceUtil.callPhone, which trims it and ignores a blank one.
     */
    public String getBeginMobile() {
        return beginMobile;
    }

    public void setBeginMobile(String beginMobile) {
        this.beginMobile = beginMobile;
    }

    public String getEndNodeName() {
        return endNodeName;
    }

    public void setEndNodeName(String endNodeName) {
        this.endNodeName = endNodeName;
    }

    public String getEndProvinceName() {
        return endProvinceName;
    }

    public void setEndProvinceName(String endProvinceName) {
        this.endProvinceName = endProvinceName;
    }

    public String getEndCityName() {
        return endCityName;
    }

    public void setEndCityName(String endCityName) {
        this.endCityName = endCityName;
    }

    public String getEndCountyName() {
        return endCountyName;
    }

    public void setEndCountyName(String endCountyName) {
        this.endCountyName = endCountyName;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getEndPerson() {
        return endPerson;
    }

    public void setEndPerson(String endPerson) {
        this.endPerson = endPerson;
    }

    public String getEndMobile() {
        return endMobile;
    }

    public void setEndMobile(String endMobile) {
        this.endMobile = endMobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this bill; it is null until set.
     */
    public List<SpecialNeedDto> getSpecialNeedDtoList() {
        return specialNeedDtoList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setSpecialNeedDtoList(List<SpecialNeedDto> specialNeedDtoList) {
        this.specialNeedDtoList = specialNeedDtoList;
    }

    /**
     * Boxed, so an unset query kind is null rather than 0.
     */
    public Integer getQueryKind() {
        return queryKind;
    }

    public void setQueryKind(Integer queryKind) {
        this.queryKind = queryKind;
    }

    /**
     * The account string is stored exactly as given; nothing here trims or validates it.
     */
    public String getJdAccount() {
        return jdAccount;
    }

    public void setJdAccount(String jdAccount) {
        this.jdAccount = jdAccount;
    }
}
