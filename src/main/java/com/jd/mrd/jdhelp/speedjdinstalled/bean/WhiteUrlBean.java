/*
 * Serializable wrapper for a list of allowed cashier URLs; getUrls returns null until a list is
 * set.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收银台地址白名单（配置 jrUrlWhiteList 的 JSON）
 */
public class WhiteUrlBean implements Serializable {

    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
