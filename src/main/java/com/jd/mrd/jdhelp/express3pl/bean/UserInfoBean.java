/*
 * Serializable holder for the logged-in courier: account, real name, staff number, site and
 * region, each reached through a plain getter and setter with no checks.
 */
package com.jd.mrd.jdhelp.express3pl.bean;

import java.io.Serializable;

/**
 * 当前登录的配送员信息（站点、大区、员工号），由 SignatureHelper.getUserInfo 从登录保存的数据组装
 */
public class UserInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 登录账号（erp） */
	private String name;

	/** 真实姓名 */
	private String realName;

	/** 员工号 */
	private String staffNo;

	/**
	 * Site code and name are separate fields; nothing here keeps them in step.
	 */
	private String siteCode;

	private String siteName;

	/** 大区 id */
	private Integer orgId;

	private String orgName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getStaffNo() {
		return staffNo;
	}

	public void setStaffNo(String staffNo) {
		this.staffNo = staffNo;
	}

	public String getSiteCode() {
		return siteCode;
	}

	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public Integer getOrgId() {
		return orgId;
	}

	public void setOrgId(Integer orgId) {
		this.orgId = orgId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
}
