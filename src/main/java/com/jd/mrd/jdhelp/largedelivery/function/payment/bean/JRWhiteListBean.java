/*
 * Wraps the list of allowed URL strings for finance pages.
 */
package com.jd.mrd.jdhelp.largedelivery.function.payment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 金融页面URL白名单
 */
public class JRWhiteListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
