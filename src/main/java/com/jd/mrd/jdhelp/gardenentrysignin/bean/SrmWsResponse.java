/*
 * Response wrapping a WareHouseResult from the inwarehouse package, created at construction so
 * getData is non-null until replaced.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.bean;

import com.jd.mrd.jdhelp.tc.function.inwarehouse.bean.WareHouseResult;

public class SrmWsResponse extends MsgResponseInfo{
    private WareHouseResult data = new WareHouseResult();

    public WareHouseResult getData() {
        return data;
    }

    public void setData(WareHouseResult data) {
        this.data = data;
    }
}
