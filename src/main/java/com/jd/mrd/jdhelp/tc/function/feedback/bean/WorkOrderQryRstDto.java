/*
 * Wraps a work order query result: the document number that was queried, whether it is a main or
 * sub number, and the MainInfo records found for it.
 */
package com.jd.mrd.jdhelp.tc.function.feedback.bean;

import java.util.List;

public class WorkOrderQryRstDto {
    //如果idType是子单号，则根据子单号返回docId主单号列表。比如1说明是主单号，2说明是子单号
    private int idType;//1 主单号; 2 子单号
    private String docId;//主单号或子单号
    /**
     * This stays null until set.
     */
    private List<MainInfo> mainInfos;

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public List<MainInfo> getMainInfos() {
        return mainInfos;
    }

    public void setMainInfos(List<MainInfo> mainInfos) {
        this.mainInfos = mainInfos;
    }
}
