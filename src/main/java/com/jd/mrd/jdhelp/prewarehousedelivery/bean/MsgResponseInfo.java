/*
 * Abstract, serializable base for response objects. It keeps the status code and message, and each
 * subclass supplies its typed payload through getData.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.bean;

import java.io.Serializable;

/**
 * 前置仓接口返回结果基类：code 为 1 表示成功，message 为提示信息，data 由子类给出具体类型
 */
public abstract class MsgResponseInfo implements Serializable {

    private int code;
    private String message;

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

    /**
     * Subclasses may declare a narrower return type here, since Java allows covariant overrides.
     */
    public abstract Object getData();
}
