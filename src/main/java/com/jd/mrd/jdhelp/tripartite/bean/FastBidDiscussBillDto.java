/*
 * Carries a bid bill code, a discussion decision and its remark as a plain bean whose getters and
 * setters store and return the values unchanged.
 */
package com.jd.mrd.jdhelp.tripartite.bean;

public class FastBidDiscussBillDto {
	/** 竞价单号 **/
	private String bidBillCode;
	/**
	 * 确认商议状态（10、同意进行商议;20、拒绝进行商议）
	 */
	private Integer discussStatus;
	/**
	 * 拒绝原因
	 */
	private String discussRemark;

	public String getBidBillCode() {
		return bidBillCode;
	}

	public void setBidBillCode(String bidBillCode) {
		this.bidBillCode = bidBillCode;
	}

	public Integer getDiscussStatus() {
		return discussStatus;
	}

	public void setDiscussStatus(Integer discussStatus) {
		this.discussStatus = discussStatus;
	}

	public String getDiscussRemark() {
		return discussRemark;
	}

	public void setDiscussRemark(String discussRemark) {
		// Nothing ties the remark to a refusal; any status may carry a remark or none.
		this.discussRemark = discussRemark;
	}

}
