/*
 * Holds a link's display name and its jump address as plain strings, with no checks on either.
 */
package com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean;

public class LDFuwuInfoBean {

	/**
	 * linkMessage : String,跳链地址所需链接显示名称
	 * linkUrl : String,跳链地址（url）
	 */
	private String linkMessage;
	private String linkUrl;

	public String getLinkMessage() {
		return linkMessage;
	}

	public void setLinkMessage(String linkMessage) {
		this.linkMessage = linkMessage;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

}
