/*
 * Holds one install-fee record. The same bean is used for a row of the list response and for the
 * body of the detail response. Its fee id and service order number are what the list page passes
 * on to the detail page.
 */
package com.jd.mrd.jdhelp.installandrepair.function.installcost.bean;

import com.jd.mrd.jdhelp.speedjdinstalled.bean.ChargeInfo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 一笔安装费（列表里的一行，也是详情）：费用 id、服务单号、订单号、时间、支付状态和方式、到账时间、应收和实收金额、收费项
 */
public class InstallCostDetailBean implements Serializable {

    /**
     * Passed together with imOrderId to the detail page, where the two identify the fee.
     */
    private long feeId;
    private String imOrderId;
    private String orderId;
    private String createTime;
    /**
     * Turned into text by getPayStatusName: 1 is paid, 2 is failed, and any other value is
     * pending; it also decides whether getAccountDateText shows payTime.
     */
    private int payStatus;
    /**
     * Turned into text by getPayTypeName: 1 is online payment, 2 is cash, and any other value
     * shows as another method.
     */
    private int payType;
    private String payTime;
    private BigDecimal totalCost;
    /**
     * Shown in the list cut to two decimals; null shows as 0.00.
     */
    private BigDecimal actualCost;
    /**
     * Charge items of this fee, reusing ChargeInfo from the speedjdinstalled package.
     */
    private List<ChargeInfo> payResultDetail;

    public long getFeeId() {
        return feeId;
    }

    public void setFeeId(long feeId) {
        this.feeId = feeId;
    }

    public String getImOrderId() {
        return imOrderId;
    }

    public void setImOrderId(String imOrderId) {
        this.imOrderId = imOrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public BigDecimal getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(BigDecimal totalCost) {
        this.totalCost = totalCost;
    }

    public BigDecimal getActualCost() {
        return actualCost;
    }

    public void setActualCost(BigDecimal actualCost) {
        this.actualCost = actualCost;
    }

    public List<ChargeInfo> getPayResultDetail() {
        return payResultDetail;
    }

    public void setPayResultDetail(List<ChargeInfo> payResultDetail) {
        this.payResultDetail = payResultDetail;
    }
}
