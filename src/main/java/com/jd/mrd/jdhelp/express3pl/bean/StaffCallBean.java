/*
 * Serializable holder for the operator fields sent with a bulk notification; every field,
 * groupType included, is a String, so numeric values such as the group type travel as text.
 */
package com.jd.mrd.jdhelp.express3pl.bean;

import java.io.Serializable;

/**
 * 群发通知（smsLandingCall）里的操作人信息，按 JSON 发给服务端
 */
public class StaffCallBean implements Serializable {

	/**
	 * A fixed version id keeps serialized instances readable while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;

	/** 操作人名称 */
	private String erp;

	/** 分组类型：0 手工批量 */
	private String groupType;

	private String groupName;

	/** 大区 */
	private String area;

	private String siteName;

	private String siteCode;

	private String userName;

	public String getErp() {
		return erp;
	}

	public void setErp(String erp) {
		this.erp = erp;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public String getSiteCode() {
		return siteCode;
	}

	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
