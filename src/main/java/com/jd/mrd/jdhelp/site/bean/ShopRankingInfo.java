/*
 * Response that extends MsgResponseInfo with a list of ShopRankingResponse entries, stored and
 * returned as the same reference.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.util.List;

public class ShopRankingInfo extends MsgResponseInfo{

	private List<ShopRankingResponse> info;

	public List<ShopRankingResponse> getInfo() {
		return info;
	}

	public void setInfo(List<ShopRankingResponse> info) {
		this.info = info;
	}

}
