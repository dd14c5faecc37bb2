/*
 * Response wrapper carrying one RankRegionInfo in info on top of MsgResponseInfo; it defines no
 * toString of its own.
 */
package com.jd.mrd.jdhelp.site.bean;

public class RankRegionInfoResponse extends MsgResponseInfo{

	private RankRegionInfo info;
	
	public RankRegionInfo getInfo() {
		return info;
	}

	public void setInfo(RankRegionInfo info) {
		this.info = info;
	}
	
}
