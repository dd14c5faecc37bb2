/*
 * Holds one job record: the owner, dispatch task id, vehicle plate, seal, handover and transport
 * codes, job status, send and arrive times, start and end sites, transport and route types, load
 * volume and weight, odometer readings and vehicle type. It is Serializable with a fixed
 * serialVersionUID, and its getters and setters only store and return the values they receive,
 * with no checks.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 补录作业单
 */
public class CarriageJobDto implements Serializable {
    /**
     * Declared as a constant, so adding or removing fields does not change the serial id; fields
     * missing from a serialized stream read back as their type's default, not as the "" or 0.0
     * initializers below.
     */
    private static final long serialVersionUID = 1L;

    /** 车主物理编号 */
    private String userCode = "";
    /** 调度任务ID */
    private Long sendCarCode;
    /** 车牌号 */
    private String carLicense = "";
    /** 封签号 */
    private String sealCode;
    /** 交接单号 */
    private String handoverCode = "";
    /**
     * Unlike the other codes and names, which start as empty strings, sealCode and transportCode
     * start null.
     */
    private String transportCode;
    /** 调度任务状态 */
    private Integer jobStatus;
    /** 发货时间 */
    private Date sendCarTime;
    /** 到货时间 */
    private Date arriveCarTime;
    /** 起始网点ID */
    private String startSiteCode = "";
    /** 起始网点名称 */
    private String startSiteName = "";
    /** 终点网点ID */
    private String endSiteCode = "";
    /** 终点网点名称 */
    private String endSiteName  = "";
    /** 运输方式 */
    private Integer transportWay;
    /** 航线类型 */
    private Integer routeTypeCode;
    /** 航线类型名称 */
    private String routeTypeName  = "";
    /** 发车装载总体积 */
    private Double volume  = 0.0;
    /** 发车装载总重量 */
    private Double weight  = 0.0;
    /** 起始里程 */
    private Double initialMile;
    /** 终点里程 */
    private Double arriveMile;

    /**
     * A primitive int, so it reads 0 until set and can never be null, unlike the boxed
     * transportWay and routeTypeCode.
     */
    private int realityVehicleTypeCode;
    
    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * A Long, not a string like the other identifiers, and null until set.
     */
    public Long getSendCarCode() {
        return sendCarCode;
    }

    public void setSendCarCode(Long sendCarCode) {
        this.sendCarCode = sendCarCode;
    }

    public String getCarLicense() {
        return carLicense;
    }

    public void setCarLicense(String carLicense) {
        this.carLicense = carLicense;
    }

    public String getHandoverCode() {
        return handoverCode;
    }

    public void setHandoverCode(String handoverCode) {
        this.handoverCode = handoverCode;
    }

    /**
     * Job status is a boxed Integer, null until set; unboxing it directly throws
     * NullPointerException.
     */
    public Integer getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(Integer jobStatus) {
        this.jobStatus = jobStatus;
    }

    /**
     * Send and arrive times keep the caller's mutable Date objects, so later changes to those
     * Dates show through the getters.
     */
    public Date getSendCarTime() {
        return sendCarTime;
    }

    public void setSendCarTime(Date sendCarTime) {
        this.sendCarTime = sendCarTime;
    }

    public Date getArriveCarTime() {
        return arriveCarTime;
    }

    public void setArriveCarTime(Date arriveCarTime) {
        this.arriveCarTime = arriveCarTime;
    }

    public String getStartSiteCode() {
        return startSiteCode;
    }

    public void setStartSiteCode(String startSiteCode) {
        this.startSiteCode = startSiteCode;
    }

    public String getStartSiteName() {
        return startSiteName;
    }

    public void setStartSiteName(String startSiteName) {
        this.startSiteName = startSiteName;
    }

    public String getEndSiteCode() {
        return endSiteCode;
    }

    public void setEndSiteCode(String endSiteCode) {
        this.endSiteCode = endSiteCode;
    }

    public String getEndSiteName() {
        return endSiteName;
    }

    public void setEndSiteName(String endSiteName) {
        this.endSiteName = endSiteName;
    }

    public Integer getTransportWay() {
        return transportWay;
    }

    public void setTransportWay(Integer transportWay) {
        this.transportWay = transportWay;
    }

    public Integer getRouteTypeCode() {
        return routeTypeCode;
    }

    public void setRouteTypeCode(Integer routeTypeCode) {
        this.routeTypeCode = routeTypeCode;
    }

    public String getRouteTypeName() {
        return routeTypeName;
    }

    public void setRouteTypeName(String routeTypeName) {
        this.routeTypeName = routeTypeName;
    }

    /**
     * Start and arrival mileage are boxed Doubles and null until set; no code here checks that
     * arrival is not below start or derives a distance.
     */
    public Double getInitialMile() {
        return initialMile;
    }

    public void setInitialMile(Double initialMile) {
        this.initialMile = initialMile;
    }

    public Double getArriveMile() {
        return arriveMile;
    }

    public void setArriveMile(Double arriveMile) {
        this.arriveMile = arriveMile;
    }

    /**
     * Volume and weight start at 0.0 rather than null, so an unset load reads as zero; a setter
     * call with null still clears it.
     */
    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

	public String getSealCode() {
		return sealCode;
	}

	public void setSealCode(String sealCode) {
		this.sealCode = sealCode;
	}

	public String getTransportCode() {
		return transportCode;
	}

	public void setTransportCode(String transportCode) {
		this.transportCode = transportCode;
	}

	public int getRealityVehicleTypeCode() {
		return realityVehicleTypeCode;
	}

	public void setRealityVehicleTypeCode(int realityVehicleTypeCode) {
		this.realityVehicleTypeCode = realityVehicleTypeCode;
	}
    
}
