/*
 * Response whose data is a WareHouseBaseInfo created empty at construction, so getData is non-null
 * until replaced.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.bean;

public class OrderDetailBaseResponse extends MsgResponseInfo {
    private WareHouseBaseInfo data = new WareHouseBaseInfo();

    public WareHouseBaseInfo getData() {
        return data;
    }

    public void setData(WareHouseBaseInfo data) {
        this.data = data;
    }


}
