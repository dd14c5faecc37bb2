package com.talrinor.payment.quanotor.counter.entity;

public class PayInfoIsShowResult {
	private boolean open;
	private boolean show;
	private boolean switchShouldCheck;
	private boolean canUse;
	private boolean canSwitch;
	private java.lang.Object payWayType;
	private java.lang.Object desc;
	private java.lang.Object checkType;
	private java.lang.Object protocolUrl;
	private java.lang.Object remark;
	private java.lang.Object bizTokenKey;
	private java.lang.Object payWayDesc;
	private java.lang.Object webUrl;

	public void setOpen(boolean arg0) {
		this.open = arg0;
	}

	public void setShow(boolean arg0) {
		this.show = arg0;
	}

	public void setSwitchShouldCheck(boolean arg0) {
		this.switchShouldCheck = arg0;
	}

	public void setCanUse(boolean arg0) {
		this.canUse = arg0;
	}

	public void setCanSwitch(boolean arg0) {
		this.canSwitch = arg0;
	}

	public void setPayWayType(java.lang.Object payWayType) {
		this.payWayType = payWayType;
	}

	public void setDesc(java.lang.Object desc) {
		this.desc = desc;
	}

	public void setCheckType(java.lang.Object checkType) {
		this.checkType = checkType;
	}

	public void setProtocolUrl(java.lang.Object protocolUrl) {
		this.protocolUrl = protocolUrl;
	}

	public void setRemark(java.lang.Object remark) {
		this.remark = remark;
	}

	public void setBizTokenKey(java.lang.Object bizTokenKey) {
		this.bizTokenKey = bizTokenKey;
	}

	public void setPayWayDesc(java.lang.Object payWayDesc) {
		this.payWayDesc = payWayDesc;
	}

	public void setWebUrl(java.lang.Object webUrl) {
		this.webUrl = webUrl;
	}
}
