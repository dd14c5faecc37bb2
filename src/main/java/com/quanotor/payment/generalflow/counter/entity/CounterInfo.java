package com.quanotor.payment.generalflow.counter.entity;

public class CounterInfo {
	private java.util.List<byte[]> userCardInfos;
	private java.lang.Object defaultUserInfo;
	private java.lang.String title;
	private java.lang.String commonTip;
	private com.quanotor.payment.generalflow.counter.entity.UserCardInfo defaultUserInfoObject;
	private boolean userInfoEmpty;
	private boolean confirmed;

	public java.util.List<byte[]> getUserCardInfos() {
		return userCardInfos;
	}

	public java.lang.Object getDefaultUserInfo() {
		return defaultUserInfo;
	}

	public java.lang.String getTitle() {
		return title;
	}

	public java.lang.String getCommonTip() {
		return commonTip;
	}

	public com.quanotor.payment.generalflow.counter.entity.UserCardInfo getDefaultUserInfoObject() {
		return defaultUserInfoObject;
	}

	public boolean isUserInfoEmpty() {
		return userInfoEmpty;
	}

	public void setDefaultUserInfo(java.lang.Object userInfoId) {
		this.defaultUserInfo = userInfoId;
	}

	public void setConfirmed(boolean arg0) {
		this.confirmed = arg0;
	}
}
