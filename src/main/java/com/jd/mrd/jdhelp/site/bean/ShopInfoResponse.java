/*
 * Response wrapper carrying one ShopInfo in info on top of MsgResponseInfo.
 */
package com.jd.mrd.jdhelp.site.bean;

public class ShopInfoResponse extends MsgResponseInfo{
 
	private ShopInfo info;

	public ShopInfo getInfo() {
		return info;
	}

	public void setInfo(ShopInfo info) {
		this.info = info;
	}
    
}
