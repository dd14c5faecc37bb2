/*
 * Holds one goods line from a business bill's abnormality report. It carries the SKU number and
 * name, the reported and abnormal quantities, a reason code and a result code each with display
 * text, a batch code, the supplier note, and the abnormality time already rendered as text.
 * BusinessBillAbnormalResponse keeps a list of these beside one order-level record that has the
 * same abnormality fields without the SKU number, SKU name and skuNum.
 */
package com.jd.transportation.mobile.api.suppliercustomer.dto;

import java.io.Serializable;

/**
 * 转运供货商家端展示的事业部单异常商品对象
 */
public class BusinessBillItemAbnormal implements Serializable {

	private static final long serialVersionUID = -1179765152657808809L;

	/**
	 * 商品编码
	 */
	private String skuNo;

	/**
	 * 商品名称
	 */
	private String skuName;

	/**
	 * 报损数量
	 */
	private Integer skuNum;

	/**
	 * 异常数量
	 */
	private Integer abnormalNum;

	/**
	 * 异常原因，具体信息见附录
	 */
	private Integer abnormalReason;

	/**
	 * 异常原因描述
	 */
	private String abnormalReasonDesc;

	/**
	 * 异常结果 1、原单，2、换单
	 */
	private Integer abnormalResult;

	/**
	 * abnormal_result对应描述
	 */
	private String abnormalResultDesc;

	/**
	 * 批次号
	 */
	private String rePurchaseBillCode;

	/**
	 * 供货商备注
	 */
	private String note;
	
	/**
	 * 异常时间Str
	 */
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

	/**
	 * skuNum and abnormalNum are separate boxed Integers; nothing here relates them to each other
	 * or rejects null or negative values.
	 */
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

	/**
	 * Only the result code is kept; abnormalResultDesc is set on its own and is not derived from
	 * it.
	 */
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

	/**
	 * The time is kept as a String, so its format is decided by whoever fills it, and no parsing
	 * happens here.
	 */
	public void setAbnormalDateStr(String abnormalDateStr) {
		this.abnormalDateStr = abnormalDateStr;
	}

}
