/*
 * Pay-setting item holding display texts, links, flags and a PayResponse. Most fields have both
 * accessors, but mainDesc, subDesc, payResponse and needOpenFacePay can only be read, and
 * facePayStatus and facePayOpened can only be written. buttonTextNonEmpty is read only through a
 * derived check. Booleans start false and strings start null.
 */
package com.talrinor.payment.quanotor.counter.entity;

public class PaySetInfo {
	private String needCheckType;
	private String bizTokenKey;
	private String setType;
	private String remark;
	private String title;
	private String notSetInfo;
	private String buttonText;
	/**
	 * Field and accessors keep the spelling protocal, unlike PayWayInfo's protocolUrl, so mapping
	 * between the two must name each field explicitly.
	 */
	private String protocalUrl;
	private String accountParam;
	private String logo;
	private boolean needGuide;
	private String showDesc;
	private String desc;
	private String mainDesc;
	private String subDesc;
	/**
	 * Can only turn isButtonTextNonEmpty true, never false, and has no setter.
	 */
	private boolean buttonTextNonEmpty;
	private PayResponse payResponse;
	private String facePayStatus;
	private boolean needOpenFacePay;
	private boolean facePayOpened;
	/**
	 * These two origin flags are independent; both may be true at once, since nothing here clears
	 * one when the other is set.
	 */
	private boolean fromSetPayWay;
	private boolean fromPaySetting;

	public void setNeedCheckType(String needCheckType) {
		this.needCheckType = needCheckType;
	}

	public void setBizTokenKey(String bizTokenKey) {
		this.bizTokenKey = bizTokenKey;
	}

	public void setSetType(String setType) {
		this.setType = setType;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setNotSetInfo(String notSetInfo) {
		this.notSetInfo = notSetInfo;
	}

	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	public void setProtocalUrl(String protocalUrl) {
		this.protocalUrl = protocalUrl;
	}

	public void setAccountParam(String accountParam) {
		this.accountParam = accountParam;
	}

	public String getAccountParam() {
		return accountParam;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setNeedGuide(boolean needGuide) {
		this.needGuide = needGuide;
	}

	public void setShowDesc(String showDesc) {
		this.showDesc = showDesc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getTitle() {
		return title;
	}

	public String getNotSetInfo() {
		return notSetInfo;
	}

	public String getBizTokenKey() {
		return bizTokenKey;
	}

	public String getButtonText() {
		return buttonText;
	}

	public String getLogo() {
		return logo;
	}

	public String getMainDesc() {
		return mainDesc;
	}

	public String getSubDesc() {
		return subDesc;
	}

	public String getDesc() {
		return desc;
	}

	public String getProtocalUrl() {
		return protocalUrl;
	}

	public String getShowDesc() {
		return showDesc;
	}

	public String getSetType() {
		return setType;
	}

	public boolean isNeedGuide() {
		return needGuide;
	}

	/**
	 * Returns the String field as Object, so callers need a cast to use it as text.
	 */
	public Object getNeedCheckType() {
		return needCheckType;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * True if the flag is set or buttonText has length above zero. For example, a buttonText of a
	 * single space gives true, while null or an empty string with the flag false gives false.
	 */
	public boolean isButtonTextNonEmpty() {
		return buttonTextNonEmpty || (buttonText != null && !buttonText.isEmpty());
	}

	public PayResponse getPayResponse() {
		return payResponse;
	}

	public void setFacePayStatus(String facePayStatus) {
		this.facePayStatus = facePayStatus;
	}

	public boolean isNeedOpenFacePay() {
		return needOpenFacePay;
	}

	public void setFacePayOpened(boolean facePayOpened) {
		this.facePayOpened = facePayOpened;
	}

	public boolean isFromSetPayWay() {
		return fromSetPayWay;
	}

	public void setFromSetPayWay(boolean fromSetPayWay) {
		this.fromSetPayWay = fromSetPayWay;
	}

	public boolean isFromPaySetting() {
		return fromPaySetting;
	}

	public void setFromPaySetting(boolean fromPaySetting) {
		this.fromPaySetting = fromPaySetting;
	}
}
