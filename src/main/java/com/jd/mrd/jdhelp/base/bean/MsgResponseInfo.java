/*
 * Abstract, so each result type must subclass it and define getData with its own payload. It
 * carries code and message beside the inherited stateCode and msg.
 */
package com.jd.mrd.jdhelp.base.bean;

/**
 * 接口返回结果基类：code 为业务结果码，message 为提示信息，data 由子类给出具体类型
 */
public abstract class MsgResponseInfo extends BusinessBean {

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

    public abstract Object getData();
}
