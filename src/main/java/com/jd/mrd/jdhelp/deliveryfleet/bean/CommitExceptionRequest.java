/*
 * Serializable request body for an exception report: who files it, which work and work item it
 * concerns, the abnormal type, a delay, and up to three photo URLs.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class CommitExceptionRequest implements Serializable {

	/**
	 * A primitive, so it is always serialized, as 0 when never set.
	 */
	private int carrierType;
	private String createUserCode;
	private String createUserName;
	/**
	 * An Integer, so it stays null until set, unlike carrierType.
	 */
	private Integer abnormalTypeCode;
	private String transWorkCode;
	/**
	 * Also an Integer that stays null unless a delay is given.
	 */
	private Integer delayTimes;
	private String transWorkItemCode;
	/**
	 * Photos use three fixed slots rather than a list, so a report holds at most three photo URLs.
	 */
	private String photo1Url;
	private String photo2Url;
	private String photo3Url;

	public int getCarrierType() {
		return carrierType;
	}

	public void setCarrierType(int carrierType) {
		this.carrierType = carrierType;
	}

	public String getCreateUserCode() {
		return createUserCode;
	}

	public void setCreateUserCode(String createUserCode) {
		this.createUserCode = createUserCode;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public Integer getAbnormalTypeCode() {
		return abnormalTypeCode;
	}

	public void setAbnormalTypeCode(Integer abnormalTypeCode) {
		this.abnormalTypeCode = abnormalTypeCode;
	}

	public String getTransWorkCode() {
		return transWorkCode;
	}

	public void setTransWorkCode(String transWorkCode) {
		this.transWorkCode = transWorkCode;
	}

	public Integer getDelayTimes() {
		return delayTimes;
	}

	public void setDelayTimes(Integer delayTimes) {
		this.delayTimes = delayTimes;
	}

	public String getTransWorkItemCode() {
		return transWorkItemCode;
	}

	public void setTransWorkItemCode(String transWorkItemCode) {
		this.transWorkItemCode = transWorkItemCode;
	}

	public String getPhoto1Url() {
		return photo1Url;
	}

	public void setPhoto1Url(String photo1Url) {
		this.photo1Url = photo1Url;
	}

	public String getPhoto2Url() {
		return photo2Url;
	}

	public void setPhoto2Url(String photo2Url) {
		this.photo2Url = photo2Url;
	}

	public String getPhoto3Url() {
		return photo3Url;
	}

	public void setPhoto3Url(String photo3Url) {
		this.photo3Url = photo3Url;
	}
}
