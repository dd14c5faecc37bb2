/*
 * Response wrapper carrying one RankRegionTopInfo in info on top of MsgResponseInfo.
 */
package com.jd.mrd.jdhelp.site.bean;

public class RankRegionTopInfoResponse extends MsgResponseInfo {
	private RankRegionTopInfo info;

	public RankRegionTopInfo getInfo() {
		return info;
	}

	public void setInfo(RankRegionTopInfo info) {
		this.info = info;
	}
	

}
