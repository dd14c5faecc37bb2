/*
 * Base result for labour dispatch calls, built on BusinessBean. Because code is a primitive int,
 * an instance whose code is never set reads as 0, the success value.
 */
package com.jd.mrd.jdhelp.deliverylabour.jsf;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

import java.io.Serializable;

/**
 * 临时工派工接口返回结果：code 为 0 表示成功，msg 为提示信息
 */
public class MsgResponseInfo extends BusinessBean implements Serializable {

    private int code;
    private String msg;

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
}
