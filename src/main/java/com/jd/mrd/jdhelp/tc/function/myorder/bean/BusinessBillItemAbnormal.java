/*
 * Plain bean for one abnormal goods line: the SKU, its quantity and abnormal quantity, a coded
 * reason and a coded result each paired with a text field, a repurchase bill code, a note, and a
 * date kept as text. Each setter stores its argument, and every field starts null. The response
 * class in this package imports a same-named type, so its item list does not hold this class.
 */
package com.jd.mrd.jdhelp.tc.function.myorder.bean;

public class BusinessBillItemAbnormal {
	
	private String skuNo;
	private String skuName;
	/**
	 * This is a boxed Integer, like abnormalNum, so an unset count reads as null and unboxing it
	 * into an int throws NullPointerException.
	 */
	private Integer skuNum;
	private Integer abnormalNum;
	/**
	 * The code and its description are set separately, and nothing here keeps abnormalReasonDesc
	 * in step with abnormalReason. The same holds for abnormalResult and abnormalResultDesc.
	 */
	private Integer abnormalReason;
	private String abnormalReasonDesc;
	private Integer abnormalResult;
	private String abnormalResultDesc;
	private String rePurchaseBillCode;
	private String note;
	private String abnormalDateStr;
	public String getSkuNo() {
		return skuNo;
	}
	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}
	public String getSkuName() {
		return skuName;
	}
	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}
	public Integer getSkuNum() {
		return skuNum;
	}
	public void setSkuNum(Integer skuNum) {
		this.skuNum = skuNum;
	}
	public Integer getAbnormalNum() {
		return abnormalNum;
	}
	public void setAbnormalNum(Integer abnormalNum) {
		this.abnormalNum = abnormalNum;
	}
	public Integer getAbnormalReason() {
		return abnormalReason;
	}
	public void setAbnormalReason(Integer abnormalReason) {
		this.abnormalReason = abnormalReason;
	}
	public String getAbnormalReasonDesc() {
		return abnormalReasonDesc;
	}
	public void setAbnormalReasonDesc(String abnormalReasonDesc) {
		this.abnormalReasonDesc = abnormalReasonDesc;
	}
	public Integer getAbnormalResult() {
		return abnormalResult;
	}
	public void setAbnormalResult(Integer abnormalResult) {
		this.abnormalResult = abnormalResult;
	}
	public String getAbnormalResultDesc() {
		return abnormalResultDesc;
	}
	public void setAbnormalResultDesc(String abnormalResultDesc) {
		this.abnormalResultDesc = abnormalResultDesc;
	}
	public String getRePurchaseBillCode() {
		return rePurchaseBillCode;
	}
	public void setRePurchaseBillCode(String rePurchaseBillCode) {
		this.rePurchaseBillCode = rePurchaseBillCode;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public String getAbnormalDateStr() {
		return abnormalDateStr;
	}
	public void setAbnormalDateStr(String abnormalDateStr) {
		this.abnormalDateStr = abnormalDateStr;
	}
}
