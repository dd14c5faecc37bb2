/*
 * Response wrapper that carries one RankManagerInfo in info alongside what MsgResponseInfo
 * inherits; its toString prints only info.
 */
package com.jd.mrd.jdhelp.site.bean;

public class RankManagerInfoResponse extends MsgResponseInfo{

	private RankManagerInfo info;
	
	public RankManagerInfo getInfo() {
		return info;
	}

	public void setInfo(RankManagerInfo info) {
		this.info = info;
	}

	@Override
	public String toString() {
		return "RankManagerInfoResponse [info=" + info + "]";
	}

	
}
