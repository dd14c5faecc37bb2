/*
 * Builds the payment counter's request-to-endpoint table. Each request class is paired with a
 * CPProtocolAction that holds a path from ProtocolPathResolver and the data class expected back.
 * The table is written through static CPProtocolGroup.addAction calls, so it lives in the group,
 * not in this object. getInstance creates the singleton lazily and then re-registers every action
 * on each call. reload re-registers them without touching the singleton.
 */
package com.talrinor.payment.quanotor.counter.protocol;

import com.branorio.network.protocol.CPProtocol;
import com.branorio.network.protocol.CPProtocolAction;
import com.branorio.network.protocol.CPProtocolGroup;
import com.talrinor.payment.quanotor.core.protocol.ProtocolPathResolver;
import com.talrinor.payment.quanotor.counter.entity.AutoReadMsgData;
import com.talrinor.payment.quanotor.counter.entity.AutoReadMsgParam;
import com.talrinor.payment.quanotor.counter.entity.BankCardListInfo;
import com.talrinor.payment.quanotor.counter.entity.BindCardData;
import com.talrinor.payment.quanotor.counter.entity.CardBinInfo;
import com.talrinor.payment.quanotor.counter.entity.CertificateConfirmSmsData;
import com.talrinor.payment.quanotor.counter.entity.CertificateStatusData;
import com.talrinor.payment.quanotor.counter.entity.CombinePayInfo;
import com.talrinor.payment.quanotor.counter.entity.CommonCouponData;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.CouponInfoData;
import com.talrinor.payment.quanotor.counter.entity.CouponPlanResult;
import com.talrinor.payment.quanotor.counter.entity.CrossBorderRealNameData;
import com.talrinor.payment.quanotor.counter.entity.FacePayCloseData;
import com.talrinor.payment.quanotor.counter.entity.FacePayOpenData;
import com.talrinor.payment.quanotor.counter.entity.FacePayVerifyData;
import com.talrinor.payment.quanotor.counter.entity.FacePayVerifyOpenData;
import com.talrinor.payment.quanotor.counter.entity.H5Info;
import com.talrinor.payment.quanotor.counter.entity.H5UrlData;
import com.talrinor.payment.quanotor.counter.entity.PayAuthInfo;
import com.talrinor.payment.quanotor.counter.entity.PayChannelListData;
import com.talrinor.payment.quanotor.counter.entity.PayCounterData;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.entity.PayResultData2;
import com.talrinor.payment.quanotor.counter.entity.PayWayResultData;
import com.talrinor.payment.quanotor.counter.entity.PaySetData;
import com.talrinor.payment.quanotor.counter.entity.PrePayChannelData;
import com.talrinor.payment.quanotor.counter.entity.PrizeData;
import com.talrinor.payment.quanotor.counter.entity.QrVisitControlParam;
import com.talrinor.payment.quanotor.counter.entity.SendSmsData;
import com.talrinor.payment.quanotor.counter.entity.ShowPayWayResultData;
import com.talrinor.payment.quanotor.counter.entity.SmsResultInfo;
import com.talrinor.payment.quanotor.counter.entity.UserInfoData;
import com.talrinor.payment.quanotor.counter.entity.VisitControlResult;

// 支付收银台
public class CounterProtocol implements CPProtocol {
	/**
	 * Holds the instance returned by getInstance. It is volatile so that a thread seeing it
	 * non-null also sees a fully constructed object under double-checked locking.
	 */
	private static volatile CounterProtocol singleton;
	private static CounterProtocol instance = new CounterProtocol();

	/**
	 * Private, so callers obtain the object only through getInstance.
	 */
	private CounterProtocol() {
	}

	public static CounterProtocol getInstance() {
		// The unsynchronized check skips the lock once the singleton exists.
		if (singleton == null) {
			synchronized (CounterProtocol.class) {
				// The second check, inside the lock, stops two threads that both saw null from
				// each creating an instance.
				if (singleton == null) {
					singleton = new CounterProtocol();
				}
			}
		}

		// This runs on every call and outside the lock, not only when the singleton is first
		// created.
		initProtocolGroupActions();

		return singleton;
	}

	@Override
	public void load(CPProtocolGroup group) {
		
	}

	/**
	 * Re-registers every action. Although it is an instance method, it writes only to the static
	 * table.
	 */
	public void reload() {
		initProtocolGroupActions();
	}

	/**
	 * Static because it touches only CPProtocolGroup's static table. Each block builds one action
	 * and registers it under the request class it serves, so adding an endpoint means adding one
	 * more pair here.
	 */
	private static void initProtocolGroupActions() {
		// After the path and the false flag, this form passes the result class followed by
		// String.class and ControlInfo.class. Other blocks pass the result class alone.
		CPProtocolAction action = new CPProtocolAction(ProtocolPathResolver.resolveCounter("pay"),
				false, PayResultData.class, String.class, ControlInfo.class);
		CPProtocolGroup.addAction(PayRequest.class, action);
		// payConfirm expects the same result and extra types as pay, keyed by PayVerifyParam.
		action = new CPProtocolAction(ProtocolPathResolver.resolveCounter("payConfirm"), false, PayResultData.class,
				String.class, ControlInfo.class);
		CPProtocolGroup.addAction(PayVerifyParam.class, action);
		// ConfirmNewPayParam reuses the "pay" path and types of PayRequest, so two request classes
		// reach one endpoint.
		action = new CPProtocolAction(ProtocolPathResolver.resolveCounter("pay"),
				false, PayResultData.class, String.class, ControlInfo.class);
		CPProtocolGroup.addAction(ConfirmNewPayParam.class, action);
		
		// preparePay resolves through resolveCounter, as do pay, payConfirm and verifyCardBin. The
		// other paths use resolveDefault or the gateway, message, route, user or secure resolvers.
		action = new CPProtocolAction(ProtocolPathResolver.resolveCounter("preparePay"), false,
				PayCounterData.class);
		CPProtocolGroup.addAction(PreparePayRequest.class, action);
		
		// The channel, coupon and plan lookups name only a result class, with no String or
		// ControlInfo types.
		action = new CPProtocolAction(ProtocolPathResolver.resolveDefault("fetchPayChannel"), false,
				PayChannelListData.class);
		CPProtocolGroup.addAction(FetchPayChannelRequest.class, action);
		
		action = new CPProtocolAction(ProtocolPathResolver.resolveDefault("fetchCouponInfo"), false,
				CouponInfoData.class);
		CPProtocolGroup.addAction(FetchCouponInfoRequest.class, action);
		
		action = new CPProtocolAction(ProtocolPathResolver.resolveDefault("fetchPlanInfo"), false,
				CouponPlanResult.class);
		CPProtocolGroup.addAction(FetchPlanInfoRequest.class, action);
		
		// verifyCardBin, modifyBankCardInfo and preVerifyCardBin all expect CardBinInfo.
		action = new CPProtocolAction(ProtocolPathResolver.resolveCounter("verifyCardBin"), false,
				CardBinInfo.class, String.class, ControlInfo.class);
		CPProtocolGroup.addAction(VerifyCardBinParam.class, action);

		// setPayPassword uses the two-argument constructor with null in place of a result class.
		action = new CPProtocolAction(ProtocolPathResolver.resolveDefault("setPayPassword"), null);
		CPProtocolGroup.addAction(SetPayPasswordParam.class, action);

		// checkJdLongPwd also passes null as its result class but still adds String.class and
		// ControlInfo.class.
		action = new CPProtocolAction(ProtocolPathResolver.resolveDefault("checkJdLongPwd"),
				false, null, String.class, ControlInfo.class);
		CPProtocolGroup.addAction(CheckJdLongPwdParam.class, action);

		// asyncQueryStatus expects the same PayResultData and extra types as pay.
		action = new CPProtocolAction(ProtocolPathResolver.resolveDefault("asyncQueryStatus"),
				false, PayResultData.class, String.class, ControlInfo.class);
		CPProtocolGroup.addAction(AsyncQueryStatusRequest.class, action);

		action = new CPProtocolAction(ProtocolPathResolver.resolveDefault("getCombinInfo"), false,
				CombinePayInfo.class);
		CPProtocolGroup.addAction(CombinPayParam.class, action);

		// queryPayWayStatus and unifiedSwitch both expect PayWayResultData. Only unifiedSwitch
		// adds the String and ControlInfo types.
		action = new CPProtocolAction(ProtocolPathResolver.resolveDefault("queryPayWayStatus"),
				false, PayWayResultData.class);
		CPProtocolGroup.addAction(CPSmallFreeParam.class, action);

		action = new CPProtocolAction(ProtocolPathResolver.resolveDefault("unifiedSwitch"),
				false, PayWayResultData.class, String.class, ControlInfo.class);
		CPProtocolGroup.addAction(CPSmallFreeSwitchParam.class, action);

		action = new CPProtocolAction(
				ProtocolPathResolver.resolveDefault("showPayWayList"),
				false, ShowPayWayResultData.class);
		CPProtocolGroup.addAction(CPISShowParam.class, action);

		action = new CPProtocolAction(
				ProtocolPathResolver.resolveDefault("modifyBankCardInfo"),
				false, CardBinInfo.class);
		CPProtocolGroup.addAction(ModifyBankCardParam.class, action);

		// qrVisitControl and visitControl (further down) both resolve on the gateway and expect
		// VisitControlResult, under different request classes.
		action = new CPProtocolAction(
				ProtocolPathResolver.resolveGateway("qrVisitControl"),
				false, VisitControlResult.class);
		CPProtocolGroup.addAction(QrVisitControlParam.class, action);

		// The request and result classes for autoReadMsg both come from the entity package, not
		// this one.
		action = new CPProtocolAction(
				ProtocolPathResolver.resolveMessagePath("autoReadMsg"),
				false, AutoReadMsgData.class);
		CPProtocolGroup.addAction(AutoReadMsgParam.class, action);
		
		action = new CPProtocolAction(ProtocolPathResolver.resolveDefault("fetchCommonCoupon"), false,
				CommonCouponData.class);
		CPProtocolGroup.addAction(CouponListParam.class, action);
		
		action = new CPProtocolAction(ProtocolPathResolver.resolveDefault("getPrePayChannel"), false,
				PrePayChannelData.class);
		CPProtocolGroup.addAction(CertInfoParam.class, action);

		action = new CPProtocolAction(ProtocolPathResolver.resolveDefault("preVerifyCardBin"), false,
				CardBinInfo.class, String.class, ControlInfo.class);
		CPProtocolGroup.addAction(PreVerifyCardParam.class, action);

		action = new CPProtocolAction(ProtocolPathResolver.resolveDefault("bindCard"), false,
				BindCardData.class, String.class, ControlInfo.class);
		CPProtocolGroup.addAction(BindCardRequest.class, action);
		
		action = new CPProtocolAction(ProtocolPathResolver.resolveDefault("paySet"), false,
				PaySetData.class);
		CPProtocolGroup.addAction(CPPaySetParam.class, action);

		// judgeRoute is the only path resolved through resolveRoute.
		action = new CPProtocolAction(ProtocolPathResolver.resolveRoute("judgeRoute"), false,
				H5Info.class);
		CPProtocolGroup.addAction(JudgeRouteParam.class, action);

		// AccessParam2 and AccessResponse are both in this package, so neither needs an import.
		action = new CPProtocolAction(ProtocolPathResolver.resolveGateway("access"), false,
				AccessResponse.class);
		CPProtocolGroup.addAction(AccessParam2.class, action);
		
		action = new CPProtocolAction(ProtocolPathResolver.resolveGateway("visitControl"), false,
				VisitControlResult.class);
		CPProtocolGroup.addAction(VisitControlParam.class, action);
		
		// repeatActiveCode and login both add the String and ControlInfo types. Only login expects
		// PayResultData2 instead of PayResultData.
		action = new CPProtocolAction(ProtocolPathResolver.resolveDefault("repeatActiveCode"), false,
				PayResultData.class, String.class, ControlInfo.class);
		CPProtocolGroup.addAction(RepeatActiveCodeParam.class, action);
		
		action = new CPProtocolAction(ProtocolPathResolver.resolveDefault("login"), false,
				PayResultData2.class, String.class, ControlInfo.class);
		CPProtocolGroup.addAction(LoginParam.class, action);
		
		action = new CPProtocolAction(ProtocolPathResolver.resolveDefault("prizeAfterPayQuery"), false,
				PrizeData.class);
		CPProtocolGroup.addAction(OrderPayRequest.class, action);

        // The three btQuick calls differ in result type: a bank card list for the query,
        // PayResultData for the confirm, and PayAuthInfo, with no extra types, for the SMS send.
        action = new CPProtocolAction(ProtocolPathResolver.resolveDefault("btQuickQuery"), false,
                BankCardListInfo.class, String.class, ControlInfo.class);
        CPProtocolGroup.addAction(BtQuickQueryRequest.class, action);

        action = new CPProtocolAction(ProtocolPathResolver.resolveDefault("btQuickPayConfirm"), false, PayResultData.class,
                String.class, ControlInfo.class);
        CPProtocolGroup.addAction(BtQuickPayConfirmRequest.class, action);

        action = new CPProtocolAction(ProtocolPathResolver.resolveDefault("btQuickPaySendSMS"),
                false, PayAuthInfo.class);
        CPProtocolGroup.addAction(BtQuickPaySendSmsRequest.class, action);

        action = new CPProtocolAction(ProtocolPathResolver.resolveUser("queryUserInfo"),
                false, UserInfoData.class);
        CPProtocolGroup.addAction(PayAuthParam.class, action);

        // AuthConfirmParam extends AuthBaseParam but is registered separately, under authConfirm
        // rather than auth. Both expect PayResultData.
        action = new CPProtocolAction(ProtocolPathResolver.resolveUser("auth"),
                false, PayResultData.class);
        CPProtocolGroup.addAction(AuthBaseParam.class, action);

        action = new CPProtocolAction(ProtocolPathResolver.resolveUser("authConfirm"),
                false, PayResultData.class);
        CPProtocolGroup.addAction(AuthConfirmParam.class, action);
        
        action = new CPProtocolAction(ProtocolPathResolver.resolveDefault("getUserInfo"),
                false, AccessUserInfo.class);
        CPProtocolGroup.addAction(GetUserInfoRequest.class, action);
        
        action = new CPProtocolAction(ProtocolPathResolver.resolveMessagePath("dealH5Url"),
                false, H5UrlData.class);
        CPProtocolGroup.addAction(DealH5UrlRequest.class, action);
        
        // The four facePay paths go through resolveSecurePath with a sub-path. All of them except
        // facepayClose add the String and ControlInfo types.
        action = new CPProtocolAction(ProtocolPathResolver.resolveSecurePath("facePay/facepayVerify"),
                false, FacePayVerifyData.class, String.class, ControlInfo.class);
        CPProtocolGroup.addAction(FacePayVerifyRequest.class, action);
        
        action = new CPProtocolAction(ProtocolPathResolver.resolveSecurePath("facePay/facepayClose"),
                false, FacePayCloseData.class);
        CPProtocolGroup.addAction(FacePayCloseRequest.class, action);
        
        action = new CPProtocolAction(ProtocolPathResolver.resolveSecurePath("facePay/facepayOpen"),
                false, FacePayOpenData.class, String.class, ControlInfo.class);
        CPProtocolGroup.addAction(FacePayOpenRequest.class, action);
        
        action = new CPProtocolAction(ProtocolPathResolver.resolveSecurePath("facePay/verifyAndOpen"),
                false, FacePayVerifyOpenData.class, String.class, ControlInfo.class);
        CPProtocolGroup.addAction(VerifyAndOpenRequest.class, action);
        
        // SendSmsParam maps to basic/sms/sendSms, a different path from the certificate sendSms
        // registered below.
        action = new CPProtocolAction(ProtocolPathResolver.resolveSecurePath("basic/sms/sendSms"),
                false, SendSmsData.class, String.class, ControlInfo.class);
        CPProtocolGroup.addAction(SendSmsParam.class, action);
        
        // crossBorderRealName passes a sub-path to resolveDefault instead of a single name.
        action = new CPProtocolAction(ProtocolPathResolver.resolveDefault("external/crossBorderRealName"),
                false, CrossBorderRealNameData.class, String.class, ControlInfo.class);
        CPProtocolGroup.addAction(CrossBorderRealNameRequest.class, action);

        // The three certificate calls share the account/certificate prefix, and each adds the
        // String and ControlInfo types.
        action = new CPProtocolAction(ProtocolPathResolver.resolveSecurePath("account/certificate/getStatus"),
                false, CertificateStatusData.class, String.class, ControlInfo.class);
        CPProtocolGroup.addAction(CertificateStatusRequest.class, action);

        action = new CPProtocolAction(ProtocolPathResolver.resolveSecurePath("account/certificate/sendSms"),
                false, SmsResultInfo.class, String.class, ControlInfo.class);
        CPProtocolGroup.addAction(CertificateSendSmsRequest.class, action);

        action = new CPProtocolAction(ProtocolPathResolver.resolveSecurePath("account/certificate/confirmSms"),
                false, CertificateConfirmSmsData.class, String.class, ControlInfo.class);
        CPProtocolGroup.addAction(CertificateConfirmSmsRequest.class, action);
	}
}
