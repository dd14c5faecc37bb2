/*
 * Serializable success-page info whose item list is read by
 * PartSuccessData.isContinuePayResultNonEmpty.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 部分成功页的展示信息
 */
public class PaySuccessInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<PaySuccessItem> resultInfo;
	public String orderDesc;
	public String payBtnText;
	/**
	 * Private behind a getter and setter, unlike the three public fields above it.
	 */
	private String payBtnType;

	public void setPayBtnType(String payBtnType) {
		this.payBtnType = payBtnType;
	}

	public String getPayBtnType() {
		return payBtnType;
	}
}
