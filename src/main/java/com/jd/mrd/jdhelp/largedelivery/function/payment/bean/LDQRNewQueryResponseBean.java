/*
 * Payment result of a QR query: the pay type as text and the paid amount as a fen string, read
 * alongside the inherited code.
 */
package com.jd.mrd.jdhelp.largedelivery.function.payment.bean;

/**
 * 二维码支付结果；金额单位为分
 */
public class LDQRNewQueryResponseBean extends JDJRResponseBean {

    /**
     * Kept as text; this class does not map it to numeric pay types.
     */
    private String payType;

    private String trxAmount;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getTrxAmount() {
        return trxAmount;
    }

    public void setTrxAmount(String trxAmount) {
        this.trxAmount = trxAmount;
    }
}
