/*
 * Serializable holder for a pay-link reply: a status string, a cashier URL and the order
 * parameters as a BasePayOrderInfo. It only stores what callers set; no field is checked, and any
 * field left unset reads back as null.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.bean;

import java.io.Serializable;

/**
 * 满意付支付链接：状态、收银台地址和下单参数
 */
public class SatisfyPayUrlBean implements Serializable {

    private String status;
    private String url;
    private BasePayOrderInfo basePayOrderInfo;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public BasePayOrderInfo getBasePayOrderInfo() {
        return basePayOrderInfo;
    }

    public void setBasePayOrderInfo(BasePayOrderInfo basePayOrderInfo) {
        this.basePayOrderInfo = basePayOrderInfo;
    }
}
