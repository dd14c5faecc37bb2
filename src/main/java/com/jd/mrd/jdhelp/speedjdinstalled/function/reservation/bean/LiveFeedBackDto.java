/*
 * Serializable feedback record carrying an order number and the latitude and longitude at which
 * the feedback was made.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean;

import java.io.Serializable;

/**
 * 直播（现场）反馈：订单号和反馈时的经纬度
 */
public class LiveFeedBackDto implements Serializable {

    private String orderno;
    /**
     * Both coordinates are stored as strings, so no range or number check happens here; a caller
     * that needs numbers has to parse them.
     */
    private String feedbackLatitude;
    private String feedbackLongitude;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getFeedbackLatitude() {
        return feedbackLatitude;
    }

    public void setFeedbackLatitude(String feedbackLatitude) {
        this.feedbackLatitude = feedbackLatitude;
    }

    public String getFeedbackLongitude() {
        return feedbackLongitude;
    }

    public void setFeedbackLongitude(String feedbackLongitude) {
        this.feedbackLongitude = feedbackLongitude;
    }
}
