/*
 * Turns a submit from the check-card screen into one combined-pay request and routes its result.
 * onSubmit either sends at once or first asks the risk service for a signature; startTdSign arms a
 * three-second timeout, and the handler sends the request on whichever of signature result or
 * timeout arrives first, guarded by waitingForSign. requestCombinePay fills the request from
 * PayInfoHolder and the view's inputs, encrypts the bank card JSON, and passes callbacks that lock
 * the submit button while in flight, show errors, and branch to password check, next-step
 * navigation, the result page or the SMS step.
 */
package com.talrinor.payment.quanotor.counter.ui.checkcard;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.selroza.risk.assist.cert.IEncryptCompletionBlock;
import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.core.ui.PayCallback;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.entity.BankCardRequest;
import com.talrinor.payment.quanotor.counter.entity.PayStepInfo;
import com.talrinor.payment.quanotor.counter.entity.BankCardInfo;
import com.talrinor.payment.quanotor.counter.protocol.PayRequest;
import com.talrinor.payment.quanotor.counter.ui.checkcard.CheckCardContract.CardPayPresenter;
import com.talrinor.payment.quanotor.counter.ui.checkcard.CheckCardContract.CardPayView;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.presenter3.CertInstallState;
import com.talrinor.payment.quanotor.counter.ui.presenter3.CounterPayPresenter;
import com.talrinor.payment.quanotor.counter.ui.presenter3.SmsFragment;
import com.talrinor.payment.quanotor.util.CounterNavigator;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.JsonUtil;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.crypto.CertCrypto;

import java.io.Serializable;

public class CheckCardPresenter implements CardPayPresenter {

	protected final CardPayView view;
	protected final PayData counter;
	private PayRequest payRequest;
	protected final PayInfoHolder payInfoHolder;
	private final int MSG_SIGN_OK = 1;
	private final int MSG_SIGN_FAIL = 2;
	private final int MSG_TIMEOUT = 3;
	/**
	 * Signature written by the risk callback just before it posts MSG_SIGN_OK, then read by the
	 * handler.
	 */
	private String tdSignedData = "";
	private Message msg = new Message();
	/**
	 * True from startTdSign until the first handled message, so the request fires once per sign
	 * attempt.
	 */
	private boolean waitingForSign = false;
	/**
	 * Built with the no-argument Handler constructor, so it dispatches on the looper of the thread
	 * that creates the presenter.
	 */
	private Handler handler = new Handler() {
		@Override public void handleMessage(Message msg) {
			// Only the signed case passes data; failure and timeout both continue with an empty
			// signature. Example: a signature at 1 s sends with data and clears the flag, so the 3
			// s timeout then sends nothing.
			switch (msg.what) {
				case MSG_SIGN_OK:
					/* 签名成功 */
					if(waitingForSign) {
						requestCombinePay(tdSignedData);
					}
					break;
				case MSG_SIGN_FAIL:
					if(waitingForSign) {
						requestCombinePay("");
					}
					break;
				default:
					if(waitingForSign) {
						requestCombinePay("");
					}
					break;
			}
			// Cleared after any message, so later signature results or timeouts for the same
			// attempt are dropped.
			waitingForSign = false;
		}
	};

	public CheckCardPresenter(@NonNull CardPayView view, @NonNull PayData counter, @NonNull PayInfoHolder payInfoHolder) {
		this.view = view;
		this.counter = counter;
		this.payInfoHolder = payInfoHolder;
		payRequest = new PayRequest();
		// Binds itself to the view at construction, so the fragment receives its presenter without
		// a separate call.
		view.setPresenter(this);
	}

	private void goToNextStep(PayResultData cpPayResponse) {
		// 跳转到下一步，处理流程
		PayStepInfo payStepInfo = new PayStepInfo();
		payStepInfo.setContext(view.getHostActivity());
		payStepInfo.setPayData(counter);
		payStepInfo.setErrorMessage("");
		payStepInfo.setNextStep(cpPayResponse.nextStep);
		payStepInfo.setAddBackStack(true);
		payStepInfo.setData(cpPayResponse);
		payStepInfo.setFragment(view.asView());
		CounterNavigator.navigateByNextStep(payStepInfo, payInfoHolder.getPayInfo());
	}

	private void requestCombinePay(String tdSignedData) {
		/* 1. 构建payRequest对象 */
		payRequest.tdSignedData = tdSignedData;
		// Parameters come from the current PayInfo; a missing order param is replaced by an empty
		// one rather than left null.
		payRequest.clonePayParamByPayInfo(payInfoHolder.getPayInfo());
		CPOrderPayParam orderParam = counter.getOrderPayParam();
		if (orderParam == null) {
			orderParam = new CPOrderPayParam();
		}
		payRequest.setOrderInfo(orderParam);
		payRequest.setPayChannelInfo(payInfoHolder.getPayInfo().getPayChannel());
		payRequest.setBizMethod(payInfoHolder.getPayInfo().getPayChannel().bizMethod);

		/* 2. 设置必须输入的信息 */
		BankCardInfo bankCardInfo = new BankCardInfo();
		bankCardInfo.setActiveInfo(null);
		// Only the fields the active-card info asks for are filled from the view; the other stays
		// unset.
		if(payInfoHolder.getActiveCardInfo().isNeedCheckPhoneNo()) {
			bankCardInfo.telephone = view.getPhoneNumber();
		}
		if(payInfoHolder.getActiveCardInfo().isNeedCheckCardNo()) {
			bankCardInfo.bankCardNum = view.getCardNumber();
		}

		/* 3. 设置BIZ DATA */
		if (view.getHostActivity() == null) {
			return;
		}
		BankCardRequest bankCardRequest = new BankCardRequest();
		bankCardRequest.setBankCard(bankCardInfo);
		String strBizData = JsonUtil.objectToJson(bankCardRequest, BankCardRequest.class);
		// The bank card JSON is DES-encrypted with RunningContext.DES_KEY, and data carries
		// RunningContext.DES_KEY_RSA next to it.
		payRequest.bizData = CertCrypto.encryptDes(strBizData, RunningContext.DES_KEY);
		payRequest.data = RunningContext.DES_KEY_RSA;

		/* 4. sendRequest */
		PayCallback back = new PayCallback() {

			// Disables submit while the request runs, restored in onFinish, to block a second
			// submit.
			@Override public boolean onStart() {
				view.setSubmitEnabled(false);
				view.showUINetProgress(null);
				return true;
			}

			@Override public void onFinish() {
				view.dismissUINetProgress();
				view.setSubmitEnabled(true);
			}

			@Override public void onFailure(int errorCode, String errorCodeName, String errorMessage) {
				// With null control info, showControlDialog only toasts the error name, and only
				// if it is non-empty.
				view.showControlDialog(errorCodeName, null);
				view.focusEmptyInput();
			}

			@Override public void onVerifyFailure(String errorCodeName, String errorMessage, Object obj) {
				view.focusEmptyInput();
				if (obj != null) {
					view.showControlDialog(errorCodeName, (ControlInfo) obj);
				} else {
					view.showControlDialog(errorCodeName, null);
				}
			}

			@Override public void onSuccess(Object obj, Serializable serializable) {
				// A null body is only logged as an event; the screen stays as it is.
				if(obj == null) {
					JDPayBury.onEvent("EXCEPTION_SERVER_RETURN_NULL", "combindPay");
					return;
				}
				PayResultData cpPayResponse = (PayResultData) obj;

				// 需要校验支付密码
				if("JDP_CHECKPWD".equals(cpPayResponse.nextStep)) {
					// The response is stored on the shared PayData before the password step
					// starts; no navigation or result page follows.
					counter.payResponse = cpPayResponse;
					if (view.getHostActivity() == null) {
						return;
					}
					((CounterActivity) view.getHostActivity()).startPayCheckPwd(payInfoHolder.getPayInfo(), true);
					return;
				}

				// canBack is false while navigation or the result page is launched and reset to
				// true afterwards; an early return for a missing activity leaves it false.
				counter.canBack = false;
				if(counter.isServerGuided) {
					counter.payResponse = cpPayResponse;
					goToNextStep(cpPayResponse);
				}else {
					if (view.getHostActivity() == null) {
						return;
					}
					((CounterActivity) view.getHostActivity()).showPayResult(cpPayResponse);
				}
				counter.canBack = true;
			}

			@Override public void onSMS(Object obj, Serializable serializable) {
				// Other payload types are ignored; the extra data is kept as a string and pay
				// status is marked invalid before the SMS step opens.
				if (!(obj instanceof PayResultData)) {
					return;
				}
				PayResultData cpPayResponse = (PayResultData) obj;
				if (serializable != null) {
					counter.extraData = serializable.toString();
				}
				counter.getPayStatus().setValid(false);

				SmsFragment smsFragment = SmsFragment.newInstance();

				CertInstallState certInstallState = CertInstallState.create(
						counter, payInfoHolder.getPayInfo(),
						cpPayResponse
				);
				// The SMS step reuses this request's encrypted bank card data, with auto-send
				// turned off.
				certInstallState.setAutoSend(false);
				certInstallState.setBizData(payRequest.bizData);

				// 构造时与界面绑定
				new CounterPayPresenter(
						smsFragment,
						counter,
						certInstallState
				);

				if (view.getHostActivity() == null) {
					return;
				}
				((CounterActivity) view.getHostActivity()).startFragment(smsFragment, true);
			}

		};
		counter.payModel.combindPay(view.getHostActivity(), payRequest, back);
	}

	@Override public void start() {
		String url = payInfoHolder.getBottomDesc();
		if(!StringUtils.isEmpty(url)) {
			view.loadLogo(url);
		}
		view.bindViews();
		view.render(payInfoHolder.getActiveCardInfo());
	}

	public synchronized void startTdSign(CPActivity cpActivity, String signType) {
		// Drops pending messages and timeouts from an earlier attempt before arming a new one, so
		// a stale timeout cannot release this attempt.
		handler.removeCallbacksAndMessages(null);
		waitingForSign = true;
		try {
			/* 三秒后算超时，放行 */
			handler.postDelayed(new Runnable() {
				@Override public void run() {
					msg = new Message();
					msg.what = MSG_TIMEOUT;
					handler.sendMessage(msg);
				}
			}, 3000);
			CPActivity.mJDTDRiskService.payRiskValidationWithData(
					cpActivity,
					cpActivity.getResources().getString(R.string.app_name),
					"",
					"",
					signType,
					new IEncryptCompletionBlock() {
						@Override
						public void getEncryptedData(int code, String data) {
							QuanoTorLog.e(QuanoTorLog.TD_SIGNE, "resultCode:" + code);

							// Code 0 stores the signature and 1 clears it; any other code posts
							// nothing and leaves the release to the timeout.
							switch (code) {
								case 0: // 成功
								{
									tdSignedData = data;
									msg = new Message();
									msg.what = MSG_SIGN_OK;
								}
								break;
								case 1: // 失败
								{
									tdSignedData = "";
									msg = new Message();
									msg.what = MSG_SIGN_FAIL;
								}
								break;
								default:
									return;
							}
							handler.sendMessage(msg);
						}
					}
			);
		} catch (Exception e) {
		}
	}

	@Override public void onControlButtonClick(ControlInfo controlInfo, CheckErrorInfo errorInfo) {
		controlInfo.onButtonClick(view.asView(), errorInfo, counter, payInfoHolder.getPayInfo());
	}

	@Override public void onSubmit() {
		if (view.getHostActivity() == null) {
			return;
		}

		// 风控
		boolean needTdSigned = payInfoHolder.getPayInfo().getPayChannel().needTdSigned;
		// The channel's needTdSigned flag picks between a signed request via startTdSign and an
		// immediate unsigned one.
		if(needTdSigned) {
			startTdSign(view.getHostActivity(), "TDSDK_TYPE_NOTHING_PAYWAY");
		} else {
			requestCombinePay("");
		}
	}
}
