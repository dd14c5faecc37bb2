package com.jd.mrd.jdhelp.largedelivery.function.softphone.bean;

/**
 * SMS template. msgTemplateId is 0 when unset.
 */
public class SMSContentBean {
    private int msgTemplateId;
    private String msgContent;

    public int getMsgTemplateId() {
        return msgTemplateId;
    }

    public void setMsgTemplateId(int msgTemplateId) {
        this.msgTemplateId = msgTemplateId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }
}
