/*
 * Carries one abnormality record for an item of a business bill. It holds the reason and the
 * expected handling result as integer codes, each with its description, plus the SKU and its name,
 * two counts, a note, a time kept as a string and a repurchase bill code. It is a plain bean with
 * getters and setters and no logic.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.model;

/**
 * 单据异常信息
 *
 */

public class BusinessBillItemAbnormal {

	 
	private String rePurchaseBillCode;
	/**异常原因**/
    private Integer abnormalReason;
    /**异常原因描述**/
    private String abnormalReasonDesc;
    /**预期异常处理结果**/
    private Integer abnormalResult;
    /**预期异常处理结果描述**/
    private String abnormalResultDesc;
    /**异常数量**/
    private Integer abnormalNum;

    /**备注**/
    private String note;

   
    /** skuId**/
    private String skuNo;
    
    /**商品名称**/
    private String skuName;

    /**异常时间**/
    private String abnormalDateStr;

    /**商品数量*/
    private Integer skuNum;
	/**
	 * The abnormality time is stored as a ready-made string, so this bean does no date parsing or
	 * formatting.
	 */
	public String getAbnormalDateStr() {
		return abnormalDateStr;
	}
	/**
	 * abnormalNum and skuNum are separate Integer counts, and both stay null until they are set,
	 * because neither has a default.
	 */
	public Integer getAbnormalNum() {
		return abnormalNum;
	}
	public Integer getAbnormalReason() {
		return abnormalReason;
	}
	public String getAbnormalReasonDesc() {
		return abnormalReasonDesc;
	}
	public Integer getAbnormalResult() {
		return abnormalResult;
	}
	public String getAbnormalResultDesc() {
		return abnormalResultDesc;
	}
	public String getNote() {
		return note;
	}
	public String getRePurchaseBillCode() {
		return rePurchaseBillCode;
	}
	public String getSkuName() {
		return skuName;
	}
	public String getSkuNo() {
		return skuNo;
	}
	public Integer getSkuNum() {
		return skuNum;
	}
	public void setAbnormalDateStr(String abnormalDateStr) {
		this.abnormalDateStr = abnormalDateStr;
	}
	public void setAbnormalNum(Integer abnormalNum) {
		this.abnormalNum = abnormalNum;
	}
	public void setAbnormalReason(Integer abnormalReason) {
		this.abnormalReason = abnormalReason;
	}
	public void setAbnormalReasonDesc(String abnormalReasonDesc) {
		this.abnormalReasonDesc = abnormalReasonDesc;
	}
	public void setAbnormalResult(Integer abnormalResult) {
		this.abnormalResult = abnormalResult;
	}
	public void setAbnormalResultDesc(String abnormalResultDesc) {
		this.abnormalResultDesc = abnormalResultDesc;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public void setRePurchaseBillCode(String rePurchaseBillCode) {
		this.rePurchaseBillCode = rePurchaseBillCode;
	}
	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}
	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}
	public void setSkuNum(Integer skuNum) {
		this.skuNum = skuNum;
	}
}
