/*
 * Holds one reject-reason entry with a whole-box amount and a blukPiece count behind plain getters
 * and setters. DeliveryRejectDto carries a list of these in deliveryBoxDetailDtos.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class DeliveryBoxDetailDto implements Serializable {

	private String rejectReasonName;
	private int wholeBoxAmount;
	private int blukPiece;
	/**
	 * Kept as a String here, while DeliveryRejectDto keeps its own rejectReasonCode as an Integer.
	 */
	private String rejectReasonCode;

	public String getRejectReasonName() {
		return rejectReasonName;
	}

	public void setRejectReasonName(String rejectReasonName) {
		this.rejectReasonName = rejectReasonName;
	}

	public int getWholeBoxAmount() {
		return wholeBoxAmount;
	}

	public void setWholeBoxAmount(int wholeBoxAmount) {
		this.wholeBoxAmount = wholeBoxAmount;
	}

	public int getBlukPiece() {
		return blukPiece;
	}

	public void setBlukPiece(int blukPiece) {
		this.blukPiece = blukPiece;
	}

	public String getRejectReasonCode() {
		return rejectReasonCode;
	}

	public void setRejectReasonCode(String rejectReasonCode) {
		this.rejectReasonCode = rejectReasonCode;
	}
}
