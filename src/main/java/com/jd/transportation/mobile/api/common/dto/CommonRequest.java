/*
 * Serializable base request that carries who is calling: source id and name, user pin, supplier
 * code and purchaser ERP id. CustomerPriceQuery and SignRequest extend it, so every such call
 * sends these fields along with its own. All five are plain strings with no checks.
 */
package com.jd.transportation.mobile.api.common.dto;

import java.io.Serializable;

/**
 * 公共请求参数
 */

public class CommonRequest implements Serializable {

	/**
	 * Fixed serial version for this class; each subclass declares its own.
	 */
	private static final long serialVersionUID = 6825734142531029477L;
	
	private String sourceID; //1:合伙人 2:采购通
	
	private String sourceName; //1:事业部所属子公司 2:京东 3:新通路
	
	private String pin;
	
    private String supplierCode;
    
    private String purchaseManErpId;
    
	public String getSourceID() {
		return sourceID;
	}

	public void setSourceID(String sourceID) {
		this.sourceID = sourceID;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}
	
	/**
	 * Leaves every field null; callers fill them through the setters.
	 */
	public CommonRequest() {
		
	}

	/**
	 * Sets only three of the five fields; supplierCode and purchaseManErpId stay null until their
	 * setters are called.
	 */
	public CommonRequest(String sourceID, String sourceName,String pin) {
		this.sourceID = sourceID;
		this.sourceName = sourceName;
		this.pin = pin;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

	public String getPurchaseManErpId() {
		return purchaseManErpId;
	}

	public void setPurchaseManErpId(String purchaseManErpId) {
		this.purchaseManErpId = purchaseManErpId;
	}
    
}
