/*
 * Response whose data string holds the address for fetching a session key; read it together with
 * the inherited code.
 */
package com.jd.mrd.jdhelp.largedelivery.function.payment.bean;

/**
 * 会话密钥地址查询结果，data为获取密钥的地址
 */
public class LDJSFSessionKeyResponseBean extends JDJRResponseBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
