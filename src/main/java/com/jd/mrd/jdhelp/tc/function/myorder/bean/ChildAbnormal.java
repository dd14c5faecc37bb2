/*
 * Bean for one abnormal detail row: a count, a repurchase bill code, a note, and the time and
 * result as display strings.
 */
package com.jd.mrd.jdhelp.tc.function.myorder.bean;

public class ChildAbnormal{
	/**
	 * This defaults to 0 rather than null, unlike the other fields, though the setter still
	 * accepts null.
	 */
	private Integer skuNum=0;//异常数量
	private String  rePurchaseBillCode;
	private String  note;//备注
	/**
	 * Both this field and abnormalResultStr hold ready-made text; nothing here parses or formats
	 * them.
	 */
	private String abnormalDateStr;//异常发生时间
	private String abnormalResultStr;//异常结果
	public Integer getSkuNum() {
		return skuNum;
	}
	public void setSkuNum(Integer skuNum) {
		this.skuNum = skuNum;
	}
	 
	public String getAbnormalDateStr() {
		return abnormalDateStr;
	}
	public void setAbnormalDateStr(String abnormalDateStr) {
		this.abnormalDateStr = abnormalDateStr;
	}
	public String getAbnormalResultStr() {
		return abnormalResultStr;
	}
	public void setAbnormalResultStr(String abnormalResultStr) {
		this.abnormalResultStr = abnormalResultStr;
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
	 

}
