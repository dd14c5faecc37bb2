/*
 * Keeps feedback, password-change, help and supported-bank URLs as public strings, with
 * cross-border protocol text and two flags about it behind accessors.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

public class UrlConfig implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * These URL fields have no accessors and are read and written directly.
	 */
	public String feedbackUrl;
	public String modifyPcPwdUrl;
	public String modifyPwdUrl;
	public String helpUrl;
	public String supportBankUrl;

	
	/**
	 * Both flags are false until set and are only stored and returned here. Nothing in this class
	 * links crossBorderProtocolShowAlready to the other two fields.
	 */
	private boolean crossBorderNeedCheckProtocol;
	
	private boolean crossBorderProtocolShowAlready;
	
	private String crossBorderProtocol;

	public String getCrossBorderProtocol() {
		return crossBorderProtocol;
	}

	public boolean isCrossBorderNeedCheckProtocol() {
		return crossBorderNeedCheckProtocol;
	}

	public boolean isCrossBorderProtocolShowAlready() {
		return crossBorderProtocolShowAlready;
	}

	public void setCrossBorderNeedCheckProtocol(boolean crossBorderNeedCheckProtocol) {
		this.crossBorderNeedCheckProtocol = crossBorderNeedCheckProtocol;
	}

	public void setCrossBorderProtocol(String crossBorderProtocol) {
		this.crossBorderProtocol = crossBorderProtocol;
	}

	public void setCrossBorderProtocolShowAlready(boolean crossBorderProtocolShowAlready) {
		this.crossBorderProtocolShowAlready = crossBorderProtocolShowAlready;
	}
}
