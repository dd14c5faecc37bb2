/*
 * Base of gateway responses, holding a business result code and a message; JDWGBaseCallBack
 * compares the code with the request's success code.
 */
package com.jd.mrd.jdhelp.base.jdwg.bean;

import java.io.Serializable;

/**
 * 物流开放网关（LOP）应答的基类：code 为业务结果码（各服务自定成功码），message 为说明。
 */
public class JDBusinessBean implements Serializable {

    /**
     * Stays 0 when the response carries no code.
     */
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
}
