/*
 * Result of a work order query, holding the query mode, the document id searched and the MainInfo
 * records found. idType is a primitive int defaulting to 0, and mainInfos is null until set.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.bean;

import java.util.List;

public class WorkOrderQryRstDto {
    //查询方式
    private int idType;

    private String docId;
    private List<MainInfo> mainInfos;//工单主信息表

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
