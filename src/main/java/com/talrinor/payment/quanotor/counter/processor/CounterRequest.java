/*
 * Builds counter request parameters and hands each one to a new PayNetClient, choosing the
 * callback adapter by the kind of handler. Every public method ends in execute. That method routes
 * a TypedResultHandler to executeTyped and any other handler to a ResultCallbackAdapter, after
 * asking the handler through notifyStart whether to go ahead. Methods that take loose values fill
 * a fresh param object first, and fillOrder copies appId and payParam out of whatever order object
 * the caller holds. The static block runs once when the class loads, so the extra protocol
 * mappings exist before any request is sent from here.
 */
package com.talrinor.payment.quanotor.counter.processor;

import android.content.Context;

import com.branorio.network.protocol.CPProtocolAction;
import com.branorio.network.protocol.CPProtocolGroup;
import com.branorio.network.protocol.RequestParam;
import com.talrinor.maframe.ResultCallbackAdapter;
import com.talrinor.maframe.ResultHandler;
import com.talrinor.maframe.TypedResultCallbackAdapter;
import com.talrinor.maframe.TypedResultHandler;
import com.talrinor.payment.quanotor.core.net.PayNetClient;
import com.talrinor.payment.quanotor.core.protocol.ProtocolPathResolver;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.entity.CardBinInfo;
import com.talrinor.payment.quanotor.counter.entity.CertificateStatusData;
import com.talrinor.payment.quanotor.counter.entity.CommonCouponData;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.ExtraInfo;
import com.talrinor.payment.quanotor.counter.entity.FacePayCloseData;
import com.talrinor.payment.quanotor.counter.entity.FacePayOpenData;
import com.talrinor.payment.quanotor.counter.entity.FacePayVerifyData;
import com.talrinor.payment.quanotor.counter.entity.FacePayVerifyOpenData;
import com.talrinor.payment.quanotor.counter.entity.PayRequestParam;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.entity.PayWayResultData;
import com.talrinor.payment.quanotor.counter.entity.PrizeData;
import com.talrinor.payment.quanotor.counter.entity.QRCodeParam;
import com.talrinor.payment.quanotor.counter.entity.ShowPayWayResultData;
import com.talrinor.payment.quanotor.counter.protocol.AccessParam2;
import com.talrinor.payment.quanotor.counter.protocol.BaseParam;
import com.talrinor.payment.quanotor.counter.protocol.BtQuickPayConfirmRequest;
import com.talrinor.payment.quanotor.counter.protocol.BtQuickPaySendSmsRequest;
import com.talrinor.payment.quanotor.counter.protocol.CPFreeCheckParam;
import com.talrinor.payment.quanotor.counter.protocol.CPSmallFreeSwitchParam;
import com.talrinor.payment.quanotor.counter.protocol.CertInfoParam;
import com.talrinor.payment.quanotor.counter.protocol.CertificateStatusRequest;
import com.talrinor.payment.quanotor.counter.protocol.CombinPayParam;
import com.talrinor.payment.quanotor.counter.protocol.ConfirmNewPayParam;
import com.talrinor.payment.quanotor.counter.protocol.CounterProtocol;
import com.talrinor.payment.quanotor.counter.protocol.CouponListParam;
import com.talrinor.payment.quanotor.counter.protocol.CrossBorderRealNameRequest;
import com.talrinor.payment.quanotor.counter.protocol.DealH5UrlRequest;
import com.talrinor.payment.quanotor.counter.protocol.FacePayCloseRequest;
import com.talrinor.payment.quanotor.counter.protocol.FacePayOpenRequest;
import com.talrinor.payment.quanotor.counter.protocol.FacePayVerifyRequest;
import com.talrinor.payment.quanotor.counter.protocol.FetchCouponInfoRequest;
import com.talrinor.payment.quanotor.counter.protocol.FetchPlanInfoRequest;
import com.talrinor.payment.quanotor.counter.protocol.GetUserInfoRequest;
import com.talrinor.payment.quanotor.counter.protocol.JudgeRouteParam;
import com.talrinor.payment.quanotor.counter.protocol.LoginParam;
import com.talrinor.payment.quanotor.counter.protocol.OrderPayRequest;
import com.talrinor.payment.quanotor.counter.protocol.PayRequest;
import com.talrinor.payment.quanotor.counter.protocol.PayVerifyParam;
import com.talrinor.payment.quanotor.counter.protocol.PreVerifyCardParam;
import com.talrinor.payment.quanotor.counter.protocol.PreparePayRequest;
import com.talrinor.payment.quanotor.counter.protocol.RepeatActiveCodeParam;
import com.talrinor.payment.quanotor.counter.protocol.SendSmsParam;
import com.talrinor.payment.quanotor.counter.protocol.SetPayPasswordParam;
import com.talrinor.payment.quanotor.counter.protocol.VerifyAndOpenRequest;
import com.talrinor.payment.quanotor.counter.protocol.VerifyCardBinParam;
import com.talrinor.payment.quanotor.counter.protocol.VisitControlParam;

/**
 * 收银台接口请求：组装请求参数，经 {@link PayNetClient} 发送，结果在主线程交给处理者
 */
public class CounterRequest {

	static {
		// Getting the CounterProtocol instance makes that class load and initialize first, so the
		// three mappings below are added after whatever its setup does; CPFreeCheckParam requests
		// then go to queryPayWayStatus and parse into PayWayResultData, which is what freeCheck's
		// handler expects.
		CounterProtocol.getInstance();
		// CounterProtocol 中没有登记的几个请求
		CPProtocolGroup.addAction(CPFreeCheckParam.class, new CPProtocolAction(
				ProtocolPathResolver.resolveDefault("queryPayWayStatus"), false, PayWayResultData.class));
		// Both queryPayWay and queryPayWaySettings send a PayRequestParam, so this one mapping
		// sends both to showPayWayList with a ShowPayWayResultData result.
		CPProtocolGroup.addAction(PayRequestParam.class, new CPProtocolAction(
				ProtocolPathResolver.resolveDefault("showPayWayList"), false, ShowPayWayResultData.class));
		// The QR-code pay action names three result types (PayResultData, String, ControlInfo), in
		// the same order as the type arguments TypedResultHandler takes elsewhere in this class;
		// the other two mappings name one.
		CPProtocolGroup.addAction(QRCodeParam.class, new CPProtocolAction(
				ProtocolPathResolver.resolveCounter("twoDimensionPay"), false, PayResultData.class, String.class,
				ControlInfo.class));
	}

	/**
	 * Context given to every PayNetClient this instance creates; it is null when the no-argument
	 * constructor is used, and it never changes after construction.
	 */
	private final Context mContext;

	public CounterRequest(Context context) {
		mContext = context;
	}

	/**
	 * Delegates with a null context, so each PayNetClient made later receives null.
	 */
	public CounterRequest() {
		this(null);
	}

	/**
	 * 处理者同意开始后发送请求
	 */
	public <T> void execute(RequestParam param, ResultHandler<T> handler) {
		// The typed check is made on the runtime object, so a TypedResultHandler passed through a
		// method declared with a plain ResultHandler still goes through executeTyped.
		if (handler instanceof TypedResultHandler) {
			executeTyped(param, (TypedResultHandler) handler);
			return;
		}
		// A null handler skips the start check and the request is still sent; a handler whose
		// notifyStart returns false cancels the call before any client is created.
		if (handler != null && !handler.notifyStart()) {
			return;
		}
		// The explicit type arguments tie the success type to the handler's T, with String and
		// ControlInfo as the other two result types.
		new PayNetClient(mContext).<T, String, ControlInfo>payExecute(param, new ResultCallbackAdapter<T>(handler));
	}

	/**
	 * Raw types are used because the handler's three type arguments are not known here, and the
	 * unchecked warnings this raises are suppressed.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private void executeTyped(RequestParam param, TypedResultHandler handler) {
		// A notifyStart that returns false stops the request before any client exists.
		if (handler != null && !handler.notifyStart()) {
			return;
		}
		// Wraps the handler in the typed adapter rather than in ResultCallbackAdapter.
		new PayNetClient(mContext).payExecute(param, new TypedResultCallbackAdapter(handler));
	}

	/**
	 * 把订单信息（appId、payParam）填入请求
	 */
	private static void fillOrder(BaseParam param, Object order) {
		// Checks CPOrderPayParam first, then BaseParam, then String. A String is taken as payParam
		// alone, and appId keeps its old value. Any other type, null included, leaves both fields
		// untouched. For example, fillOrder(p, "x") sets p.payParam to "x" and leaves p.appId
		// unchanged.
		if (order instanceof CPOrderPayParam) {
			param.appId = ((CPOrderPayParam) order).appId;
			param.payParam = ((CPOrderPayParam) order).payParam;
		} else if (order instanceof BaseParam) {
			param.appId = ((BaseParam) order).appId;
			param.payParam = ((BaseParam) order).payParam;
		} else if (order instanceof String) {
			param.payParam = (String) order;
		}
	}

	/**
	 * PayRequest goes through the typed path because its handler is a TypedResultHandler.
	 */
	public void pay(PayRequest param, TypedResultHandler handler) {
		execute(param, handler);
	}

	public void preparePay(PreparePayRequest param, ResultHandler handler) {
		execute(param, handler);
	}

	public void access(AccessParam2 param, ResultHandler handler) {
		execute(param, handler);
	}

	public void visitControl(VisitControlParam param, ResultHandler handler) {
		execute(param, handler);
	}

	public void payVerify(PayVerifyParam param, TypedResultHandler handler) {
		execute(param, handler);
	}

	public void repeatActiveCode(String repeatParam, String phone, TypedResultHandler handler) {
		RepeatActiveCodeParam param = new RepeatActiveCodeParam();
		param.repeatParam = repeatParam;
		param.phone = phone;
		execute(param, handler);
	}

	public void judgeRoute(JudgeRouteParam param, ResultHandler handler) {
		execute(param, handler);
	}

	public void confirmNewPay(ConfirmNewPayParam param, TypedResultHandler handler) {
		execute(param, handler);
	}

	public void btQuickPaySendSMS(BtQuickPaySendSmsRequest param, TypedResultHandler handler) {
		execute(param, handler);
	}

	public void twoDimensionPay(QRCodeParam param, ResultHandler handler) {
		execute(param, handler);
	}

	public void getUserInfo(GetUserInfoRequest param, ResultHandler handler) {
		execute(param, handler);
	}

	public void queryPayChannels(CertInfoParam param, ResultHandler handler) {
		execute(param, handler);
	}

	public void dealH5Url(DealH5UrlRequest param, ResultHandler handler) {
		execute(param, handler);
	}

	/**
	 * 查询卡 bin
	 */
	public void queryCardBin(String appId, String payParam, String cardNo, String cardHolder, ExtraInfo extraInfo,
			ResultHandler handler) {
		// Only appId, payParam, cardNo and cardHolder are set on the request.
		VerifyCardBinParam param = new VerifyCardBinParam();
		param.appId = appId;
		param.payParam = payParam;
		param.cardNo = cardNo;
		param.cardHolder = cardHolder;
		execute(param, handler);
	}

	/**
	 * Shares its request class, and so its protocol path, with queryPayWaySettings.
	 */
	public void queryPayWay(PayRequestParam param, ResultHandler<ShowPayWayResultData> handler) {
		execute(param, handler);
	}

	public void queryPayWaySettings(PayRequestParam param, ResultHandler<ShowPayWayResultData> handler) {
		execute(param, handler);
	}

	/**
	 * Relies on the CPFreeCheckParam mapping added in the static block.
	 */
	public void freeCheck(CPFreeCheckParam param, ResultHandler<PayWayResultData> handler) {
		execute(param, handler);
	}

	public void execute(OrderPayRequest param, ResultHandler<PrizeData> handler) {
		// The cast selects the generic execute(RequestParam, ResultHandler) overload; without it
		// this call would resolve to this same method and recurse without end.
		execute((RequestParam) param, handler);
	}

	public void confirmPay(BtQuickPayConfirmRequest param, TypedResultHandler handler) {
		execute(param, handler);
	}

	public void sendSmsCode(String phone, String repeatParam, TypedResultHandler handler) {
		// Sends the same request as repeatActiveCode, but takes phone and repeatParam in the
		// opposite order.
		repeatActiveCode(repeatParam, phone, handler);
	}

	public void login(LoginParam param, TypedResultHandler handler) {
		execute(param, handler);
	}

	public void switchPayWay(CPSmallFreeSwitchParam param,
			TypedResultHandler<PayWayResultData, String, ControlInfo> handler) {
		execute(param, handler);
	}

	public void requestSwitch(CPSmallFreeSwitchParam param, TypedResultHandler handler) {
		execute(param, handler);
	}

	/**
	 * 查询数字证书状态
	 */
	public void queryCertificateStatus(CertificateStatusRequest param,
			TypedResultHandler<CertificateStatusData, String, ControlInfo> handler) {
		execute(param, handler);
	}

	public void queryCombineInfo(Object combineParam, String combinInfoId, ResultHandler handler) {
		// fillOrder reads appId and payParam out of combineParam, and the same object is also kept
		// whole in the request's combineParam field.
		CombinPayParam param = new CombinPayParam();
		fillOrder(param, combineParam);
		param.combineParam = combineParam;
		param.combinInfoId = combinInfoId;
		execute(param, handler);
	}

	public void queryCouponPlan(String token, Object payParam, String pid, String couponPayInfo, Object planId,
			ResultHandler handler) {
		// A non-null planId becomes its string form, so 12 gives "12"; null stays null rather than
		// becoming the text "null".
		getPlanInfo(token, payParam, pid, couponPayInfo, planId == null ? null : String.valueOf(planId), handler);
	}

	public void getPlanInfo(String token, Object payParam, String pid, String couponPayInfo, String planId,
			ResultHandler handler) {
		FetchPlanInfoRequest param = new FetchPlanInfoRequest();
		fillOrder(param, payParam);
		param.token = token;
		param.pid = pid;
		param.couponPayInfo = couponPayInfo;
		param.planId = planId;
		execute(param, handler);
	}

	public void getCouponList(String token, String source, Object payParam, ResultHandler handler) {
		FetchCouponInfoRequest param = new FetchCouponInfoRequest();
		fillOrder(param, payParam);
		param.token = token;
		param.source = source;
		execute(param, handler);
	}

	public void queryCouponList(String token, String source, Object payParam, ResultHandler handler) {
		getCouponList(token, source, payParam, handler);
	}

	public void queryCommonCoupons(String token, String payChannelId, String couponIdSelected, Object payToken,
			ResultHandler<CommonCouponData> handler) {
		CouponListParam param = new CouponListParam();
		param.token = token;
		param.payChannelId = payChannelId;
		param.couponIdSelected = couponIdSelected;
		// Uses the same null-keeping string conversion as queryCouponPlan.
		param.payToken = payToken == null ? null : String.valueOf(payToken);
		execute(param, handler);
	}

	/**
	 * 新卡预校验卡 bin
	 */
	public void addNewCard(CPOrderPayParam order, String certNum, String fullName, String cardIndex,
			TypedResultHandler<CardBinInfo, String, ControlInfo> handler) {
		PreVerifyCardParam param = new PreVerifyCardParam();
		// With a null order the appId stays unset; the card index goes into cardNo and the full
		// name into cardHolder.
		if (order != null) {
			param.appId = order.appId;
		}
		param.cardNo = cardIndex;
		param.cardHolder = fullName;
		execute(param, handler);
	}

	public void closeFacePay(FacePayCloseRequest param, ResultHandler<FacePayCloseData> handler) {
		execute(param, handler);
	}

	public void requestFacePayVerify(FacePayVerifyRequest param,
			TypedResultHandler<FacePayVerifyData, String, ControlInfo> handler) {
		execute(param, handler);
	}

	public void requestFacePayOpen(FacePayOpenRequest param,
			TypedResultHandler<FacePayOpenData, String, ControlInfo> handler) {
		execute(param, handler);
	}

	public void verifyAndOpen(VerifyAndOpenRequest param,
			TypedResultHandler<FacePayVerifyOpenData, String, ControlInfo> handler) {
		execute(param, handler);
	}

	public void verifyAndOpenFacePay(VerifyAndOpenRequest param, TypedResultHandler handler) {
		execute(param, handler);
	}

	public void sendSms(SendSmsParam param, ResultHandler handler) {
		execute(param, handler);
	}

	public void crossBorderRealName(CrossBorderRealNameRequest param, ResultHandler handler) {
		execute(param, handler);
	}

	/**
	 * 设置手机支付密码
	 */
	public void setMobilePayPassword(String password, String token, Object payParam, ResultHandler<Void> handler) {
		SetPayPasswordParam param = new SetPayPasswordParam();
		// fillOrder copies only appId and payParam, so the token always comes from the token
		// argument, even when payParam is a BaseParam carrying its own token.
		fillOrder(param, payParam);
		param.mobilePwd = password;
		param.token = token;
		execute(param, handler);
	}
}
