package com.jd.mrd.jdhelp.gardenentrysignin.bean;

public class SrmWsResponse extends MsgResponseInfo{
    private WareHouseResult data = new WareHouseResult();

    public WareHouseResult getData() {
        return data;
    }

    public void setData(WareHouseResult data) {
        this.data = data;
    }
}
