/*
 * Pay result fields: pay, query and payment-order statuses, error code, pay type, extra message
 * and data, real-name status, auth name, the pay-way list and the success items. Only payBtnType
 * is private, with a read-only getter.
 */
package com.quanotor.payment.generalflow.counter.entity;

import com.talrinor.payment.quanotor.counter.entity.PaySuccessItem;

import java.io.Serializable;
import java.util.List;

/**
 * 返回给调用方的结果（以 JSON 形式放入 Intent）
 */
public class CPPayResultInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String payStatus;
	public String errorCode;
	public ReturnExtraData extraData;
	public String payType;
	public String extraMsg;
	public String realNameStatus;
	public String authName;
	public String queryStatus;
	public List<Object> payWayInfoList;
	public String paymentOrderStatus;
	public List<PaySuccessItem> resultInfo;
	private String payBtnType;

	public String getPayBtnType() {
		return payBtnType;
	}
}
