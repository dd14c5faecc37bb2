/*
 * Response carrying two KeyValResponse lists, one for training contents and one for roles, plus
 * the inherited MsgResponseInfo fields.
 */
package com.jd.mrd.jdhelp.site.bean;

import java.util.List;

public class TranResponse extends MsgResponseInfo {

	private List<KeyValResponse> contents;	// 培训内容

	private List<KeyValResponse> roles;		// 参与角色

	public List<KeyValResponse> getContents() {
		return contents;
	}

	public void setContents(List<KeyValResponse> contents) {
		this.contents = contents;
	}

	public List<KeyValResponse> getRoles() {
		return roles;
	}

	public void setRoles(List<KeyValResponse> roles) {
		this.roles = roles;
	}

}
