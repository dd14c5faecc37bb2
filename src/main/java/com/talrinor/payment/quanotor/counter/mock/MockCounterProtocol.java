/*
 * Returns canned responses to the payment counter's network requests, so the counter flow can run
 * without a server. execute checks the request's type against a fixed chain of instanceof tests
 * and passes a result code, a message and one or two payload objects built by private helpers to
 * the inherited resultContent. Most helpers take an optional JSON string that Gson would
 * deserialize instead, but every call here passes null, so the hard-coded objects are what get
 * returned. The only state is the static stepIndex: buildPayResultData advances it on each call
 * and currentStepName reads it, so the pay-result step rotates across pay, confirm and status
 * requests.
 */
package com.talrinor.payment.quanotor.counter.mock;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.branorio.network.mock.MockProtocol;
import com.branorio.network.protocol.RequestParam;
import com.talrinor.payment.quanotor.counter.entity.AccountInfo;
import com.talrinor.payment.quanotor.counter.entity.BankCardInfo;
import com.talrinor.payment.quanotor.counter.entity.CPPayResultInfo;
import com.talrinor.payment.quanotor.counter.entity.CardBinInfo;
import com.talrinor.payment.quanotor.counter.entity.CertInfo;
import com.talrinor.payment.quanotor.counter.entity.CertResultData;
import com.talrinor.payment.quanotor.counter.entity.CertType;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ChannelAvailability;
import com.talrinor.payment.quanotor.counter.entity.ChannelInstallment;
import com.talrinor.payment.quanotor.counter.entity.Coupon;
import com.talrinor.payment.quanotor.counter.entity.CouponInfo;
import com.talrinor.payment.quanotor.counter.entity.CouponListInfo;
import com.talrinor.payment.quanotor.counter.entity.CouponPlanResult;
import com.talrinor.payment.quanotor.counter.entity.CommonCoupon;
import com.talrinor.payment.quanotor.counter.entity.CommonCouponData;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.CombinePayInfo;
import com.talrinor.payment.quanotor.counter.entity.GoodsInfo;
import com.talrinor.payment.quanotor.counter.entity.OrderDisInfo;
import com.talrinor.payment.quanotor.counter.entity.PartSuccessData;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.entity.PayChannelInfo;
import com.talrinor.payment.quanotor.counter.entity.PayChannelListData;
import com.talrinor.payment.quanotor.counter.entity.PayCounterData;
import com.talrinor.payment.quanotor.counter.entity.PayDisplayData;
import com.talrinor.payment.quanotor.counter.entity.PayInitData;
import com.talrinor.payment.quanotor.counter.entity.PayResponse;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.entity.PayWayInfo;
import com.talrinor.payment.quanotor.counter.entity.PayWayResultData;
import com.talrinor.payment.quanotor.counter.entity.PaySetData;
import com.talrinor.payment.quanotor.counter.entity.PaySetInfo;
import com.talrinor.payment.quanotor.counter.entity.PaySuccessInfo;
import com.talrinor.payment.quanotor.counter.entity.PaySuccessItem;
import com.talrinor.payment.quanotor.counter.entity.PinVerifyInfo;
import com.talrinor.payment.quanotor.counter.entity.PlanInfo;
import com.talrinor.payment.quanotor.counter.entity.ShowPayWayResultData;
import com.talrinor.payment.quanotor.counter.entity.UrlConfig;
import com.talrinor.payment.quanotor.counter.protocol.AsyncQueryStatusRequest;
import com.talrinor.payment.quanotor.counter.protocol.BindCardRequest;
import com.talrinor.payment.quanotor.counter.protocol.BtQuickPayConfirmRequest;
import com.talrinor.payment.quanotor.counter.protocol.BtQuickQueryRequest;
import com.talrinor.payment.quanotor.counter.protocol.CPISShowParam;
import com.talrinor.payment.quanotor.counter.protocol.CPPaySetParam;
import com.talrinor.payment.quanotor.counter.protocol.CPSmallFreeParam;
import com.talrinor.payment.quanotor.counter.protocol.CPSmallFreeSwitchParam;
import com.talrinor.payment.quanotor.counter.protocol.CertInfoParam;
import com.talrinor.payment.quanotor.counter.protocol.CheckJdLongPwdParam;
import com.talrinor.payment.quanotor.counter.protocol.CombinPayParam;
import com.talrinor.payment.quanotor.counter.protocol.ConfirmNewPayParam;
import com.talrinor.payment.quanotor.counter.protocol.CouponListParam;
import com.talrinor.payment.quanotor.counter.protocol.FetchCouponInfoRequest;
import com.talrinor.payment.quanotor.counter.protocol.FetchPayChannelRequest;
import com.talrinor.payment.quanotor.counter.protocol.FetchPlanInfoRequest;
import com.talrinor.payment.quanotor.counter.protocol.LoginParam;
import com.talrinor.payment.quanotor.counter.protocol.OrderPayRequest;
import com.talrinor.payment.quanotor.counter.protocol.PreVerifyCardParam;
import com.talrinor.payment.quanotor.counter.protocol.PreparePayRequest;
import com.talrinor.payment.quanotor.counter.protocol.PayRequest;
import com.talrinor.payment.quanotor.counter.protocol.RepeatActiveCodeParam;
import com.talrinor.payment.quanotor.counter.protocol.SetPayPasswordParam;
import com.talrinor.payment.quanotor.counter.protocol.VerifyCardBinParam;
import com.talrinor.payment.quanotor.counter.protocol.VisitControlParam;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Mock protocol that overrides execute to answer requests locally; instances keep no fields of
 * their own, only the static counter below.
 */
public class MockCounterProtocol extends MockProtocol {
    // cycles through the mock pay-result steps, see currentStepName()
    private static int stepIndex = 0;

    /**
     * Returns the String produced by resultContent for the matched request type, or null when no
     * check matches. Branches are tried top to bottom and the first instanceof match wins, so a
     * request class that extends two of the listed types gets the earlier branch. Each branch
     * builds its payload afresh, so two responses never share the same payload objects.
     */
    @Override
    public String execute(RequestParam request) {
        // The payload comes from the separate PayWayBuilder class rather than from a helper in
        // this file.
        if (request instanceof OrderPayRequest) {
            return resultContent(0, "ok",
                    new PayWayBuilder().build(null));
        } else if (request instanceof VisitControlParam) {
            return resultContent(0, "ok",
                    buildNextStepData(null));
        } else if (request instanceof RepeatActiveCodeParam) {
            // Success code with no payload object at all.
            return resultContent(0, "ok",
                   null);
        } else if (request instanceof LoginParam) {
            // Login succeeds with the fixed PayResponse, which carries the same payParam and appId
            // values as buildNextStepData's default.
            return resultContent(0, "ok",
                    buildPayResponse());
        } else if (request instanceof CertInfoParam) {
            return resultContent(0, "ok",
                    buildCertInfoResult(null));
        } else if (request instanceof PreparePayRequest) {
            return resultContent(0, "ok",
                    buildPayInitInfo(null));
        } else if (request instanceof FetchPayChannelRequest) {
            return resultContent(0, "ok",
                    buildPayChannelResult(null));
        } else if (request instanceof FetchCouponInfoRequest) {
            return resultContent(0, "ok",
                    buildPayWayList(null));
        } else if (request instanceof FetchPlanInfoRequest) {
            return resultContent(0, "ok",
                    buildOrderPlanData(null));
        } else if (request instanceof VerifyCardBinParam) {
            return resultContent(0, "ok",
                    buildBankCardWithToken(null));
        }  else if (request instanceof PreVerifyCardParam) {
            return resultContent(0, "ok",
                    buildBankCardResult(null));
        } else if (request instanceof BtQuickPayConfirmRequest) {
            // This branch models a failed confirm: code 1 with message "error", the full pay
            // result as the payload and the forget-password control block as a second payload.
            CounterDataBuilder dataBuilder = new CounterDataBuilder();
            return resultContent(1,"error",
                    buildPayResultData(null),buildForgetPwdControl(null));
        } else if (request instanceof ConfirmNewPayParam) {
            return resultContent(0, "ok",
                    buildPayResultData(null));
        } else if (request instanceof BtQuickQueryRequest){
            // The quick query payload comes from the separate CounterDataBuilder class.
            return resultContent(0,"接口调用成功",
                    new CounterDataBuilder().build(null));
        } else if (request instanceof PayRequest || request instanceof BindCardRequest){
            // Both request types share one branch. Each call goes through buildPayResultData, so
            // each one moves stepIndex one place on.
            return resultContent(0,"ok",
                    buildPayResultData(null));
        } else if (request instanceof SetPayPasswordParam) {
            // Password setup succeeds with no payload.
            return resultContent(0, "ok", null);
        } else if (request instanceof AsyncQueryStatusRequest) {
            // The status query also calls buildPayResultData, so polling it advances the shared
            // step counter just as pay requests do.
            return resultContent(0, "支付成功", buildPayResultData(null));
        } else if (request instanceof CheckJdLongPwdParam) {
            // Result code 0, yet the payload is the same error ControlInfo with forget-password
            // and pay-at-original-price buttons that the failed quick confirm returns.
            return resultContent(0, "jiaoyan成功", buildForgetPwdControl(null));
        } else if (request instanceof CombinPayParam) {
            // Combined-payment choices: three channels plus a top channel, built by
            // buildCombinPayInfo.
            return resultContent(0, "chengsu", buildCombinPayInfo(null));
        } else if (request instanceof CouponListParam) {
            // Coupon list request answered with a single coupon.
            return resultContent(0, "ok", buildCommonCouponResult(null));
        } else if (request instanceof CPISShowParam) {
            return resultContent(0, "ok", buildShowPayWayData(null));
        } else if (request instanceof CPSmallFreeParam) {
            // Small-free status request answered with the closed state and its three amount
            // options.
            return resultContent(0, "ok", buildClosedSmallFreeData(null));
        } else if (request instanceof CPSmallFreeSwitchParam) {
            // Switching small-free fails with code 1; the first payload is the open state and the
            // second is the wrong-password control block with retry and forget buttons.
            return resultContent(1, "error", buildOpenSmallFreeData(
                    (String)null), buildPwdErrorControl((JSONObject) null));
        } else if (request instanceof CPPaySetParam) {
            return resultContent(0, "ok", buildPaySetInfo(null));
        }
        // Any request type not matched above gets null instead of a response string.
        return null;
    }

    /**
     * Builds the control block for a wrong payment password, with two buttons in display order.
     * The first, retry, has isUrl false and the plain token "NONE" as its link. The second, forget
     * password, has isUrl true, so its btnLink holds an address. The jsonObject argument is not
     * read.
     */
    private ControlInfo buildPwdErrorControl(JSONObject jsonObject) {
        ControlInfo controlInfo;
        List<CheckErrorInfo> controlList = new ArrayList<>();
        CheckErrorInfo item1 = new CheckErrorInfo();
        item1.btnLink = "NONE";
        item1.btnText = "重新输入";
        item1.isUrl = false;
        controlList.add(item1);


        CheckErrorInfo item2 = new CheckErrorInfo();
        item2.isUrl = true;
        item2.btnLink = "https://msc.pay.example/payPwd/loginpage/wcoo/toForgetPage?sdksid003dbe39ba415529cd62ae1bae7257a8f80a5c6b5efb8966893dc7f868f88002840f0026source003d8";
        item2.btnText = "忘记密码";
        controlList.add(item2);

        controlInfo = new ControlInfo();
        controlInfo.msgContent = "支付密码有误，您还可以输入5次";
        controlInfo.controlList = controlList;
        return controlInfo;
    }

    /**
     * State reported after small-free is switched on: open, switchable, check type "pcPwd", and id
     * "200", the same value as the first amount option's pid in buildClosedSmallFreeData. The json
     * argument is not read.
     */
    private PayWayResultData buildOpenSmallFreeData(String json) {
        PayWayResultData payWayResultData;
        payWayResultData = new PayWayResultData();
        payWayResultData.setSwitchShouldCheck(false);
        payWayResultData.setOpen(true);
        payWayResultData.setOpenSmallFreeId("200");
        payWayResultData.setSwitchShouldCheck(false);
        payWayResultData.setCheckType("pcPwd");
        payWayResultData.setCanSwitch(true);
        payWayResultData.setFingerPrintProtocalUrl("https://sp.pay.example/paymentAsset/protocol/common/fingerprint.html");
        payWayResultData.setBizTokenKey("sddd**&^");
        return payWayResultData;
    }

    /**
     * Pay settings screen data. It holds one pay-way entry of type "smallfree" that is shown and
     * switchable but closed and not usable, and switching it on requires a check. The argument is
     * not read.
     */
    private PaySetData buildPaySetInfo(Object o) {
        PaySetData paySetData;
        paySetData = new PaySetData();
        ArrayList<PayWayInfo> payWayInfos = new ArrayList<>();
        PayWayInfo payWayInfo = new PayWayInfo();
        payWayInfo.setRemark("未开启");
        payWayInfo.setShow(true);
        payWayInfo.setDesc("小额免密");
        payWayInfo.setOpen(false);
        payWayInfo.setCanUse(false);
        payWayInfo.setCanSwitch(true);
        payWayInfo.setProtocolUrl("https://sp.pay.example/paymentAsset/protocol/common/fingerprint.html");
        payWayInfo.setSwitchShouldCheck(true);
        payWayInfo.setPayWayType("smallfree");
        payWayInfos.add(payWayInfo);
        paySetData.setPayWayInfoList(payWayInfos);
        paySetData.setAccountParam("sdddd");
        paySetData.setFeedbackUrl("https://mpay.pay.example/cashier/surveyPage?payParam003df0bb4be71ad1f43549220105268cf34af8c795815bc91626d210debd6e8a41e3461e58b2796bc3f632bc25faf9bbb68a84ca7f589425e77f9ad3bff125ed4f7012b8a5ded0d96a41182c43453471fa264caf0df92097d2e0eb59cc30674595bd0026appId003dYOUR_APP_ID0026operate003dcloseBySDK0026plat003dSDK");
        paySetData.setHelpUrl("https://mpay.pay.example/statics/html/common/help2.html?payParam003df0bb4be71ad1f43549220105268cf34af8c795815bc91626d210debd6e8a41e3461e58b2796bc3f632bc25faf9bbb68a84ca7f589425e77f9ad3bff125ed4f7012b8a5ded0d96a41182c43453471fa264caf0df92097d2e0eb59cc30674595bd0026appId003dYOUR_APP_ID");
        return paySetData;
    }

    /**
     * Small-free in its closed state. Turning it on requires a check of type "pwd"
     * (switchShouldCheck true), while turning it off does not (closeShouldCheck false). nextStep
     * is "JDP_FINISH". The json argument is not read.
     */
    private PayWayResultData buildClosedSmallFreeData(String json) {
        PayWayResultData payWayResultData;
        payWayResultData = new PayWayResultData();
        payWayResultData.setOpen(false);
        payWayResultData.setSwitchShouldCheck(true);
        payWayResultData.setCloseShouldCheck(false);
        payWayResultData.setCanSwitch(true);
        payWayResultData.setCheckType("pwd");
        payWayResultData.setProtocolUrl("https://sp.pay.example/paymentAsset/protocol/common/smallNoPwd.html");
        payWayResultData.setModifyPwdUrl("https://msc.pay.example/payPwd/loginpage/wcoo/toShortForget?sdksid003d6ffd461f6c3cd04cb036f500fd054ff25c6b5efb8966893dc7f868f88002840f0026source003d8");
        payWayResultData.setBizTokenKey("sdds223");
        payWayResultData.setNextStep("JDP_FINISH");
        // Three amount options in ascending order, with pids "200", "300" and "500". All have
        // canUse false, so none is offered as selectable.
        ArrayList<ChannelAvailability> smallFreeInfo  = new ArrayList<>();
        ChannelAvailability channelAvailability = new ChannelAvailability();
        channelAvailability.setPid("200");
        channelAvailability.setDesc("200元");
        channelAvailability.setCanUse(false);
        smallFreeInfo.add(channelAvailability);

        ChannelAvailability channelAvailability1 = new ChannelAvailability();
        channelAvailability1.setPid("300");
        channelAvailability1.setDesc("300元");
        channelAvailability1.setCanUse(false);
        smallFreeInfo.add(channelAvailability1);

        ChannelAvailability channelAvailability2 = new ChannelAvailability();
        channelAvailability2.setPid("500");
        channelAvailability2.setDesc("500元");
        channelAvailability2.setCanUse(false);
        smallFreeInfo.add(channelAvailability2);
        payWayResultData.setSmallFreeInfo(smallFreeInfo);
        return payWayResultData;
    }

    /**
     * Login payload: isSuccess true with a fixed opaque payParam and a placeholder appId.
     */
    private PayResponse buildPayResponse() {
        PayResponse payResponse = new PayResponse();
        payResponse.isSuccess = true;
        payResponse.payParam = "4da0365626e73cb98d43d70fd8324de72f9eecb638e09518b495672b73bc439bb79981a3ecf2045f21d3f73cacc0b8ae024ce8981362dc06b4071329bd18e8f6b82566e9f112027ac63c2362c9b41d6eea610a672544fd4782b9c032dee837b799ff907e9111e48c34461229d87fcb76";
        payResponse.appId = "YOUR_APP_ID";
        return payResponse;
    }

    /**
     * Two pay-way entries for the show-pay-way screen. Fingerprint has show false, so only
     * small-free is visible. Both are closed and both can be switched without a check.
     */
    private ShowPayWayResultData buildShowPayWayData(String json) {
        ShowPayWayResultData showPayWayResultData;
        showPayWayResultData = new ShowPayWayResultData();
        showPayWayResultData.setModifyPwdUrl("https://msc.pay.example/payPwd/loginpage/wcoo/toShortForget?sdksid003d6ffd461f6c3cd04cb036f500fd054ff25c6b5efb8966893dc7f868f88002840f0026source003d8");
        showPayWayResultData.setModifyPcPwdUrl("https://msc.pay.example/payPwd/loginpage/wcoo/toForgetPage?sdksid003deccef651056e42d4ce2642632fbcf75f5c6b5efb8966893dc7f868f88002840f0026source003d8");
        ArrayList<PayWayInfo> payWayInfoArrayList = new ArrayList<>();
        PayWayInfo payWayInfo = new PayWayInfo();
        payWayInfo.setOpen(false);
        payWayInfo.setShow(false);
        payWayInfo.setCanSwitch(true);
        payWayInfo.setDesc("指纹支付");
        payWayInfo.setProtocolUrl("https://sp.pay.example/paymentAsset/protocol/common/fingerprint.html");
        payWayInfo.setSwitchShouldCheck(false);
        payWayInfo.setPayWayType("fingerprint");
        payWayInfoArrayList.add(payWayInfo);

        PayWayInfo payWayInfo2 = new PayWayInfo();
        payWayInfo2.setOpen(false);
        payWayInfo2.setShow(true);
        payWayInfo2.setCanSwitch(true);
        payWayInfo2.setDesc("小额免密");
        payWayInfo2.setProtocolUrl("https://sp.pay.example/paymentAsset/protocol/common/fingerprint.html");
        payWayInfo2.setSwitchShouldCheck(false);
        payWayInfo2.setPayWayType("smallfree");
        payWayInfoArrayList.add(payWayInfo2);
        showPayWayResultData.setPayWayInfoList(payWayInfoArrayList);
        return showPayWayResultData;
    }

    /**
     * One line of the success screen. A new object is built on every call, so the two entries
     * added in buildPayResultData are separate instances.
     */
    private PaySuccessItem buildPaySuccessInfo() {
        PaySuccessItem paySuccessItem = new PaySuccessItem();
        paySuccessItem.info = "余额支付2.4元";
        paySuccessItem.remark = "支付成功";
        paySuccessItem.success = true;
        paySuccessItem.logo = "http://m.wallet.example/basic/img/bank/CMB.png";
        return paySuccessItem;
    }

    /**
     * Coupon pid "youhui" whose applyPlanIds are "1", "3" and "6". Against buildPlanInfo's plan
     * pids 1, 3, 6, 12 and 24, it covers the first three plans but not 12 or 24.
     */
    private Coupon buildYouhuiCoupon() {
        Coupon coupon = new Coupon();
        List<String> objects = new ArrayList<>();
        objects.add("1");
        objects.add("3");
        objects.add("6");
        coupon.canUse = true;
        coupon.pid = "youhui";
        coupon.info = "满一百元减136元";
        coupon.remark = "有效期：2016.01.28-2016.04.01";
        coupon.applyPlanIds = objects;
        return coupon;
    }

    /**
     * With a non-null json, Gson fills the PinVerifyInfo from it. Otherwise a default is built
     * whose payConfig and serverPin are set to null explicitly.
     */
    private PinVerifyInfo buildNextStepData(String json) {
        PinVerifyInfo pinVerifyInfo;
        if (json != null) {
            pinVerifyInfo = new Gson().fromJson(json,PinVerifyInfo.class);
        } else {
            pinVerifyInfo = new PinVerifyInfo();
            pinVerifyInfo.nextStep = "UNION_CONTROL_TOPAYINDEX";
            pinVerifyInfo.payParam = "4da0365626e73cb98d43d70fd8324de72f9eecb638e09518b495672b73bc439bb79981a3ecf2045f21d3f73cacc0b8ae024ce8981362dc06b4071329bd18e8f6b82566e9f112027ac63c2362c9b41d6eea610a672544fd4782b9c032dee837b799ff907e9111e48c34461229d87fcb76";
            pinVerifyInfo.appId = "YOUR_APP_ID";
            pinVerifyInfo.repeatParam = "faduanxindaizhezhegecanshu";
            pinVerifyInfo.payConfig = null;
            pinVerifyInfo.serverPin = null;
        }
        return pinVerifyInfo;
    }

    /**
     * The one coupon used by buildCommonCouponResult; it is usable, and its real and should-pay
     * amounts are the same string, "100元".
     */
    private CommonCoupon buildCommonCoupon() {
        CommonCoupon commonCoupon = new CommonCoupon();
        commonCoupon.setCanUse(true);
        commonCoupon.setPid("commonCoupon1");
        commonCoupon.setInfo("木有优惠");
        commonCoupon.setRemark("有效期：2016.01.28-2016.10.01");
        commonCoupon.setRealAmount("100元");
        commonCoupon.setTopDiscountDesc("木有优惠");
        commonCoupon.setShouldPayDesc("100元");
        return commonCoupon;
    }

    /**
     * Card-verify result wrapping buildBankCard. Unlike buildBankCardWithToken, it sets no token,
     * and its card carries the full number with a placeholder mask.
     */
    private CardBinInfo buildBankCardResult(String json) {
        CardBinInfo cardBinInfo;
        if (json != null) {
            cardBinInfo = new Gson().fromJson(json,CardBinInfo.class);
        } else {
            cardBinInfo = new CardBinInfo();
            cardBinInfo.bankCardInfo = buildBankCard();
        }
        return cardBinInfo;
    }

    /**
     * With a non-null json, Gson builds the ControlInfo. Otherwise it holds error code "11122", an
     * empty title and two buttons: forget password, flagged isUrl, and then "CONTINUEPAY". isUrl
     * is not set on the second button.
     */
    private ControlInfo buildForgetPwdControl(String json) {
        ControlInfo controlInfo;
        if (json != null) {
            controlInfo = new Gson().fromJson(json,ControlInfo.class);
        } else {
            List<CheckErrorInfo> controlList = new ArrayList<>();
            CheckErrorInfo item1 = new CheckErrorInfo();
            item1.isUrl = true;
            item1.btnLink = "https://msc.pay.example/payPwd/loginpage/wcoo/toForgetPage?sdksid=ad92d73e4e0e2e6de7feee081efb064fd1fcd4f5119ecfc3c9c9464eaf03ae8a&source=8";
            item1.btnText = "忘记密码";
            controlList.add(item1);

            CheckErrorInfo item2 = new CheckErrorInfo();
            item2.btnLink = "CONTINUEPAY";
            item2.btnText = "原价支付";
            controlList.add(item2);

            controlInfo = new ControlInfo();
            controlInfo.msgContent = "支付密码错误";
            controlInfo.msgTitle = "";
            controlInfo.errorCode = "11122";
            controlInfo.controlList = controlList;
        }
        return controlInfo;
    }

    /**
     * Certificate info with every show and edit flag set to true, certlevel "3" and a one-entry
     * type list from buildCertTypeList. A new object is built per call, so callers that attach it
     * never share one.
     */
    private CertInfo buildCertInfo() {
        CertInfo certInfo = new CertInfo();
        certInfo.certType = "ID";
        certInfo.certTypeDesc = "身份证";
        certInfo.isShowNameMask = true;
        certInfo.isShowCertNumMask = true;
        certInfo.isEditNameMask = true;
        certInfo.isEditCertNumMask = true;
        certInfo.isEditCardNo = true;
        certInfo.setEditIndexCardNo(true);
        certInfo.isShowCertInfo  = true;
        certInfo.isEditFullName = true;
        certInfo.certlevel = "3";
        certInfo.defaultCertType = "type";
        certInfo.certTypeList = buildCertTypeList();
        return certInfo;
    }

    /**
     * Pay-result payload used by four branches of execute and by nothing else here. With a
     * non-null json, Gson builds the result and stepIndex is left alone. With null, the full
     * default result is built and stepIndex advances at the end. Example: starting from 0, five
     * calls read InputSMS, InputBirthDay, InputPayPwdTwice, Success and then InputSMS again,
     * because the counter wraps from 3 back to 0.
     */
    private PayResultData buildPayResultData(String json) {
        PayResultData payResultData;
        if (json != null) {
            payResultData = new Gson().fromJson(json,PayResultData.class);
        } else {
            payResultData = new PayResultData();
            // Reads the step name for the current stepIndex before the counter moves on below; the
            // assignment to nextStep further down replaces this value.
            payResultData.nextStep = currentStepName();
            CPPayResultInfo pinVerifyInfo2 = new CPPayResultInfo();
            pinVerifyInfo2.payStatus = "JDP_PAY_SUCCESS";
            payResultData.resultInfo = pinVerifyInfo2;
            pinVerifyInfo2.extraMsg = "return pay result";
            payResultData.buttonContent = "下一步";
            payResultData.title = "";
            payResultData.description = "";
            payResultData.nextMethod = "pay";
            payResultData.signResult = ")(*&^%$#@!";
            // The getPaySetInfo() calls that follow depend on the PaySetInfo having been set on
            // displayData first, so that assignment has to come before them.
            payResultData.displayData = new PayDisplayData();
            payResultData.displayData.setNeedSet(false);
            PaySetInfo paySetInfo = new PaySetInfo();
            payResultData.displayData.setPaySetInfo(paySetInfo);
            payResultData.displayData.getPaySetInfo().setNeedCheckType("mobilePwd");
            payResultData.displayData.getPaySetInfo().setBizTokenKey("fdfdf");
            payResultData.displayData.getPaySetInfo().setSetType("smallfree");
            payResultData.displayData.setAuthResult(false);
            payResultData.displayData.setAmount("200");
            payResultData.displayData.setAuthDesc("shiming");
            payResultData.displayData.setAuthName("ssssssssssssssssssssssssssssssssssssssssssssss");
            payResultData.displayData.getPaySetInfo().setRemark("《小额免密相关协议》");
            payResultData.displayData.getPaySetInfo().setTitle("开启小额免密");
            payResultData.displayData.getPaySetInfo().setNotSetInfo("暂不开启");
            payResultData.displayData.getPaySetInfo().setButtonText("立即开启");
            payResultData.displayData.getPaySetInfo().setProtocalUrl("https://mpay.pay.example/statics/html/common/smallNoPassword.html");
            payResultData.displayData.getPaySetInfo().setAccountParam("4f13178869709b99c74360d1a0adccc1411a1c024dfafb1198a00a87048b9556cd3bf5eb8af8ee34185cb9aad6f3db7d");
            payResultData.displayData.setNeedSet(false);
            payResultData.displayData.setNeedSucPage(true);
            payResultData.displayData.setH5SucPage(false);
            // This is the nextStep value the result carries on return.
            payResultData.nextStep = "JDP_FINISH";
            payResultData.displayData.getPaySetInfo().setLogo("http://static.cdn.example/finance/payment/sdk/icon/1.0.0/css/i/SMALLFREE.png");
            payResultData.displayData.getPaySetInfo().setNeedGuide(false);
            payResultData.displayData.getPaySetInfo().setShowDesc("同意《小额免密相关协议》");
            payResultData.displayData.getPaySetInfo().setDesc("支付更快捷\t安全有保障");
            payResultData.displayData.getPaySetInfo().setRemark("《小额免密相关协议》");
            ControlInfo controlInfo = new ControlInfo();
            controlInfo.msgContent = "您输入的短密码错误";
            List<CheckErrorInfo> controlList = new ArrayList<>();
            CheckErrorInfo infoErr = new CheckErrorInfo();
            infoErr.btnLink = "CLOSECOUNTER";
            infoErr.btnText = "关闭收银台";
            controlList.add(infoErr);

            CheckErrorInfo infoErr2 = new CheckErrorInfo();
            infoErr2.btnLink = "COMPLETEBANKCARD";
            infoErr2.btnText = "完善银行卡信息";
            controlList.add(infoErr2);
            controlInfo.controlList = controlList;

            // Two success lines, each from its own buildPaySuccessInfo call, so changing one does
            // not change the other.
            List<PaySuccessItem> resultInfo = new ArrayList<>();
            resultInfo.add(buildPaySuccessInfo());
            resultInfo.add(buildPaySuccessInfo());

            // Partial-success data: the success lines, an order note and a CONTINUE_PAY button,
            // with continuePayInfo filled from buildCombinPayInfo so the remaining amount can be
            // paid by another channel.
            PaySuccessInfo paySuccessInfo = new PaySuccessInfo();
            paySuccessInfo.resultInfo = resultInfo;
            paySuccessInfo.orderDesc = "请您在24小时内支付完成";
            paySuccessInfo.payBtnText = "继续支付24.4元文案";
            paySuccessInfo.setPayBtnType("CONTINUE_PAY");
            PartSuccessData partSuccessData = new PartSuccessData();
            partSuccessData.resultInfo = paySuccessInfo;
            partSuccessData.continuePayInfo = buildCombinPayInfo(null);
            payResultData.partSuccData = partSuccessData;
            payResultData.fullSuccess = false;
            CPPayResultInfo pinVerifyInfo = new CPPayResultInfo();
            pinVerifyInfo.payStatus = "JDP_PAY_SUCCESS";
            // resultInfo is set to the first CPPayResultInfo built above, whose payStatus is
            // "JDP_PAY_SUCCESS" and whose extraMsg is set.
            payResultData.resultInfo = pinVerifyInfo2;
            payResultData.displayData.setNeedPopup(true);
            payResultData.signResult = "qianyuehaole";
            payResultData.displayData.setNeedSet(false);
            payResultData.displayData.setOrderPayDesc("成功在示例到家购物");
            payResultData.displayData.setAmount("￥101.00");
            payResultData.displayData.setOrderPayDesc("成功在示例到家购物");
            payResultData.displayData.setFeedbackUrl("http://www.youtube.com");
            // The goods list is created only when displayData has none, and the four items below
            // are appended to whatever list is there.
            if(payResultData.displayData.getGoodsInfo()==null){
                payResultData.displayData.setGoodsInfo(new ArrayList<GoodsInfo>());
            }
            // The loop runs for i = 0 through 3, so it adds four GoodsInfo objects, all with the
            // same desc and label.
            for (int i=0;i<4;i++){
                GoodsInfo goodsInfo = new GoodsInfo();
                goodsInfo.desc = "购买成功,概不退货";
                goodsInfo.label = "加肥加大";
                payResultData.displayData.getGoodsInfo().add(goodsInfo);
            }
            // fullSuccess is set to true after partSuccData has been filled, so the returned
            // result has both.
            payResultData.fullSuccess = true;
            // Advances the shared step: 0 becomes 1, 1 becomes 2, 2 becomes 3 and 3 wraps to 0, so
            // currentStepName only ever sees values from 0 to 3 through this path.
            if(stepIndex<3){
                stepIndex++;
            }else{
                stepIndex=0;
            }
        }
        return payResultData;
    }

    /**
     * A single certificate type with code "112".
     */
    private List<CertType> buildCertTypeList() {
        List<CertType> certTypeLists = new ArrayList<>();
        CertType certType = new CertType();
        certType.setCertType("112");
        certType.setCertTypeDesc("345");
        certTypeLists.add(certType);
        return certTypeLists;
    }

    /**
     * Account that has a PC password but no mobile password, with the pay-settings entry shown.
     */
    private AccountInfo buildAccountInfo() {
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.hasPcPwd = true;
        accountInfo.hasMobilePwd = false;
        accountInfo.isShowPaySet = true;
        return accountInfo;
    }

    /**
     * Card-bin check result for a masked credit card, with isValidate, isCVV and isHolderName all
     * true, certificate info from buildCertInfo and token "123". A non-null json is parsed by Gson
     * instead.
     */
    private CardBinInfo buildBankCardWithToken(String json) {
        CardBinInfo cardBinInfo;
        if (json != null) {
            cardBinInfo = new Gson().fromJson(json,CardBinInfo.class);
        } else {
            cardBinInfo = new CardBinInfo();
            BankCardInfo bankCardInfo = new BankCardInfo();
            bankCardInfo.isValidate = true;
            bankCardInfo.isCVV = true;
            bankCardInfo.isHolderName = true;
            bankCardInfo.bankCardNumMask = "****6526";
            bankCardInfo.bankCardType = "CREDIT";
            bankCardInfo.bankCode = "CMD";
            bankCardInfo.logo = "http://m.wallet.example/basic/img/bank/CMB.png";
            bankCardInfo.bankName = "招商银行";
            bankCardInfo.certInfo = buildCertInfo();

            cardBinInfo.bankCardInfo = bankCardInfo;
            cardBinInfo.token = "123";
        }
        return cardBinInfo;
    }

    /**
     * Plan result built on buildPlanInfo. The default plan id is changed from "1" to "3", which is
     * the pid of the second plan in that list, so the default still names an existing plan.
     */
    private CouponPlanResult buildOrderPlanData(String json) {
        CouponPlanResult orderPlanData;
        if (json != null) {
            orderPlanData = new Gson().fromJson(json,CouponPlanResult.class);
        } else {
            orderPlanData = new CouponPlanResult();
            orderPlanData.planInfo = buildPlanInfo();
            orderPlanData.planInfo.defaultPlanId = "3";
            orderPlanData.realAmount = "baitiao_9988元";
            orderPlanData.topDiscountDesc = "已减去一万美金";
        }
        return orderPlanData;
    }

    /**
     * Channel list for counter setup, in this order. Each entry is a fresh object from
     * buildPayChannelById, and the second one has id "JIN".
     */
    private List<PayChannel> buildPayChannelList() {
        ArrayList<PayChannel> payChannels = new ArrayList<>();
        payChannels.add(buildPayChannelById("jiansheyinhang"));
        payChannels.add(buildPayChannelById("xiaojinku"));
        return payChannels;
    }

    /**
     * Five installment plans in the order of their pids 1, 3, 6, 12 and 24, all usable. Only the
     * first has a logo. The default plan id "1" is the first entry.
     */
    private PlanInfo buildPlanInfo() {
        ChannelInstallment planDTO;
        PlanInfo planInfo = new PlanInfo();
        planInfo.defaultPlanId = "1";
        planInfo.planList = new ArrayList<>();
        planInfo.planLabel = "分期信息";
        planDTO = new ChannelInstallment();
        planDTO.logo = "http://m.wallet.example/basic/img/bank/CMB.png";
        planDTO.info = "30天免息";
        planDTO.canUse = true;
        planDTO.selectInfo = "30天免息";
        planDTO.pid = "1";
        planDTO.remark = "30天内1次还清免服务费呦呦呦";
        ChannelInstallment planDTO2 = new ChannelInstallment();
        planDTO2.info = "3*263.5元";
        planDTO2.canUse = true;
        planDTO2.selectInfo = "3*263.5元";
        planDTO2.pid = "3";
        planDTO2.remark = "含分期服务费4.20元，费率0.5%";

        ChannelInstallment planDTO3 = new ChannelInstallment();
        planDTO3.info = "6*263.5元";
        planDTO3.canUse = true;
        planDTO3.selectInfo = "6*263.5元";
        planDTO3.pid = "6";
        planDTO3.remark = "含分期服务费4.20元，费率0.88%";

        ChannelInstallment planDTO4 = new ChannelInstallment();
        planDTO4.info = "12*263.5元";
        planDTO4.canUse = true;
        planDTO4.selectInfo = "12*263.5元";
        planDTO4.pid = "12";
        planDTO4.remark = "含分期服务费4.20元，费率1.00%";

        ChannelInstallment planDTO5 = new ChannelInstallment();
        planDTO5.info = "24*263.5元";
        planDTO5.canUse = true;
        planDTO5.selectInfo = "24*263.5元";
        planDTO5.pid = "24";
        planDTO5.remark = "含分期服务费4.20元，费率1.5%";
        planInfo.planList.add(planDTO);
        planInfo.planList.add(planDTO2);
        planInfo.planList.add(planDTO3);
        planInfo.planList.add(planDTO4);
        planInfo.planList.add(planDTO5);
        return planInfo;
    }

    /**
     * Seven channels, kept in insertion order. "tianjiayinhangka" becomes a channel with id
     * "JDP_ADD_NEWCARD", and an argument matched by none of buildPayChannelById's branches would
     * become a bare PayChannel. A non-null json is parsed by Gson instead.
     */
    private PayChannelListData buildPayChannelResult(String json) {
        PayChannelListData payChannelListData;
        if (json != null) {
            payChannelListData = new Gson().fromJson(json,PayChannelListData.class);
        } else {
            payChannelListData = new PayChannelListData();
            payChannelListData.payChannelList.add(buildPayChannelById("jiaotongyinhang"));
            payChannelListData.payChannelList.add(buildPayChannelById("gongshangyinhang"));
            payChannelListData.payChannelList.add(buildPayChannelById("tianjiayinhangka"));
            payChannelListData.payChannelList.add(buildPayChannelById("jiansheyinhang"));
            payChannelListData.payChannelList.add(buildPayChannelById("yue"));
            payChannelListData.payChannelList.add(buildPayChannelById("JDP_BAITIAO"));
            payChannelListData.payChannelList.add(buildPayChannelById("xiaojinku"));
        }
        return payChannelListData;
    }

    /**
     * With null json, returns a newly constructed PayInitData with none of its fields set by this
     * method.
     */
    private PayInitData buildPayWayList(String json) {
        PayInitData payInitData;
        if (json != null) {
            payInitData = new Gson().fromJson(json,PayInitData.class);
        } else {
            payInitData = new PayInitData();
            List<Coupon> coupons = new ArrayList<>();
            coupons.add(buildYouhuiCoupon());
        }
        return payInitData;
    }

    /**
     * Credit card with isPayNeedCvv true, the full card number, placeholder mask text and
     * certificate info from buildCertInfo.
     */
    private BankCardInfo buildBankCard() {
        BankCardInfo bankCardInfo = new BankCardInfo();
        bankCardInfo.isPayNeedCvv = true;
        bankCardInfo.bankCardType = "CREDIT";
        bankCardInfo.bankCardNum = "12312312312312312312123";
        bankCardInfo.bankCardNumMask = "bankCardNumMask";
        bankCardInfo.bankCode = "icbc";
        bankCardInfo.bankName = "工商银行";
        bankCardInfo.certInfo = buildCertInfo();
        return bankCardInfo;
    }

    /**
     * Coupon list result holding exactly one coupon from buildCommonCoupon, unless a non-null json
     * is parsed by Gson instead.
     */
    private CommonCouponData buildCommonCouponResult(String json) {
        CommonCouponData commonCouponData;
        if (json != null) {
            commonCouponData = new Gson().fromJson(json,CommonCouponData.class);
        } else {
            commonCouponData = new CommonCouponData();
            List<CommonCoupon> coupons = new ArrayList<>();
            coupons.add(buildCommonCoupon());
            commonCouponData.setCommonCouponList(coupons);
        }
        return commonCouponData;
    }

    /**
     * Coupon block attached to the combined-pay channel "JDP_BAITIAO". The first coupon applies to
     * plans 1, 3 and 6, and the second also to 12. defaultCouponId is read from coupon2.pid, so it
     * is "coupon2".
     */
    private CouponInfo buildCouponInfo() {
        CouponInfo couponInfo = new CouponInfo();
        couponInfo.couponLabel = "优惠信息";
        Coupon coupon = new Coupon();
        List<String> objects = new ArrayList<>();
        objects.add("1");
        objects.add("3");
        objects.add("6");
        coupon.applyPlanIds = objects;
        coupon.couponPayInfo = "额外信息";
        coupon.canUse = true;
        coupon.pid = "coupon1";
        coupon.info = "满一百元减10元";
        coupon.remark = "有效期：2016.01.28-2016.04.01";

        Coupon coupon2 = new Coupon();
        coupon2.canUse = true;
        coupon2.pid = "coupon2";
        coupon2.info = "满一百元减1312元";
        coupon2.remark = "有效期：2016.01.28-2016.04.01";
        List<String> objects2 = new ArrayList<>();
        objects2.add("1");
        objects2.add("3");
        objects2.add("6");
        objects2.add("12");
        coupon2.applyPlanIds = objects2;
        List<Coupon> coupons = new ArrayList<>();
        coupons.add(coupon);
        coupons.add(coupon2);

        ChannelInstallment planDTO = new ChannelInstallment();
        planDTO.logo = "http://static.cdn.example/finance/payment/sdk/icon/1.0.0/css/i/BTBFQ.png";
        planDTO.info = "30天免息";
        planDTO.canUse = true;
        planDTO.selectInfo = "30天";
        planDTO.pid = "1";
        planDTO.remark = "30天内1次还清免服务费呦呦呦";
        ChannelInstallment planDTO2 = new ChannelInstallment();
        planDTO2.info = "3*263.5元";
        planDTO2.logo = "http://static.cdn.example/finance/payment/sdk/icon/1.0.0/css/i/BTFQ3.png";
        planDTO2.canUse = false;
        planDTO2.pid = "3";
        planDTO2.remark = "含分期服务费4.20元，费率0.5%";
        planDTO2.selectInfo = "3期";
        ChannelInstallment planDTO3 = new ChannelInstallment();
        planDTO3.info = "6*263.5元";
        planDTO3.canUse = true;
        planDTO3.logo = "http://static.cdn.example/finance/payment/sdk/icon/1.0.0/css/i/BTFQ6.png";
        planDTO3.pid = "6";
        planDTO3.remark = "含分期服务费4.20元，费率0.88%";
        planDTO3.selectInfo = "6期";
        ChannelInstallment planDTO4 = new ChannelInstallment();
        planDTO4.info = "12*263.5元";
        planDTO4.canUse = true;
        planDTO4.logo = "http://static.cdn.example/finance/payment/sdk/icon/1.0.0/css/i/BTFQ12.png";
        planDTO4.pid = "12";
        planDTO4.remark = "含分期服务费4.20元，费率1.00%";
        planDTO4.selectInfo = "12期";
        ChannelInstallment planDTO5 = new ChannelInstallment();
        planDTO5.info = "24*263.5元";
        planDTO5.canUse = true;
        planDTO5.pid = "24";
        planDTO5.remark = "含分期服务费4.20元，费率1.5%";
        planDTO5.logo = "http://static.cdn.example/finance/payment/sdk/icon/1.0.0/css/i/BTFQ24.png";
        planDTO5.selectInfo = "24期";
        List<ChannelInstallment> list = new ArrayList();
        list.add(planDTO);
        list.add(planDTO2);
        list.add(planDTO3);
        list.add(planDTO4);
        list.add(planDTO5);
        couponInfo.couponList = coupons;
        couponInfo.defaultCouponId = coupon2.pid;
        couponInfo.setTotalCouponInfo("20");
        couponInfo.setCanUseCouponDesc("5项可用");
        return couponInfo;
    }

    /**
     * With null json, the result's only populated field is certInfo from buildCertInfo.
     */
    private CertResultData buildCertInfoResult(String json) {
        CertResultData certResultData;
        if (json != null) {
            certResultData = new Gson().fromJson(json, CertResultData.class);
        } else {
            certResultData = new CertResultData();
            List<PayChannel> payChannels = new ArrayList<>();
            payChannels.add(buildPayChannel(null));
            payChannels.add(buildPayChannel(null));
            payChannels.add(buildPayChannel("tianjiayinhangka"));
            certResultData.certInfo = buildCertInfo();
        }
        return certResultData;
    }

    /**
     * Counter setup data. defaultPayChannel is the id of a fresh "xiaojinku" channel, which is
     * "JIN". buildPayChannelList also adds "xiaojinku" as its second entry, so the default names a
     * channel that is in the list.
     */
    private PayCounterData buildPayInitInfo(String json) {
        PayCounterData payCounterData;
        if (json != null) {
            payCounterData = new Gson().fromJson(json, PayCounterData.class);
        } else {
            payCounterData = new PayCounterData();
            payCounterData.defaultPayChannel = buildPayChannelById("xiaojinku").id;
            payCounterData.payTopDesc = "http://static.cdn.example/finance/payment/sdk/icon/1.0.0/css/i/payTop.png";
            payCounterData.payBottomDesc = "http://static.cdn.example/finance/payment/sdk/icon/1.0.0/css/i/payBottom.png";
            payCounterData.payChannelList = buildPayChannelList();
            payCounterData.certInfo = buildCertInfo();
            payCounterData.accountInfo = buildAccountInfo();
            payCounterData.orderDisInfo = new OrderDisInfo();
            payCounterData.orderDisInfo.amount = "￥2.33";
            payCounterData.orderDisInfo.orderNum = "11111";
            payCounterData.orderDisInfo.orderPayDesc = "向示例到家支付";
            payCounterData.orderDisInfo.pin = "demo_user";
            payCounterData.orderDisInfo.orderPromotionDesc = "立减5000元";
            payCounterData.url = new UrlConfig();
            payCounterData.url.helpUrl = "http://www.google.com";
            payCounterData.url.supportBankUrl = "http://www.google.com";
            payCounterData.needFetchMore = true;
            payCounterData.buttonContent = "服务器引导成功";
            payCounterData.title = "";
            payCounterData.signResult = ")(*&^%$#@!";
            payCounterData.description = "已经描述过了";
            payCounterData.nextMethod = "pay";
            UrlConfig urlConfig = new UrlConfig();
        }
        return payCounterData;
    }

    /**
     * The literal comes first in equals, so a null id does not throw and falls to the generic
     * branch. "tianjiayinhangka" gives the add-card channel "JDP_ADD_NEWCARD", and any other value
     * gives a channel with id "123". The logo and needConfirm true set after the branches apply to
     * both.
     */
    private PayChannel buildPayChannel(String id) {
        PayChannel payChannel;
        if ("tianjiayinhangka".equals(id)) {
            payChannel = new PayChannel();
            payChannel.id = "JDP_ADD_NEWCARD";
            payChannel.needCheckPwd = true;
            payChannel.payEnum = "123";
            payChannel.canUse = true;
            payChannel.desc = "添加银行卡";
            payChannel.remark = "只能是本人的银行卡";
        } else {
            payChannel = new PayChannel();
            payChannel.id = "123";
            payChannel.needCheckPwd = true;
            payChannel.payEnum = "123";
            payChannel.canUse = true;
            payChannel.desc = "支付方式";
            payChannel.remark = "特别好的";
        }
        payChannel.logo = "http://m.wallet.example/basic/img/bank/CCB.png";
        payChannel.needConfirm = true;
        return payChannel;
    }

    /**
     * Builds one combined-payment channel for four known ids and returns null for any other id.
     * buildCombinPayInfo passes only those four, so its list never holds a null.
     */
    private PayChannelInfo buildCombinChannel(String id) {
        PayChannelInfo payChannelInfo;
        if("JDP_BAITIAO".equals(id)){
            payChannelInfo = new PayChannelInfo();
            payChannelInfo.pid ="JDP_BAITIAO";
            payChannelInfo.needCheckPwd = true;
            payChannelInfo.setBankCardInfo(new BankCardInfo());
            payChannelInfo.getBankCardInfo().isPayNeedCvv = true;
            payChannelInfo.canUse = true;
            payChannelInfo.desc = "可用额度6000.00";
            payChannelInfo.remark = "示例白条";
            payChannelInfo.amountDesc = "￥699.50";
            payChannelInfo.promotionDesc = "立减5元";
            payChannelInfo.payBtnText = "￥689.50";
            payChannelInfo.promotionInfo = "示例支付首单立减5元";
            // Of the four entries, only this one has both a plan list from buildPlanInfo and
            // coupons from buildCouponInfo.
            payChannelInfo.planInfo = buildPlanInfo();
            payChannelInfo.setCouponInfo(buildCouponInfo());
            payChannelInfo.success = false;
            payChannelInfo.token = "090";
        }else if("xiaojinku".equals(id)){
            payChannelInfo = new PayChannelInfo();
            // This pid is the value buildCombinPayInfo puts in commendChannel, although this
            // entry's canUse is false.
            payChannelInfo.pid = "combinChannelInfo2";
            payChannelInfo.needCheckPwd = true;
            payChannelInfo.setBankCardInfo(new BankCardInfo());
            payChannelInfo.getBankCardInfo().isPayNeedCvv = true;
            payChannelInfo.canUse = false;
            payChannelInfo.desc = "可用余额￥133.00";
            payChannelInfo.remark = "示例小金库";
            payChannelInfo.amountDesc = "￥61.50";
            payChannelInfo.promotionDesc = "已优惠￥5.00元";
            payChannelInfo.payBtnText = "￥69.50";
            payChannelInfo.promotionInfo = "示例支付首单立减5元";
            payChannelInfo.planInfo = null;
            payChannelInfo.success = false;
            payChannelInfo.token = "091";
        }else if("zhongxinyinhang".equals(id)){
            payChannelInfo = new PayChannelInfo();
            // pid is the literal text "id", not the method's argument.
            payChannelInfo.pid = "id";
            payChannelInfo.needCheckPwd = true;
            payChannelInfo.setBankCardInfo(new BankCardInfo());
            payChannelInfo.getBankCardInfo().isPayNeedCvv = true;
            payChannelInfo.canUse = true;
            payChannelInfo.desc = "单日限额1万,单笔限额5万";
            payChannelInfo.remark = "中信银行";
            payChannelInfo.amountDesc = "￥699.50";
            payChannelInfo.promotionDesc = "银行优惠￥5";
            payChannelInfo.payBtnText = "￥695.90";
            payChannelInfo.promotionInfo = "立减5元";
            payChannelInfo.planInfo = null;
            payChannelInfo.success = false;
            payChannelInfo.token = "token";
        }else if("yue".equals(id)){
            payChannelInfo = new PayChannelInfo();
            payChannelInfo.pid = "yu";
            payChannelInfo.needCheckPwd = true;
            payChannelInfo.setBankCardInfo(new BankCardInfo());
            payChannelInfo.getBankCardInfo().isPayNeedCvv = true;
            payChannelInfo.canUse = true;
            payChannelInfo.desc = "单日限额1万,单笔限额5万";
            payChannelInfo.remark = "余额";
            payChannelInfo.amountDesc = "￥9.50";
            payChannelInfo.promotionDesc = "银行优惠￥5";
            payChannelInfo.payBtnText = "￥95.90";
            payChannelInfo.promotionInfo = "立减5元";
            // This entry also gets a plan list; "xiaojinku" and "zhongxinyinhang" have planInfo
            // null.
            payChannelInfo.planInfo = buildPlanInfo();
            payChannelInfo.success = false;
            payChannelInfo.token = "0901111";
        }else{
            return  null;
        }
        return payChannelInfo;
    }

    /**
     * Combined-payment options: three channels in list order, with the "JDP_BAITIAO" entry kept
     * apart as topChannel. commendChannel is "combinChannelInfo2", the pid of the "xiaojinku"
     * entry. execute and buildPayResultData both call this with null.
     */
    private CombinePayInfo buildCombinPayInfo(String json) {
        CombinePayInfo combinePayInfo;
        if (json != null) {
            combinePayInfo = new Gson().fromJson(json, CombinePayInfo.class);
        } else {
            combinePayInfo = new CombinePayInfo();


            List<PayChannelInfo> combinList = new ArrayList<>();
            combinList.add(buildCombinChannel("zhongxinyinhang"));
            combinList.add(buildCombinChannel("xiaojinku"));
            combinList.add(buildCombinChannel("yue"));
            combinePayInfo.topChannel = buildCombinChannel("JDP_BAITIAO");
            combinePayInfo.combinList = combinList;
            combinePayInfo.commendChannel = "combinChannelInfo2";
            combinePayInfo.desc = "可选组合支付";
        }
        return combinePayInfo;
    }

    @NonNull
    private PayChannel buildPayChannelById(String id) {
        PayChannel payChannel = new PayChannel();
        // Channel with two coupons and its own five-plan list. Unlike buildPlanInfo, plans "1" and
        // "3" are marked unusable here, and the default plan id "1" points at one of those
        // unusable plans.
        if("JDP_BAITIAO".equals(id)){
            Coupon coupon = new Coupon();
            List<String> objects = new ArrayList<>();
            objects.add("1");
            objects.add("3");
            objects.add("6");
            coupon.applyPlanIds = objects;
            coupon.couponPayInfo = "额外信息";
            coupon.canUse = true;
            coupon.pid = "coupon1";
            coupon.info = "满一百元减10元";
            coupon.remark = "有效期：2016.01.28-2016.04.01";

            Coupon coupon2 = new Coupon();
            coupon2.canUse = true;
            coupon2.pid = "coupon2";
            coupon2.info = "满一百元减1312元";
            coupon2.remark = "有效期：2016.01.28-2016.04.01";
            List<String> objects2 = new ArrayList<>();
            objects2.add("1");
            objects2.add("3");
            objects2.add("6");
            objects2.add("12");
            coupon2.applyPlanIds = objects2;
            List<Coupon> coupons = new ArrayList<>();
            coupons.add(coupon);
            coupons.add(coupon2);

            ChannelInstallment planDTO = new ChannelInstallment();
            planDTO.logo = "http://static.cdn.example/finance/payment/sdk/icon/1.0.0/css/i/BTBFQ.png";
            planDTO.info = "30天免息";
            planDTO.canUse = false;
            planDTO.selectInfo = "30天";
            planDTO.pid = "1";
            planDTO.remark = "30天内1次还清免服务费呦呦呦";
            ChannelInstallment planDTO2 = new ChannelInstallment();
            planDTO2.info = "3*263.5元";
            planDTO2.logo = "http://static.cdn.example/finance/payment/sdk/icon/1.0.0/css/i/BTFQ3.png";
            planDTO2.canUse = false;
            planDTO2.pid = "3";
            planDTO2.remark = "含分期服务费4.20元，费率0.5%";
            planDTO2.selectInfo = "3期";
            ChannelInstallment planDTO3 = new ChannelInstallment();
            planDTO3.info = "6*263.5元";
            planDTO3.canUse = true;
            planDTO3.logo = "http://static.cdn.example/finance/payment/sdk/icon/1.0.0/css/i/BTFQ6.png";
            planDTO3.pid = "6";
            planDTO3.remark = "含分期服务费4.20元，费率0.88%";
            planDTO3.selectInfo = "6期";
            ChannelInstallment planDTO4 = new ChannelInstallment();
            planDTO4.info = "12*263.5元";
            planDTO4.canUse = true;
            planDTO4.logo = "http://static.cdn.example/finance/payment/sdk/icon/1.0.0/css/i/BTFQ12.png";
            planDTO4.pid = "12";
            planDTO4.remark = "含分期服务费4.20元，费率1.00%";
            planDTO4.selectInfo = "12期";
            ChannelInstallment planDTO5 = new ChannelInstallment();
            planDTO5.info = "24*263.5元";
            planDTO5.canUse = true;
            planDTO5.pid = "24";
            planDTO5.remark = "含分期服务费4.20元，费率1.5%";
            planDTO5.logo = "http://static.cdn.example/finance/payment/sdk/icon/1.0.0/css/i/BTFQ24.png";
            planDTO5.selectInfo = "24期";
            List<ChannelInstallment> list = new ArrayList();
            list.add(planDTO);
            list.add(planDTO2);
            list.add(planDTO3);
            list.add(planDTO4);
            list.add(planDTO5);
            payChannel.canUse = true;
            payChannel.logo = "http://m.wallet.example/basic/img/bank/CMB.png";
            payChannel.couponInfo = new CouponInfo();
            payChannel.couponInfo.couponLabel = "优惠信息";
            payChannel.shouldPayDesc = "原价120.00";
            payChannel.topDiscountDesc = "银行优惠5元";
            payChannel.needCombinDesc = "需要组合";
            payChannel.couponInfo.couponList = coupons;
            payChannel.couponInfo.defaultCouponId = coupon2.pid;
            payChannel.desc = "示例白条";
            payChannel.id = "JDP_BAITIAO";
            payChannel.needCheckPwd = false;
            payChannel.needCombin  = false;
            payChannel.needConfirm = false;
            payChannel.planInfo = new PlanInfo();
            payChannel.planInfo.defaultPlanId = "1";
            payChannel.planInfo.planList = list;
            payChannel.planInfo.planLabel = "分期信息";
            payChannel.token = "sdd$$$$***";
            payChannel.remark = "示例白条，放心花呗,您的额度为88,8899元";
        }
        // Balance channel with id "YUE" and needCombin true; it gets no coupons or plans.
        if("yue".equals(id)){
            payChannel.canUse = true;
            payChannel.desc = "示例余额";
            payChannel.remark = "可用余额2000.45元";
            payChannel.id = "YUE";
            payChannel.payEnum = "haha";
            payChannel.needCombin  = true;
            payChannel.needCombinDesc = "需要组合";
            payChannel.logo = "http://m.wallet.example/basic/img/bank/CMB.png";
            payChannel.ownerLabel = "示例账号";
            payChannel.ownerMask = "*小明0";
            payChannel.shouldPayDesc = "原价190.00";
        }
        if("jiansheyinhang".equals(id)){
            Coupon couponDTO = new Coupon();
            List<String> objects = new ArrayList<>();
            objects.add("1");
            objects.add("3");
            objects.add("6");
            couponDTO.applyPlanIds = objects;
            couponDTO.couponPayInfo = "额外信息";
            couponDTO.canUse = true;
            couponDTO.pid = "coupon1";
            couponDTO.info = "满一百元减10元";
            couponDTO.remark = "有效期：2016.01.28-2016.04.01";
            List<Coupon> coupons = new ArrayList<>();
            coupons.add(couponDTO);

            List<CommonCoupon> commonCoupons = new ArrayList<>();
            commonCoupons.clear();
            // The loop runs for i = 1 through 4 and adds four coupons. For i = 1 it sets pid
            // "commonCoupon1", realAmount "90元" and info "9折"; by i = 4 it reaches
            // "commonCoupon4", "60元" and "6折".
            for (int i = 1; i < 5; i++) {
                CommonCoupon commonCoupon = new CommonCoupon();
                commonCoupon.setCanUse(true);
                commonCoupon.setPid("commonCoupon" + i);
                commonCoupon.setShouldPayDesc("100元");
                commonCoupon.setRealAmount((100 - 10 * i) + "元");
                commonCoupon.setInfo((10 - i) + "折");
                commonCoupon.setTopDiscountDesc((10 - i) + "折开业大促");
                commonCoupon.setRemark("有效期：2016.01.28-2016.04.01");
                commonCoupons.add(commonCoupon);
            }

            payChannel.id = "jiansheyinhang";
            payChannel.needCheckPwd = true;
            payChannel.canUse = true;
            payChannel.needConfirm = true;
            payChannel.desc = "建设银行储蓄卡(尾号6994)";
            payChannel.remark = "单笔限额50000元";
            payChannel.payEnum = "heihei";
            payChannel.ownerLabel = "示例账号";
            payChannel.ownerMask = "*小红";
            payChannel.shouldPayDesc = "原价160.00";
            payChannel.logo = "http://m.wallet.example/basic/img/bank/CCB.png";
            payChannel.commendPayWay = "smallfree";
            CouponListInfo couponListInfo = new CouponListInfo();
            // The default coupon id "commonCoupon1" is the pid the loop gives its first coupon.
            couponListInfo.setDefaultCouponId("commonCoupon1");
            couponListInfo.setCanUseCouponDesc("3项优惠");
            couponListInfo.setCouponLabel("通用优惠");
            couponListInfo.setCouponList(commonCoupons);
            payChannel.setDiscountOffInfo(couponListInfo);
            payChannel.discountLabel = "银行优惠";
            payChannel.discountDesc = "满一百元减10元";
            BankCardInfo bankCardInfo = new BankCardInfo();
            bankCardInfo.isPayNeedCvv = false;
            bankCardInfo.cvv2 = null;
            bankCardInfo.bankCardType = "DEBIT";
            payChannel.bankCardInfo = bankCardInfo;
        }
        // Same add-card id, "JDP_ADD_NEWCARD", as the one buildPayChannel uses.
        if("tianjiayinhangka".equals(id)){
            payChannel.canUse = true;
            payChannel.id = "JDP_ADD_NEWCARD";
            payChannel.desc = "添加银行卡";
            payChannel.token = "fdjafjdsafdllkljk";
            payChannel.needCheckPwd = false;
            payChannel.needConfirm = true;
        }
        // A visible channel that cannot be used (canUse false), with its own logo, owner mask and
        // bizMethod.
        if("jiaotongyinhang".equals(id)){
            PayChannel payChannel3 = new PayChannel();
            payChannel.canUse = false;
            payChannel.id = "jiaotongyinhang";
            payChannel.desc = "交通银行信用卡(尾号8843)";
            payChannel.remark = "非实体商品不可用";
            payChannel.needCheckPwd = true;
            payChannel.ownerLabel = "示例账号";
            payChannel.ownerMask = "*小明";
            payChannel.shouldPayDesc = "原价120.00";
            payChannel.logo = "http://m.wallet.example/basic/img/bank/BCM.png";
            payChannel.bizMethod = "jiaotong";
        }
        if("gongshangyinhang".equals(id)){
            payChannel.canUse = true;
            // The id here is "24", not the name used to select this branch.
            payChannel.id = "24";
            payChannel.desc = "工商银行银行信用卡(尾号8843)";
            payChannel.remark = "快用我吧";
            payChannel.bizMethod = "/gongshang";
            payChannel.needCheckPwd = false;
            payChannel.topDiscountDesc = "（已减10元）";
            payChannel.logo = "http://m.wallet.example/basic/img/bank/ICBC.png";
            payChannel.ownerLabel = "示例账号";
            payChannel.ownerMask = "*小明5";
        }
        // Channel with id "JIN" and needCombin true. buildPayInitInfo reads this id as the
        // counter's default channel.
        if("xiaojinku".equals(id)){
            payChannel.canUse = true;
            payChannel.desc = "示例小金库";
            payChannel.remark = "可用余额133.00元";
            payChannel.id = "JIN";
            payChannel.payEnum = "示例小金库";
            payChannel.needCombin  = true;
            payChannel.needCheckPwd = true;
            payChannel.bizMethod = "combinPay";
            payChannel.commendPayWay = "smallfree";
            payChannel.needCombinDesc = "需要组合支付";
            payChannel.logo = "http://m.wallet.example/basic/img/bank/CMB.png";
            payChannel.ownerLabel = "示例账号";
            payChannel.ownerMask = "*小明0";
        }
        return  payChannel;
    }

    /**
     * Maps the shared stepIndex to a step name without changing it. Any value that no case covers
     * leaves the initial empty string as the result.
     */
    public String currentStepName() {
        String stepName = "";
        switch (stepIndex) {
            case 0:
                stepName = "InputSMS";
                break;
            case 1:
                stepName = "InputBirthDay";
                break;
            case 2:
                stepName = "InputPayPwdTwice";
                break;
            case 3:
                stepName = "Success";
                break;
            case 4:
                stepName = "InputSMS";
                break;
        }
        return stepName;
    }
}
