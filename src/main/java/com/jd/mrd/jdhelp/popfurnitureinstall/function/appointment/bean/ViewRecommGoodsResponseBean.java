/*
 * Carries a recommendation answer on top of BusinessBean: a status code, a text and a link. The
 * bean only stores them, and the caller checks the code before it shows the text or opens the
 * link.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

/**
 * 上门安装服务推荐（延保）的应答：responseCode 为 "00000" 时显示 linkMessage，点击打开 linkUrl
 */
public class ViewRecommGoodsResponseBean extends BusinessBean {

    private String responseCode;
    private String linkMessage;
    private String linkUrl;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getLinkMessage() {
        return linkMessage;
    }

    public void setLinkMessage(String linkMessage) {
        this.linkMessage = linkMessage;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
