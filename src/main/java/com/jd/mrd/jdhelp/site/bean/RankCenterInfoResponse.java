/*
 * Wraps one RankCenterInfo in the MsgResponseInfo status envelope; info stays null until set.
 */
package com.jd.mrd.jdhelp.site.bean;

/**
 * 营业部排名对象
 */

public class RankCenterInfoResponse extends MsgResponseInfo{

	private RankCenterInfo info;

	/**
	 * 排名对象
	 * @return
	 */
	public RankCenterInfo getInfo() {
		return info;
	}

	/**
	 * 排名对象
	 * @param info
	 */
	public void setInfo(RankCenterInfo info) {
		this.info = info;
	}

	@Override
	public String toString() {
		// Uses the nested object's toString, or prints "null" when info was never set.
		return "RankCenterInfoResponse [info=" + info + "]";
	}
	
	
}
