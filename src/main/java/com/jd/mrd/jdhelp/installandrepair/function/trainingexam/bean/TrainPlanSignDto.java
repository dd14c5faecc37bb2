/*
 * Check-in information for a training class. It holds the plan code and name, the server's current
 * time, and the check-in window. All the times are strings in the yyyy-MM-dd HH:mm:ss form given
 * above.
 */
package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean;

import java.io.Serializable;

/**
 * 培训班签到信息：课程编码、名称、服务器当前时间（yyyy-MM-dd HH:mm:ss）和签到起止时间
 */
public class TrainPlanSignDto implements Serializable {

    private String trainPlanCode;
    private String trainPlanName;
    /**
     * Taken from the server rather than the device clock, so it can be compared with the window
     * below without relying on the phone's time.
     */
    private String currentTime;
    /**
     * Start and end of the check-in window. Nothing here parses them or checks their order.
     */
    private String signStartTime;
    private String signEndTime;

    public String getTrainPlanCode() {
        return trainPlanCode;
    }

    public void setTrainPlanCode(String trainPlanCode) {
        this.trainPlanCode = trainPlanCode;
    }

    public String getTrainPlanName() {
        return trainPlanName;
    }

    public void setTrainPlanName(String trainPlanName) {
        this.trainPlanName = trainPlanName;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getSignStartTime() {
        return signStartTime;
    }

    public void setSignStartTime(String signStartTime) {
        this.signStartTime = signStartTime;
    }

    public String getSignEndTime() {
        return signEndTime;
    }

    public void setSignEndTime(String signEndTime) {
        this.signEndTime = signEndTime;
    }
}
