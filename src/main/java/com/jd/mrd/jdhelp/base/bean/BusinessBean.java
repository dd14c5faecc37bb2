/*
 * Serializable holder of stateCode and msg with no logic. Subclasses such as MsgResponseInfo add
 * fields, and all of them serialize together.
 */
package com.jd.mrd.jdhelp.base.bean;

import java.io.Serializable;

/**
 * 网关应答里 data 部分（业务结果）的基类，各模块的业务结果类继承它，字段各自定义。
 */
public class BusinessBean implements Serializable {

    /**
     * 业务状态码，0 表示成功
     */
    private int stateCode;

    /**
     * 业务提示信息
     */
    private String msg;

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
