/*
 * Queries the result of one QR payment by trace number, outBizNo and externalId plus a query date;
 * the two identifiers match fields returned in LDQRCreatResponseBean.
 */
package com.jd.mrd.jdhelp.largedelivery.function.payment.bean;

import java.util.Date;

/**
 * 查询二维码支付结果
 */
public class LDQRQueryRequest extends LDJRQRRequest {

    /**
     * A mutable Date stored by reference, like the other Date fields in these requests.
     */
    private Date queryDate;

    private String traceNo;

    private String outBizNo;

    private String externalId;

    public Date getQueryDate() {
        return queryDate;
    }

    public void setQueryDate(Date queryDate) {
        this.queryDate = queryDate;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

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
}
