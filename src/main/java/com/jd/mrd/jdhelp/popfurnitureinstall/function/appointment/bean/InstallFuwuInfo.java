/*
 * Holds a message string and a URL string with plain getters and setters; nothing is checked, so
 * either value may be null.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.bean;

public class InstallFuwuInfo {
    private String linkMessage;
    private String linkUrl;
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
