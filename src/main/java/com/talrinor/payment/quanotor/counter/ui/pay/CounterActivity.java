/*
 * Runs one payment session in a single screen, from choosing how the session was entered to
 * returning a JSON result to the caller. load either hands off to PayFlowHandler or shows the
 * counter fragment, probes the fingerprint service, and then calls dispatchNext. dispatchNext
 * chooses front-channel, QR, open, access or plain entry. Each entry path ends in applyPayConfig,
 * which either shows a page or calls payWithTdSign. riskValidate and the handler serialize the
 * asynchronous risk-signing step, using currentAction to pick the continuation. payData holds the
 * shared state, canGoBack locks the back key during requests, and every exit goes through
 * finishWithResult.
 */
package com.talrinor.payment.quanotor.counter.ui.pay;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrelin.fidosdk.sdk.FidoService;
import com.selroza.risk.assist.cert.IEncryptCompletionBlock;
import com.branorio.common.bury.autobury.JDPayBury;
import com.branorio.common.bury.commonutil.JDPayCommonSDKLog;
import com.talrinor.maframe.ResultHandler;
import com.talrinor.maframe.UIData;
import com.talrinor.payment.quanotor.JDPay;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.payflow.PayFlowHandler;
import com.talrinor.payment.quanotor.smallfree2.SmallFreeSuccessFragment;
import com.talrinor.payment.quanotor.browser.BrowserActivity;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.core.ui.PayTaskCallback;
import com.talrinor.payment.quanotor.counter.CounterProcessor;
import com.talrinor.payment.quanotor.counter.entity.AccessParam;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.entity.CPPayResultInfo;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.JDPOpenPayParam;
import com.talrinor.payment.quanotor.counter.entity.QRCodeParam;
import com.talrinor.payment.quanotor.counter.entity.ReturnExtraData;
import com.talrinor.payment.quanotor.counter.entity.ExtraInfo;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.entity.GuideInfo;
import com.talrinor.payment.quanotor.counter.entity.PayInitData;
import com.talrinor.payment.quanotor.counter.entity.PinVerifyInfo;
import com.talrinor.payment.quanotor.counter.entity.PayWayType;
import com.talrinor.payment.quanotor.counter.entity.PaySetInfo;
import com.talrinor.payment.quanotor.counter.entity.PayStepInfo;
import com.talrinor.payment.quanotor.counter.entity.CardBinInfo;
import com.talrinor.payment.quanotor.counter.entity.H5UrlData;
import com.talrinor.payment.quanotor.counter.entity.FacePayVerifyData;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.entity.CombinePayInfo;
import com.talrinor.payment.quanotor.counter.entity.PayCounterData;
import com.talrinor.payment.quanotor.counter.protocol.CounterProtocol;
import com.talrinor.payment.quanotor.counter.protocol.AccessUserInfo;
import com.talrinor.payment.quanotor.counter.protocol.CertInfoParam;
import com.talrinor.payment.quanotor.counter.protocol.VisitControlParam;
import com.talrinor.payment.quanotor.counter.protocol.AccessParam2;
import com.talrinor.payment.quanotor.counter.protocol.AccessResponse;
import com.talrinor.payment.quanotor.counter.protocol.DealH5UrlRequest;
import com.talrinor.payment.quanotor.counter.protocol.GetUserInfoRequest;
import com.talrinor.payment.quanotor.counter.processor.CounterRequest;
import com.talrinor.payment.quanotor.counter.ui.bindcard.BindCardFragment;
import com.talrinor.payment.quanotor.counter.ui.bindcard.BindCardModel;
import com.talrinor.payment.quanotor.counter.ui.bindcard.BindCardPresenter;
import com.talrinor.payment.quanotor.counter.ui.cardinfo.CardInfoFragment;
import com.talrinor.payment.quanotor.counter.ui.cardinfo.CardInfoModel;
import com.talrinor.payment.quanotor.counter.ui.cardinfo.CardInfoPresenter;
import com.talrinor.payment.quanotor.counter.ui.cardinput.CardInputFragment;
import com.talrinor.payment.quanotor.counter.ui.cardinput.CardInputModel;
import com.talrinor.payment.quanotor.counter.ui.cardinput.CardInputPresenter;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelFragment;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelModel;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelPresenter;
import com.talrinor.payment.quanotor.counter.ui.checkcard.CheckCardFragment;
import com.talrinor.payment.quanotor.counter.ui.checkcard.PayInfoHolder;
import com.talrinor.payment.quanotor.counter.ui.checkcard.CheckCardPresenter;
import com.talrinor.payment.quanotor.counter.ui.checkphone.CheckMobileFragment;
import com.talrinor.payment.quanotor.counter.ui.checkphone.CheckMobileData;
import com.talrinor.payment.quanotor.counter.ui.checkphone.CheckMobilePresenter;
import com.talrinor.payment.quanotor.counter.ui.checkpwd.PayCheckPwdFragment;
import com.talrinor.payment.quanotor.counter.ui.checkpwd.PayCheckPwdModel;
import com.talrinor.payment.quanotor.counter.ui.checkpwd.PayCheckPwdPresenter;
import com.talrinor.payment.quanotor.counter.ui.combine.CombineFragment;
import com.talrinor.payment.quanotor.counter.ui.combine.CombineModel;
import com.talrinor.payment.quanotor.counter.ui.combine.CombinePresenter;
import com.talrinor.payment.quanotor.counter.ui.facepayguide.FacePayGuideFragment;
import com.talrinor.payment.quanotor.counter.ui.facepayguide.FacePayGuidePresenter;
import com.talrinor.payment.quanotor.counter.ui.fingerprintguide.FingerprintGuideFragment;
import com.talrinor.payment.quanotor.counter.ui.fingerprintguide.FingerprintGuidePresenter;
import com.talrinor.payment.quanotor.counter.ui.free.SmallMoneyFreeActivity;
import com.talrinor.payment.quanotor.counter.ui.noverify.NoVerifySuccessFragment;
import com.talrinor.payment.quanotor.counter.ui.partialsuccess.PartialSuccessFragment;
import com.talrinor.payment.quanotor.counter.ui.partialsuccess.PartialSuccessPresenter;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoFragment;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoPresenter;
import com.talrinor.payment.quanotor.counter.ui.paydata.PaySuccessFragment;
import com.talrinor.payment.quanotor.counter.ui.paydata.PayDisplayData;
import com.talrinor.payment.quanotor.counter.ui.paydata.PayPresenter;
import com.talrinor.payment.quanotor.counter.ui.pcpwd.PcPwdFragment;
import com.talrinor.payment.quanotor.counter.ui.pwdguide.PwdGuideFragment;
import com.talrinor.payment.quanotor.counter.ui.pwdguide.PwdGuidePresenter;
import com.talrinor.payment.quanotor.counter.ui.realname.RealNameFragment;
import com.talrinor.payment.quanotor.counter.ui.realname.RealNameModel;
import com.talrinor.payment.quanotor.counter.ui.realname.RealNamePresenter;
import com.talrinor.payment.quanotor.counter.ui.realname2.RealNameSuccessFragment;
import com.talrinor.payment.quanotor.counter.ui.realname2.RealNameSuccessData;
import com.talrinor.payment.quanotor.counter.ui.realname2.RealNameSuccessPresenter;
import com.talrinor.payment.quanotor.counter.ui.setpassword.SetPasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.setpassword.SetPasswordPresenter;
import com.talrinor.payment.quanotor.counter.ui.presenter3.SmsFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.SmsModel;
import com.talrinor.payment.quanotor.counter.ui.sms.SmsPresenter;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.JsonUtil;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.CounterNavigator;
import com.talrinor.payment.quanotor.util.DeviceInfoUtil;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.util.PayDataLoader;
import com.talrinor.payment.quanotor.util.crypto.CryptoUtil;
import com.talrinor.payment.quanotor.util.payloading.callback.PayloadingCallback;
import com.talrinor.payment.quanotor.widget.CPSecurityKeyBoard;
import com.talrinor.payment.quanotor.widget.dialog.ErrorDialogHelper;
import com.talrinor.payment.quanotor.widget.CustomToast;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.dialog.ConfirmDialog;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收银台页面
 */
public class CounterActivity extends CPActivity {
	/**
	 * Session state built by initUIData and cast from mUIData in onCreate. Every flow method reads
	 * and mutates it: the processor, pay config, response, status strings and the canGoBack lock.
	 */
	public PayData payData = null;
	/**
	 * Assigned only when routeAfterConfig shows the pay-info page. Control-dialog button clicks go
	 * to this fragment when it is set, and to counterFragment otherwise.
	 */
	public PayInfoFragment payInfoFragment = null;
	/**
	 * Chooses what the risk handler runs once signing finishes. "JDPAY_COUNTER_PAY" leads to
	 * payWithTdSign and "JDPAY_COUNTER_PREPAREPAY" leads to preparePay. The handler resets it to
	 * null, so it must be set before each riskValidate call.
	 */
	public String currentAction = null;
	/**
	 * Read from the "JDPAY_EXTERNAL" extra. When true, onCreate shows the access header and loads
	 * the user's name and icon into it.
	 */
	private boolean isExternal;// 是否从外部跳入

	private ViewGroup fragmentContainer = null;

	/**
	 * Found in onCreate and attached to this activity only when the layout contains it, so it may
	 * stay null.
	 */
	public CPSecurityKeyBoard keyboard = null;
	/**
	 * When load takes the direct-pay path, its background alpha is set to 0 unless the unify mode
	 * is face pay.
	 */
	private ViewGroup counterBackground = null;
	private LinearLayout accessBackground;


	// 指纹拓展
	private FidoService fidoService;// 指纹Service
	/**
	 * Set only by startFingerprint with a non-null argument. stopFingerprint calls stop() on it,
	 * and a non-server-guided fingerprint success is handed to its onPaySuccess.
	 */
	private PayloadingCallback payloadingCallback;
	/**
	 * Filled by both device-id queries. preparePay sends it in the order param, and fingerprint
	 * pays send it in the pay info.
	 */
	private String fidoDeviceId;// 本机指纹唯一标识
	/**
	 * Set by the transport and register responses, and set to "NEW_INSTALL" for status 500.
	 * payWithTdSign and the 10000 branch of handleFingerCode read it.
	 */
	private String fidoSignedData;// 本机指纹签名

	/**
	 * Parsed from the "identityData" extra when request 10001 returns 20001. payWithTdSign
	 * attaches its id and token only on the face branch.
	 */
	private FacePayVerifyData facePayVerifyData;// 人脸校验成功数据

	private long startTime = 0;

	/**
	 * Reset to "" at every riskValidate call and set only on a zero result code. The handler
	 * passes it on for MSG_SIGN_OK.
	 */
	private String tdSignedData = "";

	/**
	 * Each send replaces this with a new Message instead of reusing the old object, because a
	 * queued Message cannot be sent again.
	 */
	private Message message = new Message();

	/**
	 * 手机指纹可用标志
	 */
	private boolean androidFingerCanUse = false;

	/**
	 * Created by startCounterFragment. It is the fragment passed to CounterNavigator and to
	 * control-dialog clicks when no pay-info page exists.
	 */
	public CounterFragment counterFragment;
	/**
	 * 风控回调标志，防止重复回调与超时并发执行.
	 */
	private boolean tdCallbackReceived = false;
	/**
	 * True from riskValidate until the handler consumes the first result. While it is false, every
	 * incoming handler message is dropped.
	 */
	private boolean awaitingTdResult = false;

	/**
	 * Message codes for the risk handler. The sign callback sends OK or FAIL, and the 3 s timeout
	 * runnable sends TIMEOUT.
	 */
	private final int MSG_SIGN_OK = 1;
	private final int MSG_SIGN_FAIL = 2;
	private final int MSG_TIMEOUT = 3;

    /**
     * Created in load. Its shouldPayDirectly decides whether the counter UI is skipped.
     */
    private PayFlowHandler payFlowHandler;

    /**
	 * 设置TD风控Handler处理
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Both a sign result and the timeout can arrive. If the result comes at 1 s, it is
			// handled and this flag becomes false, so the MSG_TIMEOUT sent at 3 s is ignored here.
			if (!awaitingTdResult) {
				return;
			}

			// The cases differ only in the data passed on. A signed result forwards tdSignedData,
			// while a failure or timeout goes on unsigned with "", which payWithTdSign and
			// preparePay turn into null.
			switch (msg.what) {
			case MSG_SIGN_OK:
				if ("JDPAY_COUNTER_PAY".equals(currentAction)) {
					payWithTdSign(tdSignedData);
				} else if ("JDPAY_COUNTER_PREPAREPAY".equals(currentAction)) {
					preparePay(tdSignedData);
				}
				break;
			case MSG_SIGN_FAIL:
				if ("JDPAY_COUNTER_PAY".equals(currentAction)) {
					payWithTdSign("");
				} else if ("JDPAY_COUNTER_PREPAREPAY".equals(currentAction)) {
					preparePay("");
				}
				break;
			case MSG_TIMEOUT:
			default:
				if ("JDPAY_COUNTER_PAY".equals(currentAction)) {
					payWithTdSign("");
				} else if ("JDPAY_COUNTER_PREPAREPAY".equals(currentAction)) {
					preparePay("");
				}
				break;
			}
			// Clearing both makes each riskValidate call continue exactly once.
			currentAction = null;
			awaitingTdResult = false;
		}
	};

	/**
	 * 组装返回结果的Intent
	 *
	 * @param result
	 *            返回结果对象
	 * @return 返回结果意图
	 */
	private Intent buildResultIntent(CPPayResultInfo result) {
		// Serialises the whole result object to JSON under "jdpay_Result". The same intent goes
		// either to jdPayCallBack or to setResult.
		String dataResult = JsonUtil.objectToJson(result, CPPayResultInfo.class);
		Intent intent = new Intent();
		intent.putExtra("jdpay_Result", dataResult);
		return intent;
	}

	/**
	 * 查询fido设备ID
	 *
	 * @param fidoService
	 *            指纹拓展域
	 */
	private void queryDeviceId(final FidoService fidoService) {
		// First step of the fingerprint pay chain that startFingerprint begins. A returned id is
		// stored and passed straight to transportDeviceId. A failure only records an event.
		fidoService.queryDeviceId(new FidoService.IQueryDeviceIdCallback() {

			@Override
			public void onPreOperation() {
			}

			@Override
			public void onQueryDeviceIdResponse(String deviceId) {
				fidoDeviceId = deviceId;
				transportDeviceId(fidoService, deviceId);
			}

			@Override
			public void onEndOperation() {
			}

			@Override
			public void onQueryDeviceIdFailure(Exception exception) {
				JDPayBury.onEvent("onQueryDeviceIdFailureBeforeTransport", exception != null ? exception.toString() : "");
			}
		});
	}

	/**
	 * 传递fido设备ID
	 *
	 * @param fidoService
	 *            指纹拓展域
	 * @param mFidoDeviceId
	 *            fido设备ID
	 */
	private void transportDeviceId(final FidoService fidoService, final String mFidoDeviceId) {
		// The transport call takes three callbacks. A transport response stores the signed data
		// and pays. A transport or register failure falls back to the password page. Any non-zero
		// status code goes to handleFingerCode.
		fidoService.transport(mFidoDeviceId, new FidoService.ITransportCallback() {
			@Override
			public void onPreOperation() {
				// The progress shown here is dismissed by both end-operation callbacks.
				showNetProgress("");
			}

			@Override
			public void onTransportResponse(String signedData) {
				fidoSignedData = signedData;
				// 指纹项
				payAfterTdSign();
			}

			@Override
			public void onEndOperation() {
				dismissProgress();
			}

			@Override
			public void onTransportFailure(Exception exception) {
				// 降级到密码项
				fallbackToPassword();
				JDPayBury.onEvent("onTransportFailure", exception != null ? exception.toString() : "");
			}
		}, new FidoService.IRegistCallback() {
			@Override
			public void onPreOperation() {
			}

			@Override
			public void onRegistResponse(String data) {
				// Stores the register data without continuing the payment. The flow goes on only
				// through a later status code or response.
				fidoSignedData = data;
				QuanoTorLog.d(QuanoTorLog.TAG, "IRegistCallback");
			}

			@Override
			public void onEndOperation() {
				dismissProgress();
			}

			@Override
			public void onRegistFailure(Exception exception) {
				// 降级到密码项
				fallbackToPassword();
				JDPayBury.onEvent("onRegistFailure", exception != null ? exception.toString() : "");
			}
		}, new FidoService.IStatusCodeCallback() {
			@Override
			public void statusCode(short code) {
				// Zero is ignored here. Every other value, including ones handleFingerCode does
				// not list, reaches its final fallback.
				if (code == 0) {
					return;
				}
				handleFingerCode(code);
			}
		});
	}

	/**
	 * 跳转设置密码页面
	 *
	 * @param paySetInfo 设置信息
	 */
	private void openPwdSetPage(PaySetInfo paySetInfo) {
		// The guide-setting flag decides the fragment's mode. The presenter takes the set info's
		// bizTokenKey together with the session data.
		SetPasswordFragment setPwdFragment = SetPasswordFragment.newInstance(payData.getPayState().isGuideSetting());
		new SetPasswordPresenter(setPwdFragment, paySetInfo.getBizTokenKey(), payData);
		startFragment(setPwdFragment);
	}

	/**
	 * 加载外部调入用户信息
	 *
	 * @param userInfo
	 *            用户信息
	 */
	private void showUserInfo(AccessUserInfo userInfo) {
		// Only non-empty name and picture URL values overwrite the header views, so the layout
		// defaults stay when either is missing.
		CPImageView iv_user_icon = (CPImageView) accessBackground.findViewById(R.id.jdpay_image_access_third_app_user_icon);
		TextView tvUserNickname = (TextView) accessBackground.findViewById(R.id.jdpay_image_access_third_app_user_nickname);
		if (!StringUtils.isEmpty(userInfo.getUserName())) {
			tvUserNickname.setText(userInfo.getUserName());
		}

		if (!StringUtils.isEmpty(userInfo.getPicUrl())) {
			iv_user_icon.setImageUrl(userInfo.getPicUrl());
		}
	}

	/**
	 * 加载外部调入用户信息
	 *
	 * @param sessionKey 令牌
	 * @param mode 模式
	 */
	private void loadAccessUserInfo(String sessionKey, String mode) {
		// Needs both values. Without them nothing is requested, and the header keeps its defaults.
		if (null == sessionKey || null == mode) {
			return;
		}
		GetUserInfoRequest request = new GetUserInfoRequest();
		request.setSessionKey(sessionKey);
		request.setMode(mode);
		CounterRequest protocol = new CounterRequest(this);
		protocol.getUserInfo(request, new ResultHandler() {

			@Override
			protected boolean onStart() {
				return true;
			}

			@Override
			protected void onSuccess(Object resultData, String message) {
				// Only a success response reaches the header. Verify failures and errors are
				// ignored, so the rest of the counter flow does not depend on this request.
				handleUserInfo((AccessUserInfo) resultData, message);
			}

			@Override
			protected void onVerifyFailure(String message) {

			}

			@Override
			protected void onFailure(int errorCode, String message) {

			}

			@Override
			protected void onFinish() {
			}

			protected void handleUserInfo(AccessUserInfo userInfo, String message) {
				dismissProgress();
				if (userInfo != null) {
					showUserInfo(userInfo);
				}
			}
		});
	}

	/**
	 * 处理指纹支付情况
	 *
	 * @param code 指纹状态码
	 */
	private void handleFingerCode(short code) {
		// Maps FIDO status codes to actions. Codes 1, 2, 3 and 5 only show the tip named by the
		// string resource and stop. 7 asks to cancel or use a password. 4, 8 and 10 fall back to
		// the password page. 6 and 500 continue paying. 10000 opens the password page carrying the
		// signed data. Any other code falls back and records the code.
		QuanoTorLog.d(QuanoTorLog.TAG, "code is " + code);

		if (code == 1) {
			CustomToast.makeText(this, this.getString(R.string.jdpay_fingerprint_pay_tip_please_set), Toast.LENGTH_SHORT).show();
			return;
		}
		if (code == 2) {
			CustomToast.makeText(this, this.getString(R.string.jdpay_fingerprint_pay_tip_device_not_support), Toast.LENGTH_SHORT).show();
			return;
		}
		if (code == 3) {
			CustomToast.makeText(this, this.getString(R.string.jdpay_fingerprint_pay_tip_system_not_support), Toast.LENGTH_SHORT).show();
			return;
		}
		if (code == 5) {
			CustomToast.makeText(this, this.getString(R.string.jdpay_fingerprint_pay_tip_system_not_support), Toast.LENGTH_SHORT).show();
			return;
		}
		// The cancel dialog lets the user pay by password or cancel. The fingerprint loading is
		// stopped first.
		if (code == 7) {
			// 指纹取消
			showFingerprintCancel();
			stopFingerprint();
			return;
		}
		if (code == 4 || code == 10 || code == 8) {
			QuanoTorLog.d(QuanoTorLog.TAG, "降级到密码");
			fallbackToPassword();
			return;
		}
		if (code == 6) {
			QuanoTorLog.d(QuanoTorLog.TAG, "指纹变更");
			// Continues without changing fidoSignedData, so whatever the transport stored is sent.
			payAfterTdSign();
			return;
		}
		if (code == 500) {
			QuanoTorLog.d(QuanoTorLog.TAG, "用户重装");
			// Replaces the signed data with the literal marker before paying, so the fingerprint
			// pay info carries "NEW_INSTALL".
			fidoSignedData = "NEW_INSTALL";
			payAfterTdSign();
			return;
		}

		if (code == 10000) {
			QuanoTorLog.d(QuanoTorLog.TAG, "重新注册");
			Log.d("mFidoTdSignedData", fidoSignedData != null ? "present" : "null");
			// Goes to password verification rather than the direct pay request. The stored signed
			// data is attached only when it is non-empty.
			payWithFidoData(fidoSignedData);
			stopFingerprint();
			return;
		}

		// Unlisted codes, for example 9, land here: password fallback, then an event with the text
		// "code is9".
		fallbackToPassword();
		Log.w(QuanoTorLog.TAG, "error code -----> " + code);
		JDPayBury.onEvent("onQueryDeviceIdFailure", "code is" + code);
	}

	/**
	 * 显示实名认证结果页面
	 *
	 * @param result
	 *            返回内容
	 */
	private void showSuccessPage(PayResultData result) {
		// The response and success status are stored before validation. If the data is invalid,
		// the status is already success but no page opens.
		this.payData.payResponse = result;
		this.payData.payStatus = "JDP_PAY_SUCCESS";
		if (RealNameSuccessData.isDataValid(this.payData)) {
			RealNameSuccessData successData = RealNameSuccessData
					.create(this.payData);
			RealNameSuccessFragment successFragment = RealNameSuccessFragment.newInstance();
			new RealNameSuccessPresenter(successFragment, successData);
			startFirstFragment(successFragment);
		}
	}

	/**
	 * 处理收银台数据
	 *
	 * @param data
	 *            收银台配置对象
	 */
	private void applyCounterData(final PayCounterData data) {
		// Publishes the account info globally on every config application. The app id is copied
		// only when order display info is present.
		RunningContext.setAccountInfo(data.accountInfo);
		if (data.orderDisInfo != null) {// 更新三方订单信息
			RunningContext.setAppID(payData.processor.getCPOrderPayParam().appId);
			if (payData.processor.getCPOrderPayParam().bizParam != null) {
				try {
					new JSONObject(payData.processor.getCPOrderPayParam().bizParam);
				} catch (JSONException e) {
				}
			}
		}
	}

	/**
	 * 检查下发的数字证书是否可用
	 *
	 * @param PIN
	 *            密文
	 * @return 证书是否可用
	 */
	private boolean checkApplyCert(String PIN) {

		// Returns false for an empty PIN and leaves CERT_EXISTS untouched. Otherwise the global
		// flag is set to match CryptoUtil.isCertValid before returning the same value.
		if (StringUtils.isEmpty(PIN)) {
			return false;
		}
		Log.d("checkApplyCert start", "" + System.currentTimeMillis());
		boolean certificateValidity = CryptoUtil.isCertValid(this, PIN);
		if (!certificateValidity) {
			RunningContext.CERT_EXISTS = false;
			return false;
		} else {
			Log.d("CERT_EXISTS", " true ");
			RunningContext.CERT_EXISTS = true;
		}

		return true;
	}

	/**
	 * 带指纹签名数据进入密码校验
	 *
	 * @param fidoSignedData
	 *            指纹签名数据
	 */
	private void payWithFidoData(String fidoSignedData) {
		// Always uses the default channel's default pay info. A non-empty signed data is attached;
		// "" leaves that pay info unchanged. The password page then opens as a first or next
		// fragment, following startPayCheckPwd's rules.
		PayChannel channel = payData.getChannelInfo().getDefaultChannel();
		if (channel == null) {
			JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "payChannel is null");
			return;
		}
		PayInfo payInfo = channel.getDefaultPayInfo();

		if (!StringUtils.isEmpty(fidoSignedData)) {
			payInfo.setFidoSignedData(fidoSignedData);
		}

		startPayCheckPwd(payInfo, false);
	}

    /**
     * 根据入口类型分发支付流程
     */
    private void dispatchNext() {
        // Checks the static entry flags in a fixed order, so when several are set, front channel
        // wins over QR, open and access. Only the chosen flag is reset, after its opener starts,
        // so a later load does not repeat that entry.
        if (JDPay.isFrontPayChannel) {
            openFrontPay();
            JDPay.isFrontPayChannel = false;
        } else if (JDPay.isTwoDimentionPay) {
            openTwoDimension();
            JDPay.isTwoDimentionPay = false;
        } else if (JDPay.isOpenPay) {
            openOpenPay();
            JDPay.isOpenPay = false;
        } else if (JDPay.isAccess) {
            openAccessPay();
            JDPay.isAccess = false;
        } else {
            // Plain entry: prepare-pay needs a risk signature first, so it runs only after the
            // handler continues.
            this.currentAction = "JDPAY_COUNTER_PREPAREPAY";
            riskValidate("TDSDK_TYPE_PAYVERIFY_QUERY");
        }


    }

	/**
	 * 使用TD风控签名后密文进行支付流程
	 *
	 * @param mTdSignedData
	 *            风控签名后的密文
	 */
	private void payWithTdSign(String mTdSignedData) {
		// Any missing link in payData's channel chain ends the call silently, with no result
		// returned to the caller.
		if (payData == null) {
			return;
		}

		if (payData.getChannelInfo() == null) {
			return;
		}

		if (payData.getChannelInfo().getDefaultChannel() == null) {
			return;
		}

		PayChannel channel = payData.getChannelInfo().getDefaultChannel();
		final PayInfo payInfo = channel.getDefaultPayInfo();

		// An empty string is stored as null, so a failed or timed-out signature leaves no signed
		// field in the request.
		if (!TextUtils.isEmpty(mTdSignedData)) {
			payInfo.tdSignedData = mTdSignedData;
		} else {
			payInfo.tdSignedData = null;
		}

		// The pay way is chosen by channel flags in priority order: small-free, then face, then
		// fingerprint, else null for password. A channel that is both small-free and face pays as
		// "freepassword".
		if (channel.isSmallFree()) {
			payInfo.payWayType = "freepassword";
		} else if (channel.isNeedCheckFace()) {// 人脸
			payInfo.payWayType = "jdFacePay";
			if (facePayVerifyData != null) {
				payInfo.setFacePayToPayParam(facePayVerifyData.getVerifyId(), facePayVerifyData.getVerifyToken());
			}
        } else if (channel.isNeedCheckFingerprint()) {// 指纹
            payInfo.payWayType = "fingerprint";
            payInfo.setFidoDeviceId(fidoDeviceId);
            payInfo.setFidoSignedData(fidoSignedData);
        } else {
            payInfo.payWayType = null;// 密码方式
        }

		if (payData != null && !StringUtils.isEmpty(payData.getBusinessType())) {
			payInfo.setBusinessTypeToPayParam(payData.getBusinessType());
		}

		payData.processor.pay(this, payInfo, new PayTaskCallback() {
			@Override
			public boolean onStart() {
				// Locks the back key for the request. onFinish unlocks it, and onBackPressed
				// checks the lock.
				payData.canGoBack = false;
				showNetProgress("");
				return true;
			}

			@Override
			public void onFailure(int errType, String message, String errCode) {
				// Passing errCode makes finishWithResult mark the result "JDP_PAY_FAIL" with that
				// code.
				CustomToast.create(message).show();
				finishWithResult(null, errCode);
			}

			@Override
			public void onSuccess(Object resultData, Serializable sensitiveData) {
				if (resultData == null) {
					QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "server data return null");
					return;
				}

				PayResultData result = (PayResultData) resultData;

				// The server may demand a password even after fingerprint or small-free. The
				// response is stored, a risk-reversion event is recorded, and the password page
				// replaces the fingerprint loading.
				if ("JDP_CHECKPWD".equals(result.nextStep)) {
					payData.payResponse = result;
					logRiskRevert(payData);
					startPayCheckPwd(payInfo, false);
					stopFingerprint();
					return;
				}

				if ("freepassword".equals(payInfo.payWayType)) {
					startFirstFragment(SmallFreeSuccessFragment.newInstance(result));
					return;
				}

				// Without server guidance, fingerprint success goes to the loading callback when
				// one exists. With no callback, the result falls through to the generic checks
				// below.
				if ("fingerprint".equals(payInfo.payWayType)) {
					if (!payData.guideByServer) {
						if (payloadingCallback != null) {
							payloadingCallback.onPaySuccess(result);
							return;
						}
					}
				}

				// 验证方式为不验证
				if (payInfo.isPayChannelNonEmpty() && payInfo.getPayChannel().isVerifyTypeNo()) {
					startFirstFragment(NoVerifySuccessFragment.newInstance(result));
					return;
				}

				// 操作成功toast提示
				String toastMsg = result.getToastMsg();
				// A non-empty toast short-circuits server guidance: the message is shown and the
				// normal result page flow runs.
				if (!StringUtils.isEmpty(toastMsg)) {
					CustomToast.create(toastMsg).show();
					showPayResult(result);
					return;
				}


				// A server-guided flow navigates by the response's nextStep instead of showing
				// results. The sensitive data is kept as a string for later steps.
				if (payData.guideByServer) {
					QuanoTorLog.e(QuanoTorLog.TAG, "isGuideByServer");

					payData.payResponse = result;
					if (sensitiveData != null) {
						payData.sensitiveData = sensitiveData.toString();
					}
					// SMS steps after a fingerprint pay stop the fingerprint loading, so the SMS
					// page is not covered.
					if ("fingerprint".equals(payInfo.payWayType) && payData.payResponse.nextStep != null) {
						String nextStep = payData.payResponse.nextStep;
						switch (nextStep) {
							case "InputSMS":
							case "InputBigSMS":
								if (payloadingCallback != null) {
									payloadingCallback.stop();
								}
								break;
						}
					}

					// Navigation is given no error text and no back-stack entry. The fingerprint
					// flag tells CounterNavigator how the pay was verified.
					PayStepInfo nextStepInfo = new PayStepInfo();
					nextStepInfo.setContext(CounterActivity.this);
					nextStepInfo.setPayData(payData);
					nextStepInfo.setErrorMessage("");
					nextStepInfo.setNextStep(payData.getPayResponse().nextStep);
					nextStepInfo.setAddBackStack(false);
					nextStepInfo.setData(result);
					nextStepInfo.setFragment(counterFragment);
					nextStepInfo.setFinger("fingerprint".equals(payInfo.payWayType));
					CounterNavigator.navigateByNextStep(nextStepInfo, payInfo);
				} else {
					showPayResult(result);
				}
			}

			@Override
			public void onNeedSms(Object resultData, Serializable sensitiveData) {
				// Only a PayResultData opens the SMS page. needPwd is cleared, the page has no
				// back button, and it is pushed rather than replacing the current page.
				if (resultData != null && resultData instanceof PayResultData) {
					PayResultData result = (PayResultData) resultData;
					payData.sensitiveData = sensitiveData != null ? sensitiveData.toString() : "";
					payData.getPayState().setNeedPwd(false);

					// 进入发送短信界面
					SmsFragment smsFragment = SmsFragment.newInstance();
					SmsModel smsModel = SmsModel.create(payData, payInfo, result);
					smsModel.setShowBack(false);
					new SmsPresenter(smsFragment, payData, smsModel);

					startSmsFragment(smsFragment, false);
					QuanoTorLog.e(QuanoTorLog.TAG, "toSMS(smsFragment, false)");
				}
			}

			@Override
			public void onFinish() {
				payData.canGoBack = true;
				dismissProgress();
			}

			@Override
			public void onVerifyFailure(String message, String errCode, Object callbackObj) {
				// Control info with buttons opens a dialog instead of closing. Any other verify
				// failure shows a toast and finishes with payData's current status.
				if (callbackObj != null && callbackObj instanceof ControlInfo) {
					final ControlInfo controlInfo = (ControlInfo) callbackObj;
					if (!ListUtils.isEmpty(controlInfo.controlList)) {

						logControlInfo(controlInfo);

						ErrorDialogHelper errorDialog = new ErrorDialogHelper(
								CounterActivity.this);
						errorDialog.setListener(new ErrorDialogHelper.ErrorDialogListener() {

							@Override
							public void onButtonClicked(CheckErrorInfo btnData) {
								// With a pay-info page, clicks go to it. Otherwise a button with
								// no control action cancels fingerprint or face pays, and every
								// other click goes to the counter fragment.
								if (payInfoFragment != null) {
									controlInfo.onButtonClick(payInfoFragment, btnData, payData, payInfo);
								} else {
									if (btnData.isControlEmpty()) {
										if ("fingerprint".equals(payInfo.payWayType)
												|| "jdFacePay".equals(payInfo.payWayType)) {
											payData.payStatus = "JDP_PAY_CANCEL";
											finishWithResult(null, null);
											return;
										}
									}

									controlInfo.onButtonClick(counterFragment, btnData, payData, payInfo);
								}
							}

							@Override
							public void onDismissed() {
							}

							@Override
							public void onShown() {
							}

						});
						showControlDialog(message, controlInfo, errorDialog);
						// The fingerprint loading is stopped after the dialog is shown, so the
						// dialog is the visible state.
						if ("fingerprint".equals(payInfo.payWayType)) {
							stopFingerprint();
						}
						return;
					}
				}
				CustomToast.create(message).show();
				finishWithResult(null, null);

			}

		});
	}

	/**
	 * 跳转前置渠道
	 */
	private void openFrontPay() {

		// Needs the processor and its order param. Without them the screen closes with
		// "JDP_PAY_FAIL" set. finish() is called instead of finishWithResult, so no result intent
		// is built here.
		if (payData.processor == null || payData.processor.getCPOrderPayParam() == null) {
			payData.payStatus = "JDP_PAY_FAIL";
			finish();
			return;
		}

		CPOrderPayParam orderParam = payData.processor.getCPOrderPayParam();
		CertInfoParam param = new CertInfoParam();
		// Builds the channel query from the order's app id, pay param and top channel id.
		param.appId = orderParam.appId;
		param.selectParam = orderParam.payParam;
		param.topChannelId = orderParam.topChannelId;

		CounterRequest protocol = new CounterRequest(this);
		protocol.queryPayChannels(param, new ResultHandler() {

			@Override
			public boolean onStart() {
				// Without a network the screen closes at once, and onStart returns false.
				if (!checkNetWork()) {
					payData.payStatus = "JDP_PAY_FAIL";
					finish();
					return false;
				}
				payData.canGoBack = false;
				return true;

			}

			@Override
			protected void onSuccess(Object resultData, String message) {
				handleInitData((PayInitData) resultData, message);
			}

			@Override
			protected void onVerifyFailure(String message) {
				super.onVerifyFailure(message);
				payData.canGoBack = true;
				payData.payStatus = "JDP_PAY_FAIL";
				finish();
			}

			@Override
			protected void onFailure(int errorCode, String message) {
				super.onFailure(errorCode, message);
				payData.payStatus = "JDP_PAY_FAIL";
				finish();
			}

			// Unlocks back, decrypts the certificate name in place, stores the init data and shows
			// the channel list. Nothing is shown when ChannelModel.checkData rejects the list.
			protected void handleInitData(PayInitData data, String message) {
				super.onSuccess(data, message);
				payData.canGoBack = true;
				
				if(data.certInfo != null && data.certInfo.fullName != null) {
					data.certInfo.fullName = CryptoUtil.decrypt(data.certInfo.fullName, "CERT_NAME_KEY_PLACEHOLDER");
				}

				payData.payInitData = data;
			
				ChannelModel channelData = new ChannelModel(data.payChannelList, "", getString(R.string.counter_payoption_title));
				if (ChannelModel.checkData(channelData)) {
					ChannelFragment channelFragment = ChannelFragment.newInstance();
					new ChannelPresenter(channelFragment, payData, channelData);
					startFirstFragment(channelFragment);
				}
			}

			@Override
			protected void onFinish() {

			}

		});

	}

	/**
	 * 获取组合支付信息
	 *
	 * @param combinInfoId
	 *            id
	 */
	private void queryCombineInfo(String combinInfoId) {
		// Nothing is requested without an id. The request also carries payData's combine
		// parameters.
		if (combinInfoId == null)
			return;

		CounterRequest protocol = new CounterRequest(this);
		protocol.queryCombineInfo(payData.getCombineParam(), combinInfoId, new ResultHandler() {

			@Override
			protected boolean onStart() {
				// onStart returns whatever showNetProgress reports.
				return showNetProgress(null);
			}

			@Override
			protected void onSuccess(Object resultData, String message) {
				handleCombineInfo((CombinePayInfo) resultData, message);
			}

			@Override
			protected void onVerifyFailure(String message) {
				dismissProgress();
				CustomToast.create(message).show();

			}

			@Override
			protected void onFailure(int errorCode, String message) {
				// Network failures reuse the verify-failure handling: dismiss progress and toast,
				// so the user stays on the current page.
				onVerifyFailure(message);

			}

			@Override
			protected void onFinish() {
				dismissProgress();

			}

			protected void handleCombineInfo(CombinePayInfo data, String message) {
				dismissProgress();
				// A null combine result is ignored. A non-null one is stored and pushed as a
				// combine page on top of the current fragment.
				if (data != null) {
					payData.combinePayInfo = data;
					CombineModel combineData = CombineModel
							.create(data);
					CombineFragment combineFragment = CombineFragment.newInstance();
					new CombinePresenter(payData, combineData, combineFragment);
					startFragment(combineFragment);
				}
			}

		});
	}

	/**
	 * Must run before load, because every entry opener reads payData.processor, which comes from
	 * the serialized "jdpay_Processer" extra.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();

		payData.processor = (CounterProcessor) intent
				.getSerializableExtra("jdpay_Processer");
		payData.shareProcessor();

		isExternal = intent.getBooleanExtra("JDPAY_EXTERNAL", false);

	}

	/**
	 * Empty links are ignored. An https link inside the host app matched by isJrApp goes out
	 * through a VIEW intent on the app's share scheme. Every other link opens in BrowserActivity
	 * under the "url" extra.
	 */
	private void openUrl(String jumpLinkUrl) {
		if (StringUtils.isEmpty(jumpLinkUrl)) {
			return;
		}
		if (jumpLinkUrl.startsWith("https") && DeviceInfoUtil.isJrApp(this)) {
			String jumpUrl = "jdmobile://share?jumpType=8&jumpUrl=" + jumpLinkUrl;
			Uri uri = Uri.parse(jumpUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(uri);
			startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.putExtra("url", jumpLinkUrl);
			intent.setClass(this, BrowserActivity.class);
			startActivity(intent);
		}

	}

	/**
	 * 按默认渠道是否需要风控签名进行支付流程
	 */
	private void payAfterTdSign() {
		// Shared continuation after a face or fingerprint step. It sets the pay action and then
		// either waits for risk signing or pays right away unsigned.
		PayChannel channel = payData.getChannelInfo().getDefaultChannel();
		if (channel == null) {
			JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "payChannel is null");
			return;
		}
		currentAction = "JDPAY_COUNTER_PAY";
		// 需要支付风控
		if (channel.needTdSigned) {
			riskValidate("TDSDK_TYPE_NOTHING_PAYWAY");
		} else {
			payWithTdSign("");
		}
	}

	/**
	 * 降级到密码支付
	 */
	private void fallbackToPassword() {
		// Passing "" leaves the pay info's signed data as it was before the password page opens.
		// The fingerprint loading is then stopped.
		payWithFidoData("");

		stopFingerprint();
	}

	/**
	 * 停止指纹
	 */
	private void stopFingerprint() {
		if (payloadingCallback != null) {
			payloadingCallback.stop();
		}
	}

	/**
	 * 打开免密SDK界面
	 */
	private void openSmallFree() {
		// Launched with request code 10001, whose result codes onActivityResult handles. The
		// business type and bizTokenKey extras are added only when they are present and non-empty.
		Intent intent = new Intent();
		intent.setClass(this, SmallMoneyFreeActivity.class);
		intent.putExtra("identityType", "pay");
		if (payData != null && !StringUtils.isEmpty(payData.getBusinessType())) {
			intent.putExtra("businessType", payData.getBusinessType());
		}
		if (payData != null && payData.getPayResponse() != null && payData.payResponse.displayData != null
				&& payData.payResponse.displayData.getPaySetInfo() != null
				&& !StringUtils.isEmpty(payData.payResponse.displayData.getPaySetInfo().getBizTokenKey())) {
			intent.putExtra("bizTokenKey", payData.payResponse.displayData.getPaySetInfo().getBizTokenKey());
		}
		startActivityForResult(intent, 10001);
	}

	/**
	 * 选类型，进入设置流程（人脸，指纹，密码，免密）
	 */
	public void openPaySetting() {
		// Does nothing without a response, display data or set info.
		if (payData == null || payData.payResponse == null || payData.payResponse.displayData == null)
			return;

		if (payData.payResponse.displayData.getPaySetInfo() == null) {
			return;
		}

		PaySetInfo setInfo = payData.payResponse.displayData.getPaySetInfo();
		String setType = setInfo.getSetType();

		// The guide branch picks the guide page by set type. The pwd and smallfree types do not
		// set the guide flag; face and fingerprint do. Any other type returns and shows nothing.
		if (setInfo.isNeedGuide()) {

			BaseFragment guideFragment;
			if ("pwd".equals(setType) || "smallfree".equals(setType)) {
				PwdGuideFragment pwdGuideFragment = PwdGuideFragment.newInstance(false);
				guideFragment = pwdGuideFragment;
				new PwdGuidePresenter(pwdGuideFragment,
						setInfo, payData);

			} else {
				if ("jdFacePay".equals(setType)) {
					FacePayGuideFragment faceGuideFragment = FacePayGuideFragment.newInstance(false);
					guideFragment = faceGuideFragment;
					new FacePayGuidePresenter(faceGuideFragment,
							setInfo, payData);
				} else if ("fingerprint".equals(setType)) {
					FingerprintGuideFragment fingerprintGuideFragment = FingerprintGuideFragment.newInstance(false);
					guideFragment = fingerprintGuideFragment;
					new FingerprintGuidePresenter(fingerprintGuideFragment,
							setInfo, payData);
				} else {
					return;
				}
				payData.getPayState().setGuideSetting(true);
			}

			startFragment(guideFragment);
		} else {
			// 是否需要打开支付密码
			if (setInfo.getNeedCheckType() != null && "pcPwd".equals(setInfo.getNeedCheckType())) {
				PcPwdFragment fragment = new PcPwdFragment();
				startFragment(fragment);
				return;
			}

			if ("pwd".equals(setType)) {
				openPwdSetPage(setInfo);
			} else if ("smallfree".equals(setType)) {
				startSmallFreeFlow();
			}
		}
	}

	/**
	 * 通过免密flowHandler 来进行跳转
	 */
	private void startSmallFreeFlow() {
		// Each call builds a new handler instead of using the payFlowHandler field.
		new PayFlowHandler(this, payData).startSmallFreeFlow();
	}

	/**
	 * 外部接入
	 */
	private void openOpenPay() {
		// Needs the processor and its open-pay param. Without them the screen closes through
		// finishWithResult with payData's current status.
		if (payData.processor == null || payData.processor.getJDPOpenPayParam() == null) {
			finishWithResult(null, null);
			return;
		}

		JDPOpenPayParam param = payData.processor
				.getJDPOpenPayParam();
		VisitControlParam visitControlParam = new VisitControlParam(param);

		payData.processor
				.visitControl(this, visitControlParam,
						new PayTaskCallback() {

							@Override
							public boolean onStart() {
								if (!checkNetWork()) {
									// goback
									finishWithResult(null, null);
									return false;
								}
								payData.canGoBack = false;
								return true;

							}

							@Override
							public void onFinish() {
								payData.canGoBack = true;
							}

							@Override
							public void onFailure(int errType, String message, String errorCode) {
								super.onFailure(errType, message, errorCode);
								payData.payStatus = "JDP_PAY_FAIL";
								finishWithResult(null, errorCode);
							}

							@Override
							public void onVerifyFailure(String message,
									String errorCode, Object callbackObj) {
								super.onVerifyMessage(message);
								CustomToast.create(message)
										.show();
								payData.payStatus = "JDP_PAY_FAIL";
								finishWithResult(null, errorCode);
							}

							@Override
							public void onSuccess(Object resultData,
									Serializable data) {
								super.onSuccess(resultData, data);
								if (payData != null) {
									// The result is stored, even when it is null, before the null
									// check below.
									payData.pinVerifyInfo = (PinVerifyInfo) resultData;
								}
								if (resultData == null
										|| ((PinVerifyInfo) resultData).nextStep == null) {
									payData.payStatus = "JDP_PAY_FAIL";
									finishWithResult(null, null);
								} else {

									// Overwrites the order param's pay param and app id, so a
									// later preparePay queries the server's order.
									PinVerifyInfo resultData1 = (PinVerifyInfo) resultData;
									payData.processor
											.getCPOrderPayParam().payParam = resultData1.payParam;
									payData.processor
											.getCPOrderPayParam().appId = resultData1.appId;

									// TOLOGINPAGE navigates and stops. TOPAYINDEX and
									// TOSELECTPAYCHANNEL set server guidance. Any other step keeps
									// the previous guideByServer value.
									if ("TOLOGINPAGE".equals(resultData1.nextStep)) {
										PayStepInfo nextStepInfo = new PayStepInfo();
										nextStepInfo
												.setContext(CounterActivity.this);
										nextStepInfo.setPayData(payData);
										nextStepInfo.setErrorMessage("");
										nextStepInfo
												.setNextStep(resultData1.nextStep);
										nextStepInfo
												.setAddBackStack(false);
										nextStepInfo.setData(null);
										nextStepInfo
												.setFragment(counterFragment);
										CounterNavigator
												.navigateByNextStep(
														nextStepInfo,
														PayInfo.getPayInfoWithDefaultPayChannel(payData));
										return;
									} else if ("TOPAYINDEX".equals(resultData1.nextStep)) {
										payData.guideByServer = false;
									} else if ("TOSELECTPAYCHANNEL".equals(resultData1.nextStep)) {
										payData.guideByServer = true;
									}

									// Without an inline config, the config is fetched through
									// preparePay after risk signing. Otherwise it is applied at
									// once.
									if (resultData1.payConfig == null) {
										currentAction = "JDPAY_COUNTER_PREPAREPAY";
										riskValidate("TDSDK_TYPE_PAYVERIFY_QUERY");
										return;
									}

									applyPayConfig(resultData1.payConfig);
								}
							}

						});
	}

	/**
	 * access接入
	 */
	private void openAccessPay() {

		// Copies the access parameters field by field into the request object. Missing input
		// closes the screen without building a result intent.
		if (payData.processor == null
                || payData.processor.getmAccessParam() == null) {
			finish();
			return;
		}
		AccessParam param = payData.processor.getmAccessParam();
		final AccessParam2 accessParam2 = new AccessParam2();
		accessParam2.setOrderId(param.getOrderId());
		accessParam2.setMerchant(param.getMerchant());
		accessParam2.setSessionKey(param.getSessionKey());
		accessParam2.setSource(param.getSource());
		accessParam2.setSignData(param.getSignData());
		accessParam2.setMode(param.getMode());


        // The global session mode and key are replaced only by non-empty values, so values from
        // earlier sessions stay otherwise.
        if (!StringUtils.isEmpty(param.getMode())) {
			RunningContext.SESSION_MODE = param.getMode();
		}

        if (!StringUtils.isEmpty(param.getSessionKey())) {
			RunningContext.SESSION_KEY = param.getSessionKey();
		}

		accessParam2.setExtraInfo(param.getExtraInfo());
		accessParam2.setData(RunningContext.DES_KEY_RSA);
		payData.processor.access(this, accessParam2, new PayTaskCallback() {

			@Override
			public boolean onStart() {
				if (!checkNetWork()) {
					// goback
					finish();
					return false;
				}
				payData.canGoBack = false;
				return true;
			}

			@Override
			public void onFinish() {
				payData.canGoBack = true;

			}

			@Override
			public void onFailure(int errType, String message, String errorCode) {
				super.onFailure(errType, message, errorCode);
				payData.payStatus = "JDP_PAY_FAIL";
				finishWithResult(null, errorCode);
			}

			@Override
			public void onVerifyFailure(String message, String errorCode, Object callbackObj) {
				super.onVerifyMessage(message);
				payData.payStatus = "JDP_PAY_FAIL";
				finishWithResult(null, errorCode);
			}

			@Override
			public void onSuccess(Object resultData, Serializable data) {
				super.onSuccess(resultData, data);
				if (payData != null) {
					payData.accessResponse = (AccessResponse) resultData;
				}
				// A null response is stored as null and then ignored. No page opens and the screen
				// stays as it is.
				if (resultData == null) {
					return;
				}

				AccessResponse accessResponse = (AccessResponse) resultData;
				if (accessResponse.getNextStep() == null) {
					payData.payStatus = "JDP_PAY_FAIL";
					finishWithResult(null, null);
				} else {

					// 解密证书并检查
					RunningContext.SERVER_PIN = accessResponse.getServerPin();
					// The server PIN is decrypted with the DES key before the certificate check.
					// checkApplyCert's return value is not used; only the global flag changes.
					RunningContext.SERVER_PIN = CryptoUtil.decrypt(RunningContext.SERVER_PIN, RunningContext.DES_KEY);
					checkApplyCert(RunningContext.SERVER_PIN);//客户端检查一遍

					payData.processor.getCPOrderPayParam().payParam = accessResponse.getPayParam();
					payData.processor.getCPOrderPayParam().appId = accessResponse.getAppId();
					// The session key and mode are copied onto the order param, because preparePay
					// reads the session key from there.
					payData.processor.getCPOrderPayParam().setSessionKey(accessParam2.getSessionKey());
					payData.processor.getCPOrderPayParam().setMode(accessParam2.getMode());

					String nextStep = accessResponse.getNextStep();
					if ("TOLOGINPAGE".equals(nextStep)) {
						PayStepInfo nextStepInfo = new PayStepInfo();
						nextStepInfo.setContext(CounterActivity.this);
						nextStepInfo.setPayData(payData);
						nextStepInfo.setErrorMessage("");
						nextStepInfo.setNextStep(nextStep);
						nextStepInfo.setAddBackStack(false);
						nextStepInfo.setData(null);
						nextStepInfo.setFragment(counterFragment);
						// Unlike the other entry paths, login navigation here gets a new empty
						// PayInfo instead of the default channel's.
						CounterNavigator.navigateByNextStep(nextStepInfo, new PayInfo());
						return;
					} else if ("TOPAYINDEX".equals(accessResponse.getNextStep())) {
						payData.guideByServer = false;
					} else if ("TOSELECTPAYCHANNEL".equals(accessResponse.getNextStep())) {
						payData.guideByServer = true;
					}

					if (accessResponse.getPayConfig() == null) {
						currentAction = "JDPAY_COUNTER_PREPAREPAY";
						riskValidate("TDSDK_TYPE_PAYVERIFY_QUERY");
						return;
					}
					applyPayConfig(accessResponse.getPayConfig());

				}
			}

		});
	}

	/**
	 * 进入收银台页面
	 */
	public void startCounterFragment() {
		// Records the start time and shows the counter as the root fragment without a transition
		// animation.
		startTime = System.currentTimeMillis();
		counterFragment = new CounterFragment();
		startFirstFragmentWithoutAnimation(counterFragment);
	}

	/**
	 * 返回结果并 finish.两个参数任选一个
	 *
	 * @param result
	 *            返回结果对象
	 * @param errorCode
	 *            错误返回码
	 */
	public void finishWithResult(CPPayResultInfo result, String errorCode) {
		// Picks the result in order: the caller's object, then the server's resultInfo, then an
		// empty one. A null argument with a stored resultInfo therefore returns the server's
		// object after updating it.
		if (result == null) {
			if (payData != null && payData.payResponse != null && payData.payResponse.resultInfo != null) {
				result = payData.payResponse.resultInfo;
			} else {
				result = new CPPayResultInfo();
			}
		}

		// A non-empty error code forces a failure and makes sure extraData exists. Otherwise
		// payData's status overwrites the result's status. For example, an error code of "E1"
		// gives payStatus "JDP_PAY_FAIL" and errorCode "E1".
		if (!TextUtils.isEmpty(errorCode)) {
			result.payStatus = "JDP_PAY_FAIL";
			result.errorCode = errorCode;
			if (result.extraData == null) {
				result.extraData = new ReturnExtraData();
			}
		} else {
			if (payData != null) {
				result.payStatus = payData.payStatus;
			}

		}

		if (payData != null) {
			result.payType = payData.getPayState().getPayType();
			// 一个错误信息
			if (payData.payResponse != null && payData.payResponse.resultInfo != null && !TextUtils.isEmpty(payData.payResponse.resultInfo.extraMsg)) {
				result.extraMsg = payData.payResponse.resultInfo.extraMsg;
			}
			result.realNameStatus = payData.realNameStatus;
			result.authName = payData.authName;
		}

		// With a registered callback, the result goes only there and setResult is skipped.
		// Otherwise the result code is 1024, or 3000 for URL pays, which also add the query status
		// and the pay-way list.
		if (RunningContext.jdPayCallBack != null) {
			RunningContext.jdPayCallBack.onResult(buildResultIntent(result));
		} else {
			int resultCode = 1024;
			if (payData != null && payData.getPayState().isUrlPay()) {
				result.queryStatus = payData.queryStatus;
				if (payData.payResponse != null && payData.payResponse.resultInfo != null) {
					result.payWayInfoList = payData.payResponse.resultInfo.payWayInfoList;
				}
				resultCode = 3000;
			}
			setResult(resultCode, buildResultIntent(result));
		}

		// Calls super.finish directly, so any finish override elsewhere in the class is bypassed.
		super.finish();
	}

	/**
	 * 记录风控弹窗按钮
	 * 
	 * @param info 控制信息
	 */
	public void logControlInfo(ControlInfo info) {
		// Records a "DIALOG_BOX" event listing each button's link and skipping null entries. A
		// null or empty info records "[]". Exceptions are only logged, so logging never breaks the
		// dialog flow.
		try {
			ArrayList<String> log = new ArrayList<String>();
			if (info != null && ListUtils.isNotEmpty(info.controlList)) {
				for (CheckErrorInfo data : info.controlList) {
					if (data != null) {
						log.add(data.btnLink);
					}
				}
			}
			JDPayBury.onEvent("DIALOG_BOX", log.toString());
		} catch (Exception e) {
			QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "e:" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * 打开去输入银行卡信息界面
	 * 
	 * @param payInfo 支付信息
	 */
	public void showCheckCard(PayInfo payInfo) {
		// Always replaces the stack with the card-check page. The holder is filled from the
		// session and pay info before the presenter binds them.
		PayInfoHolder checkCardData = new PayInfoHolder();
		CheckCardFragment checkCardFragment = new CheckCardFragment();
		checkCardData.update(
				payData, payInfo);

		new CheckCardPresenter(
				checkCardFragment, payData,
				checkCardData);
		startFirstFragment(checkCardFragment);
	}

	/**
	 * 去填写手机号页面
	 *
	 * @param needReplaceCurrentFragment
	 *            是否需要替换当前页面
	 */
	public void showCheckMobile(PayInfo payInfo, boolean needReplaceCurrentFragment) {
		// A missing processor, config or channel shows an error toast and stays put. When setData
		// rejects the input, nothing is shown.
		if (payData == null || payData.processor == null || payData.getPayConfig() == null
				|| payInfo.getPayChannel() == null) {
			CustomToast.create("参数错误").show();
			return;
		}

		CheckMobileData checkMobileData = new CheckMobileData();
		CheckMobileFragment checkMobileFragment = new CheckMobileFragment();

		if (checkMobileData.setData(payData, payInfo)) {
			new CheckMobilePresenter(checkMobileFragment, payData, checkMobileData);

			// With an empty stack, the page becomes the root. Otherwise replace mode pops the
			// current page and starts a new root, and push mode adds it on top.
			if (isFragmentEntryCountZero()) {
				startFirstFragment(checkMobileFragment);
			} else {
				if (needReplaceCurrentFragment) {
					removeFragment(null);
					startFirstFragment(checkMobileFragment);
				} else {
					startFragment(checkMobileFragment);
				}

			}
		}
	}

	/**
	 * 处理支付结果
	 * 
	 * @param result 支付结果
	 */
	public void showPayResult(PayResultData result) {
		// The response and success status are written first. The null check then catches a null
		// result before its fields are read.
		payData.payResponse = result;
		payData.payStatus = "JDP_PAY_SUCCESS";

		if (payData.payResponse == null) {
			QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "mPayData.mPayResponse is null");
			return;
		}

		// A partial success replaces the status with "JDP_PAY_PARTIAL_SUCCESS" and shows the
		// partial page as the new root.
		if (!result.fullSuccess) {
			payData.payStatus = "JDP_PAY_PARTIAL_SUCCESS";

			PartialSuccessFragment scaleSuccessFragment = PartialSuccessFragment.newInstance();
			new PartialSuccessPresenter(scaleSuccessFragment,
                    payData, result.getPartSuccessData());

			startFirstFragment(scaleSuccessFragment);
			return;
		}

		// 设置当前支付配置，是否走设置
		if (result.displayData != null && result.displayData.isNeedSet()) {
			openPaySetting();
			return;
		}

		// 判断是否走实名页面
		if (result != null && result.displayData != null && result.displayData.isAuthResult()
				&& result.displayData.isNeedAuthPage()) {
			showSuccessPage(result);
			return;
		}

		// 成功结果
		if (result.displayData == null) {
			QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "result.displayData is null");
			return;
		}

		// When no success page is wanted, the session finishes with the success status set above.
		if (!result.displayData.isNeedSucPage()) {
			finishWithResult(null, null);
			return;
		}

		// 第三方成功页面URL
		if (result.displayData.isH5SucPage()) {

			// For "APPURL" data, a host app matched by isJrApp gets the URL back inside
			// resultInfo, and one matched by isJdMallApp opens it through its own scheme. Both
			// finish at once. Other hosts fall through to the browser.
			if (result.displayData.getH5DataType().equals("APPURL")) {
				String data = result.displayData.getH5PageData();
				// 判断宿主APP为京东金融，直接跳转
				if (DeviceInfoUtil.isJrApp(this)) {
					result.resultInfo.needSuccessPage = true;
					result.resultInfo.successPageUrl = data;
					finishWithResult(null, null);
					return;
				}
				// 判断宿主APP为京东，直接跳转
				if (DeviceInfoUtil.isJdMallApp(this)) {
					String jumpUrl = "openApp.jdMobile://virtual?params={\"category\":\"jump\",\"des\":\"m\",\"url\":\"" + data + "\"}";
					Uri uri = Uri.parse(jumpUrl);
					Intent jdAppIntent = new Intent(Intent.ACTION_VIEW);
					jdAppIntent.setData(uri);
					startActivity(jdAppIntent);
					finishWithResult(null, null);
					return;
				}
			}
			// 弹出webview
			String successPageUrl = result.displayData.getH5PageData();
			// The browser gets the data type, the URL and a "closeSDK" marker, and opens with
			// request code 111.
			Intent intent = new Intent();
			intent.putExtra("closeSDK", "close");
			intent.putExtra("type", result.displayData.getH5DataType());
			intent.putExtra("url", successPageUrl);
			intent.setClass(this, BrowserActivity.class);
			startActivityForResult(intent, 111);
			return;
		}


		// The native success page is pushed onto the current stack, not placed as a new root.
		final PayDisplayData successData = PayDisplayData.create(payData.payResponse.displayData,
                payData);

		PaySuccessFragment successFragment = PaySuccessFragment.newInstance();
		new PayPresenter(successFragment,
                successData);

		startFragment(successFragment);

	}

	/**
	 * 应用支付配置并继续流程
	 * 
	 * @param payConfigData 支付配置
	 */
	public void applyPayConfig(PayCounterData payConfigData) {

		// A config with no channels is rejected before any global state is changed.
		if (payConfigData == null || ListUtils.isEmpty(payConfigData.payChannelList)) {
			QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "payConfig is null");
			return;
		}

		// 设置埋点用户标识
		String burstPointStr = payConfigData.getBuryData();
		// A non-empty bury id is set both in the event SDK and in RunningContext.
		if (!StringUtils.isEmpty(burstPointStr)) {
			JDPayBury.initUserIdIdentifer(burstPointStr);
			RunningContext.userIdIdentifier = burstPointStr;
		}

		// 设置日志等级
		try {
			// A numeric level such as "3" sets LOG_LEVEL to 3. A non-numeric level records an
			// event and keeps the previous level.
			if (!StringUtils.isEmpty(payConfigData.getLogLevel())) {
				QuanoTorLog.LOG_LEVEL = Integer.valueOf(payConfigData.getLogLevel());
			}
		} catch (NumberFormatException e) {
			JDPayBury.onEvent("NumberFormatException");
		}

		// The config must be stored before routing, because routeAfterConfig builds PayInfoModel
		// from payData.getPayConfig().
		payData.setPayConfig(payConfigData);

		payData.setGuideInfo(new GuideInfo(payConfigData));

		applyCounterData(payConfigData);

		// 初始化配置后，根据情况进行路由. false 为初始化配置后的处理
		routeAfterConfig(payConfigData, false);
	}

	/**
	 * 依据 payConfigData 数据继续进行流程
	 * 
	 * @param payConfigData
	 *            配置数据
	 * 
	 * @param skipRealName
	 *            是否忽略实名检测.true为跳过实名检测
	 */
	public void routeAfterConfig(PayCounterData payConfigData,
			boolean skipRealName) {
		// Back is unlocked first, so every route below, including a null config, leaves back
		// enabled.
		payData.canGoBack = true;

		if (payConfigData == null) {
			return;
		}

		// When skipRealName is false, a cross-border order that still needs real-name verification
		// goes to the real-name page first.
		if (!skipRealName) {
			if (payConfigData.isCrossBorderNeedRealName()) {
				// 没实名先实名
				RealNameFragment realNameFragment = RealNameFragment.newInstance();
				new RealNamePresenter(realNameFragment,
						new RealNameModel(
								payData, payConfigData));
				startFirstFragment(realNameFragment);

				return;
			}
		}

		// 没有默认支付渠道
		if (payConfigData.isDefaultPayChannelEmpty()) {
			payInfoFragment = PayInfoFragment.newInstance();
			new PayInfoPresenter(payInfoFragment,
					payData, PayInfoModel.create(payConfigData, payData.getPayConfig()));
			startFirstFragment(payInfoFragment);

			return;
		}

		// A null default channel ends the session as "JDP_PAY_FAIL".
		PayChannel channel = payConfigData.getDefaultChannel();
		if (channel == null) {
			payData.payStatus = "JDP_PAY_FAIL";
			finishWithResult(null, null);
			return;
		}

		// 需要先显示支付方式
		if (channel.needConfirm) {
			payInfoFragment = PayInfoFragment.newInstance();
			new PayInfoPresenter(payInfoFragment,
					payData, PayInfoModel.create(payConfigData, payData.getPayConfig()));
			startFirstFragment(payInfoFragment);

			return;
		}

		// 需要组合支付
		if (!StringUtils.isEmpty(channel.bizMethod) && channel.needCombin
				&& "/getCombinInfo".contains(channel.bizMethod)) {
			queryCombineInfo(channel.id);
			return;
		}

		// 需要走新的快捷支付
		if (!StringUtils.isEmpty(channel.bizMethod)
				&& "/btQuickQuery".equals(channel.bizMethod)) {
			// 查询快捷卡
			PayInfo payInfo = payData.getChannelInfo().getDefaultChannel().getDefaultPayInfo();
			QuickQueryPresenter presenter = new QuickQueryPresenter(this, payInfo, payData);
			if (presenter.interceptQuery()) {

				return;
			}

			presenter.startQuery();
			return;
		}

		// The add-new-card channel opens the bind-card page when bindCardSwitch is on, and the
		// card-input page otherwise. Each page is shown only when its model passes checkData.
		if ("JDP_ADD_NEWCARD".equals(channel.id)) {
			// 包含了绑卡开关，则走绑卡
			if (channel.bindCardSwitch) {
				BindCardModel model = new BindCardModel(payData,
						getString(R.string.jdpay_counter_add_bankcard));

				if (BindCardModel.checkData(model)) {
					BindCardFragment bindCardFragment = BindCardFragment.newInstance();
					new BindCardPresenter(bindCardFragment,
							payData, model);
					startFirstFragment(bindCardFragment);
				}
				return;
			}

			CardInputModel cardInputData = new CardInputModel(payData,
					getString(R.string.jdpay_counter_add_bankcard));
			if (CardInputModel.checkData(cardInputData)) {
				CardInputFragment cardInputFragment = CardInputFragment.newInstance();
				new CardInputPresenter(cardInputFragment,
						payData, cardInputData);

				startFirstFragment(cardInputFragment);
			}
			return;
		}

		// 推荐支付方式
		if (!TextUtils.isEmpty(channel.commendPayWay)) {
			if ("smallfree".equals(channel.commendPayWay)) {
				payData.getPayState().setPayType(PayWayType.JDP_PAY_TYPE_FREE_PASSWORD);
				// 走免密极速
				currentAction = "JDPAY_COUNTER_PAY";
				// 需要支付风控
				if (channel.needTdSigned) {
					riskValidate("TDSDK_TYPE_NOTHING_PAYWAY");
				} else {
					payWithTdSign("");
				}

				return;
			}

			// 否则走默认的方式
			PayInfo payInfo = channel.getDefaultPayInfo();

			if (payData != null && !StringUtils.isEmpty(payData.getBusinessType())) {
				payInfo.setBusinessTypeToPayParam(payData.getBusinessType());
			}

			// 需要验证支付密码
			if (channel.isNeedCheckPwd() || channel.needCheckBankCardInfo()) {
				startPayCheckPwd(payInfo, false);
				return;
			}

			// 人脸信息
			if (channel.isNeedCheckFace()) {
				// 人脸
				checkFaceSupport();
				return;
			}

			// 需要验证指纹
			if (channel.isNeedCheckFingerprint()) {
				// 开启指纹
				startFingerprint(null);
				return;
			}

			if (channel.isNeedCheckCardNumberAndPhone()) {
				showCheckCard(payInfo);
				return;
			}
        }

		// No recommendation, or a recommendation that matched no check, pays directly, signed when
		// the channel asks for it.
		currentAction = "JDPAY_COUNTER_PAY";
		// 需要支付风控
		if (channel.needTdSigned) {
			riskValidate("TDSDK_TYPE_NOTHING_PAYWAY");
		} else {
			payWithTdSign("");
		}
	}

	/**
	 * Chooses one event by the account's password state. A mobile password gives
	 * "RISK_REVERSION1", a PC password gives "RISK_REVERSION2", and neither records nothing.
	 */
	public void logRiskRevert(PayData payData) {
		if (payData != null && payData.getChannelInfo() != null
                && payData.getChannelInfo().accountInfo != null) {
			String eventId;
			if (payData.getChannelInfo().accountInfo.hasMobilePwd) {
				eventId = "RISK_REVERSION1";
			} else {
				if (payData.getChannelInfo().accountInfo.hasPcPwd) {
					eventId = "RISK_REVERSION2";
				} else {
					return;
				}
			}
			JDPayBury.onEvent(eventId);
		}
	}

	/**
	 * 进入短信验证页面
	 * 
	 */
	public void startSmsFragment(SmsFragment smsFragment, boolean needReplaceCurrentFragment) {
		// Refreshes the session state before showing SMS. In replace mode the page becomes a new
		// root without popping the current fragment first, unlike showCheckMobile.
		if (payData != null) {
			payData.refreshState();
		}

		if (isFragmentEntryCountZero()) {
			startFirstFragment(smsFragment);
		} else {
			if (needReplaceCurrentFragment) {
				startFirstFragment(smsFragment);
			} else {
				startFragment(smsFragment);
			}
		}
	}

	/**
	 * 指纹启动回调
	 *
	 * @param callback 支付加载回调
	 */
	public void startFingerprint(PayloadingCallback callback) {
		// Gets the FIDO instance again. If getInstance throws, the field keeps any instance load
		// obtained. With no instance, the flow goes straight to the password page.
		if (callback != null) {
			payloadingCallback = callback;
		}
		try {
			fidoService = FidoService.getInstance(this);
		} catch (Exception e) {
			if (e != null) {
				JDPayBury.onEvent("FidoServiceGetInstance", e.toString());
			}
		}

		if (fidoService != null) {
			// 获取deviceID,tranport
			queryDeviceId(fidoService);
		} else {
			// 降级到密码项
			payWithFidoData("");
		}

	}

	/**
	 * 准备支付，拉取支付配置
	 * 
	 * @param TDSignedData
	 *            风控签名后的密文
	 */
	void preparePay(final String TDSignedData) {
		// Without the session data, processor or order param, the session ends, marked
		// "JDP_PAY_FAIL" when payData exists.
		if (payData == null || payData.processor == null) {
			if (payData != null) {
				payData.payStatus = "JDP_PAY_FAIL";
			}
			finishWithResult(null, null);
			return;
		}

		CPOrderPayParam param = payData.processor.getCPOrderPayParam();
		if (param == null) {
			payData.payStatus = "JDP_PAY_FAIL";
			finishWithResult(null, null);
			return;
		}

		// The order's session key replaces the global one only when it is non-empty.
		if (!StringUtils.isEmpty(param.getSessionKey())) {
			RunningContext.SESSION_KEY = param.getSessionKey();
		}

		if (!TextUtils.isEmpty(TDSignedData)) {
			param.tdSignedData = TDSignedData;
		} else {
			param.tdSignedData = null;
		}
		// The fingerprint capability and device id come from load's probes, so dispatchNext waits
		// for checkFinger before preparePay can run.
		param.setAndroidFingerCanUse(androidFingerCanUse);
		param.setFidoDeviceId(fidoDeviceId);

		// Keeps the counter base URL in step with server guidance. Guided flows add "external/",
		// and unguided flows remove the last 9 characters, which is exactly "external/". The
		// protocol reloads after either change.
		if (payData.guideByServer
				&& !RunningContext.URL_COUNTER_EXTERNAL.contains("external")) {
			RunningContext.URL_COUNTER_EXTERNAL += "external/";
			CounterProtocol.getInstance().reload();
		}
		if (!payData.guideByServer
				&& RunningContext.URL_COUNTER_EXTERNAL.contains("external")) {
			RunningContext.URL_COUNTER_EXTERNAL = RunningContext.URL_COUNTER_EXTERNAL
					.substring(
							0,
							RunningContext.URL_COUNTER_EXTERNAL.length()
									- 9);
			CounterProtocol.getInstance().reload();
		}

		long start = System.currentTimeMillis();
		QuanoTorLog.d(QuanoTorLog.TAG, "preparePay start " + start);
		payData.processor
				.preparePay(this, param, new PayTaskCallback() {

					@Override
					public boolean onStart() {

						if (!checkNetWork()) {
							// goback
							finishWithResult(null, null);
							return false;
						}
						payData.canGoBack = false;
						return true;

					}

					@Override
					public void onFinish() {
						dismissProgress();
						payData.canGoBack = true;
					}

					@Override
					public void onFailure(int errType, String message, String errorCode) {
						super.onFailure(errType, message, errorCode);
						payData.payStatus = "JDP_PAY_FAIL";
						finishWithResult(null, errorCode);
					}

					@Override
					public void onVerifyFailure(String message, String errorCode, Object callbackObj) {
						super.onVerifyFailure(message, errorCode, callbackObj);
						payData.payStatus = "JDP_PAY_FAIL";
						finishWithResult(null, errorCode);
					}

					@Override
					public void onSuccess(Object resultData, Serializable data) {
						// A null result or an empty channel list is routed to onError(1, ""). A
						// valid config shows its optional toast and is applied.
						payData.canGoBack = true;

						if (resultData == null) {
							onError(1, "");
						} else {
							PayCounterData payConfigData = (PayCounterData) resultData;

							if (!ListUtils.isEmpty(payConfigData.payChannelList)) {
								String toast = payConfigData.getToastMsg();
								if (!StringUtils.isEmpty(toast)) {
									CustomToast.create(toast).show();
								}
								applyPayConfig(payConfigData);
							} else {
								onError(1, "");
							}
						}
					}
				});
	}

	/**
	 * 根据控制信息显示对应的弹窗
	 * 
	 * @param message 提示信息
	 * @param controlInfo 控制信息
	 * @param errorDialog 错误弹窗
	 */
	public void showControlDialog(String message, ControlInfo controlInfo, ErrorDialogHelper errorDialog) {
		// Needs both the control info and the dialog helper to show buttons. Otherwise only the
		// message is toasted.
		if (controlInfo != null && errorDialog != null) {
			errorDialog.showControlInfo(controlInfo);
		} else {
			CustomToast.create(message).show();
		}

	}

	/**
	 * 跳转到 h5页面
	 * 
	 * @param sessionKey
	 *            令牌
	 * @param mode
	 *            用户类型
	 * @param url
	 *            目标地址
	 */
	public void openH5Url(String sessionKey, String mode, final String url) {
		// Asks the server to rewrite the URL for this session. A success opens the returned jump
		// URL, and any failure opens the original URL.
		if (null == sessionKey || null == mode) {
			return;
		}
		if (url == null) {
			return;
		}
		DealH5UrlRequest param = new DealH5UrlRequest();
		param.setSessionKey(sessionKey);
		param.setMode(mode);
		param.setUrl(url);
		CounterRequest protocol = new CounterRequest(this);
		protocol.dealH5Url(param, new ResultHandler() {

			@Override
			protected boolean onStart() {
				return showNetProgress(null);
			}

			@Override
			protected void onSuccess(Object resultData, String message) {
				handleH5Data((H5UrlData) resultData, message);
			}

			@Override
			protected void onVerifyFailure(String message) {
				openUrl(url);
			}

			@Override
			protected void onFailure(int errorCode, String message) {
				openUrl(url);
			}

			@Override
			protected void onFinish() {
				dismissProgress();
			}

			protected void handleH5Data(H5UrlData h5data, String message) {
				// A null rewrite result opens nothing.
				if (h5data != null) {
					openUrl(h5data.getJumpUrl());
				}
			}
		});

	}

	/**
	 * 刷新收银台数据
	 * 
	 * @param setBack
	 *            刷新后，是true 则显示返回按钮
	 */
	public void refreshPayData(boolean setBack) {

		// Clears state first, so the loader starts from a reset session. The 0 and setBack values
		// are passed through to PayDataLoader.
		clearPayState();
		PayDataLoader loaderHandler = new PayDataLoader(this,
                payData, 0, setBack);
		loaderHandler.load();
	}

	/**
	 * 判断当前，是否可以拉起客户端人脸信息
	 */
	public void checkFaceSupport() {

		// A usable camera launches the 10001 activity. Otherwise the user is offered system
		// settings. Exceptions are only logged, so the page stays as it is.
		try {
			if (DeviceInfoUtil.isCameraAvailable()) {
				openSmallFree();

			} else {
				// 打开设置提示框
				openSettingDialog();

			}
		} catch (Exception e) {
			QuanoTorLog.d(QuanoTorLog.TAG, e.toString());
		}
	}

	/**
	 * 查询卡信息
	 * 
	 * @param payInfo
	 *            支付方式.里面包含了卡信息或当前选择的银行卡信息了.
	 * @param needReplaceCurrentFragment
	 *            是否需要替换当前页面
	 */
	public void queryBankCard(final PayInfo payInfo, final boolean needReplaceCurrentFragment) {
		// The querying flag is set before the guards, so an early return still leaves it set.
		payData.setQueryingCard(true);
		if (payData == null || payData.processor == null || payData.getPayConfig() == null) {
			return;
		}

		if (payInfo.getPayChannel() == null) {
			return;
		}

		String channelId = payInfo.payChannel.id;
		String paramPayment = payData.processor
				.getCPOrderPayParam().payParam;
		String appId = payData.processor
				.getCPOrderPayParam().appId;
		String token = payInfo.payChannel.token;
		ExtraInfo extraInfo = payInfo.extraInfo;
		CounterRequest protocol = new CounterRequest(this);
		protocol.queryCardBin(channelId, appId, paramPayment, token,
				extraInfo,
				new ResultHandler() {

					@Override
					protected boolean onStart() {
						// No progress dialog is shown while the counter fragment is on top. Every
						// other page shows one.
						if (getLastFragmentName().contains(CounterFragment.class.getSimpleName())) {
							return true;
						}
						return showNetProgress(null);
					}

					@Override
					protected void onSuccess(Object resultData, String message) {
						handleCardBin((CardBinInfo) resultData, message);
					}

					@Override
					protected void onVerifyFailure(String message) {
						super.onVerifyFailure(message);

					}

					// A network failure ends the session as "JDP_PAY_FAIL". A verify failure is
					// left to the base handler.
					@Override
					protected void onFailure(int errorCode, String message) {
						payData.payStatus = "JDP_PAY_FAIL";
						finishWithResult(null, null);
					}

					@Override
					protected void onFinish() {
						dismissProgress();
					}

					// A missing card, certificate chain or token ends the session. Otherwise the
					// name is decrypted and the channel id, card, token and BIN result are stored.
					// The card-info page opens when certificate info exists and the model is
					// valid.
					protected void handleCardBin(final CardBinInfo resultData, String message) {
						super.onSuccess(resultData, message);
						if (payData == null || payInfo == null || resultData == null
								|| resultData.bankCardInfo == null || TextUtils.isEmpty(resultData.token)) {
							QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "CPCardBinInfo is null");
							if (payData != null) {
								payData.payStatus = "JDP_PAY_FAIL";
							}
							finishWithResult(null, null);
						} else {

							if (resultData != null && resultData.bankCardInfo != null && resultData.bankCardInfo.certInfo != null
									&& !TextUtils.isEmpty(resultData.bankCardInfo.certInfo.fullName)) {
								resultData.bankCardInfo.certInfo.fullName = CryptoUtil
										.decrypt(resultData.bankCardInfo.certInfo.fullName, "CERT_NAME_KEY_PLACEHOLDER");
							}

							payData.bankCardChannelId = payInfo.getPayChannel().id;
							payInfo.bankCardInfo = resultData.bankCardInfo;
							payData.bankCardToken = resultData.token;
							payData.cardBinInfo = resultData;
							if (resultData.bankCardInfo != null && resultData.bankCardInfo.certInfo != null) {

								String buttonName = getString(R.string.finish);
								String title = getString(R.string.counter_update_bankcardinfo);
								CardInfoModel model = new CardInfoModel(
										resultData.bankCardInfo, resultData.bankCardInfo.certInfo, title, buttonName, payInfo);

								if (CardInfoModel.isCardInfoValid(model)) {
									CardInfoFragment cardInfoFragment = CardInfoFragment
											.newInstance();
									new CardInfoPresenter(
											cardInfoFragment, payData, model);
									// With an empty stack or in replace mode, the card-info page
									// becomes the root. Otherwise it is pushed.
									if (isFragmentEntryCountZero() || needReplaceCurrentFragment) {
										startFirstFragment(cardInfoFragment);
									} else {
										startFragment(cardInfoFragment);
									}
									return;
								}
							}
						}
					}

				});
	}

	/**
	 * 直接以支付状态结束
	 * 
	 * @param jdpPayFail 支付状态
	 */
	public void finishWithStatus(String jdpPayFail) {
		// Wraps a bare status in a new result. finishWithResult still applies payData's status and
		// fields on top of it.
		CPPayResultInfo result = new CPPayResultInfo();
		result.payStatus = jdpPayFail;
		finishWithResult(result, null);

	}

	/**
	 * 添加新卡
	 *
	 * @param showCloseButton
	 *            为true时替换当前页面
	 */
	public void showAddCard(boolean showCloseButton) {
		// The add-card channel's bindCardSwitch chooses the bind-card page, which is always
		// pushed, over the card-input page. showCloseButton only decides whether card input
		// becomes a root.
		PayChannel addNewCardChannel = null;
		if (payData != null && payData.getChannelInfo() != null) {
			addNewCardChannel = payData.getChannelInfo().getAddNewCardChannel();
		}
		if (addNewCardChannel != null && addNewCardChannel.bindCardSwitch) {
			BindCardModel model = new BindCardModel(payData,
					getString(R.string.jdpay_counter_add_bankcard));

			if (BindCardModel.checkData(model)) {
				BindCardFragment bindCardFragment = BindCardFragment.newInstance();
				new BindCardPresenter(bindCardFragment,
						payData, model);
                startFragment(bindCardFragment);
            }
			return;
		}

		CardInputModel cardInputData = new CardInputModel(payData,
				getString(R.string.jdpay_counter_add_bankcard));
		if (CardInputModel.checkData(cardInputData)) {
			CardInputFragment cardInputFragment = CardInputFragment.newInstance();
			new CardInputPresenter(cardInputFragment,
					payData, cardInputData);
			if (showCloseButton) {
				startFirstFragment(cardInputFragment);
            } else {
				startFragment(cardInputFragment);
            }
        }
	}

	/**
	 * 支付密码界面
	 * 
	 * @param setBack
	 *            是否替换当前页面
	 */
	public void startPayCheckPwd(PayInfo payInfo, boolean setBack) {
		// The state is marked as password-checking before the model is checked. When init rejects
		// the data, no page opens.
		payData.getPayState().startPwdCheck();
		PayCheckPwdFragment fragment = new PayCheckPwdFragment();
		PayCheckPwdModel model = new PayCheckPwdModel();
		if (model.init(payData, payInfo)) {
			new PayCheckPwdPresenter(fragment, model, payData);

			if (setBack) {
				// 替换并设置返回
				QuanoTorLog.e(QuanoTorLog.TAG, "needReplaceCurrentFragment");
				startFirstFragment(fragment);
			} else {
				// Without setBack, a non-empty back stack pushes the page. With an empty stack,
				// isSpecifiedFragment decides between pushing and becoming the root.
				if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
					startFragment(fragment);
				} else {

					if (isSpecifiedFragment()) {
						// 次级（添加了backstack）
						QuanoTorLog.e(QuanoTorLog.TAG, "startFragment");
						startFragment(fragment);
					} else {
						// 首级
						QuanoTorLog.e(QuanoTorLog.TAG, "startFirstFragment");
						startFirstFragment(fragment);
					}

				}
			}
		}
	}

	/**
	 * 调用风控签名，收到结果或超时后继续流程
	 * 
	 * @param action
	 *            风控标记
	 */
	public synchronized void riskValidate(String action) {
		// Drops pending messages and any earlier timeout, then arms a new 3 s timeout before
		// calling the SDK. A result at 1 s wins. With no result, the timeout continues unsigned at
		// 3 s. If the SDK call throws, the timeout still moves the flow on.
		handler.removeCallbacksAndMessages(null);
		tdSignedData = "";
		awaitingTdResult = true;
		tdCallbackReceived = false;
		try {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					message = new Message();
					message.what = MSG_TIMEOUT;
					handler.sendMessage(message);
				}
			}, 3000L);

			// Passes the app name and the caller's action tag. The two empty strings are sent as
			// given.
			mJDTDRiskService.payRiskValidationWithData(CounterActivity.this,
					CounterActivity.this.getResources().getString(R.string.app_name),
					"", "", action, new IEncryptCompletionBlock() {

						@Override
						public void getEncryptedData(int result,
								String signedData) {

							// A second callback in one round is recorded with its code and
							// dropped, so the handler never gets two sign results.
							if (tdCallbackReceived) {
								JDPayBury.onEvent("getEncryptedDataReturnTwiceCounter", "resultCode " + result
										+ " tdSignedData " + signedData);
								return;
							}
							tdCallbackReceived = true;

							QuanoTorLog.e(QuanoTorLog.TD_SIGNE, "resultCode:" + result);

							// A zero code continues with the signed data. Any other code clears it
							// and continues unsigned.
							if (result == 0) {
								tdSignedData = signedData;
								message = new Message();
								message.what = MSG_SIGN_OK;
							} else {
								tdSignedData = "";
								message = new Message();
								message.what = MSG_SIGN_FAIL;
							}

							handler.sendMessage(message);
						}
					});
		} catch (Exception e) {
			QuanoTorLog.e(QuanoTorLog.TD_SIGNE, "riskException:" + e.getMessage());
		}

	}

	/**
	 * 指纹取消弹窗
	 */
	public boolean showFingerprintCancel() {
		// A non-cancelable dialog: one button goes to the password page, the other ends the
		// session as "JDP_PAY_CANCEL". Always returns true.
		final ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setMessage(getResources().getString(R.string.jdpay_pay_combination_by_cancel_dialog_title));
		dialog.setCancelable(false);
		dialog.setPositiveButton(getResources().getString(R.string.jdpay_pay_combination_by_cancel_dialog_sure_password), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				payWithFidoData("");
			}
		});
		dialog.setNegativeButton(getResources().getString(R.string.jdpay_pay_combination_by_cancel_dialog_cancel), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				payData.payStatus = "JDP_PAY_CANCEL";
				finishWithResult(null, null);
			}
		});
		dialog.show();

		return true;
	}

	public CounterActivity() {
		super();

	}

	/**
	 * With a stored session key, links go through the server rewrite. Otherwise they open
	 * directly.
	 */
	public void openUrlPage(String jumpLinkUrl) {
		if (!StringUtils.isEmpty(RunningContext.SESSION_KEY)) {
			openH5Url(RunningContext.SESSION_KEY, RunningContext.SESSION_MODE,
					jumpLinkUrl);
		} else {
			openUrl(jumpLinkUrl);
		}

	}

	/**
	 * A non-cancelable dialog with a single button that opens system settings. Always returns
	 * true.
	 */
	public boolean openSettingDialog() {
		final ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setMessage(getString(R.string.jdpay_tip_face_pay_open_setting));
		dialog.setCancelable(false);
		dialog.setPositiveButton(getResources().getString(
				R.string.jdpay_tip_face_pay_cancel_confirm),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Settings.ACTION_SETTINGS);
						startActivity(intent);
						dialog.dismiss();

					}
				});
		dialog.show();
		return true;
	}

	/**
	 * 清空状态
	 */
	public void clearPayState() {
		// Any exception from resetState is caught and logged, so callers go on even when the reset
		// fails.
		try {
			if (payData != null) {
				payData.resetState();
			}
		} catch (Exception e) {
			QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "don't known add catch");
		}

	}

	/**
	 * 二维码支付
	 */
	public void openTwoDimension() {
		// A missing session or processor returns silently, with no result sent back to the caller.
		if (payData == null) {
			return;
		}

		if (payData.processor == null) {
			return;
		}

		final QRCodeParam param = payData.processor.getQRCodeParam();

		payData.processor.twoDimensionPay(this,
				param, new PayTaskCallback() {

					@Override
					public boolean onStart() {

						if (!checkNetWork()) {
							// goback
							payData.payStatus = "JDP_PAY_FAIL";
							finishWithResult(null, null);
							return false;
						}
						payData.canGoBack = false;
						return true;

					}

					@Override
					public void onFinish() {
					}

					@Override
					public void onFailure(int errType, String message, String errorCode) {
						super.onError(errType, message);
						payData.payStatus = "JDP_PAY_FAIL";
						finishWithResult(null, errorCode);
					}

					@Override
					public void onVerifyFailure(String message, String errorCode, Object callbackObj) {
						super.onVerifyMessage(message);
						payData.payStatus = "JDP_PAY_FAIL";
						finishWithResult(null, errorCode);
					}

					@Override
					public void onSuccess(Object resultData, Serializable data) {
						// Unlocks back on success, since onFinish here does nothing.
						payData.canGoBack = true;

						if (payData != null) {
							payData.pinVerifyInfo = (PinVerifyInfo) resultData;
						}
						if (resultData == null
								|| ((PinVerifyInfo) resultData).nextStep == null) {
							payData.payStatus = "JDP_PAY_FAIL";
							finishWithResult(null, null);
						} else {

							PinVerifyInfo result = (PinVerifyInfo) resultData;
							RunningContext.SERVER_PIN = result.serverPin;

							// 解密证书并检查
							RunningContext.SERVER_PIN = CryptoUtil.decrypt(RunningContext.SERVER_PIN, RunningContext.DES_KEY);
							checkApplyCert(RunningContext.SERVER_PIN);

							payData.processor.getCPOrderPayParam().payParam = result.payParam;
							payData.processor.getCPOrderPayParam().appId = result.appId;
							// The session key comes from the QR param, so preparePay uses the QR
							// session.
							payData.processor.getCPOrderPayParam().setSessionKey(param.sessionKey);

							if ("TOLOGINPAGE".equals(result.nextStep)) {
								PayStepInfo nextStepInfo = new PayStepInfo();
								nextStepInfo.setContext(CounterActivity.this);
								nextStepInfo.setPayData(payData);
								nextStepInfo.setErrorMessage("");
								nextStepInfo.setNextStep(result.nextStep);
								nextStepInfo.setAddBackStack(false);
								nextStepInfo.setData(null);
								nextStepInfo.setFragment(counterFragment);
								CounterNavigator.navigateByNextStep(nextStepInfo,
										PayInfo.getPayInfoWithDefaultPayChannel(payData));
								return;
							} else if ("TOPAYINDEX".equals(result.nextStep)) {
								payData.guideByServer = false;
							} else if ("TOSELECTPAYCHANNEL".equals(result.nextStep)) {
								payData.guideByServer = true;
							}

							if (result.payConfig == null) {
								currentAction = "JDPAY_COUNTER_PREPAREPAY";
								riskValidate("TDSDK_TYPE_PAYVERIFY_QUERY");
								return;
							}

							applyPayConfig(result.payConfig);
						}
					}

				});

	}

	@Override
	protected UIData initUIData() {
		// Supplies the session object that onCreate reads back from mUIData as payData.
		return new PayData();
	}

	@Override
	protected void load() {
		// The direct-pay branch skips the counter fragment and the FIDO probes. The flow handler
		// runs risk validation itself and hides the counter.
		super.load();
        payFlowHandler = new PayFlowHandler(this, payData);
        if (payFlowHandler != null && payFlowHandler.shouldPayDirectly()){
            if (!"JDPAY_FACE_PAY".equals(JDPay.mUnify)) {
                counterBackground.getBackground().mutate().setAlpha(0);
            }
            payData.getPayState().setHideCounter(true);
            payFlowHandler.startRiskValidation("TDSDK_TYPE_PAYVERIFY_QUERY");

            return;
        }


        // The counter fragment is shown before the probes, so the page is visible while
        // dispatchNext waits for the finger check.
        startCounterFragment();

		try {
			fidoService = FidoService.getInstance(this);
		} catch (Exception e) {
			if (e != null) {
				JDPayBury.onEvent("FidoServiceGetInstance", e.toString());
			}
		}

		if (fidoService != null) {

			// 获取deviceID
			fidoService.setBaseUrl(RunningContext.URL_FINGER_PAY);

			// This id is also stored globally. The query runs alongside checkFinger, so it may
			// finish after dispatchNext.
			fidoService.queryDeviceId(new FidoService.IQueryDeviceIdCallback() {

				@Override
				public void onPreOperation() {
				}

				@Override
				public void onQueryDeviceIdResponse(String deviceId) {
					fidoDeviceId = deviceId;
					RunningContext.FIDO_DEVICE_ID = deviceId;
				}

				@Override
				public void onEndOperation() {
				}

				@Override
				public void onQueryDeviceIdFailure(Exception exception) {
					JDPayBury.onEvent("onQueryDeviceIdFailureBeforePrepare", exception != null ? exception.toString() : "");
				}
			});

			try {
				// 检查手机指纹
				fidoService.checkFinger(new FidoService.ICheckFingerCallback() {

					@Override
					public void onPreOperation() {
					}

					@Override
					public void statusCode(short code) {
						if (code == 0) {
							// 手机指纹可用
							androidFingerCanUse = true;
						}

						dispatchNext();

					}

					@Override
					public void onEndOperation() {
					}

					@Override
					public void onCheckFingerFailure(Exception exception) {
						dispatchNext();
						JDPayBury.onEvent("onCheckFingerFailureCounter", exception != null ? exception.toString() : "");
					}
				});
			} catch (Exception e) {
                dispatchNext();
				if (e != null) {
					JDPayBury.onEvent("onCheckFingerFailureCounterException", e.toString());
				}
			}

        } else {
            // 走正常流程
            dispatchNext();

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Request 10001 results: 20004 finishes with a null status argument, 20001 pays with the
		// face data, 20002 opens the password page and 20003 finishes.
		if (requestCode == 10001) {
			if (resultCode == 20004) {
				finishWithStatus(null);
				return;
			} else if (resultCode == 20001 && data != null) {

				facePayVerifyData = JsonUtil.jsonToObject(data.getStringExtra("identityData"),
						FacePayVerifyData.class);
				payAfterTdSign();
				return;

			} else if (resultCode == 20002) {

				PayChannel channel = payData.getChannelInfo().getDefaultChannel();
				if (channel == null) {
					JDPayCommonSDKLog.e(JDPayCommonSDKLog.JDPAY_EXCEPTION, "payChannel is null");
					return;
				}

				startPayCheckPwd(channel.getDefaultPayInfo(), false);
			}
			if (resultCode == 20003) {
				finishWithResult(null, null);
			}
		}

		// Result code 1005 with TYPE "2" ends the session, whatever the request code.
		if (1005 == resultCode) {
			String type = data.getStringExtra("TYPE");
			if ("2".equals(type)) {
				// 取消
				finishWithResult(null, null);
			}
		}

		// Every activity result is also forwarded to the SMS fragment when one is present.
		Fragment smsFragment = getSMSFragment();
		if (smsFragment != null) {
			((SmsFragment) smsFragment).onActivityResult(requestCode, resultCode, data);
		}

	}

	@Override
	public void onBackPressed() {

		// Back is ignored while a request holds the canGoBack lock.
		if (payData != null && !payData.canGoBack) {
			return;
		}

		super.onBackPressed();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Pushes this screen's name at index 0. onDestroy removes index 0 when the stack is not
		// empty.
		PayFlowHandler.getActivityStack().add(0, CounterActivity.class.getSimpleName());//添加activity

		// payData must be assigned before readIntentExtras writes the processor into it.
		payData = (PayData) mUIData;
        readIntentExtras();

        setContentView(R.layout.jdpay_counter_activity);
        fragmentContainer = (ViewGroup) findViewById(R.id.jdpay_fragment_container);
        counterBackground = (LinearLayout) findViewById(R.id.layout_counter_bg);

        accessBackground = (LinearLayout) findViewById(R.id.layout_jdpay_access_background);
		if (isExternal) {
			accessBackground.setVisibility(View.VISIBLE);
			Intent intent = getIntent();
			loadAccessUserInfo(intent.getStringExtra("SESSIONKEY"),
                    intent.getStringExtra("ACCOUNT_MODE"));
		} else {
			accessBackground.setVisibility(View.GONE);
		}

		keyboard = (CPSecurityKeyBoard) findViewById(R.id.security_keyboard);
		if (keyboard != null) {
			keyboard.attach(this);
		}

		// load runs only on a fresh create, so recreating the activity does not restart the
		// payment.
		if (savedInstanceState == null) {
			load();
		}

	}

	@Override
	protected void onDestroy() {
		if (PayFlowHandler.getActivityStack() == null || PayFlowHandler.getActivityStack().size() == 0) {
		} else {
			PayFlowHandler.getActivityStack().remove(0);
		}

		super.onDestroy();

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
		// 权限请求结果
		if (requestCode == 30000) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				openSmallFree();

			} else {
				openSettingDialog();
			}
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Publishes this activity on every resume as a weak reference, which does not keep it
		// alive after it is destroyed.
		RunningContext.mActivityContext = new WeakReference<>(
				this);

	}

	// 各页面调用时使用的名字
	public void finishPay(CPPayResultInfo result, String errorCode) {
		finishWithResult(result, errorCode);
	}

	public void exitWithResult(CPPayResultInfo result, String errorCode) {
		finishWithResult(result, errorCode);
	}

	public void exitPay(CPPayResultInfo result, String errorCode) {
		finishWithResult(result, errorCode);
	}

	public void finishPay(PayResultData result) {
		showPayResult(result);
	}

	public void setControlInfo(ControlInfo info) {
		logControlInfo(info);
	}

	public void showErrorDialog(String message, ControlInfo controlInfo, ErrorDialogHelper errorDialog) {
		showControlDialog(message, controlInfo, errorDialog);
	}

	/**
	 * Overloads startFragment for SMS pages so they go through startSmsFragment's state refresh
	 * and placement rules.
	 */
	public void startFragment(SmsFragment smsFragment, boolean needReplaceCurrentFragment) {
		startSmsFragment(smsFragment, needReplaceCurrentFragment);
	}

}
