/*
 * Response wrapper for the configuration query, adding a code, a message and a list of
 * AppConfInfoBean to BusinessBean.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

import java.util.List;

/**
 * getConfList 的应答：code 为 0 时 data 是配置列表
 */
public class AppConfInfoResponseBean extends BusinessBean {

    /**
     * int code reads 0 when never set, so an unfilled bean looks like success; check data for null
     * as well.
     */
    private int code;
    private String msg;
    /**
     * Null until set, even when code is 0.
     */
    private List<AppConfInfoBean> data;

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

    public List<AppConfInfoBean> getData() {
        return data;
    }

    public void setData(List<AppConfInfoBean> data) {
        this.data = data;
    }
}
