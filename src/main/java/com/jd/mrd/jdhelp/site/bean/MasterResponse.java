/*
 * Puts one MasterInformation record inside the MsgResponseInfo status envelope; info stays null
 * until set.
 */
package com.jd.mrd.jdhelp.site.bean;

/**
* 运营主管 信息
*/

public class MasterResponse extends MsgResponseInfo{

	private MasterInformation info;

	public MasterInformation getInfo() {
		return info;
	}

	public void setInfo(MasterInformation info) {
		this.info = info;
	}
	
}
