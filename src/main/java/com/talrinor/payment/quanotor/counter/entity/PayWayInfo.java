package com.talrinor.payment.quanotor.counter.entity;

public class PayWayInfo {
	private java.lang.String remark;
	private boolean show;
	private java.lang.String desc;
	private boolean open;
	private boolean canUse;
	private boolean canSwitch;
	private java.lang.String protocolUrl;
	private boolean switchShouldCheck;
	private java.lang.String payWayType;
	private java.lang.String checkType;
	private java.lang.String bizTokenKey;
	private java.lang.String payWayDesc;
	private java.lang.String webUrl;

	public void setRemark(java.lang.String arg0) {
		this.remark = arg0;
	}

	public void setShow(boolean arg0) {
		this.show = arg0;
	}

	public void setDesc(java.lang.String arg0) {
		this.desc = arg0;
	}

	public void setOpen(boolean arg0) {
		this.open = arg0;
	}

	public void setCanUse(boolean arg0) {
		this.canUse = arg0;
	}

	public void setCanSwitch(boolean arg0) {
		this.canSwitch = arg0;
	}

	public void setProtocolUrl(java.lang.String arg0) {
		this.protocolUrl = arg0;
	}

	public void setSwitchShouldCheck(boolean arg0) {
		this.switchShouldCheck = arg0;
	}

	public void setPayWayType(java.lang.String arg0) {
		this.payWayType = arg0;
	}

	public java.lang.String getPayWayType() {
		return payWayType;
	}

	public java.lang.String getDesc() {
		return desc;
	}

	public java.lang.String getCheckType() {
		return checkType;
	}

	public java.lang.String getProtocolUrl() {
		return protocolUrl;
	}

	public java.lang.String getRemark() {
		return remark;
	}

	public java.lang.String getBizTokenKey() {
		return bizTokenKey;
	}

	public java.lang.String getPayWayDesc() {
		return payWayDesc;
	}

	public boolean isOpen() {
		return open;
	}

	public boolean isShow() {
		return show;
	}

	public boolean isSwitchShouldCheck() {
		return switchShouldCheck;
	}

	public boolean isCanUse() {
		return canUse;
	}

	public boolean isCanSwitch() {
		return canSwitch;
	}

	public java.lang.String getWebUrl() {
		return webUrl;
	}
}
