package com.jd.mrd.jdhelp.tripartite.request;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import java.io.Serializable;

/**
 * 三方接口返回结果基类：code 为业务结果码（1 成功），message 为提示信息；data 由各子类定义
 */
public class MsgResponseInfo extends BusinessBean implements Serializable {

    // 业务结果码
    private int code;

    // 提示信息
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
}
