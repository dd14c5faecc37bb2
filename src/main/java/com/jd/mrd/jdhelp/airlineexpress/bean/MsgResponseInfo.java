/*
 * Generic response wrapper that pairs a result code and message with a typed data payload.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

import java.io.Serializable;

/**
 * 航空接口返回结果：code 为业务结果码（1 成功），message 为提示信息，data 为业务数据
 */
public class MsgResponseInfo<T> implements Serializable {

    private int code;

    private String message;

    private T data;

    /**
     * The field is an int, so a response without a code reads 0, which is not the success value 1.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
