/*
 * Typed counterpart of WGResponse: it has the same code, msg and msgCode, but data holds a parsed
 * T instead of a JSON string.
 */
package com.jd.mrd.jdhelp.base.bean;

import java.io.Serializable;

/**
 * 解析后的网关应答：外层 code/msg/msgCode 来自 WGResponse，data 是解析成具体类的业务结果。
 */
public class ResponseBean<T> implements Serializable {

    /**
     * Integer rather than int, so a missing code stays null instead of reading as 0.
     */
    private Integer code;

    private String msg;

    private String msgCode;

    private T data;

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

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
