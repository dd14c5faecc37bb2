/*
 * Response wrapping a WareHouseInfo; data is pre-built, so readers get an empty object rather than
 * null.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.bean;

public class OrderDetailCalledResponse extends MsgResponseInfo {
    private WareHouseInfo data = new WareHouseInfo();

    public WareHouseInfo getData() {
        return data;
    }

    public void setData(WareHouseInfo data) {
        this.data = data;
    }

}
