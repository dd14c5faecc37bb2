/*
 * Sends cashier payment requests through CounterRequest and relays each server outcome to a
 * caller-supplied PayCallback. The constructor stores the incoming parameter in whichever
 * inherited CounterProcessor fields match its runtime type, and pay later reads mCPOrderPayParam
 * while building the request. Each public method creates a new CounterRequest bound to the given
 * activity and hands it an anonymous handler that forwards start, finish, success, SMS, failure
 * and verify-failure events to the callback. Messages containing ';' are split into a main and a
 * secondary part before reaching onError or onVerifyError. SMS-stage results from pay, payVerify,
 * confirmNewPay, combindPay and reSendSmsPay leave any non-empty signResult in the public field
 * signResult.
 */
package com.talrinor.payment.quanotor.counter.processor;

import android.app.Activity;
import android.text.TextUtils;

import com.talrinor.maframe.ResultHandler;
import com.talrinor.maframe.TypedResultHandler;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.core.ui.PayCallback;
import com.talrinor.payment.quanotor.counter.CounterProcessor;
import com.talrinor.payment.quanotor.counter.entity.AccessParam;
import com.talrinor.payment.quanotor.counter.entity.CPFacePayEntranceParam;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.JDPOpenPayParam;
import com.talrinor.payment.quanotor.counter.entity.QRCodeParam;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.entity.PinVerifyInfo;
import com.talrinor.payment.quanotor.counter.entity.H5Info;
import com.talrinor.payment.quanotor.counter.entity.BankCardRequest;
import com.talrinor.payment.quanotor.counter.entity.PayCertJson;
import com.talrinor.payment.quanotor.counter.entity.PayAuthInfo;
import com.talrinor.payment.quanotor.counter.entity.PayCounterData;
import com.talrinor.payment.quanotor.counter.protocol.CPFreeCheckParam;
import com.talrinor.payment.quanotor.counter.protocol.PayVerifyParam;
import com.talrinor.payment.quanotor.counter.protocol.VisitControlParam;
import com.talrinor.payment.quanotor.counter.protocol.AccessParam2;
import com.talrinor.payment.quanotor.counter.protocol.AccessResponse;
import com.talrinor.payment.quanotor.counter.protocol.BtQuickPaySendSmsRequest;
import com.talrinor.payment.quanotor.counter.protocol.JudgeRouteParam;
import com.talrinor.payment.quanotor.counter.protocol.ConfirmNewPayParam;
import com.talrinor.payment.quanotor.counter.protocol.PayRequest;
import com.talrinor.payment.quanotor.counter.protocol.PreparePayRequest;
import com.talrinor.payment.quanotor.util.JsonUtil;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.crypto.CertCrypto;

/**
 * 收银台支付请求处理器,处理正常业务请求
 */
public class CounterPayProcessor extends CounterProcessor {
	private static final long serialVersionUID = 1L;
	/**
	 * Written from inside the anonymous SMS handlers of pay, payVerify, confirmNewPay, combindPay
	 * and reSendSmsPay. It is set only when the response carries a non-empty value, so it keeps
	 * the last non-empty result and stays null until one arrives.
	 */
	public String signResult = null; //签约结果
	
	/**
	 * Accepts any object and keeps it in the field matching its runtime type; a type that matches
	 * none of the checks is ignored without error.
	 */
	public CounterPayProcessor(Object param) {
		// A null parameter leaves every inherited field at whatever value the superclass gave it.
		if(param == null) {
			return;
		}
		// These are separate ifs rather than else-ifs, so an object that is an instance of several
		// of these types is stored in each matching field.
		if(param instanceof CPOrderPayParam) {
			mCPOrderPayParam = (CPOrderPayParam)param;
		}
		if(param instanceof JDPOpenPayParam) {
			mJDPOpenPayParam = (JDPOpenPayParam)param;
		}
		if(param instanceof QRCodeParam) {
			mQRCodeParam = (QRCodeParam)param;
		}
		// The free-check parameter goes through the superclass setter rather than a direct field
		// assignment, so any extra handling in setCPSmallFreeParam also applies.
		if(param instanceof CPFreeCheckParam) {
			super.setCPSmallFreeParam((CPFreeCheckParam) param);
		}
		if(param instanceof AccessParam) {
			mAccessParam = (AccessParam)param;
		}

		if (param instanceof CPFacePayEntranceParam) {
			mFacePayEntranceParam = (CPFacePayEntranceParam) param;
		}
	}

	/**
	 * 构建支付请求
	 * @param payInfo      支付信息
	 * @param payRequest   支付请求
	 * @param activity     上下文
	 */
	private void buildPayRequest(PayInfo payInfo, PayRequest payRequest, Activity activity) {
		// pay already returns on a null payInfo before calling this, so this guard only matters if
		// another caller is added; the request is then left untouched.
		if(payInfo == null) {
			return;
		}
		// The five channel fields are copied together from payChannel; with no channel they keep
		// PayRequest's defaults, and the certificate signing step below is also skipped.
		if(payInfo.payChannel != null) {
			payRequest.payChannelId = payInfo.payChannel.id;
			payRequest.payEnum = payInfo.payChannel.payEnum;
			payRequest.channelSign = payInfo.payChannel.channelSign;
			payRequest.token = payInfo.payChannel.token;
			payRequest.bizMethod = payInfo.payChannel.bizMethod;
		}

		// extraInfo, tdSignedData and payWayType are copied only when non-null, so a null value
		// never overwrites a default already set on the request.
		if(payInfo.extraInfo != null) {
			payRequest.extraInfo = payInfo.extraInfo;
		}

		if(payInfo.tdSignedData != null) {
			payRequest.tdSignedData= payInfo.tdSignedData;
		}

		// FIDO signed data and device id are copied only when non-empty, so an empty string is
		// treated the same as absent.
		if(!StringUtils.isEmpty(payInfo.getFidoSignedData())) {
			payRequest.setFidoSignedData(payInfo.getFidoSignedData());
		}
		//fido设备id
		if(!StringUtils.isEmpty(payInfo.getFidoDeviceId())){
			payRequest.setFidoDeviceId(payInfo.getFidoDeviceId());
		}

		if(payInfo.payWayType != null) {
			payRequest.payWayType= payInfo.payWayType;
		}
		// mCPOrderPayParam is set only if the constructor received a CPOrderPayParam; otherwise
		// appId and payParam stay unset on the request.
		if(mCPOrderPayParam != null) {
			payRequest.appId = mCPOrderPayParam.appId;
			payRequest.payParam = mCPOrderPayParam.payParam;
		}
		// The passwords, the card data and the certificate flag travel inside this object, which
		// is turned into JSON and DES-encrypted into bizData instead of being placed in plain
		// request fields.
		BankCardRequest bankCardRequest = new BankCardRequest();
		bankCardRequest.setMobilePayPwd(payInfo.mobilePayPwd);
		bankCardRequest.setPcPwd(payInfo.pcPwd);
		if (payInfo.bankCardInfo != null) {
			bankCardRequest.setBankCard(payInfo.bankCardInfo.getPayParamBankCard());
		}
		// The flag is read once so that the certExists value written into bizData and the signing
		// decision below see the same value.
		boolean isCertExits = RunningContext.CERT_EXISTS;
		bankCardRequest.setCertExists(isCertExits);
		// bizData is encrypted with RunningContext.DES_KEY, and data carries
		// RunningContext.DES_KEY_RSA next to it in the same request.
		payRequest.bizData = CertCrypto.encryptDes(JsonUtil.objectToJson(bankCardRequest, BankCardRequest.class), RunningContext.DES_KEY);
		payRequest.data = RunningContext.DES_KEY_RSA;
		// Signing runs only when a certificate exists, a channel is present and that channel sets
		// isValidateSign; in every other case the request is sent without a sign.
		if(isCertExits && payInfo.payChannel != null && payInfo.payChannel.isValidateSign) {
			//证书签名
			PayCertJson payCertJson = PayCertJson.getPayCertJson(payRequest);
			// The JSON of payCertJson is signed by CertCrypto.encryptByCert using the activity and
			// RunningContext.SERVER_PIN; an empty result is treated as a signing failure.
			String signContent = CertCrypto.encryptByCert(activity, RunningContext.SERVER_PIN, JsonUtil.objectToJson(payCertJson, PayCertJson.class));
			if(!StringUtils.isEmpty(signContent)) {
				payRequest.setSign(signContent);
			} else {
				// When signing yields nothing, certExists is flipped to false and bizData is
				// re-encrypted, so the encrypted flag agrees with the request carrying no sign.
				// Dropping this step would leave bizData claiming a certificate while no sign is
				// present.
				bankCardRequest.setCertExists(false);
				payRequest.bizData = CertCrypto.encryptDes(JsonUtil.objectToJson(bankCardRequest, BankCardRequest.class), RunningContext.DES_KEY);
			}
		}
	}
	
	//********************************华丽的分割线*********************************//
	//        支付请求方法，被外部调用，将请求数据与回调传入这里执行请求
	//********************************华丽的分割线*********************************//

	@Override
	public void pay(CPActivity activity, PayInfo payInfo, final PayCallback callback) {
		// With a null callback or payInfo, pay returns without sending anything and without
		// calling any callback method, so the caller gets no onStart, onFinish or error.
		if(callback == null) {
			return;
		}
		if(payInfo == null) {
			return;
		}
		PayRequest payRequest = new PayRequest();
		buildPayRequest(payInfo, payRequest, activity);
		// A fresh CounterRequest is created on every call, so no request state is shared between
		// payments; the only state that handlers write back to is signResult.
		CounterRequest counterRequest = new CounterRequest(activity);
		// TypedResultHandler hands over responseData, paramData and controlInfo as Object, and
		// each override casts them to PayResultData, String and ControlInfo before use.
		counterRequest.pay(payRequest, new TypedResultHandler() {
			@Override
			protected void onSuccess(Object responseData, Object paramData, Object controlInfo) {
				handleSuccess((PayResultData) responseData, (String) paramData, (ControlInfo) controlInfo);
			}

			@Override
			protected void onSMS(Object responseData, Object paramData, Object controlInfo) {
				handleSms((PayResultData) responseData, (String) paramData, (ControlInfo) controlInfo);
			}

			@Override
			protected boolean onStart() {
				// The callback's boolean is passed back to the handler unchanged, so the
				// callback's answer is what the handler receives from onStart.
				return callback.onStart();
			}
			
			@Override
			protected void onFinish() {
				callback.onFinish();
			}
			
			//处理服务器返回的错误信息
			@Override
			protected void onFailure(int errorCode, Object errorMsg, Object controlInfo) {
				// The error message arrives as Object and is cast to String; the controlInfo is
				// cast but not passed on by handleError.
				handleError(errorCode, (String) errorMsg,(ControlInfo) controlInfo);
			}
			
		/**
		 * 处理操作成功
		 * @param data 支付结果数据
		 * @param msg  回复信息
		 */
			protected void handleSuccess(PayResultData data, String msg, ControlInfo controlInfo) {
				callback.onPayResult(data, msg);
			}

			protected void handleSms(PayResultData data, String msg, ControlInfo controlInfo) {
				// The callback is notified before signResult is updated, so code inside
				// onSmsPayResult still sees the previous signResult.
				callback.onSmsPayResult(data, msg);
				//保存signResult
				if(data != null && !TextUtils.isEmpty(data.signResult)){
					signResult = data.signResult;
				}
			}

			/**
			 * 操作失败
			 */
			protected void handleError(int errorCode, String errorMsg, ControlInfo controlInfo) {
				// A message "code;detail" becomes onError(errorCode, "code", "detail"); a message
				// without ';', or an empty or null one, is passed whole with "" as the second
				// part.
				if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains(";")) {
					// The limit of -1 keeps trailing empty strings, so "fail;" gives ["fail", ""]
					// and msgs[1] exists; with the default limit the trailing empty part would be
					// dropped and msgs[1] would be out of range. A message "a;b;c" yields "a" and
					// "b", and the third part is not forwarded.
					String[] msgs = errorMsg.split(";", -1);
					callback.onError(errorCode, msgs[0], msgs[1]);
				} else {
					callback.onError(errorCode, errorMsg, "");
				}
			}

			@Override
			protected void onVerifyFailure(Object responseData, Object controlInfo) {
				handleVerifyError((String) responseData, (ControlInfo) controlInfo);
			}

			// Unlike handleError, the verify path forwards controlInfo to onVerifyError, using the
			// same ';' split rule.
			protected void handleVerifyError(String msg, ControlInfo controlInfo) {
				if (!TextUtils.isEmpty(msg) && msg.contains(";")){
					String[] splitResult = msg.split(";", -1);
					callback.onVerifyError(splitResult[0], splitResult[1], controlInfo);
				}else{
					callback.onVerifyError(msg, "", controlInfo);
				}
			}

			@Override
			protected void onInternalVerifyFailure(String msg) {
				// Internal verify failures have no controlInfo, so onVerifyError receives null for
				// it; the split rule matches handleVerifyError.
				if (!TextUtils.isEmpty(msg) && msg.contains(";")){
					String[] splitResult = msg.split(";", -1);
					callback.onVerifyError(splitResult[0], splitResult[1], null);
				}else{
					callback.onVerifyError(msg, "", null);
				}
			}
		});
	}
	
	@Override
	public void preparePay(CPActivity activity, CPOrderPayParam cpPayParam, final PayCallback callback) {
		// There is no null check on callback here, and a null cpPayParam still sends a request
		// that carries only bizData and data.
		PreparePayRequest payRequest = new PreparePayRequest();
		if(cpPayParam != null) {
			payRequest.appId = cpPayParam.appId;
			payRequest.payParam= cpPayParam.payParam;
			// Each optional string is copied only when non-empty, so an empty value leaves the
			// PreparePayRequest default in place.
			if (!TextUtils.isEmpty(cpPayParam.topChannelId)){
				payRequest.topChannelId = cpPayParam.topChannelId;
			}
			if (!TextUtils.isEmpty(cpPayParam.tdSignedData)){
				payRequest.tdSignedData = cpPayParam.tdSignedData;
			}
			if (!TextUtils.isEmpty(cpPayParam.payWayType)){
				payRequest.payWayType = cpPayParam.payWayType;
			}

			if (!TextUtils.isEmpty(cpPayParam.bizParam)){
				payRequest.bizParam = cpPayParam.bizParam;
			}

			if(!TextUtils.isEmpty(cpPayParam.getSessionKey())) {
				payRequest.setSessionKey(cpPayParam.getSessionKey());
			}

			//fido设备id
			if(!TextUtils.isEmpty(cpPayParam.getFidoDeviceId())){
				payRequest.setFidoDeviceId(cpPayParam.getFidoDeviceId());
			}

			// The fingerprint flag is a boolean and is copied unconditionally whenever cpPayParam
			// is present.
			payRequest.setAndroidFingerCanUse(cpPayParam.isAndroidFingerCanUse());
		}
		boolean isCertExits = RunningContext.CERT_EXISTS;
		// This BankCardRequest holds only the certificate flag, with no password or card, and is
		// encrypted the same way buildPayRequest does it.
		BankCardRequest bankCardRequest = new BankCardRequest();
		bankCardRequest.setCertExists(isCertExits);
		payRequest.bizData = CertCrypto.encryptDes(JsonUtil.objectToJson(bankCardRequest, BankCardRequest.class), RunningContext.DES_KEY);
		payRequest.data = RunningContext.DES_KEY_RSA;
		CounterRequest counterRequest = new CounterRequest(activity);

		// ResultHandler has no SMS or controlInfo stage: success gets the response and a String,
		// and failures carry only a code and a message.
		counterRequest.preparePay(payRequest, new ResultHandler() {
			@Override
			protected void onSuccess(Object responseData, String data) {
				handleSuccess((PayCounterData) responseData, data);
			}
			
			@Override
			public boolean onStart() {
				return callback.onStart();
			}
			
			@Override
			protected void onFinish() {
				callback.onFinish();
			}
			
			@Override
			protected void onFailure(int errorCode, String errorMsg) {
				// Uses the same ';' split as pay's handleError: the first two parts become the
				// message and detail arguments.
				if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains(";")) {
					String[] msgs = errorMsg.split(";", -1);
					callback.onError(errorCode, msgs[0], msgs[1]);
				} else {
					callback.onError(errorCode, errorMsg, "");
				}
			}
			
			protected void handleSuccess(PayCounterData data, String msg) {
				callback.onPayResult(data, msg);
			}

			@Override
			public void onVerifyFailure(String responseData) {
				// Verify failures here report a null controlInfo, because ResultHandler supplies
				// none.
				if (!TextUtils.isEmpty(responseData) && responseData.contains(";")){
					String[] splitResult = responseData.split(";", -1);
					callback.onVerifyError(splitResult[0], splitResult[1], null);
				}else{
					callback.onVerifyError(responseData, "", null);
				}
			}
		});
	}

	@Override
	public void access(CPActivity activity, AccessParam2 accessParam, final PayCallback callback) {
		// access does no null checks; the parameter and callback are handed straight to
		// CounterRequest and the anonymous handler.
		CounterRequest counterRequest = new CounterRequest(activity);
		counterRequest.access(accessParam, new ResultHandler() {
			@Override
			protected void onSuccess(Object responseData, String data) {
				// The success payload is cast to AccessResponse and reported through
				// onAccessResult rather than onPayResult.
				handleSuccess((AccessResponse) responseData, data);
			}

			@Override
			protected boolean onStart() {
				return callback.onStart();
			}

			@Override
			protected void onFinish() {
				callback.onFinish();
			}

			@Override
			protected void onFailure(int errorCode, String errorMsg) {
				if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains(";")) {
					String[] msgs = errorMsg.split(";", -1);
					callback.onError(errorCode, msgs[0], msgs[1]);
				} else {
					callback.onError(errorCode, errorMsg, "");
				}
			}

			protected void handleSuccess(AccessResponse data, String msg) {
				callback.onAccessResult(data, msg);

			}

			@Override
			public void onVerifyFailure(String responseData) {
				if (!TextUtils.isEmpty(responseData) && responseData.contains(";")){
					String[] splitResult = responseData.split(";", -1);
					callback.onVerifyError(splitResult[0], splitResult[1], null);
				}else{
					callback.onVerifyError(responseData, "", null);
				}
			}
		});
	}

	@Override
	public void visitControl(CPActivity activity, VisitControlParam visitControlParam, final PayCallback callback) {
		// visitControl has no null checks, and its success payload is cast to PinVerifyInfo and
		// reported through onPinVerifyResult.
		CounterRequest counterRequest = new CounterRequest(activity);
		counterRequest.visitControl(visitControlParam, new ResultHandler() {
			@Override
			protected void onSuccess(Object responseData, String data) {
				handleSuccess((PinVerifyInfo) responseData, data);
			}

			@Override
			protected boolean onStart() {
				return callback.onStart();
			}

			@Override
			protected void onFinish() {
				callback.onFinish();
			}

			@Override
			protected void onFailure(int errorCode, String errorMsg) {
				// Failure messages follow the same ';' split as the other flows, with "" as the
				// detail when there is no separator.
				if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains(";")) {
					String[] msgs = errorMsg.split(";", -1);
					callback.onError(errorCode, msgs[0], msgs[1]);
				} else {
					callback.onError(errorCode, errorMsg, "");
				}
			}

			protected void handleSuccess(PinVerifyInfo data, String msg) {
				callback.onPinVerifyResult(data, msg);

			}

			@Override
			public void onVerifyFailure(String responseData) {
				if (!TextUtils.isEmpty(responseData) && responseData.contains(";")){
					String[] splitResult = responseData.split(";", -1);
					callback.onVerifyError(splitResult[0], splitResult[1], null);
				}else{
					callback.onVerifyError(responseData, "", null);
				}
			}
		});
	}

	@Override
	public void payVerify(final CPActivity activity, PayVerifyParam payVerifyParam, final PayCallback callback) {
		// Like pay, payVerify returns silently with a null callback or parameter, so no callback
		// method fires.
		if(callback == null) {
			return;
		}
		if(payVerifyParam == null) {
			return;
		}
		CounterRequest counterRequest = new CounterRequest(activity);
		// payVerify reuses pay's handler shape: results map to onPayResult, onSmsPayResult,
		// onError and onVerifyError in the same way.
		counterRequest.payVerify(payVerifyParam, new TypedResultHandler() {
			@Override
			protected void onSuccess(Object responseData, Object paramData, Object controlInfo) {
				handleSuccess((PayResultData) responseData, (String) paramData, (ControlInfo) controlInfo);
			}
			@Override
			protected void onSMS(Object responseData, Object paramData, Object controlInfo) {
				handleSms((PayResultData) responseData, (String) paramData, (ControlInfo) controlInfo);
			}

			@Override
			protected boolean onStart() {
				return callback.onStart();
			}

			@Override
			protected void onFinish() {
				callback.onFinish();
			}

			//处理服务器返回的错误信息
			@Override
			protected void onFailure(int errorCode, Object errorMsg, Object controlInfo) {
				handleError(errorCode, (String) errorMsg,(ControlInfo) controlInfo);
			}
			/**
			 * 处理操作成功
			 * @param data 支付结果数据
			 * @param msg  回复信息
			 */
			protected void handleSuccess(PayResultData data, String msg, ControlInfo controlInfo) {
				callback.onPayResult(data, msg);
			}

			protected void handleSms(PayResultData data, String msg, ControlInfo controlInfo) {
				callback.onSmsPayResult(data, msg);
				//保存signResult
				if(data != null && !TextUtils.isEmpty(data.signResult)){
					signResult = data.signResult;
				}
			}

			/**
			 * 操作失败
			 */
			protected void handleError(int errorCode, String errorMsg, ControlInfo controlInfo) {
				// Splits the message on ';' exactly as pay's handleError does, forwarding the
				// first part and the second part.
				if (errorMsg.contains(";")) {
					String[] msgs = errorMsg.split(";", -1);
					callback.onError(errorCode, msgs[0], msgs[1]);
				} else {
					callback.onError(errorCode, errorMsg, "");
				}
			}

			@Override
			protected void onVerifyFailure(Object responseData, Object controlInfo) {
				handleVerifyError((String) responseData, (ControlInfo) controlInfo);
			}

			protected void handleVerifyError(String msg, ControlInfo controlInfo) {
				if (!TextUtils.isEmpty(msg) && msg.contains(";")){
					String[] splitResult = msg.split(";", -1);
					callback.onVerifyError(splitResult[0], splitResult[1], controlInfo);
				}else{
					callback.onVerifyError(msg, "", controlInfo);
				}
			}

			@Override
			protected void onInternalVerifyFailure(String msg) {
				// Internal verify messages are split on ';' into message and detail, with null
				// controlInfo.
				if (msg.contains(";")){
					String[] splitResult = msg.split(";", -1);
					callback.onVerifyError(splitResult[0], splitResult[1], null);
				}else{
					callback.onVerifyError(msg, "", null);
				}
			}
		});
	}

	@Override
	public void repeatActiveCode(CPActivity activity, String activeCode, String requestId, final PayCallback callback) {
		// repeatActiveCode passes the active code and request id straight through, with no null
		// checks on them or on the callback.
		CounterRequest counterRequest = new CounterRequest(activity);
		counterRequest.repeatActiveCode(activeCode, requestId, new TypedResultHandler() {

			@Override
			protected void onSuccess(Object responseData, Object paramData, Object controlInfo) {
				handleSuccess((PayResultData) responseData, (String) paramData, (ControlInfo) controlInfo);
			}

			@Override
			protected void onSMS(Object responseData, Object paramData, Object controlInfo) {
				handleSms((PayResultData) responseData, (String) paramData, (ControlInfo) controlInfo);
			}

			@Override
			protected boolean onStart() {
				return callback.onStart();
			}

			@Override
			protected void onFinish() {
				callback.onFinish();
			}

			//处理服务器返回的错误信息
			@Override
			protected void onFailure(int errorCode, Object errorMsg, Object controlInfo) {
				handleError(errorCode, (String) errorMsg,(ControlInfo) controlInfo);
			}

			/**
			 * 处理操作成功
			 * @param data 支付结果数据
			 * @param msg  回复信息
			 */
			protected void handleSuccess(PayResultData data, String msg, ControlInfo controlInfo) {
				callback.onPayResult(data, msg);
			}

			protected void handleSms(PayResultData data, String msg, ControlInfo controlInfo) {
				// This SMS handler only notifies the callback; unlike the other payment flows it
				// does not store signResult.
				callback.onSmsPayResult(data, msg);
			}

			/**
			 * 操作失败
			 */
			protected void handleError(int errorCode, String errorMsg, ControlInfo controlInfo) {
				// Same ';' split into message and detail as the other handlers, with "" when no
				// separator is present.
				if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains(";")) {
					String[] msgs = errorMsg.split(";", -1);
					callback.onError(errorCode, msgs[0], msgs[1]);
				} else {
					callback.onError(errorCode, errorMsg, "");
				}
			}

			@Override
			protected void onVerifyFailure(Object responseData, Object controlInfo) {
				handleVerifyError((String) responseData, (ControlInfo) controlInfo);
			}

			protected void handleVerifyError(String msg, ControlInfo controlInfo) {
				if (!TextUtils.isEmpty(msg) && msg.contains(";")) {
					String[] splitResult = msg.split(";", -1);
					callback.onVerifyError(splitResult[0], splitResult[1], controlInfo);
				} else {
					callback.onVerifyError(msg, "", controlInfo);
				}
			}

			@Override
			protected void onInternalVerifyFailure(String msg) {
				if (!TextUtils.isEmpty(msg) && msg.contains(";")) {
					String[] splitResult = msg.split(";", -1);
					callback.onVerifyError(splitResult[0], splitResult[1], null);
				} else {
					callback.onVerifyError(msg, "", null);
				}
			}
		});
	}

	@Override
	public void judgeRoute(CPActivity activity, JudgeRouteParam judgeRouteParam, final PayCallback callback) {
		// judgeRoute returns silently on a null callback or parameter, with no callback fired.
		if(callback == null) {
			return;
		}
		if(judgeRouteParam == null) {
			return;
		}
		CounterRequest counterRequest = new CounterRequest(activity);
		counterRequest.judgeRoute(judgeRouteParam, new ResultHandler() {
			@Override
			protected void onSuccess(Object responseData, String paramData) {
				// The success payload is cast to H5Info and reported through onJudgeResult.
				handleSuccess((H5Info) responseData, paramData);
			}
			
			@Override
			protected boolean onStart() {
				return callback.onStart();
			}
			
			@Override
			protected void onFinish() {
				callback.onFinish();
			}

			@Override
			protected void onFailure(int errorCode, String errorMsg) {
			    // Only a non-empty failure message reaches onError; an empty or null message is
			    // routed to onVerifyError instead, with "" as detail and null controlInfo.
			    if (!TextUtils.isEmpty(errorMsg)) {
                    if (errorMsg.contains(";")) {
                        String[] msgs = errorMsg.split(";", -1);
                        // With a message such as "x;y", onError receives "x" and "y"; later parts
                        // are not forwarded.
                        callback.onError(errorCode, msgs[0], msgs[1]);
                    } else {
                        callback.onError(errorCode, errorMsg, "");
                    }
                } else {
			        callback.onVerifyError(errorMsg, "", null);
                }
			}

			protected void handleSuccess(H5Info data, String msg) {
				callback.onJudgeResult(data, msg);
			}

			@Override
			protected void onVerifyFailure(String responseData) {
				// Verify failures use the same split rule and report null controlInfo.
				if (!TextUtils.isEmpty(responseData) && responseData.contains(";")) {
					String[] splitResult = responseData.split(";", -1);
					callback.onVerifyError(splitResult[0], splitResult[1], null);
				} else {
					callback.onVerifyError(responseData, "", null);
				}
			}
		});
	}

	
	@Override
	public void confirmNewPay(CPActivity activity, ConfirmNewPayParam confirmNewPayParam, final PayCallback callback) {
		// confirmNewPay returns silently on a null callback or parameter, so no request is sent
		// and no callback method fires.
		if(callback == null) {
			return;
		}
		if(confirmNewPayParam == null) {
			return;
		}
		CounterRequest counterRequest = new CounterRequest(activity);
		// The handler mirrors pay's: success and SMS results become onPayResult and
		// onSmsPayResult, and failures go through the ';' split.
		counterRequest.confirmNewPay(confirmNewPayParam, new TypedResultHandler() {
			
			@Override
			protected void onSuccess(Object responseData, Object paramData, Object controlInfo) {
				handleSuccess((PayResultData) responseData, (String) paramData, (ControlInfo) controlInfo);				
			}

			@Override
			protected void onSMS(Object responseData, Object paramData, Object controlInfo) {
				handleSms((PayResultData) responseData, (String) paramData, (ControlInfo) controlInfo);				
			}
			
			@Override
			protected boolean onStart() {
				return callback.onStart();
			}
			
			@Override
			protected void onFinish() {
				callback.onFinish();
			}
			
			//处理服务器返回的错误信息
			@Override
			protected void onFailure(int errorCode, Object errorMsg, Object controlinfo) {
				handleError(errorCode, (String) errorMsg,(ControlInfo)controlinfo);
			}

			/**
			 * 处理操作成功
			 * @param data 支付结果数据
			 * @param msg  回复信息
			 */
			protected void handleSuccess(PayResultData data, String msg, ControlInfo controlInfo) {
				callback.onPayResult(data, msg);
			}

			protected void handleSms(PayResultData data, String msg, ControlInfo controlInfo) {
				callback.onSmsPayResult(data, msg);
				//保存signResult
				if(data != null && !TextUtils.isEmpty(data.signResult)){
					signResult = data.signResult;
				}
			}

			/**
			 * 操作失败
			 */
			protected void handleError(int errorCode, String errorMsg, ControlInfo controlinfo) {
				if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains(";")) {
					String[] msgs = errorMsg.split(";", -1);
					callback.onError(errorCode, msgs[0], msgs[1]);
				} else {
					callback.onError(errorCode, errorMsg, "");
				}
			}

			@Override
			protected void onVerifyFailure(Object responseData, Object controlInfo) {
				handleVerifyError((String) responseData, (ControlInfo) controlInfo);
			}

			protected void handleVerifyError(String msg, ControlInfo controlInfo) {
				if (!TextUtils.isEmpty(msg) && msg.contains(";")){
					String[] splitResult = msg.split(";", -1);
					callback.onVerifyError(splitResult[0], splitResult[1], controlInfo);
				}else{
					callback.onVerifyError(msg, "", controlInfo);
				}
			}

			@Override
			protected void onInternalVerifyFailure(String msg) {
				// Internal verify failures are split into message and detail and reported with
				// null controlInfo.
				if (msg.contains(";")){
					String[] splitResult = msg.split(";", -1);
					callback.onVerifyError(splitResult[0], splitResult[1], null);
				}else{
					callback.onVerifyError(msg, "", null);
				}
			}
		});
	}
	
	@Override
	public void combindPay(CPActivity activity, PayRequest payRequest, final PayCallback callback) {
		// combindPay returns silently with a null callback or request.
		if(callback == null) {
			return;
		}
		if(payRequest == null) {
			return;
		}
		// The caller's PayRequest is sent as given through CounterRequest.pay without
		// buildPayRequest, so channel fields, bizData, data and any sign must already be filled in
		// by the caller.
		CounterRequest counterRequest = new CounterRequest(activity);
		counterRequest.pay(payRequest, new TypedResultHandler() {

			@Override
			protected void onSuccess(Object responseData, Object paramData, Object controlInfo) {
				handleSuccess((PayResultData) responseData, (String) paramData, (ControlInfo) controlInfo);				
			}

			@Override
			protected void onSMS(Object responseData, Object paramData, Object controlInfo) {
				handleSms((PayResultData) responseData, (String) paramData, (ControlInfo) controlInfo);				
			}
			
			@Override
			protected boolean onStart() {
				return callback.onStart();
			}
			
			@Override
			protected void onFinish() {
				callback.onFinish();
			}
			
			//处理服务器返回的错误信息
			@Override
			protected void onFailure(int errorCode, Object errorMsg, Object controlinfo) {
				handleError(errorCode, (String)errorMsg,(ControlInfo)controlinfo);
			}

			/**
			 * 处理操作成功
			 * @param data 支付结果数据
			 * @param msg  回复信息
			 */
			protected void handleSuccess(PayResultData data, String msg, ControlInfo controlInfo) {
				callback.onPayResult(data, msg);
			}

			protected void handleSms(PayResultData data, String msg, ControlInfo controlInfo) {
				callback.onSmsPayResult(data, msg);
				//保存signResult
				if(data != null && !TextUtils.isEmpty(data.signResult)){
					signResult = data.signResult;
				}
			}

			/**
			 * 操作失败
			 */
			protected void handleError(int errorCode, String errorMsg, ControlInfo controlinfo) {
				// Forwards the first two ';'-separated parts as message and detail, otherwise the
				// whole message with "".
				if (errorMsg.contains(";")) {
					String[] msgs = errorMsg.split(";", -1);
					callback.onError(errorCode, msgs[0], msgs[1]);
				} else {
					callback.onError(errorCode, errorMsg, "");
				}
			}

			@Override
			protected void onVerifyFailure(Object responseData, Object controlInfo) {
				handleVerifyError((String) responseData, (ControlInfo) controlInfo);
			}

			protected void handleVerifyError(String msg, ControlInfo controlInfo) {
				if (!TextUtils.isEmpty(msg) && msg.contains(";")){
					String[] splitResult = msg.split(";", -1);
					callback.onVerifyError(splitResult[0], splitResult[1], controlInfo);
				}else{
					callback.onVerifyError(msg, "", controlInfo);
				}
			}

			@Override
			protected void onInternalVerifyFailure(String msg) {
				if (msg.contains(";")){
					String[] splitResult = msg.split(";", -1);
					callback.onVerifyError(splitResult[0], splitResult[1], null);
				}else{
					callback.onVerifyError(msg, "", null);
				}
			}
		});
	}

	@Override
	public void reSendSmsPay(CPActivity activity, PayRequest payRequest, final PayCallback callback) {
		// reSendSmsPay returns silently with a null callback or request.
		if(callback == null) {
			return;
		}
		if(payRequest == null) {
			return;
		}
		CounterRequest counterRequest = new CounterRequest(activity);
		// Like combindPay, it resends a caller-built PayRequest through the same pay endpoint
		// without rebuilding or re-encrypting it.
		counterRequest.pay(payRequest, new TypedResultHandler() {

			@Override
			protected void onSuccess(Object responseData, Object paramData, Object controlInfo) {
				handleSuccess((PayResultData) responseData, (String) paramData, (ControlInfo) controlInfo);				
			}

			@Override
			protected void onSMS(Object responseData, Object paramData, Object controlInfo) {
				handleSms((PayResultData) responseData, (String) paramData, (ControlInfo) controlInfo);				
			}
			
			@Override
			protected boolean onStart() {
				return callback.onStart();
			}
			
			@Override
			protected void onFinish() {
				callback.onFinish();
			}
			
			//处理服务器返回的错误信息
			@Override
			protected void onFailure(int errorCode, Object errorMsg, Object controlinfo) {
				handleError(errorCode, (String)errorMsg,(ControlInfo)controlinfo);
			}

			/**
			 * 处理操作成功
			 * @param data 支付结果数据
			 * @param msg  回复信息
			 */
			protected void handleSuccess(PayResultData data, String msg, ControlInfo controlInfo) {
				callback.onPayResult(data, msg);
			}

			protected void handleSms(PayResultData data, String msg, ControlInfo controlInfo) {
				callback.onSmsPayResult(data, msg);
				//保存signResult
				if(data != null && !TextUtils.isEmpty(data.signResult)){
					signResult = data.signResult;
				}
			}

			/**
			 * 操作失败
			 */
			protected void handleError(int errorCode, String errorMsg, ControlInfo controlinfo) {
				// Splits on ';' into message and detail just as the other payment flows do.
				if (errorMsg.contains(";")) {
					String[] msgs = errorMsg.split(";", -1);
					callback.onError(errorCode, msgs[0], msgs[1]);
				} else {
					callback.onError(errorCode, errorMsg, "");
				}
			}

			@Override
			protected void onVerifyFailure(Object responseData, Object controlInfo) {
				handleVerifyError((String) responseData, (ControlInfo) controlInfo);
			}

			protected void handleVerifyError(String msg, ControlInfo controlInfo) {
				if (!TextUtils.isEmpty(msg) && msg.contains(";")){
					String[] splitResult = msg.split(";", -1);
					callback.onVerifyError(splitResult[0], splitResult[1], controlInfo);
				}else{
					callback.onVerifyError(msg, "", controlInfo);
				}
			}

			@Override
			protected void onInternalVerifyFailure(String msg) {
				if (msg.contains(";")){
					String[] splitResult = msg.split(";", -1);
					callback.onVerifyError(splitResult[0], splitResult[1], null);
				}else{
					callback.onVerifyError(msg, "", null);
				}
			}
		});
	}
	
	@Override
	public void btQuickPaySendSMS(CPActivity activity, BtQuickPaySendSmsRequest btQuickPaySendSmsRequest, final PayCallback callback) {
		// btQuickPaySendSMS returns silently on a null callback or request.
		if(callback == null) {
			return;
		}
		if(btQuickPaySendSmsRequest == null) {
			return;
		}
		CounterRequest counterRequest = new CounterRequest(activity);
		counterRequest.btQuickPaySendSMS(btQuickPaySendSmsRequest, new TypedResultHandler() {

			@Override
			protected void onSuccess(Object responseData, Object paramData, Object controlInfo) {
				// Both success and SMS payloads are cast to PayAuthInfo rather than PayResultData.
				handleSuccess((PayAuthInfo) responseData, (String) paramData, (ControlInfo) controlInfo);				
			}

			@Override
			protected void onSMS(Object responseData, Object paramData, Object controlInfo) {
				handleSms((PayAuthInfo) responseData, (String) paramData, (ControlInfo) controlInfo);				
			}
			
			@Override
			protected boolean onStart() {
				return callback.onStart();
			}
			
			@Override
			protected void onFinish() {
				callback.onFinish();
			}
			
			//处理服务器返回的错误信息
			@Override
			protected void onFailure(int errorCode, Object errorMsg, Object controlinfo) {
				handleError(errorCode, (String)errorMsg,(ControlInfo)controlinfo);
			}

			/**
			 * 处理操作成功
			 * @param data 返回数据
			 * @param msg  回复信息
			 */
			protected void handleSuccess(PayAuthInfo data, String msg, ControlInfo controlInfo) {
				// A success payload is reported through onPayAuthResult instead of onPayResult.
				callback.onPayAuthResult(data, msg);
			}

			protected void handleSms(PayAuthInfo data, String msg, ControlInfo controlInfo) {
				// The SMS stage is reported through onSmsSent and, unlike the payment flows, does
				// not touch signResult.
				callback.onSmsSent(data, msg);
			}

			/**
			 * 操作失败
			 */
			protected void handleError(int errorCode, String errorMsg, ControlInfo controlinfo) {
                // An empty or null message skips the split and is passed whole with "" as detail.
                if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains(";")) {
                    String[] msgs = errorMsg.split(";", -1);
                    callback.onError(errorCode, msgs[0], msgs[1]);
                } else {
                    callback.onError(errorCode, errorMsg, "");
                }
			}

			@Override
			protected void onVerifyFailure(Object responseData, Object controlInfo) {
				handleVerifyError((String) responseData, (ControlInfo) controlInfo);
			}

			protected void handleVerifyError(String msg, ControlInfo controlInfo) {
				if (!TextUtils.isEmpty(msg) && msg.contains(";")){
					String[] splitResult = msg.split(";", -1);
					callback.onVerifyError(splitResult[0], splitResult[1], controlInfo);
				}else{
					callback.onVerifyError(msg, "", controlInfo);
				}
			}

			@Override
			protected void onInternalVerifyFailure(String msg) {
				if (!TextUtils.isEmpty(msg) && msg.contains(";")){
					String[] splitResult = msg.split(";", -1);
					callback.onVerifyError(splitResult[0], splitResult[1], null);
				}else{
					callback.onVerifyError(msg, "", null);
				}
			}
		});
	}

	@Override
	public void twoDimensionPay(CPActivity activity, QRCodeParam qrCodeParam, final PayCallback callback) {
		// twoDimensionPay has no null checks and sends the QR code parameter through
		// CounterRequest as given.
		CounterRequest counterRequest = new CounterRequest(activity);
		counterRequest.twoDimensionPay(qrCodeParam, new ResultHandler() {
			@Override
			protected void onSuccess(Object responseData, String paramData) {
				// Its success payload is cast to PinVerifyInfo and reported through
				// onPinVerifyResult, the same callback that visitControl uses.
				handleSuccess((PinVerifyInfo) responseData, paramData);
			}

			@Override
			public boolean onStart() {
				return callback.onStart();
			}

			@Override
			protected void onFinish() {
				callback.onFinish();
			}

			@Override
			protected void onFailure(int errorCode, String errorMsg) {
				// Failure messages use the shared ';' split, with "" as detail when no separator
				// is present.
				if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains(";")) {
					String[] msgs = errorMsg.split(";", -1);
					callback.onError(errorCode, msgs[0], msgs[1]);
				} else {
					callback.onError(errorCode, errorMsg, "");
				}
			}

			protected void handleSuccess(PinVerifyInfo data, String msg) {
				callback.onPinVerifyResult(data, msg);
			}

			@Override
			public void onVerifyFailure(String responseData) {
				// Verify failures are split on ';' and reported with null controlInfo, since
				// ResultHandler supplies none.
				if (!TextUtils.isEmpty(responseData) && responseData.contains(";") ){
					String[] splitResult = responseData.split(";", -1);
					callback.onVerifyError(splitResult[0], splitResult[1], null);
				}else{
					callback.onVerifyError(responseData, "", null);
				}

			}
		});
	}
}
