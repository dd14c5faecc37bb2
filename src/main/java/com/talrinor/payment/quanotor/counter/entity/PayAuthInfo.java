/*
 * Carries a pay authorization response: a tip, a token, a biz method name and auth order info.
 * Only commonTip has a setter here; the other three fields are only read.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

public class PayAuthInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String commonTip;

    private String token;

    private String bizMethod;

    private String authOrderInfo;

    public String getCommonTip() {
        return commonTip;
    }

    public String getToken() {
        return token;
    }

    public String getAuthOrderInfo() {
        return authOrderInfo;
    }

    public String getBizMethod() {
        return bizMethod;
    }

    public void setCommonTip(String commonTip) {
        this.commonTip = commonTip;
    }
}
