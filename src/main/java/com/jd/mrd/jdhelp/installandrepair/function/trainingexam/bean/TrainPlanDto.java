/*
 * Holds one training plan as the adapters read it: number, subject, type, place, start time and
 * status. The String fields start as empty strings, so their getters return "" rather than null
 * unless a null is set. trainType starts at 0.
 */
package com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean;

/**
 *
 *  培训计划
 */
public class TrainPlanDto {

    /**
     * 培训计划编码
     */
    private String trainPlanNo = "";

    /**
     * 培训主题
     */
    private String trainSubject = "";

    /**
     * 培训类型
     10 线上培训；其他 线下培训
     */
    private int trainType;

    /**
     * 培训地点
     */
    private String trainPlace = "";

    /**
     * 开始时间
     */
    private String startTime = "";

    /**
     * 课程状态
     * 30 已结束
     */
    private String trainStatus = "";

    public String getTrainPlanNo() {
        return trainPlanNo;
    }

    public void setTrainPlanNo(String trainPlanNo) {
        this.trainPlanNo = trainPlanNo;
    }

    public String getTrainSubject() {
        return trainSubject;
    }

    public void setTrainSubject(String trainSubject) {
        this.trainSubject = trainSubject;
    }

    /**
     * The adapters compare this with 10 to choose the online label; every other value is treated
     * as offline.
     */
    public int getTrainType() {
        return trainType;
    }

    public void setTrainType(int trainType) {
        this.trainType = trainType;
    }

    public String getTrainPlace() {
        return trainPlace;
    }

    public void setTrainPlace(String trainPlace) {
        this.trainPlace = trainPlace;
    }

    /**
     * Shown as-is in the list rows; no formatting or parsing happens on it.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * MyCurriculumAdapter treats "30" as ended and calls equals on this value to compare adjacent
     * rows, so the empty-string default keeps that comparison from meeting null unless null is
     * set.
     */
    public String getTrainStatus() {
        return trainStatus;
    }

    public void setTrainStatus(String trainStatus) {
        this.trainStatus = trainStatus;
    }
}
