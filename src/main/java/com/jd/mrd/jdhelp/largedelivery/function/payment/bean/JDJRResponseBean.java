/*
 * Shared base for payment gateway responses that adds the numeric result code to BusinessBean.
 */
package com.jd.mrd.jdhelp.largedelivery.function.payment.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

/**
 * 金融支付网关返回结果的公共部分：code为0表示成功，其余为业务码（如300002已支付）
 */
public class JDJRResponseBean extends BusinessBean {

    /**
     * Primitive int, so a response with no code reads 0, which is the success value.
     */
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
