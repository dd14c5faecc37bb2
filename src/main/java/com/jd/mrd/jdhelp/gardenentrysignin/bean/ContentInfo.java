package com.jd.mrd.jdhelp.gardenentrysignin.bean;

/**
 * 工单操作记录的内容
 */
public class ContentInfo {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
