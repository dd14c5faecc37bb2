/*
 * Counter processor for the verification step. It is built from whichever entry object the flow
 * passes and seeds the matching base-class state. It then resends SMS pay requests and repeat
 * activation codes through a new VerifyClient. Each call wraps the caller's PayUiCallback in a
 * TypedResultHandler that forwards start, finish, success and SMS events as received, and splits
 * error strings of the form code;message into two callback arguments. SMS replies also update
 * lastSignResult, which stays readable on the processor after the call.
 */
package com.quanotor.payment.generalflow.counter.verify;

import android.text.TextUtils;

import com.quanotor.payment.generalflow.core.ui.CPActivity;
import com.quanotor.payment.generalflow.core.ui.PayUiCallback;
import com.quanotor.payment.generalflow.counter.CounterProcessor;
import com.quanotor.payment.generalflow.counter.entity.AuthResultData;
import com.quanotor.payment.generalflow.counter.entity.ControlInfo;
import com.quanotor.payment.generalflow.counter.protocol.CPFreeCheckParam;
import com.quanotor.payment.generalflow.counter.protocol.CPQueryUserInfoParam;
import com.quanotor.payment.generalflow.counter.protocol.JDPQueryPaymentOrderParam;
import com.quanotor.payment.generalflow.counter.protocol.SmsPayParam;
import com.talrinor.maframe.TypedResultHandler;

public class VerifyProcessor extends CounterProcessor {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the most recent non-empty signResult from an SMS reply; an empty or missing one keeps
	 * the previous value.
	 */
	public String lastSignResult = null;

	public VerifyProcessor(Object entry) {
		// A null entry leaves every base-class field unset; otherwise each instanceof test is
		// independent, so an object matching several types sets each of them.
		if (entry == null) {
			return;
		}
		if (entry instanceof CPFreeCheckParam) {
			super.setCPSmallFreeParam((CPFreeCheckParam) entry);
		}
		/**
		 * 这里拿到查询到的用户信息
		 */
		if (entry instanceof CPQueryUserInfoParam) {
			super.setmQueryUserInfoParam((CPQueryUserInfoParam) entry);
		}
		if (entry instanceof AuthResultData) {
			super.setmPayResopnse((AuthResultData) entry);
		}
		if (entry instanceof JDPQueryPaymentOrderParam) {
			super.setQueryPaymentOrderInfoParam((JDPQueryPaymentOrderParam) entry);
		}

	}

	@Override
	public void reSendSmsPay(CPActivity context, SmsPayParam param, final PayUiCallback callback) {
		// Without a callback or param the method returns before any request, so nothing is
		// reported.
		if (callback == null) {
			return;
		}
		if (param == null) {
			return;
		}
		VerifyClient verifyClient = new VerifyClient(context);
		
		verifyClient.sendSms(param, new TypedResultHandler<AuthResultData, String, ControlInfo>() {

			@Override
			protected boolean onStart() {
				return callback.onStart();
			}

			@Override
			protected void onFinish() {
				callback.onFinish();
			}

			@Override
			protected void onFailure(int error, String errorCode, ControlInfo controlInfo) {
				// split with limit -1 keeps trailing empty fields, so "E01;" gives message "" and
				// "E01;a;b" gives code "E01" and message "a", dropping "b"; a string without ';'
				// is passed whole with an empty message.
				if (errorCode.contains(";")) {
					String[] strings = errorCode.split(";", -1);
					callback.onFailure(error, strings[0], strings[1]);
				} else {
					callback.onFailure(error, errorCode, "");
				}
			}

			@Override
			protected void onSMS(AuthResultData payResultData, String payType, ControlInfo controlInfo) {
				callback.onSMS(payResultData, payType);
				if(payResultData !=null&&!TextUtils.isEmpty(payResultData.signResult)){
					lastSignResult =payResultData.signResult;
				}
				
			}

			@Override
			protected void onVerifyFailure(String errorCode, ControlInfo controlInfo) {
				if (!TextUtils.isEmpty(errorCode) && errorCode.contains(";")) {
					String[] strings = errorCode.split(";", -1);
					callback.onVerifyFailure(strings[0], strings[1], controlInfo);
				} else {
					callback.onVerifyFailure(errorCode, "", controlInfo);
				}
			}

			@Override
			protected void onSuccess(AuthResultData payResultData, String payType, ControlInfo controlInfo) {
				callback.onSuccess(payResultData, payType);

			}

			@Override
			protected void onInternalVerifyFailure(String errorMessage) {
				// Internal verify failures go to onVerifyFailure with no ControlInfo, using the
				// same code;message split.
				if (errorMessage.contains(";")) {
					String[] strings = errorMessage.split(";", -1);
					callback.onVerifyFailure(strings[0], strings[1], null);
				} else {
					callback.onVerifyFailure(errorMessage, "", null);
				}
			}
		});

	}

	@Override
	public void repeatActiveCode(CPActivity context, String phone, String p, final PayUiCallback callback) {

		VerifyClient verifyClient = new VerifyClient(context);
		// The Void result and message of the repeat-code request are forwarded to the callback as
		// received.
		verifyClient.sendRepeatCode(phone, p, new TypedResultHandler<Void, String, ControlInfo>() {

			@Override
			protected boolean onStart() {
				return callback.onStart();
			}

			@Override
			protected void onFinish() {
				callback.onFinish();
			}

			@Override
			protected void onFailure(int error, String errorCode, ControlInfo controlInfo) {
				// The empty check runs first, so a null or empty errorCode is passed through as
				// the code with an empty message.
				if (!TextUtils.isEmpty(errorCode) && errorCode.contains(";")) {
					String[] strings = errorCode.split(";", -1);
					callback.onFailure(error, strings[0], strings[1]);
				} else {
					callback.onFailure(error, errorCode, "");
				}
			}

			@Override
			protected void onSMS(Void result, String message, ControlInfo controlInfo) {
				callback.onSMS(result, message);
				
			}

			@Override
			protected void onVerifyFailure(String errorCode, ControlInfo controlInfo) {
				if (!TextUtils.isEmpty(errorCode) && errorCode.contains(";")) {
					String[] strings = errorCode.split(";", -1);
					callback.onVerifyFailure(strings[0], strings[1], controlInfo);
				} else {
					callback.onVerifyFailure(errorCode, "", controlInfo);
				}

			}

			@Override
			protected void onSuccess(Void result, String message, ControlInfo controlInfo) {
				callback.onSuccess(result, message);

			}

			@Override
			protected void onInternalVerifyFailure(String errorMessage) {
				if (!TextUtils.isEmpty(errorMessage) && errorMessage.contains(";")) {
					String[] strings = errorMessage.split(";", -1);
					callback.onVerifyFailure(strings[0], strings[1], null);
				} else {
					callback.onVerifyFailure(errorMessage, "", null);
				}

			}
		});
	}
}
