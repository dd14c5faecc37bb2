/*
 * Base request type holding the caller's ERP and MAC address. AlbumRequest, AreaCascadeRequest,
 * SignatureRequest and TaskNumRequest extend it, so each of them carries both values.
 */
package com.jd.las.jdams.phone.info;

import java.io.Serializable;

public class AuthorityRequestInfo implements Serializable {

	private static final long serialVersionUID = 777575961665876671L;
	private String erp;//ERP
	private String mac;//MAC地址
	
	public String getErp() {
		return erp;
	}
	public void setErp(String erp) {
		this.erp = erp;
	}
	public String getMac() {
		return mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
}
