/*
 * Response wrapper for getSessionKeyUrls; it extends BusinessBean with its own code, message and
 * string data.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

/**
 * getSessionKeyUrls 的应答：code 为 0 时 data 是原始 sessionKeyUrl
 */
public class GetSessionKeyUrlResponseBean extends BusinessBean {

    /**
     * Reads 0 when never set, which matches the success code, so also check data for null.
     */
    private int code;
    private String msg;
    /**
     * The URL is kept exactly as returned; nothing here parses or changes it.
     */
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
