/*
 * Describes one operation in a work order's history: its id and type code with display name, which
 * side performed it, who did it, and what it contained.
 */
package com.jd.mrd.jdhelp.tc.function.feedback.bean;

public class OperInfo {
    private long operId;//操作ID
    private int operType;//操作Code
    private String operTypeName;//操作名称  申请||接单||反馈||回执||绩效||审核  + 审核通过/审核不通过+驳回
    /**
     * The primitive boolean defaults to false, so an entry whose flag is never set reads as done
     * by the operator side, not the operations side.
     */
    private boolean operORFlag;//操作人或运营人的操作标注  true 为运营人，false 为操作人
    private String operUser; // 操作人 当前操作人
    /**
     * This stays null until set.
     */
    private ContentInfo contentInfo;//操作内容
    public long getOperId() {
        return operId;
    }

    public void setOperId(long operId) {
        this.operId = operId;
    }

    public int getOperType() {
        return operType;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }

    public String getOperTypeName() {
        return operTypeName;
    }

    public void setOperTypeName(String operTypeName) {
        this.operTypeName = operTypeName;
    }

    public boolean isOperORFlag() {
        return operORFlag;
    }

    public void setOperORFlag(boolean operORFlag) {
        this.operORFlag = operORFlag;
    }

    public String getOperUser() {
        return operUser;
    }

    public void setOperUser(String operUser) {
        this.operUser = operUser;
    }

    public ContentInfo getContentInfo() {
        return contentInfo;
    }

    public void setContentInfo(ContentInfo contentInfo) {
        this.contentInfo = contentInfo;
    }
}
