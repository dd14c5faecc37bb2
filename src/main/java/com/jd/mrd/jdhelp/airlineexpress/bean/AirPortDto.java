/*
 * Serializable pair of departure and arrival airports for one flight, each given as a code and a
 * display name. AirplaneDialog lists a set of these and shows each row as the two names joined by
 * a hyphen.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

import java.io.Serializable;

/**
 * 航班的一组始发-目的机场
 */
public class AirPortDto implements Serializable {

    // 始发机场编码
    private String beginNodeCode;

    // 始发机场名称
    private String beginNodeName;

    // 目的机场编码
    private String endNodeCode;

    // 目的机场名称
    private String endNodeName;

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

    /**
     * A null name shows as the word null in that dialog row, because the row text is built by
     * string concatenation.
     */
    public String getEndNodeName() {
        return endNodeName;
    }

    public void setEndNodeName(String endNodeName) {
        this.endNodeName = endNodeName;
    }
}
