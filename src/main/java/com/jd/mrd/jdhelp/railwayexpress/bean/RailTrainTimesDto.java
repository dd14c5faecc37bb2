/*
 * Serializable request body for recording a train's departure or arrival time afterwards. It holds
 * the train's identity (number, date and station codes), the entered time, the operator code and
 * an operation type. Both times are strings, so the exact yyyy-MM-dd HH:mm:ss text is whatever the
 * caller formats.
 */
package com.jd.mrd.jdhelp.railwayexpress.bean;

import java.io.Serializable;

/**
 * 发车/到车时间补录参数
 */
public class RailTrainTimesDto implements Serializable {

    // 车次号
    private String trainNumber;

    // 车次日期 yyyy-MM-dd HH:mm:ss
    private String trainDate;

    // 始发车站编码
    private String beginStationCode;

    // 目的车站编码
    private String endStationCode;

    // 补录时间 yyyy-MM-dd HH:mm:ss
    private String inputTime;

    // 操作人（司机）编码
    private String carrierDriverCode;

    // 1：发车 2：到车
    private int operateType;

    public String getTrainNumber() {
        return trainNumber;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    public String getTrainDate() {
        return trainDate;
    }

    public void setTrainDate(String trainDate) {
        this.trainDate = trainDate;
    }

    public String getBeginStationCode() {
        return beginStationCode;
    }

    public void setBeginStationCode(String beginStationCode) {
        this.beginStationCode = beginStationCode;
    }

    public String getEndStationCode() {
        return endStationCode;
    }

    public void setEndStationCode(String endStationCode) {
        this.endStationCode = endStationCode;
    }

    /**
     * The setter stores any text unchanged. Format and range are not checked here.
     */
    public String getInputTime() {
        return inputTime;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    /**
     * RailwayExpressCommonBase.getCarrierDriverCode returns the saved account code under this same
     * name.
     */
    public String getCarrierDriverCode() {
        return carrierDriverCode;
    }

    public void setCarrierDriverCode(String carrierDriverCode) {
        this.carrierDriverCode = carrierDriverCode;
    }

    /**
     * A plain int: 1 and 2 are the only meanings noted, and a never-set value reads 0, which
     * matches neither.
     */
    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }
}
