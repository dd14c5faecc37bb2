/*
 * Carries a parsed response for the large-delivery callbacks: a status code, a message, a message
 * code and typed LDBaseBean data.
 */
package com.jd.mrd.jdhelp.largedelivery.base;

/**
 * @des 基础请求响应主体
 */

public class LDResponseBean<T extends LDBaseBean> {

    /**
     * With a default of -1 and an empty message, a bean whose code is never set fails in
     * LargedeliveryHtttpCallBack with an empty message.
     */
    private Integer code=-1;
    private String msg="";
    private String msgCode;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }
}
