package com.talrinor.payment.quanotor.counter.entity;

public class PaySetInfo {
	private java.lang.String needCheckType;
	private java.lang.String bizTokenKey;
	private java.lang.String setType;
	private java.lang.String remark;
	private java.lang.String title;
	private java.lang.String notSetInfo;
	private java.lang.String buttonText;
	private java.lang.String protocalUrl;
	private java.lang.String accountParam;
	private java.lang.String logo;
	private boolean needGuide;
	private java.lang.String showDesc;
	private java.lang.String desc;
	private java.lang.String mainDesc;
	private java.lang.String subDesc;
	private boolean buttonTextNonEmpty;
	private com.talrinor.payment.quanotor.counter.entity.PayResponse payResponse;
	private java.lang.String facePayStatus;
	private boolean needOpenFacePay;
	private boolean facePayOpened;
	private boolean fromSetPayWay;
	private boolean fromPaySetting;

	public void setNeedCheckType(java.lang.String arg0) {
		this.needCheckType = arg0;
	}

	public void setBizTokenKey(java.lang.String arg0) {
		this.bizTokenKey = arg0;
	}

	public void setSetType(java.lang.String arg0) {
		this.setType = arg0;
	}

	public void setRemark(java.lang.String arg0) {
		this.remark = arg0;
	}

	public void setTitle(java.lang.String arg0) {
		this.title = arg0;
	}

	public void setNotSetInfo(java.lang.String arg0) {
		this.notSetInfo = arg0;
	}

	public void setButtonText(java.lang.String arg0) {
		this.buttonText = arg0;
	}

	public void setProtocalUrl(java.lang.String arg0) {
		this.protocalUrl = arg0;
	}

	public void setAccountParam(java.lang.String arg0) {
		this.accountParam = arg0;
	}

	public java.lang.String getAccountParam() {
		return accountParam;
	}

	public void setLogo(java.lang.String arg0) {
		this.logo = arg0;
	}

	public void setNeedGuide(boolean arg0) {
		this.needGuide = arg0;
	}

	public void setShowDesc(java.lang.String arg0) {
		this.showDesc = arg0;
	}

	public void setDesc(java.lang.String arg0) {
		this.desc = arg0;
	}

	public java.lang.String getTitle() {
		return title;
	}

	public java.lang.String getNotSetInfo() {
		return notSetInfo;
	}

	public java.lang.String getBizTokenKey() {
		return bizTokenKey;
	}

	public java.lang.String getButtonText() {
		return buttonText;
	}

	public java.lang.String getLogo() {
		return logo;
	}

	public java.lang.String getMainDesc() {
		return mainDesc;
	}

	public java.lang.String getSubDesc() {
		return subDesc;
	}

	public java.lang.String getDesc() {
		return desc;
	}

	public java.lang.String getProtocalUrl() {
		return protocalUrl;
	}

	public java.lang.String getShowDesc() {
		return showDesc;
	}

	public java.lang.String getSetType() {
		return setType;
	}

	public boolean isNeedGuide() {
		return needGuide;
	}

	public java.lang.Object getNeedCheckType() {
		return (java.lang.Object) needCheckType;
	}

	public java.lang.String getRemark() {
		return remark;
	}

	public boolean isButtonTextNonEmpty() {
		return buttonTextNonEmpty;
	}

	public com.talrinor.payment.quanotor.counter.entity.PayResponse getPayResponse() {
		return payResponse;
	}

	public void setFacePayStatus(java.lang.String arg0) {
		this.facePayStatus = arg0;
	}

	public boolean isNeedOpenFacePay() {
		return needOpenFacePay;
	}

	public void setFacePayOpened(boolean arg0) {
		this.facePayOpened = arg0;
	}

	public boolean isFromSetPayWay() {
		return fromSetPayWay;
	}

	public void setFromSetPayWay(boolean arg0) {
		this.fromSetPayWay = arg0;
	}

	public boolean isFromPaySetting() {
		return fromPaySetting;
	}

	public void setFromPaySetting(boolean arg0) {
		this.fromPaySetting = arg0;
	}
}
