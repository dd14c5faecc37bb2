/*
 * Response wrapper holding one RankManagerTopInfo in info. Its toString returns an empty string
 * rather than a labelled one when info is null.
 */
package com.jd.mrd.jdhelp.site.bean;

public class RankManagerTopResponse extends MsgResponseInfo {

	private RankManagerTopInfo info;

	public RankManagerTopInfo getInfo() {
		return info;
	}

	public void setInfo(RankManagerTopInfo info) {
		this.info = info;
	}

	@Override
	public String toString() {
		if (info != null) {
			return "RankManagerInCenterResponse [info=" + info.toString() + "]";
		} else {
			return "";
		}
	}

}
