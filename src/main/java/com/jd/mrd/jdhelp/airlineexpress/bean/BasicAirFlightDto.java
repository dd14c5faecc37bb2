/*
 * Serializable basic flight record: the flight number, take-off and touch-down times, and the
 * departure and arrival airports as code-and-name pairs.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

import java.io.Serializable;

/**
 * 航班基础信息（起降时间为服务端格式化好的文字）
 */
public class BasicAirFlightDto implements Serializable {

    // 航班号
    private String flightNumber;

    // 起飞时间
    private String takeOffTime;

    // 降落时间
    private String touchDownTime;

    // 始发机场编码
    private String beginNodeCode;

    // 始发机场名称
    private String beginNodeName;

    // 目的机场编码
    private String endNodeCode;

    // 目的机场名称
    private String endNodeName;

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    /**
     * The time is kept as a String exactly as received and nothing here parses it, so comparing or
     * sorting flights by time needs parsing first.
     */
    public String getTakeOffTime() {
        return takeOffTime;
    }

    public void setTakeOffTime(String takeOffTime) {
        this.takeOffTime = takeOffTime;
    }

    /**
     * Uses the same String form as takeOffTime, with no check that touch-down comes after
     * take-off.
     */
    public String getTouchDownTime() {
        return touchDownTime;
    }

    public void setTouchDownTime(String touchDownTime) {
        this.touchDownTime = touchDownTime;
    }

    /**
     * Codes and names are set independently, so a code and its name can disagree if only one is
     * updated.
     */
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
}
