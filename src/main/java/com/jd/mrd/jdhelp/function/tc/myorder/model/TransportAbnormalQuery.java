/*
 * Holds the parameters for looking up a bill's abnormalities: the channel id and name, the user
 * pin, the bill, its type and an abnormality status. All of these are plain fields with getters
 * and setters.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.model;

public class TransportAbnormalQuery {
	/**渠道号**/
    private String sourceID;
    /**渠道名称**/
    private String sourceName;
    /**PIN**/
    private String pin;
    /**被查询的单据**/
    private String businessBill;

    /**单据类型*/
    private Integer businessBillType;
    /** 异常状态*/
    private Integer abnormalStatus;
	public Integer getAbnormalStatus() {
		return abnormalStatus;
	}
	public String getBusinessBill() {
		return businessBill;
	}
	/**
	 * businessBillType and abnormalStatus are Integer, so they stay null until they are set. The
	 * transport list fragment, by contrast, sends its bill type as an int.
	 */
	public Integer getBusinessBillType() {
		return businessBillType;
	}
	public String getPin() {
		return pin;
	}
	public String getSourceID() {
		return sourceID;
	}
	public String getSourceName() {
		return sourceName;
	}
	public void setAbnormalStatus(Integer abnormalStatus) {
		this.abnormalStatus = abnormalStatus;
	}
	public void setBusinessBill(String businessBill) {
		this.businessBill = businessBill;
	}
	public void setBusinessBillType(Integer businessBillType) {
		this.businessBillType = businessBillType;
	}
	public void setPin(String pin) {
		this.pin = pin;
	}
	public void setSourceID(String sourceID) {
		this.sourceID = sourceID;
	}
	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}
    
	
}
