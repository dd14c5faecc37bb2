/*
 * Write-only pay-way entry: every field has a setter and none has a getter in this class. The
 * field names match PayWayInfo, but the eight descriptive ones are typed Object here, so any value
 * is accepted.
 */
package com.talrinor.payment.quanotor.counter.entity;

public class PayInfoIsShowResult {
	/**
	 * The five flags default to false until their setters run.
	 */
	private boolean open;
	private boolean show;
	private boolean switchShouldCheck;
	private boolean canUse;
	private boolean canSwitch;
	private Object payWayType;
	private Object desc;
	private Object checkType;
	private Object protocolUrl;
	private Object remark;
	private Object bizTokenKey;
	private Object payWayDesc;
	private Object webUrl;

	public void setOpen(boolean open) {
		this.open = open;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public void setSwitchShouldCheck(boolean switchShouldCheck) {
		this.switchShouldCheck = switchShouldCheck;
	}

	public void setCanUse(boolean canUse) {
		this.canUse = canUse;
	}

	public void setCanSwitch(boolean canSwitch) {
		this.canSwitch = canSwitch;
	}

	/**
	 * Takes Object where PayWayInfo.setPayWayType takes String, so copying from PayWayInfo into
	 * this needs no cast, while the reverse does.
	 */
	public void setPayWayType(Object payWayType) {
		this.payWayType = payWayType;
	}

	public void setDesc(Object desc) {
		this.desc = desc;
	}

	public void setCheckType(Object checkType) {
		this.checkType = checkType;
	}

	public void setProtocolUrl(Object protocolUrl) {
		this.protocolUrl = protocolUrl;
	}

	public void setRemark(Object remark) {
		this.remark = remark;
	}

	public void setBizTokenKey(Object bizTokenKey) {
		this.bizTokenKey = bizTokenKey;
	}

	public void setPayWayDesc(Object payWayDesc) {
		this.payWayDesc = payWayDesc;
	}

	public void setWebUrl(Object webUrl) {
		this.webUrl = webUrl;
	}
}
