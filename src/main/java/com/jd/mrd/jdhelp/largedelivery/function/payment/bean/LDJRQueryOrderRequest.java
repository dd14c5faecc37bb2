/*
 * Asks for the payment status of several payment application numbers on a given date, on top of
 * the common gateway parameters.
 */
package com.jd.mrd.jdhelp.largedelivery.function.payment.bean;

import java.util.Date;
import java.util.List;

/**
 * 查询订单支付状态
 */
public class LDJRQueryOrderRequest extends LDJRQRRequest {

    private Date queryDate;

    /**
     * Stores the list reference as passed; null until set.
     */
    private List<String> payAppNos;

    public Date getQueryDate() {
        return queryDate;
    }

    public void setQueryDate(Date queryDate) {
        this.queryDate = queryDate;
    }

    public List<String> getPayAppNos() {
        return payAppNos;
    }

    public void setPayAppNos(List<String> payAppNos) {
        this.payAppNos = payAppNos;
    }
}
