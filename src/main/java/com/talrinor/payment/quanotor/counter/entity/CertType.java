/*
 * Holds one certificate type code and its display description, with four type code constants.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

public class CertType implements Serializable {
	/**
	 * Nothing here ties these constants to the certType field, and setCertType accepts any string.
	 */
	public  static final String CERT_TYPE_ID = "ID";//大陆身份证
	public  static final String CERT_TYPE_HK = "HK";//香港身份证
	public  static final String CERT_TYPE_TW = "TW";//台湾身份证
	public  static final String CERT_TYPE_PA = "PA";//护照
	
	private String certType;    //证件类型
	
	private String certTypeDesc;  //证件类型描述
	
	public String getCertType() {
		return certType;
	}
	public String getCertTypeDesc() {
		return certTypeDesc;
	}
	public void setCertType(String certType) {
		this.certType = certType;
	}
	public void setCertTypeDesc(String certTypeDesc) {
		this.certTypeDesc = certTypeDesc;
	}
     
}
