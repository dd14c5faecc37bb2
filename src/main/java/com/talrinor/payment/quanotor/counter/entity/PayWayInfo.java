/*
 * Pay-way entry with String-typed fields that share their names with PayInfoIsShowResult. Every
 * field can be read, but checkType, bizTokenKey, payWayDesc and webUrl have no setters, so they
 * stay null unless the fields are written directly.
 */
package com.talrinor.payment.quanotor.counter.entity;

public class PayWayInfo {
	private String remark;
	/**
	 * The five flags default to false and are independent, so nothing in this class keeps show,
	 * open, canUse, canSwitch and switchShouldCheck consistent with each other.
	 */
	private boolean show;
	private String desc;
	private boolean open;
	private boolean canUse;
	private boolean canSwitch;
	private String protocolUrl;
	private boolean switchShouldCheck;
	private String payWayType;
	private String checkType;
	private String bizTokenKey;
	private String payWayDesc;
	private String webUrl;

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public void setCanUse(boolean canUse) {
		this.canUse = canUse;
	}

	public void setCanSwitch(boolean canSwitch) {
		this.canSwitch = canSwitch;
	}

	public void setProtocolUrl(String protocolUrl) {
		this.protocolUrl = protocolUrl;
	}

	public void setSwitchShouldCheck(boolean switchShouldCheck) {
		this.switchShouldCheck = switchShouldCheck;
	}

	public void setPayWayType(String payWayType) {
		this.payWayType = payWayType;
	}

	public String getPayWayType() {
		return payWayType;
	}

	public String getDesc() {
		return desc;
	}

	public String getCheckType() {
		return checkType;
	}

	public String getProtocolUrl() {
		return protocolUrl;
	}

	public String getRemark() {
		return remark;
	}

	public String getBizTokenKey() {
		return bizTokenKey;
	}

	public String getPayWayDesc() {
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

	public String getWebUrl() {
		return webUrl;
	}
}
