/*
 * Adds a text result code and a message to BusinessBean, for subclasses to inherit.
 */
package com.jd.mrd.jdhelp.integration.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

/**
 * 仓配一体化接口业务结果基类：code 为业务码文本（"200" 成功），message 为提示信息
 */
public class MsgResponseInfo extends BusinessBean {

    /**
     * Text, so compare with "200".equals(code), not ==; a null code fails that check.
     */
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
