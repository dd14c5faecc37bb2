/*
 * Adds a single string payload to LDJSFResponseJson; its meaning depends on the call, and this
 * class neither parses nor validates it.
 */
package com.jd.mrd.jdhelp.largedelivery.function.softphone.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;

/**
 * 软电话与充值接口返回的文本结果（如通话标识、支付参数）
 */
public class LDRechargeStringBean extends LDJSFResponseJson {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
