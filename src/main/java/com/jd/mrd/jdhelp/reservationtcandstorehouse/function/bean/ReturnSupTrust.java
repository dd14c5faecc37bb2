/*
 * Adds the return order numbers and the carrier id to the TC module's entrust letter.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import java.util.List;

/**
 * 同 function.tc.reservationtc 版本的 ReturnSupTrust，字段与其一致；
 * 另有退货单号列表和承运商编号（保存委托函时上传）。
 */
public class ReturnSupTrust extends com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnSupTrust {
    private List<String> returnNoList;
    /**
     * Starts as an empty string rather than null; this class gives both added fields setters only.
     */
    private String carrierId = "";

    public void setReturnNoList(List<String> returnNoList) {
        this.returnNoList = returnNoList;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }
}
