/*
 * Response envelope that adds a numeric code, a message and a message code on top of ResponseBean.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.request;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;

public class ResponseListBean<T extends BusinessBean> extends ResponseBean {
    /**
     * The code defaults to -1 and the message to empty until a parsed response sets them.
     */
    private Integer code = -1;

    private String msg = "";

    private String msgCode;


    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

}
