/*
 * Response wrapping a WareHousePosition; data starts as a new empty instance rather than null.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.bean;

public class OrderNoVerfyResponse extends MsgResponseInfo {
    private WareHousePosition data = new WareHousePosition();

    public WareHousePosition getData() {
        return data;
    }

    public void setData(WareHousePosition data) {
        this.data = data;
    }
}
