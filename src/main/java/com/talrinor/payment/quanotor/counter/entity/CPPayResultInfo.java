/*
 * Serializable pay-result record of public fields: strings and the list start null, and
 * needSuccessPage starts false. extraData holds a ReturnExtraData, and payWayInfoList holds
 * PayInfoIsShowResult entries.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 收银台返回给调用方的支付结果（以 JSON 交给调用方）
 */
public class CPPayResultInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String payStatus;
	public String extraMsg;
	public String errorCode;
	public ReturnExtraData extraData;
	public String payType;
	public String realNameStatus;
	public String authName;
	public String queryStatus;
	public List<PayInfoIsShowResult> payWayInfoList;
	public boolean needSuccessPage;
	public String successPageUrl;
}
