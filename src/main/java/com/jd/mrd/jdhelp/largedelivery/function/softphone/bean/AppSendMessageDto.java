package com.jd.mrd.jdhelp.largedelivery.function.softphone.bean;

import com.jd.mrd.jdhelp.base.util.CommonUtil;

import java.util.List;

public class AppSendMessageDto extends RechargeRequestDto{

    /**
     * Each instance gets its id when it is constructed: "jdwl" followed by
     * CommonUtil.getUniqueId(). setClientMessageId replaces it.
     */
    private String clientMessageId = "jdwl" + CommonUtil.getUniqueId();

    public String getClientMessageId() {
        return clientMessageId;
    }

    public void setClientMessageId(String clientMessageId) {
        this.clientMessageId = clientMessageId;
    }

    private List<String> sendNumbers;

    /**
     * Stays 0 until it is set, since it is a primitive int.
     */
    private int msgTemplateId;

    public List<String> getSendNumbers() {
        return sendNumbers;
    }

    public void setSendNumbers(List<String> sendNumbers) {
        this.sendNumbers = sendNumbers;
    }

    public int getMsgTemplateId() {
        return msgTemplateId;
    }

    public void setMsgTemplateId(int msgTemplateId) {
        this.msgTemplateId = msgTemplateId;
    }
}
