/*
 * Serializable monthly figures: two BigDecimal amounts, two text levels and a run of Integer
 * counts, each starting non-null so a fresh object renders as zeros and empty text. Setters store
 * whatever they are given, including null.
 */
package com.jd.mrd.jdhelp.largedelivery.function.endbenifit.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 月度收益明细；新建的对象各项为0，用于显示空数据
 */
public class EbDeliveryBenifitDis implements Serializable {

    /**
     * Fixed so serialized instances stay compatible when fields are added; a changed value makes
     * deserializing older data throw InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 奖金
     */
    private BigDecimal bonus = BigDecimal.ZERO;

    /**
     * 服务单量
     */
    private Integer orderNum = 0;

    /**
     * 月贡献值
     */
    private BigDecimal monthContribution = BigDecimal.ZERO;

    /**
     * 月贡献等级
     */
    private String monthContriLevel = "";

    /**
     * 学习等级
     */
    private String learnLevel = "";

    /**
     * Counts from here on start at 0 rather than null, so their getters return values that unbox
     * to int until a setter stores null.
     */
    private Integer learnCnt = 0;

    private Integer examCnt = 0;

    private Integer attendanceCnt = 0;

    private Integer fakeCnt = 0;

    private Integer deliveryCnt = 0;

    private Integer delayDeliveryCnt = 0;

    private Integer revokePickupCnt = 0;

    private Integer delayRevokePickupCnt = 0;

    private Integer complaintCnt = 0;

    private Integer badReviewCnt = 0;

    private Integer violationCnt = 0;

    /**
     * Returns the shared BigDecimal.ZERO until set; BigDecimal is immutable, so the constant
     * cannot be altered through this getter.
     */
    public BigDecimal getBonus() {
        return bonus;
    }

    /**
     * Accepts null, which replaces the zero default; a caller that then calls add or compareTo on
     * getBonus() gets NullPointerException.
     */
    public void setBonus(BigDecimal bonus) {
        this.bonus = bonus;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    /**
     * Passing null replaces the 0 default; unboxing getOrderNum() into int would then throw
     * NullPointerException.
     */
    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public BigDecimal getMonthContribution() {
        return monthContribution;
    }

    /**
     * Kept as BigDecimal, so sums such as 0.1 + 0.2 come out exactly 0.3.
     */
    public void setMonthContribution(BigDecimal monthContribution) {
        this.monthContribution = monthContribution;
    }

    public String getMonthContriLevel() {
        return monthContriLevel;
    }

    /**
     * Level stays text; the empty-string default renders as blank, whereas concatenating a null
     * would print the word null.
     */
    public void setMonthContriLevel(String monthContriLevel) {
        this.monthContriLevel = monthContriLevel;
    }

    public String getLearnLevel() {
        return learnLevel;
    }

    public void setLearnLevel(String learnLevel) {
        this.learnLevel = learnLevel;
    }

    public Integer getLearnCnt() {
        return learnCnt;
    }

    /**
     * Same as setOrderNum: null is stored as given, and unboxing it later throws.
     */
    public void setLearnCnt(Integer learnCnt) {
        this.learnCnt = learnCnt;
    }

    public Integer getExamCnt() {
        return examCnt;
    }

    public void setExamCnt(Integer examCnt) {
        this.examCnt = examCnt;
    }

    public Integer getAttendanceCnt() {
        return attendanceCnt;
    }

    public void setAttendanceCnt(Integer attendanceCnt) {
        this.attendanceCnt = attendanceCnt;
    }

    public Integer getFakeCnt() {
        return fakeCnt;
    }

    public void setFakeCnt(Integer fakeCnt) {
        this.fakeCnt = fakeCnt;
    }

    public Integer getDeliveryCnt() {
        return deliveryCnt;
    }

    public void setDeliveryCnt(Integer deliveryCnt) {
        this.deliveryCnt = deliveryCnt;
    }

    public Integer getDelayDeliveryCnt() {
        return delayDeliveryCnt;
    }

    public void setDelayDeliveryCnt(Integer delayDeliveryCnt) {
        this.delayDeliveryCnt = delayDeliveryCnt;
    }

    public Integer getRevokePickupCnt() {
        return revokePickupCnt;
    }

    public void setRevokePickupCnt(Integer revokePickupCnt) {
        this.revokePickupCnt = revokePickupCnt;
    }

    public Integer getDelayRevokePickupCnt() {
        return delayRevokePickupCnt;
    }

    public void setDelayRevokePickupCnt(Integer delayRevokePickupCnt) {
        this.delayRevokePickupCnt = delayRevokePickupCnt;
    }

    public Integer getComplaintCnt() {
        return complaintCnt;
    }

    public void setComplaintCnt(Integer complaintCnt) {
        this.complaintCnt = complaintCnt;
    }

    public Integer getBadReviewCnt() {
        return badReviewCnt;
    }

    public void setBadReviewCnt(Integer badReviewCnt) {
        this.badReviewCnt = badReviewCnt;
    }

    public Integer getViolationCnt() {
        return violationCnt;
    }

    public void setViolationCnt(Integer violationCnt) {
        this.violationCnt = violationCnt;
    }
}
