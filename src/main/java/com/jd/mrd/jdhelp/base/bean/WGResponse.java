/*
 * Raw wire form of the gateway reply. No field uses T, so converting data into a ResponseBean<T>
 * happens outside this class.
 */
package com.jd.mrd.jdhelp.base.bean;

import java.io.Serializable;

/**
 * 网关应答外层：code 为 0 表示网关调用成功，data 是业务结果的 JSON 字符串，msg 是说明。
 * 例：{"code":0,"msg":"成功","msgCode":"","data":"{\"resultCode\":1}"}
 *
 * @param <T> data 解析后的业务结果类型（仅作标注，data 本身总是 JSON 字符串）
 */
public class WGResponse<T> implements Serializable {

    /**
     * Integer, so a reply without a code leaves null, which differs from the success value 0.
     */
    private Integer code;

    private String msg;

    private String msgCode;

    /**
     * Kept as text. In the example above it still needs a second parse to reach resultCode.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
