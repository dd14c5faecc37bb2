/*
 * Common result fields that the large-delivery response beans inherit: a call code, a business
 * result code and a message.
 */
package com.jd.mrd.jdhelp.largedelivery.base;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

/**
 * jsf服务返回结果的公共部分：code为0表示调用成功，resultCode为业务结果码，msg为提示信息
 */
public class LDJSFResponseJson extends BusinessBean {

    /**
     * A primitive int reads 0 when a response omits it, which matches the success value.
     */
    private int code;

    private int resultCode;

    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
