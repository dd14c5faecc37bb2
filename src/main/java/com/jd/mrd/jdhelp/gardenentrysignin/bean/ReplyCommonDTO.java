package com.jd.mrd.jdhelp.gardenentrysignin.bean;

/**
 * 工单回复入参：mainId 工单主表 id，replyContent 回复内容，operType 操作类型
 */
public class ReplyCommonDTO {

    private long mainId;
    private String replyContent;
    private int operType;

    public long getMainId() {
        return mainId;
    }

    public void setMainId(long mainId) {
        this.mainId = mainId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public int getOperType() {
        return operType;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }
}
