/*
 * Response wrapper that pairs what MsgResponseInfo inherits with one RankCenterTopInfo payload
 * held in info.
 */
package com.jd.mrd.jdhelp.site.bean;

public class RankCenterTopResponse extends MsgResponseInfo{
	private RankCenterTopInfo info;
	
	public RankCenterTopInfo getInfo() {
		return info;
	}

	public void setInfo(RankCenterTopInfo info) {
		this.info = info;
	}

	@Override
	public String toString() {
		return "RankCenterResponse [info=" + info + "]";
	}

	
}
