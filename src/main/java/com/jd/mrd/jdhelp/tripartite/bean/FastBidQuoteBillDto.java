/*
 * Serializable, mutable quote sheet for a long-term bid. It holds six offered charges, the quote
 * and confirm times, and a second set of six charges filled in after price negotiation, together
 * with the negotiation's status, time and remark. Every numeric field is a boxed type, so any
 * value that was not sent reads null rather than 0.
 */
package com.jd.mrd.jdhelp.tripartite.bean;

import java.io.Serializable;

/**
 * 长期竞价的报价单（含议价结果）
 */
public class FastBidQuoteBillDto implements Serializable {

    // 报价单 id，新报价时为空
    private Long id;

    // 竞价单号
    private String bidBillCode;

    // 整车价（元）
    private Double fullCarPrice;

    // 重量单价（元/KG）
    private Double weightPrice;

    // 体积单价（元/方）
    private Double volumePrice;

    // 点位价（元）
    private Double pointPrice;

    // 装货费（元）
    private Double loadPrice;

    // 卸货费（元）
    private Double unloadPrice;

    // 报价时间
    private Long quoteTime;

    // 中标确认时间
    private Long bidConfirmTime;

    // 议价状态：20 已议价
    private Integer discussStatus;

    // 议价时间
    private Long discussTime;

    // 议价备注
    private String discussRemark;

    // 议价整车价
    private Double discussFullCarPrice;

    // 议价重量单价
    private Double discussWeightPrice;

    // 议价体积单价
    private Double discussVolumePrice;

    // 议价点位价
    private Double discussPointPrice;

    // 议价装货费
    private Double discussloadPrice;

    // 议价卸货费
    private Double discussUnloadPrice;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBidBillCode() {
        return bidBillCode;
    }

    public void setBidBillCode(String bidBillCode) {
        this.bidBillCode = bidBillCode;
    }

    /**
     * Each offered charge has a negotiated twin, such as fullCarPrice and discussFullCarPrice; the
     * two sets are stored separately, and nothing here picks one over the other.
     */
    public Double getFullCarPrice() {
        return fullCarPrice;
    }

    public void setFullCarPrice(Double fullCarPrice) {
        this.fullCarPrice = fullCarPrice;
    }

    /**
     * weightPrice is per kilogram and volumePrice is per cubic metre, so a total needs the load's
     * weight or volume multiplied in: 500 kg at 0.8 gives 400 yuan.
     */
    public Double getWeightPrice() {
        return weightPrice;
    }

    public void setWeightPrice(Double weightPrice) {
        this.weightPrice = weightPrice;
    }

    public Double getVolumePrice() {
        return volumePrice;
    }

    public void setVolumePrice(Double volumePrice) {
        this.volumePrice = volumePrice;
    }

    public Double getPointPrice() {
        return pointPrice;
    }

    public void setPointPrice(Double pointPrice) {
        this.pointPrice = pointPrice;
    }

    public Double getLoadPrice() {
        return loadPrice;
    }

    public void setLoadPrice(Double loadPrice) {
        this.loadPrice = loadPrice;
    }

    public Double getUnloadPrice() {
        return unloadPrice;
    }

    public void setUnloadPrice(Double unloadPrice) {
        this.unloadPrice = unloadPrice;
    }

    /**
     * quoteTime, bidConfirmTime and discussTime are Long values with no unit fixed in this class;
     * each is null when it was not sent.
     */
    public Long getQuoteTime() {
        return quoteTime;
    }

    public void setQuoteTime(Long quoteTime) {
        this.quoteTime = quoteTime;
    }

    public Long getBidConfirmTime() {
        return bidConfirmTime;
    }

    public void setBidConfirmTime(Long bidConfirmTime) {
        this.bidConfirmTime = bidConfirmTime;
    }

    /**
     * discussStatus is an Integer, so compare it with equals or null-check it first: unboxing a
     * null for == 20 throws NullPointerException, and == between two Integer objects compares
     * identity.
     */
    public Integer getDiscussStatus() {
        return discussStatus;
    }

    public void setDiscussStatus(Integer discussStatus) {
        this.discussStatus = discussStatus;
    }

    public Long getDiscussTime() {
        return discussTime;
    }

    public void setDiscussTime(Long discussTime) {
        this.discussTime = discussTime;
    }

    public String getDiscussRemark() {
        return discussRemark;
    }

    public void setDiscussRemark(String discussRemark) {
        this.discussRemark = discussRemark;
    }

    public Double getDiscussFullCarPrice() {
        return discussFullCarPrice;
    }

    public void setDiscussFullCarPrice(Double discussFullCarPrice) {
        this.discussFullCarPrice = discussFullCarPrice;
    }

    public Double getDiscussWeightPrice() {
        return discussWeightPrice;
    }

    public void setDiscussWeightPrice(Double discussWeightPrice) {
        this.discussWeightPrice = discussWeightPrice;
    }

    public Double getDiscussVolumePrice() {
        return discussVolumePrice;
    }

    public void setDiscussVolumePrice(Double discussVolumePrice) {
        this.discussVolumePrice = discussVolumePrice;
    }

    public Double getDiscussPointPrice() {
        return discussPointPrice;
    }

    public void setDiscussPointPrice(Double discussPointPrice) {
        this.discussPointPrice = discussPointPrice;
    }

    /**
     * This pair spells the name discussloadPrice with a lowercase l, unlike discussUnloadPrice.
     * Under JavaBeans naming the property is discussloadPrice, so renaming the field or its
     * accessors changes the property name.
     */
    public Double getDiscussloadPrice() {
        return discussloadPrice;
    }

    public void setDiscussloadPrice(Double discussloadPrice) {
        this.discussloadPrice = discussloadPrice;
    }

    public Double getDiscussUnloadPrice() {
        return discussUnloadPrice;
    }

    public void setDiscussUnloadPrice(Double discussUnloadPrice) {
        this.discussUnloadPrice = discussUnloadPrice;
    }
}
