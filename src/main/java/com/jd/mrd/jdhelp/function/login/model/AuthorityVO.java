/*
 * Holds an authority reply: a list of sub-authority entries plus one upgrade authority id, both
 * set and read through plain getters and setters with no checks.
 */
package com.jd.mrd.jdhelp.function.login.model;

import java.util.List;

public class AuthorityVO {
	private List<SubAuthorityVO> SubAuthorityList;
	private String upgradeAuthorityId;

	public List<SubAuthorityVO> getSubAuthorityList() {
		return this.SubAuthorityList;
	}

	public String getUpgradeAuthorityId() {
		return this.upgradeAuthorityId;
	}

	public void setSubAuthorityList(List<SubAuthorityVO> subAuthorityList) {
		this.SubAuthorityList = subAuthorityList;
	}

	public void setUpgradeAuthorityId(String upgradeAuthorityId) {
		this.upgradeAuthorityId = upgradeAuthorityId;
	}
}
