/*
 * Album request that adds the caller's JD login account to the ERP and MAC fields inherited from
 * AuthorityRequestInfo.
 */
package com.jd.las.jdams.phone.info.album;

import com.jd.las.jdams.phone.info.AuthorityRequestInfo;

import java.io.Serializable;

public class AlbumRequest extends AuthorityRequestInfo implements Serializable {

	private static final long serialVersionUID = -5781450343205283687L;
	private String jdAccount;//京东账号 ————即登录账号
	
    public String getJdAccount() {
		return jdAccount;
	}

	public void setJdAccount(String jdAccount) {
		this.jdAccount = jdAccount;
	}

}
