/*
 * Holds one transport sheet entry as four strings: transportSheetCode, businessType, toAddrNo and
 * registerBoxQty, the last kept as text rather than a number. Each field starts as an empty
 * string, so a getter returns null only after a setter has been given null.
 */
package com.jd.mrd.jdhelp.function.tc.driversign.bean;

public class TransportSheetInfoBean {
	private String transportSheetCode = "";
    private String businessType = "";
    private String toAddrNo = "";
    private String registerBoxQty = "";
	public String getBusinessType() {
		return businessType;
	}
	public String getRegisterBoxQty() {
		return registerBoxQty;
	}
	public String getToAddrNo() {
		return toAddrNo;
	}
	public String getTransportSheetCode() {
		return transportSheetCode;
	}
	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}
	public void setRegisterBoxQty(String registerBoxQty) {
		this.registerBoxQty = registerBoxQty;
	}
	public void setToAddrNo(String toAddrNo) {
		this.toAddrNo = toAddrNo;
	}
	public void setTransportSheetCode(String transportSheetCode) {
		this.transportSheetCode = transportSheetCode;
	}
    
}
