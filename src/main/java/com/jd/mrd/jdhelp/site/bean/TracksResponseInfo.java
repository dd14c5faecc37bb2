/*
 * Response wrapper that puts one TracksResponse under info beside the inherited MsgResponseInfo
 * fields.
 */
package com.jd.mrd.jdhelp.site.bean;

public class TracksResponseInfo extends MsgResponseInfo{
	
	private TracksResponse info;

	public TracksResponse getInfo() {
		return info;
	}

	public void setInfo(TracksResponse info) {
		this.info = info;
	}
	
	
}
