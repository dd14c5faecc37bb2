/*
 * Result of creating a payment QR code: the code content, the outBizNo and externalId that
 * LDQRQueryRequest also carries, the amount as a fen string, and the payment applications that are
 * already paid.
 */
package com.jd.mrd.jdhelp.largedelivery.function.payment.bean;

import java.util.List;

/**
 * 生成二维码结果；金额单位为分
 */
public class LDQRCreatResponseBean extends JDJRResponseBean {

    private String outBizNo;

    private String externalId;

    private String qrCode;

    /**
     * String of fen, for example "1250" is 12.50 yuan, so parse it before doing arithmetic.
     */
    private String trxAmount;

    /**
     * Each entry pairs a paid payment application number with its pay type; the field is null
     * until set.
     */
    private List<PayedAppNo> payedAppNoInfos;

    public String getOutBizNo() {
        return outBizNo;
    }

    public void setOutBizNo(String outBizNo) {
        this.outBizNo = outBizNo;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getTrxAmount() {
        return trxAmount;
    }

    public void setTrxAmount(String trxAmount) {
        this.trxAmount = trxAmount;
    }

    public List<PayedAppNo> getPayedAppNoInfos() {
        return payedAppNoInfos;
    }

    public void setPayedAppNoInfos(List<PayedAppNo> payedAppNoInfos) {
        this.payedAppNoInfos = payedAppNoInfos;
    }
}
