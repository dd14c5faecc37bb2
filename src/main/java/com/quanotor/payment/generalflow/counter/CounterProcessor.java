/*
 * Serializable holder for one flow's entry parameters: order params, free-check params, user info
 * query params, order query params and the last auth response, read and replaced through
 * accessors. Subclasses implement the two abstract operations that resend an SMS payment and
 * request a new activation code, each run from a CPActivity and reported through a PayUiCallback.
 * Because the processor is serialized, its fields are carried along with it.
 */
package com.quanotor.payment.generalflow.counter;

import com.quanotor.payment.generalflow.core.ui.CPActivity;
import com.quanotor.payment.generalflow.core.ui.PayUiCallback;
import com.quanotor.payment.generalflow.counter.entity.AuthResultData;
import com.quanotor.payment.generalflow.counter.entity.CPOrderPayParam;
import com.quanotor.payment.generalflow.counter.protocol.CPFreeCheckParam;
import com.quanotor.payment.generalflow.counter.protocol.CPQueryUserInfoParam;
import com.quanotor.payment.generalflow.counter.protocol.JDPQueryPaymentOrderParam;
import com.quanotor.payment.generalflow.counter.protocol.SmsPayParam;

import java.io.Serializable;

/**
 * 通用流程处理器：保存入口参数，随 Intent 传给 GeneralFlowActivity，由子类发出请求
 */
public abstract class CounterProcessor implements Serializable {
	/**
	 * Fixed serial version so stored or passed instances still deserialize after compatible class
	 * changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Only a getter exists here, so only this class or its subclasses can assign it.
	 */
	protected CPOrderPayParam mCPOrderPayParam;
	protected CPFreeCheckParam mCPSmallFreeParam;
	protected CPQueryUserInfoParam mQueryUserInfoParam;
	/**
	 * Last auth or pay response, replaced through setmPayResopnse.
	 */
	protected AuthResultData mPayResponse;
	protected JDPQueryPaymentOrderParam mQueryPaymentOrderInfoParam;

	public CPOrderPayParam getCPOrderPayParam() {
		return mCPOrderPayParam;
	}

	public CPFreeCheckParam getCPSmallFreeParam() {
		return mCPSmallFreeParam;
	}

	public void setCPSmallFreeParam(CPFreeCheckParam param) {
		mCPSmallFreeParam = param;
	}

	public CPQueryUserInfoParam getmQueryUserInfoParam() {
		return mQueryUserInfoParam;
	}

	public void setmQueryUserInfoParam(CPQueryUserInfoParam param) {
		mQueryUserInfoParam = param;
	}

	public AuthResultData getmPayResopnse() {
		return mPayResponse;
	}

	public void setmPayResopnse(AuthResultData payResponse) {
		mPayResponse = payResponse;
	}

	public JDPQueryPaymentOrderParam getQueryPaymentOrderInfoParam() {
		return mQueryPaymentOrderInfoParam;
	}

	public void setQueryPaymentOrderInfoParam(JDPQueryPaymentOrderParam param) {
		mQueryPaymentOrderInfoParam = param;
	}

	/**
	 * Implementations resend the SMS payment described by param and report each step to callback.
	 */
	public abstract void reSendSmsPay(CPActivity context, SmsPayParam param, PayUiCallback callback);

	/**
	 * Implementations request a new activation code for phone and report the outcome to callback.
	 */
	public abstract void repeatActiveCode(CPActivity context, String phone, String p, PayUiCallback callback);
}
