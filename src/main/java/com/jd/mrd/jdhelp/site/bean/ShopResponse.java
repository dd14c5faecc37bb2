/*
 * Response wrapper holding a list of shopByManagerNoResponse entries in shops on top of
 * MsgResponseInfo.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.util.List;

 public class ShopResponse extends MsgResponseInfo {
private List<shopByManagerNoResponse> shops;

    public List<shopByManagerNoResponse> getShops() {
        return shops;
    }

    public void setShops(List<shopByManagerNoResponse> shops) {
        this.shops = shops;
    }

}
