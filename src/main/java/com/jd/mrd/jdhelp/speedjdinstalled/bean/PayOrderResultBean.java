/*
 * Serializable code and description pair for the outcome of a cashier payment. The code is a
 * string, so compare it with equals, and both fields are null until set.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.bean;

import java.io.Serializable;

/**
 * 满意付支付结果：结果码和描述
 */
public class PayOrderResultBean implements Serializable {

    private String code;
    private String desc;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
