/*
 * Plain bean for one temporary worker's profile, returned as the data of GetTemporaryUserInfoBean.
 * Unlike DmsTask it does not implement Serializable, so it cannot be passed as a Serializable
 * extra.
 */
package com.jd.mrd.jdhelp.sortingcenter.bean;

import java.util.Date;

/**
 * 临时工人员信息
 */
public class TemporaryUser {

	private String userName;
	/** 1 女，2 男 */
	private int sex;
	/**
	 * The identity number and both phone numbers are strings, which keeps leading zeros and any
	 * non-digit characters.
	 */
	private String idCard;
	private String tel;
	private String telBackup;
	private String companyName;
	/** 1 装卸，2 分拣，其他 装卸/分拣 */
	private int serviceType;
	/** 1 有效，其他 关闭 */
	private int accountStatus;
	private String updateUser;
	/**
	 * Mutable Date returned by reference; changing what the getter returns changes this object.
	 */
	private Date updateTime;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getTelBackup() {
		return telBackup;
	}

	public void setTelBackup(String telBackup) {
		this.telBackup = telBackup;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	/**
	 * An unset value of 0 falls under "other" in the field note and so reads as both kinds of
	 * service.
	 */
	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	/**
	 * Only 1 means active, so an unset field (0) reads as closed.
	 */
	public int getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(int accountStatus) {
		this.accountStatus = accountStatus;
	}

	public String getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
