/*
 * Holds one user's profile as plain mutable properties with getters and setters. It has no logic:
 * nothing validates, converts or encrypts the values passed in.
 */
package com.jd.mrd.jdhelp.multistage.bean;

public class UserData {
	private String operatorID;
	private String loginName;
	private String operatorName;
	/**
	 * orgID, zdID and role are primitive ints, so they read as 0 until set. The String fields read
	 * as null until set.
	 */
	private int orgID;
	private String CID;
	private String jigou;
	private int zdID;
	private String formalKey;
	private String sid;
	private String zdName;
	private int role;
	private String telephone;
	private String encrypMobilePhone;

	public String getOperatorID() {
		return operatorID;
	}

	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public int getOrgID() {
		return orgID;
	}

	public void setOrgID(int orgID) {
		this.orgID = orgID;
	}

	public String getCID() {
		return CID;
	}

	/**
	 * The parameter is cID and the field is CID. The names differ only in case, so no this
	 * qualifier is needed.
	 */
	public void setCID(String cID) {
		CID = cID;
	}

	public String getJigou() {
		return jigou;
	}

	public void setJigou(String jigou) {
		this.jigou = jigou;
	}

	public int getZdID() {
		return zdID;
	}

	public void setZdID(int zdID) {
		this.zdID = zdID;
	}

	public String getFormalKey() {
		return formalKey;
	}

	public void setFormalKey(String formalKey) {
		this.formalKey = formalKey;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getZdName() {
		return zdName;
	}

	public void setZdName(String zdName) {
		this.zdName = zdName;
	}

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getEncrypMobilePhone() {
		return encrypMobilePhone;
	}

	public void setEncrypMobilePhone(String encrypMobilePhone) {
		this.encrypMobilePhone = encrypMobilePhone;
	}

}
