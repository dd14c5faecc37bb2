/*
 * One action recorded against a work order inside MainInfo: its id, its type code and description,
 * a flag, the operator and the attached ContentInfo.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.bean;

import com.jd.mrd.jdhelp.tc.function.feedback.bean.ContentInfo;

public class OperInfo {

    private long operId;//工单动作ID

    private int operType;//操作类型

    private String operTypeName;//动作描述

    /**
     * Primitive boolean, so an unset flag reads as false; its getter follows the is-prefix boolean
     * convention.
     */
    private boolean operORFlag;//主动、被动标识

    private String operUser;//操作人

    /**
     * Null until set; ContentInfo comes from the feedback package.
     */
    private ContentInfo contentInfo;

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
