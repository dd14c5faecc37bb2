/*
 * Serializable query parameter for train timetable lookups. It holds a train number, a departure
 * date kept as text, and begin and end station codes, all strings that stay null until set.
 */
package com.jd.mrd.jdhelp.railwayexpress.bean;

import java.io.Serializable;

/**
 * 车次时刻查询条件
 */
public class BasicRailTrainDto implements Serializable {

    // 车次号
    private String trainNumber;

    // 发车日期 yyyy-MM-dd HH:mm:ss
    private String sendCarDate;

    // 始发车站编码
    private String beginNodeCode;

    // 目的车站编码
    private String endNodeCode;

    public String getTrainNumber() {
        return trainNumber;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    public String getSendCarDate() {
        return sendCarDate;
    }

    /**
     * The value is stored as given. Nothing checks that it follows the yyyy-MM-dd HH:mm:ss form
     * noted on the field.
     */
    public void setSendCarDate(String sendCarDate) {
        this.sendCarDate = sendCarDate;
    }

    public String getBeginNodeCode() {
        return beginNodeCode;
    }

    public void setBeginNodeCode(String beginNodeCode) {
        this.beginNodeCode = beginNodeCode;
    }

    public String getEndNodeCode() {
        return endNodeCode;
    }

    public void setEndNodeCode(String endNodeCode) {
        this.endNodeCode = endNodeCode;
    }
}
