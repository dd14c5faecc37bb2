/*
 * Response base with plain getters and setters and no checks. Unset fields keep Java's defaults:
 * code 0, success false and message null.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

/**
 * 签到 / 排队接口业务结果基类：code 为 1 且 success 为 true 表示成功，失败时 message 为原因
 */
public class MsgResponseInfo extends BusinessBean {

    private int code;
    private boolean success;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
