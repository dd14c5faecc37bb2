/*
 * A plain bean for one child abnormality row. It holds the time and the result as ready-made
 * strings, a note, a repurchase bill code and a SKU count.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.model;

public class ChildAbnormal {
    private String abnormalDateStr;

    private String abnormalResultStr;

    private String note;

    private String rePurchaseBillCode;

    /**
     * skuNum starts at 0 rather than null, so getSkuNum returns 0 until it is set, although
     * setSkuNum can still store null.
     */
    private Integer skuNum = 0;

    public String getAbnormalDateStr() {
        return abnormalDateStr;
    }

    public String getAbnormalResultStr() {
        return abnormalResultStr;
    }

    public String getNote() {
        return note;
    }

    public String getRePurchaseBillCode() {
        return rePurchaseBillCode;
    }

    public Integer getSkuNum() {
        return skuNum;
    }

    public void setAbnormalDateStr(String abnormalDateStr) {
        this.abnormalDateStr = abnormalDateStr;
    }

    public void setAbnormalResultStr(String abnormalResultStr) {
        this.abnormalResultStr = abnormalResultStr;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRePurchaseBillCode(String rePurchaseBillCode) {
        this.rePurchaseBillCode = rePurchaseBillCode;
    }

    public void setSkuNum(Integer skuNum) {
        this.skuNum = skuNum;
    }

}
