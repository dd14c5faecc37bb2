/*
 * Request to create one payment QR code for one or more payment application numbers, with a date
 * and a trace number on top of the common gateway parameters.
 */
package com.jd.mrd.jdhelp.largedelivery.function.payment.bean;

import java.util.Date;
import java.util.List;

/**
 * 生成支付二维码
 */
public class LDQRCreateRequest extends LDJRQRRequest {

    private Date trxDate;

    private String traceNo;

    /**
     * Stores the list reference as given, so changes the caller later makes to that list show
     * through.
     */
    private List<String> payAppNos;

    public Date getTrxDate() {
        return trxDate;
    }

    public void setTrxDate(Date trxDate) {
        this.trxDate = trxDate;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public List<String> getPayAppNos() {
        return payAppNos;
    }

    public void setPayAppNos(List<String> payAppNos) {
        this.payAppNos = payAppNos;
    }
}
