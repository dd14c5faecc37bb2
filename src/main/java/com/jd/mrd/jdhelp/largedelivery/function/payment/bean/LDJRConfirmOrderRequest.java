/*
 * Request to confirm a cash payment, adding the transaction date, the business number, the amount
 * and the trace number to the common gateway parameters.
 */
package com.jd.mrd.jdhelp.largedelivery.function.payment.bean;

import java.util.Date;

/**
 * 现金支付确认（金额单位：分）
 */
public class LDJRConfirmOrderRequest extends LDJRQRRequest {

    private Date trxDate;

    private String outBizNo;

    /**
     * Primitive long in fen, so 12.50 yuan is sent as 1250, and an amount that was never set is
     * sent as 0.
     */
    private long trxAmount;

    private String traceNo;

    public Date getTrxDate() {
        return trxDate;
    }

    public void setTrxDate(Date trxDate) {
        this.trxDate = trxDate;
    }

    public String getOutBizNo() {
        return outBizNo;
    }

    public void setOutBizNo(String outBizNo) {
        this.outBizNo = outBizNo;
    }

    public long getTrxAmount() {
        return trxAmount;
    }

    public void setTrxAmount(long trxAmount) {
        this.trxAmount = trxAmount;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }
}
