/*
 * Holds one user record: login and operator names, int ids for operator, org and zdID, plus the
 * CID, sid, formalKey and jigou strings. Every field is stored and returned as set, with no
 * checks. The int ids default to 0 and the strings to null until set.
 */
package com.jd.mrd.jdhelp.function.multistage.bean;

public class UserData {
	private String CID;
	private String formalKey;
	private String jigou;
	private String loginName;
	private int operatorID;
	private String operatorName;
	private int orgID;
	private String sid;
	private int zdID;

	public String getCID() {
		return this.CID;
	}

	public String getFormalKey() {
		return this.formalKey;
	}

	public String getJigou() {
		return this.jigou;
	}

	public String getLoginName() {
		return this.loginName;
	}

	public int getOperatorID() {
		return this.operatorID;
	}

	public String getOperatorName() {
		return this.operatorName;
	}

	public int getOrgID() {
		return this.orgID;
	}

	public String getSid() {
		return this.sid;
	}

	public int getZdID() {
		return this.zdID;
	}

	public void setCID(String cid) {
		this.CID = cid;
	}

	public void setFormalKey(String formalKey) {
		this.formalKey = formalKey;
	}

	public void setJigou(String jigou) {
		this.jigou = jigou;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setOperatorID(int operatorID) {
		this.operatorID = operatorID;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public void setOrgID(int orgID) {
		this.orgID = orgID;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setZdID(int zdID) {
		this.zdID = zdID;
	}
}
