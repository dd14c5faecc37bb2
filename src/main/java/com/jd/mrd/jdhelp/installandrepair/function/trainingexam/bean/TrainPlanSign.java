/*
 * Check-in request for on-site training. It carries the plan number and the position where the
 * check-in happens.
 */
package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean;

import java.io.Serializable;

/**
 * 现场培训签到：培训计划编码和签到位置（x 经度，y 纬度）
 */
public class TrainPlanSign implements Serializable {

    private String trainPlanNo;
    /**
     * x holds longitude and y holds latitude, both as strings, so the caller's number format is
     * passed through unchanged.
     */
    private String x;
    private String y;

    public String getTrainPlanNo() {
        return trainPlanNo;
    }

    public void setTrainPlanNo(String trainPlanNo) {
        this.trainPlanNo = trainPlanNo;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }
}
