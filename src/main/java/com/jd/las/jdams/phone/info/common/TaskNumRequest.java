/*
 * Request for the to-do task total in MessageAction, adding the caller's JD login account to the
 * inherited ERP and MAC.
 */
package com.jd.las.jdams.phone.info.common;

import com.jd.las.jdams.phone.info.AuthorityRequestInfo;

import java.io.Serializable;

public class TaskNumRequest extends AuthorityRequestInfo implements Serializable {

	private static final long serialVersionUID = -2066475414064495580L;
	private String jdAccount;//京东账号 ————即登录账号
	
	public String getJdAccount() {
		return jdAccount;
	}

	public void setJdAccount(String jdAccount) {
		this.jdAccount = jdAccount;
	}
	
}
