/*
 * Response wrapping a WareHouseEvaluateInfo, whose fields all start null; data itself stays
 * non-null until setData(null).
 */
package com.jd.mrd.jdhelp.gardenentrysignin.bean;

public class OrderDetailEvaluateResponse extends MsgResponseInfo {
    private WareHouseEvaluateInfo data = new WareHouseEvaluateInfo();

    public WareHouseEvaluateInfo getData() {
        return data;
    }

    public void setData(WareHouseEvaluateInfo data) {
        this.data = data;
    }

}
