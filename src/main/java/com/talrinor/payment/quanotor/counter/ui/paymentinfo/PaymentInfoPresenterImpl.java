/*
 * Drives the payment-information screen of a checkout counter, from showing the order to
 * submitting the payment. start() loads the counter data from the shared PayData, picks the
 * default channel, renders amount, coupon, installment and protocol views, and wires the click
 * handlers. Clicks open sub-screens (channel list, coupon chooser, installment, extra verify, card
 * check, password check, SMS or certificate install), each created with its own presenter around
 * the same payContext and paymentState. onSureClick copies the chosen plan and coupon into
 * PayInfo, then starts a verification path or calls pay(), whose callback branches on the result's
 * nextStep. start() must run first, because most methods read cashierInfo without a null check,
 * and the payInProgress flag blocks re-entry until a callback clears it.
 */
package com.talrinor.payment.quanotor.counter.ui.paymentinfo;

import android.support.annotation.NonNull;

import com.selroza.risk.assist.cert.IEncryptCompletionBlock;
import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.maframe.ResultHandler;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.core.ui.PayCallback;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.entity.Coupon;
import com.talrinor.payment.quanotor.counter.entity.CouponInfoData;
import com.talrinor.payment.quanotor.counter.entity.ChannelInstallment;
import com.talrinor.payment.quanotor.counter.entity.CommonCoupon;
import com.talrinor.payment.quanotor.counter.entity.CouponListInfo;
import com.talrinor.payment.quanotor.counter.entity.CouponInfo;
import com.talrinor.payment.quanotor.counter.entity.GoodsInfo;
import com.talrinor.payment.quanotor.counter.entity.PlanInfo;
import com.talrinor.payment.quanotor.counter.entity.CouponPlanResult;
import com.talrinor.payment.quanotor.counter.entity.PayStepInfo;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.entity.PayChannelListData;
import com.talrinor.payment.quanotor.counter.entity.PayCounterData;
import com.talrinor.payment.quanotor.counter.processor.CounterRequest;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelFragment;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelListData;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelPresenter;
import com.talrinor.payment.quanotor.counter.ui.checkcard.CheckCardFragment;
import com.talrinor.payment.quanotor.counter.ui.checkcard.CheckCardPresenter;
import com.talrinor.payment.quanotor.counter.ui.checkcard.PayInfoHolder;
import com.talrinor.payment.quanotor.counter.ui.extraverify.CouponPresenter;
import com.talrinor.payment.quanotor.counter.ui.extraverify.ExtraVerifyFragment;
import com.talrinor.payment.quanotor.counter.ui.coupon.CouponChooseFragment;
import com.talrinor.payment.quanotor.counter.ui.coupon.PaymentInfoCouponPresenter;
import com.talrinor.payment.quanotor.counter.ui.installment.InstallmentFragment;
import com.talrinor.payment.quanotor.counter.ui.installment.InstallmentPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.presenter2.PayCheckData;
import com.talrinor.payment.quanotor.counter.ui.presenter2.PayCheckPasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.presenter2.TdSignPresenter;
import com.talrinor.payment.quanotor.counter.ui.presenter3.CertInstallState;
import com.talrinor.payment.quanotor.counter.ui.presenter3.CounterPayPresenter;
import com.talrinor.payment.quanotor.counter.ui.presenter3.InstallCertPresenter;
import com.talrinor.payment.quanotor.counter.ui.presenter3.SmsFragment;
import com.talrinor.payment.quanotor.util.CounterNavigator;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.crypto.CertCrypto;
import com.talrinor.payment.quanotor.util.payloading.listener.PayloadingCallback;
import com.talrinor.payment.quanotor.widget.CustomToast;

import java.io.Serializable;
import java.util.List;

/**
 * Presenter for the card-pay view; the constructor registers it with the view, so the view's calls
 * arrive here.
 */
public class PaymentInfoPresenterImpl implements PaymentInfoContract.CardPayPresenter {
    /**
     * Counter data taken from payContext in initCashierInfo; null before start(). fetchPayChannels
     * replaces its channel list in place.
     */
    private PayCounterData cashierInfo;
    /**
     * Callback for the current fingerprint attempt; each call to startFingerprintVerify replaces
     * it.
     */
    private PayloadingCallback loadingCallback;
    private final PaymentInfoContract.CardPayView view;
    /**
     * Holds the current channel, the PayInfo being built, the last coupon-plan result and the
     * refresh flags. The sub-presenters built here receive this same object, so changes they make
     * are seen here.
     */
    private PayInfoModel paymentState;
    private final PayData payContext;

    /**
     * Set while a payment or verification is running; the coupon, installment and channel clicks
     * are ignored while it is true. The pay and fingerprint callbacks and finishPay clear it.
     */
    private boolean payInProgress = false;

    public PaymentInfoPresenterImpl(@NonNull PaymentInfoContract.CardPayView view, @NonNull PayData payContext, @NonNull PayInfoModel paymentState) {
        this.view = view;
        this.payContext = payContext;
        this.paymentState = paymentState;
        this.view.setPresenter(this);
    }

    /**
     * Shows the cross-border protocol, and tells the view whether it needs an explicit check, only
     * when the counter data asks for it; otherwise it hides it. Nothing happens while cashierInfo
     * is null.
     */
    private void updateCrossBorderProtocol() {
        if (cashierInfo == null) {
            return;
        }
        if (cashierInfo.needShowCrossBorderProtocol()) {
            view.showCrossBorderProtocol();
            boolean crossBorderNeedCheckProtocol = cashierInfo.isCrossBorderNeedCheckProtocol();
            view.initCheckProtocol(crossBorderNeedCheckProtocol);
        } else {
            view.hideCrossBorderProtocol();
        }
    }

    /**
     * The default channel must be set first, because renderPayViews reads paymentState's current
     * channel and setupChannelClicks reads cashierInfo's default channel.
     */
    private void setupPageData() {
        setDefaultPayChannel();
        renderPayViews();
        setupChannelClicks();
    }

    /**
     * Preselects the current channel's id in the list, or null when there is none. The title is
     * the empty string when the view has no activity, so building the list never dereferences a
     * missing context.
     */
    private ChannelListData createChannelListData() {
        List<PayChannel> payChannelList = cashierInfo.payChannelList;
        String defaultPayChannel = null;
        if (paymentState.getCurPayChannel() != null) {
            defaultPayChannel = paymentState.getCurPayChannel().id;
        }
        if (view.getActivityContext() == null) {
            return new ChannelListData(payChannelList, defaultPayChannel, "");
        }
        return new ChannelListData(payChannelList, defaultPayChannel, view.getActivityContext().getString(R.string.counter_payoption_title));
    }

    /**
     * Only for QR-code-limited counters: it re-checks the certificate against the server pin on
     * every call and caches the answer in RunningContext.CERT_EXISTS. When the certificate is
     * missing, it opens an SmsFragment in certificate-install mode, built on an empty PayInfo and
     * PayResultData, and returns false so the caller stops. In every other case it returns true.
     */
    private boolean ensureCertInstalled() {
        if (cashierInfo.isQrCodeLimit()) {
            RunningContext.CERT_EXISTS = CertCrypto.checkCert(view.getActivityContext(), RunningContext.SERVER_PIN);
            if (!RunningContext.CERT_EXISTS) {
                CertInstallState certInstallState = CertInstallState.create(payContext, new PayInfo(), new PayResultData());
                certInstallState.setCertInstallMode(true);
                SmsFragment smsFragment = new SmsFragment();
                new InstallCertPresenter(smsFragment, payContext, certInstallState, "INSTALL_CERT_FOR_PAY");
                view.getActivityContext().startFragment(smsFragment);
                return false;
            }
        }
        return true;
    }

    /**
     * On failure the button is re-enabled and payInProgress is cleared, so the user can tap again.
     * On success the OK animation plays and the flag stays set. Both callbacks do nothing once the
     * view is detached.
     */
    private void startFingerprintVerify() {
        loadingCallback = new PayloadingCallback() {
            @Override
            public void onVerifyFailed() {
                if (!view.isViewAdded()) {
                    return;
                }
                view.stopLoadingAnimation(false);
                view.setSureButtonEnabled();
                payInProgress = false;
            }

            @Override
            public void onVerifySuccess(PayResultData payResultData) {
                if (!view.isViewAdded()) {
                    return;
                }
                view.stopLoadingAnimation(true);
                view.startOkAnimation(payResultData, false);
            }
        };
        view.startLoadingAnimation(true);
        ((CounterActivity) view.getActivityContext()).startFingerprint(loadingCallback);
    }

    /**
     * The check state is reset before PayCheckData is built from payContext and the current
     * PayInfo. The password fragment opens only when initData succeeds; otherwise the tap has no
     * visible effect.
     */
    private void openCounterChooser() {
        PayCheckData payCheckData = new PayCheckData();
        payContext.resetCheckState();
        if (payCheckData.initData(payContext, paymentState.getPayInfo())) {
            PayCheckPasswordFragment payCheckPasswordFragment = new PayCheckPasswordFragment();
            new TdSignPresenter(payCheckPasswordFragment, payCheckData, payContext);
            view.getActivityContext().startFragment(payCheckPasswordFragment);
        }
    }

    /**
     * Wraps the channel's default PayInfo in a PayInfoHolder and opens the card-check screen with
     * its presenter.
     */
    private void showCardVerify(PayInfo cardInfo) {
        PayInfoHolder payInfoHolder = new PayInfoHolder();
        CheckCardFragment checkCardFragment = new CheckCardFragment();
        payInfoHolder.update(payContext, cardInfo);
        new CheckCardPresenter(checkCardFragment, payContext, payInfoHolder);
        view.getActivityContext().startFragment(checkCardFragment);
    }

    /**
     * 请求服务器-修改券方案
     */
    private void applyCouponSelection(final Coupon selectedCoupon, final PayData payContext, final PayInfoModel paymentState) {
        // A null or unusable coupon, or a null state, ends the call before any request is made.
        // The parameters shadow the fields: the token and default plan id come from the passed
        // state, while the pay parameter and the result are written through the field.
        if (selectedCoupon == null || !selectedCoupon.canUse) return;
        if (paymentState == null) return;

        new CounterRequest(view.getActivityContext()).queryCouponPlan(paymentState.getCurPayChannel().token, this.paymentState.getPayParam(), selectedCoupon.pid, selectedCoupon.couponPayInfo, paymentState.getCurPayChannel().planInfo.defaultPlanId, new ResultHandler() {
            @Override
            protected boolean onStart() {
                payContext.canBack = false;
                return RunningContext.checkNetWork();
            }

            // A detached view only releases the back lock. A result is accepted only when it
            // carries a non-empty plan list. It is stored with needRefreshPlan set, so the
            // installment view rebuilds its plans, and the plan tip is cleared. The coupon's pid
            // becomes the channel's default coupon id, and the channel's planInfo is replaced.
            protected void handleResult(CouponPlanResult data, String rawData) {
                if (!view.isViewAdded()) {
                    payContext.canBack = true;
                    return;
                }
                if (data != null && data.planInfo != null && !ListUtils.isEmpty(data.planInfo.planList)) {
                    PaymentInfoPresenterImpl.this.paymentState.couponPlanResult = data;
                    PaymentInfoPresenterImpl.this.paymentState.needRefreshPlan = true;
                    PaymentInfoPresenterImpl.this.paymentState.planTip = "";
                    if (PaymentInfoPresenterImpl.this.paymentState.getCurPayChannel() != null) {
                        if (PaymentInfoPresenterImpl.this.paymentState.getCurPayChannel().couponInfo != null) {
                            PaymentInfoPresenterImpl.this.paymentState.getCurPayChannel().couponInfo.defaultCouponId = selectedCoupon.pid;
                        }
                        PaymentInfoPresenterImpl.this.paymentState.getCurPayChannel().planInfo = data.planInfo;
                    }
                } else {
                    // A result with no usable plan list is treated as failure code 1, so the raw
                    // response text is shown as a toast.
                    onFailure(1, rawData);
                }

            }

            // Failure must release the back lock itself as well as show the message.
            @Override
            protected void onFailure(int resultCode, String msg) {
                CustomToast.makeText(msg).show();
                payContext.canBack = true;
            }

            @Override
            protected void onFinish() {
                payContext.canBack = true;
            }

            @Override
            protected void onSuccess(Object data, String rawData) {
                handleResult((CouponPlanResult) data, rawData);
            }
        });
    }

    // 获得初步的优惠券
    private void updateCouponForChannel(PayChannel payChannel) {
        // Sets extraInfo's coupon pay info in one of three ways. If the channel has a coupon label
        // and an available default coupon, it uses the default coupon's pay info, or the disuse
        // coupon's pay info when the user picked "do not use now". In every other case it uses the
        // empty string. A null channel leaves the value unchanged.
        if (payChannel == null)return;
        if(payChannel.hasDiscountOffInfo() && payChannel.getDiscountOffInfo().hasCouponLabel()){
            CouponListInfo couponListInfo = payChannel.getDiscountOffInfo();
            if(couponListInfo.hasAvailableDefaultCouponId()){
                if(!couponListInfo.isDoNotUseNow()){
                    paymentState.getPayInfo().extraInfo.setCouponPayInfo(couponListInfo.getDefaultCouponPayInfo());
                }else{
                    paymentState.getPayInfo().extraInfo.setCouponPayInfo(paymentState.getDisuseCommonCoupon().getCouponPayInfo());
                }
            }else{
                paymentState.getPayInfo().extraInfo.setCouponPayInfo("");
            }
        }else{
            paymentState.getPayInfo().extraInfo.setCouponPayInfo("");
        }
    }

    /**
     * Packs the activity, payContext, the result's nextStep and the current fragment into a
     * PayStepInfo with an empty error and back-stack entry enabled. CounterNavigator then picks
     * the next screen from nextStep.
     */
    private void goToNextStep(PayResultData data) {
        PayStepInfo payStepInfo = new PayStepInfo();
        payStepInfo.setContext(view.getActivityContext());
        payStepInfo.setPayData(payContext);
        payStepInfo.setErrorMessage("");
        payStepInfo.setNextStep(data.nextStep);
        payStepInfo.setAddBackStack(true);
        payStepInfo.setData(data);
        payStepInfo.setFragment(view.getFragmentContext());

        CounterNavigator.navigateByNextStep(payStepInfo, paymentState.getPayInfo());
    }

    /**
     * A null list holder shows a fixed toast and sends no request. Otherwise it loads the full
     * channel list for the current pay parameter, and a progress indicator guards the request.
     */
    private void fetchPayChannels(final ChannelListData channelData) {
        if (channelData == null) {
            CustomToast.makeText("\u6570\u636e\u9519\u8bef").show();
            return;
        }
        new CounterRequest(view.getActivityContext()).queryPayChannels(paymentState.getPayParam(), new ResultHandler() {
            @Override
            protected boolean onStart() {
                // The progress call's result decides the start; it is dismissed in onFinish only
                // if the view is still attached.
                return view.showUINetProgress(null);
            }

            @Override
            protected void onFinish() {
                if (view.isViewAdded()) {
                    view.dismissUINetProgress();
                }
            }

            @Override
            protected void onFailure(int resultCode, String msg) {
                CustomToast.makeText(msg).show();
            }

            @Override
            protected void onVerifyFailure(String msg) {
                CustomToast.makeText(msg).show();
            }

            protected void handleResult(PayChannelListData data, String rawData) {
                if (!view.isViewAdded()) {
                    return;
                }
                // An empty list or missing counter data is ignored. Otherwise needFetchMore is
                // cleared, so later channel clicks reuse the list without a request. The list is
                // stored in both cashierInfo and the holder before the selection opens.
                if (data != null && !ListUtils.isEmpty(data.payChannelList) && cashierInfo != null) {
                    cashierInfo.needFetchMore = false;
                    cashierInfo.payChannelList = data.payChannelList;
                    channelData.setPayChannelList(data.payChannelList);
                    showChannelSelection(channelData);
                }
            }

            @Override
            protected void onSuccess(Object data, String rawData) {
                handleResult((PayChannelListData) data, rawData);
            }
        });
    }

    /**
     * A payment cannot be submitted without a counter processor, so start() treats its absence as
     * broken data.
     */
    private boolean isPayDataMissing() {
        return payContext.counterProcessor == null;
    }

    /**
     * Assumes cashierInfo and its url are present, which holds only after start() has run.
     */
    private String getHelpUrl() {
        return cashierInfo.url.helpUrl;
    }

    /**
     * Assumes cashierInfo and its order display info are present.
     */
    private List<GoodsInfo> getGoodsList() {
        return cashierInfo.orderDisInfo.goodsInfo;
    }

    @Override
    public void start() {
        // With no processor, it logs and returns before any view setup, leaving the screen
        // uninitialised.
        if (isPayDataMissing()) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "data is exception");
            return;
        }
        // initView runs before initCashierInfo because the latter writes the title and the
        // payment-mode label into views.
        view.initView();
        initCashierInfo();
        view.initListener();
        setupPageData();
    }

    @Override
    public void onControlButtonClick(ControlInfo controlInfo, CheckErrorInfo checkErrorInfo) {
        // The control object handles its own button action, given the fragment, error info,
        // payContext and the current PayInfo.
        controlInfo.onButtonClick(view.getFragmentContext(), checkErrorInfo, payContext, paymentState.getPayInfo());
    }

    @Override
    public void finishPay(PayResultData resultData) {
        // Without an activity the flags are left as they are.
        if (view.getActivityContext() == null) {
            return;
        }
        ((CounterActivity) view.getActivityContext()).finishPay(resultData);
        // After the activity receives the result, back navigation and new payment attempts are
        // allowed again.
        payContext.canBack = true;
        payInProgress = false;
    }

    /**
     * Order of checks: the count line is shown or hidden first. With an available default coupon,
     * "do not use now" takes the disuse coupon's real amount and hides the discount. Otherwise,
     * when a coupon is available, the default common coupon sets the prices and its description.
     * Both of these return early; any other case falls through to "not available".
     */
    public void updateCommonCouponInfo(@NonNull CouponListInfo couponListInfo){
        view.showCommonCouponLabel(couponListInfo.getCouponLabel());
        // 显示可使用的优惠券数量
        if(couponListInfo.hasAvailableCouponNumberDesc()){
            view.showAvailableCommonCouponNumber(couponListInfo.getCanUseCouponDesc());
        }else{
            view.hideAvailableCommonCouponNumber();
        }
        if(couponListInfo.hasAvailableDefaultCouponId()){
            if(couponListInfo.isDoNotUseNow()){
                CommonCoupon commonCoupon = paymentState.getDisuseCommonCoupon();
                // 设置真实付款
                view.setRealAmount(commonCoupon.getRealAmount());
                // 隐藏原价和折扣信息
                view.hideOriginPriceAndDiscountDesc();
                // 设置优惠券选项
                view.setCommonCouponContentDoNotUseNow();
                return;
            }else if(couponListInfo.hasAvailableCoupon()){
                CommonCoupon commonCoupon = couponListInfo.getDefaultCommonCoupon();
                // 更新销售金额,原价以及每月应付
                view.updateRealPriceAndOriginPriceAndDiscountDescByCommonCoupon(commonCoupon);
                // 显示默认优惠券描述
                view.setCommonCouponContentDesc(couponListInfo.getDefaultCouponDesc());
                return;
            }
        }
        // 都不满足使用优惠券的话，显示优惠券不可用
        view.setCommonCouponContentNotAvailable();
    }

    /**
     * Opens the channel chooser only when isDataReady accepts the holder; otherwise it only logs.
     */
    public void showChannelSelection(ChannelListData channelListData) {
        QuanoTorLog.d("", "goToSelectPaymentMode");
        if (ChannelListData.isDataReady(channelListData)) {
            QuanoTorLog.d("", "dataReady is true");
            ChannelFragment channelFragment = ChannelFragment.newInstance();
            new ChannelPresenter(channelFragment, payContext, channelListData);
            view.getActivityContext().startFragment(channelFragment);
        }
    }

    @Override
    public void pay(String data) {
        if (payContext == null) {
            return;
        }
        // The signed risk data, or "" when no signing was needed, goes into PayInfo. payWayType is
        // "freepassword" for small-free channels and null otherwise, and the business type is
        // copied into the pay parameter.
        paymentState.getPayInfo().setTdSignedData(data);
        paymentState.getPayInfo().payWayType = paymentState.getCurPayChannel().isSmallFree() ? "freepassword" : null;
        paymentState.getPayInfo().setBusinessTypeToPayParam(cashierInfo.getBusinessType());

        payContext.counterProcessor.pay(view.getActivityContext(), paymentState.getPayInfo(), new PayCallback() {
            @Override
            public void onSuccess(Object data, Serializable serializable) {
                // A null result only records an event; the loading state and the flag are left as
                // they are.
                if (data == null) {
                    JDPayBury.onEvent("EXCEPTION_SERVER_RETURN_NULL", "pay");
                    return;
                }
                if (!view.isViewAdded()) {
                    return;
                }
                view.stopLoadingAnimation(true);
                PayResultData payResultData = (PayResultData) data;
                // A password-check step stores the result in payContext.checkPwdResult and hands
                // the current PayInfo to the activity's password screen, with the flag cleared.
                if ("JDP_CHECKPWD".equals(payResultData.nextStep)) {
                    payInProgress = false;
                    view.initBury(payContext);
                    payContext.checkPwdResult = payResultData;
                    ((CounterActivity) view.getActivityContext()).startPayCheckPwd(paymentState.getPayInfo(), false);
                } else if (payContext.followNextStep) {
                    payInProgress = false;
                    payContext.savePayResult(payResultData, serializable);
                    boolean isSmallFree = paymentState.getCurPayChannel().isSmallFree();
                    if (isSmallFree) {
                        switch (payResultData.nextStep) {
                            case "Success":
                            case "Finish":
                            case "JDP_FINISH":
                                payContext.payStatus = "JDP_PAY_SUCCESS";
                                view.startOkAnimation(payResultData, isSmallFree);
                                break;
                            default:
                                goToNextStep(payResultData);
                                break;
                        }
                    } else {
                        goToNextStep(payResultData);
                    }
                } else {
                    // Without next-step following, every non-password result counts as success.
                    payContext.payStatus = "JDP_PAY_SUCCESS";
                    view.startOkAnimation(payResultData, paymentState.getCurPayChannel().isSmallFree());
                }
            }

            @Override
            public void onSmsVerify(Object data, Serializable serializable) {
                JDPayBury.onEvent("RISK_REVERSION3");
                view.stopLoadingAnimation(false);
                if (data != null && (data instanceof PayResultData)) {
                    PayResultData payResultData = (PayResultData) data;
                    payContext.riskMessage = serializable != null ? serializable.toString() : "";
                    paymentState.setVerifyFlag(false);
                    payContext.getCounterStatus().setNeedRiskCheck(false);
                    SmsFragment smsFragment = SmsFragment.newInstance();
                    CertInstallState certInstallState = CertInstallState.create(payContext, paymentState.getPayInfo(), payResultData);
                    certInstallState.setCertInstallMode(false);
                    new CounterPayPresenter(smsFragment, payContext, certInstallState);
                    ((CounterActivity) view.getActivityContext()).startSmsFragment(smsFragment, false);
                    view.setSureButtonEnabled();
                    payInProgress = false;
                }
            }

            // Marks the payment failed and restores the button and flag. This path does not check
            // whether the view is attached.
            @Override
            public void onFailure(int code, String message, String tag) {
                payContext.payStatus = "JDP_PAY_FAIL";
                view.stopLoadingAnimation(false);
                CustomToast.makeText(message).show();
                view.setSureButtonEnabled();
                payInProgress = false;
            }

            @Override
            public void onVerifyFailure(String message, String errorCode, Object data) {
                if (!view.isViewAdded()) {
                    return;
                }
                view.stopLoadingAnimation(false);
                if (data != null && (data instanceof ControlInfo)) {
                    ControlInfo controlInfo = (ControlInfo) data;
                    if (!ListUtils.isEmpty(controlInfo.controlList)) {
                        view.showErrorDialog(message, controlInfo);
                    } else {
                        CustomToast.makeText(message).show();
                    }
                } else {
                    CustomToast.makeText(message).show();
                }
                view.setSureButtonEnabled();
                payInProgress = false;
            }

            // Re-enables the button after every outcome, provided the view is still attached.
            @Override
            public void onFinish() {
                if (!view.isViewAdded()) {
                    return;
                }
                view.setSureButtonEnabled();
            }

            @Override
            public boolean onStart() {
                // Starts the loading animation and always lets the request proceed.
                view.startLoadingAnimation(false);
                return true;
            }
        });
    }

    @Override
    public void onCommonCouponClick() {
        if (view.getActivityContext() == null) {
            return;
        }
        // Opens the extra-verify screen driven by a CouponPresenter that shares paymentState.
        ExtraVerifyFragment extraVerifyFragment = ExtraVerifyFragment.newInstance();
        new CouponPresenter(extraVerifyFragment, payContext, paymentState);
        view.getActivityContext().startFragment(extraVerifyFragment);
    }

    /**
     * Synchronized so that only one signing request starts at a time on this presenter. The view
     * is flagged as running and starts its timed wait before the risk service is called with the
     * app name, two empty fields and the payway type. Result code 0 passes the encrypted data to
     * the view's success handler; any other code goes to its failure handler. Exceptions are only
     * logged.
     */
    public synchronized void requestTdSignedData(final String data) {
        view.setPayProcessRunFlag();
        try {
            view.waitingForGetTDSingedDataInLimitedTime();

            if (view.getActivityContext() == null) {
                return;
            }
            CPActivity.mJDTDRiskService.payRiskValidationWithData(view.getActivityContext(), view.getActivityContext().getResources().getString(R.string.app_name),
                    "", "", data, new IEncryptCompletionBlock() {

                @Override
                public void getEncryptedData(int resultCode, String encryptedData) {
                    QuanoTorLog.e(QuanoTorLog.TD_SIGNE, "resultCode:" + resultCode);
                    if (resultCode == 0) {
                        view.getTDSingePaySuccess(encryptedData);
                    } else {
                        view.getTDSingePayFailed();
                    }
                }
            });
        } catch (Exception riskException) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "riskException:" + riskException.getMessage());
        }
    }

    @Override
    public void onSureClick() {
        // The certificate check comes first; when it has started the install flow, the tap ends
        // here.
        if (!ensureCertInstalled()) {
            return;
        }
        if (payContext.counterProcessor == null) {
            return;
        }

        cashierInfo.isAddNewCard();

        // The default plan's id and pay info go into extraInfo. isUseCoupon is true only when
        // couponInfo exists and its default id is non-empty; for example, a default id of "" gives
        // isUseCoupon false and couponId "". Without a channel or planInfo, the coupon, plan id
        // and plan pay info are all cleared.
        PayChannel payChannel = paymentState.getCurPayChannel();
        if (payChannel != null && payChannel.planInfo != null) {
            ChannelInstallment installment = payChannel.getChannelInstallment(payChannel.planInfo.defaultPlanId);
            if (installment != null) {
                paymentState.getPayInfo().extraInfo.planId = installment.pid;
                paymentState.getPayInfo().extraInfo.planPayInfo = installment.planPayInfo;
            }

            payChannel.isUseCoupon = !(payChannel.couponInfo == null || StringUtils.isEmpty(payChannel.couponInfo.defaultCouponId));
            paymentState.getPayInfo().extraInfo.couponId = payChannel.isUseCoupon ? payChannel.couponInfo.defaultCouponId : "";
        } else {
            paymentState.getPayInfo().extraInfo.couponId = "";
            paymentState.getPayInfo().extraInfo.planId = "";
            paymentState.getPayInfo().extraInfo.planPayInfo = "";
        }

        // 更新优惠券相关的信息
        updateCouponForChannel(payChannel);

        // Only when no payment is running. A "smallfree" recommendation disables the button and
        // signs or pays at once, leaving the flag set for the callbacks. Face check and
        // card-plus-phone check open their screens and clear the flag. Fingerprint keeps the flag
        // set until its callback. Any other value falls through with the flag cleared.
        if (!payInProgress) {
            payInProgress = true;

            if (!StringUtils.isEmpty(payChannel.commendPayWay)) {
                if ("smallfree".equals(payChannel.commendPayWay)) {
                    if (payChannel.needTdSigned) {
                        view.setSureButtonDisabled();
                        requestTdSignedData("TDSDK_TYPE_NOTHING_PAYWAY");
                        return;
                    } else {
                        view.setSureButtonDisabled();
                        pay("");
                        return;
                    }
                } else {
                    if (payChannel.isNeedCheckFace()) {
                        view.openFaceIdentity();
                        payInProgress = false;
                        return;
                    } else if (payChannel.isNeedCheckFingerprint()) {
                        startFingerprintVerify();
                        return;
                    } else if (payChannel.isNeedCheckCardNumberAndPhone()) {
                        showCardVerify(payChannel.getDefaultPayInfo());
                        payInProgress = false;
                        return;
                    }
                }
                payInProgress = false;
            }
            payInProgress = false;
        }
        // Channels that need a password check go to that screen instead of paying here; this
        // happens even while a payment is running.
        if (payChannel.needCheck()) {
            openCounterChooser();
            return;
        }

        // Reached with the flag still set only if a payment was already running, so a repeated tap
        // does nothing more. Otherwise the button is disabled and the flow signs first or pays
        // directly, as the channel requires.
        if (!payInProgress) {
            view.setSureButtonDisabled();
            payInProgress = true;
            boolean next = payChannel.needTdSigned;

            if (next) {
                requestTdSignedData("TDSDK_TYPE_NOTHING_PAYWAY");
            } else {
                pay("");
            }
        }
    }

    /**
     * Runs only for a channel whose couponInfo has a label; otherwise the coupon section is
     * hidden. The first choice of content follows the listed order: no coupons at all, none
     * usable, or the selected plan's coupon or "please choose" when coupons are in use, else "do
     * not use now".
     */
    public void updateCouponInfo(String selectPlanId) {
        PayChannel currentPayChannel = paymentState.getCurPayChannel();
        if(currentPayChannel == null){
            return;
        }
        CouponInfo couponInfo = currentPayChannel.getCouponInfo();
        if (couponInfo != null && !StringUtils.isEmpty(couponInfo.getCouponLabel())) {
            view.showCouponLabel(couponInfo.getCouponLabel());
            if(StringUtils.isEmpty(couponInfo.getTotalCouponInfo())){
                view.setCouponContentNoCoupon();
            }else{
                if(StringUtils.isEmpty(couponInfo.getCanUseCouponDesc())){
                    view.setCouponContentNotAvailable();
                }else{
                    if(currentPayChannel.isUseCoupon){
                        if(!StringUtils.isEmpty(couponInfo.getDefaultCouponId()) && couponInfo.hasCoupon()){
                            Coupon coupon = couponInfo.getSelectedCouponBySelectPlanId(selectPlanId);
                            if(coupon != null && coupon.hasAvailableInfo()){
                                view.showCouponContent(coupon.getInfo());
                            }else{
                                view.setCouponContentPleaseChoose();
                            }
                        }else{
                            view.setCouponContentPleaseChoose();
                        }
                    }else{
                        view.setCouponContentDoNotUseNow();
                    }

                }
            }
            // 按所选分期方案取对应的券，取不到时按不使用券重新请求方案
            Coupon planCoupon = currentPayChannel.getChannelCoupon(currentPayChannel.getCouponInfo().getDefaultCouponId(), selectPlanId);
            // The checks after this point call the same content setters again, so they can replace
            // the first choice. With no coupon for this plan, it shows "please choose" and
            // requests a plan with the "JDPCOUPONDISUSE" coupon. canUse is set so
            // applyCouponSelection does not drop the request.
            if(planCoupon == null){
                view.setCouponContentPleaseChoose();
                Coupon coupon = new Coupon();
                coupon.pid = "JDPCOUPONDISUSE";
                coupon.canUse = true;
                applyCouponSelection(coupon, payContext, paymentState);
            }else{
                view.showCouponContent(planCoupon.getInfo());
            }
            // An empty usable description or total is applied again here so that it ends as the
            // shown state; a channel not using coupons also hides its discount line.
            if(StringUtils.isEmpty(couponInfo.getCanUseCouponDesc())){
                view.setCouponContentNotAvailable();
            }
            if(StringUtils.isEmpty(couponInfo.getTotalCouponInfo())){
                view.setCouponContentNoCoupon();
            }
            if(!currentPayChannel.isUseCoupon){
                // 设置券选项
                view.setCouponContentDoNotUseNow();
                view.hidePayChannelDiscountInfo();
            }
            // 更新付款优惠券，单笔应付，原价信息
            if (paymentState.couponPlanResult != null) {
                // Only a plan result returned by applyCouponSelection updates the amounts; before
                // that, the channel's own amounts stay.
                view.updateRealAmountAndTopDiscountDescAndShouldPayDescByCoupon(paymentState.couponPlanResult);
            }
            view.updateCouponTotalCanUse(couponInfo);
        } else {
            view.hideCouponLayout();
        }
    }

    @Override
    public void onAddBankCardClick() {
        // Adding a card needs the same certificate check as paying.
        if (!ensureCertInstalled()) {
            return;
        }
        ((CounterActivity) view.getActivityContext()).showAddCard(false);
    }

    public void fetchCouponList(String checkToken) {
        // Loads coupons for the given channel token, tagged "payIndex", with a progress indicator
        // around the request.
        new CounterRequest(view.getActivityContext()).queryCouponList(checkToken, "payIndex", paymentState.getPayParam(), new ResultHandler() {
            @Override
            protected boolean onStart() {
                return view.showUINetProgress(null);
            }

            @Override
            protected void onFinish() {
                if (view.isViewAdded()) {
                    view.dismissUINetProgress();
                }
            }

            @Override
            protected void onFailure(int resultCode, String msg) {
                // Besides the base handling, the message is shown; for an empty result this is the
                // raw response text.
                super.onFailure(resultCode, msg);
                CustomToast.makeText(msg).show();
            }

            protected void handleResult(CouponInfoData data, String rawData) {
                if (!view.isViewAdded()) {
                    return;
                }
                // A non-empty list is ignored when the current channel's coupon info is empty.
                // Otherwise it is written into the matching channel in cashierInfo, looked up by
                // id, and that channel becomes current. needFetchCoupon is cleared so later clicks
                // open the chooser without a request.
                if (data != null && !ListUtils.isEmpty(data.couponList)) {
                    if(paymentState.getCurPayChannel().isCouponInfoEmpty()){
                        return;
                    }
                    // 更新支付方式的优惠券信息
                    PayChannel currentPayChannel = cashierInfo.getPayChannel((paymentState.getCurPayChannel().id));
                    if(currentPayChannel == null){
                        return;
                    }
                    currentPayChannel.couponInfo.couponList = data.couponList;
                    paymentState.setCurPayChannel(currentPayChannel);
                    // 获取优惠券列表需要刷新UI
                    paymentState.needFetchCoupon = false;
                    openCouponChooser();
                } else {
                    onFailure(1, rawData);
                }
            }

            @Override
            protected void onSuccess(Object data, String rawData) {
                handleResult((CouponInfoData) data, rawData);
            }
        });
    }

    @Override
    public void onCouponClick() {
        // Ignored while paying. The first click fetches coupons when needFetchCoupon is set; later
        // clicks open the chooser directly. With no current channel, nothing happens.
        if (payInProgress) {
            return;
        }
        if (paymentState.needFetchCoupon) {
            if (paymentState.getCurPayChannel() != null) {
                fetchCouponList(paymentState.getCurPayChannel().token);
            }
        } else {
            openCouponChooser();
        }
    }

    @Override
    public void onInstallmentClick() {
        // Ignored while paying or without an activity; needRefreshPlan is set before the
        // installment screen and its presenter are created.
        if (payInProgress) {
            return;
        }
        if (view.getActivityContext() == null) {
            return;
        }
        paymentState.needRefreshPlan = true;
        InstallmentFragment installmentFragment = InstallmentFragment.newInstance();
        new InstallmentPresenter(installmentFragment, payContext, paymentState);
        view.getActivityContext().startFragment(installmentFragment);
    }

    @Override
    public void onChannelClick() {
        // Ignored while paying; a missing cashierInfo gives a fixed toast. The full channel list
        // is fetched only once (needFetchMore); after that, the stored list is shown.
        if (payInProgress) {
            QuanoTorLog.d(QuanoTorLog.TAG, "isLaunched true");
            return;
        }
        if (cashierInfo == null) {
            CustomToast.makeText("\u6570\u636e\u9519\u8bef").show();
            return;
        }
        ChannelListData channelListData = createChannelListData();
        if (cashierInfo.needFetchMore) {
            fetchPayChannels(channelListData);
        } else {
            showChannelSelection(channelListData);
        }
    }

    @Override
    public void onHelpClick() {
        // Requires cashierInfo with a url; hasHelpUrl is the null-safe check.
        view.showHelpWebView(getHelpUrl());
    }

    @Override
    public void onOrderDetailClick() {
        view.showOrderDetail(getGoodsList());
    }

    @Override
    public void onCancel() {
        // Only records the cancel status; screen navigation is left to the caller.
        payContext.payStatus = "JDP_PAY_CANCEL";
    }

    @Override
    public boolean hasHelpUrl() {
        return cashierInfo != null && cashierInfo.isHelpUrlNotEmpty();
    }

    @Override
    public void onProtocolClick() {
        // Opens the protocol only when its URL is non-empty; cashierInfo must already be loaded.
        if(!StringUtils.isEmpty(cashierInfo.url.getCrossBorderProtocol())){
            view.onProtocolClick(cashierInfo.url.getCrossBorderProtocol());
        }
    }

    /**
     * Marks the page as entered in the counter status and takes cashierInfo from payContext. From
     * here on, the other methods read it. The payment-mode label is reset to "please select".
     */
    public void initCashierInfo(){
        payContext.getCounterStatus().setPaymentInfoEntered(true);
        cashierInfo = payContext.getPayCounterData();
        // 设置标题
        if (cashierInfo.isPayTopDescNonEmpty()) {
            view.setTitleImageView(cashierInfo.payTopDesc);
        }
        view.setPaymentModePleaseSelect();
    }

    /**
     * The channel click listener is removed when the default channel is the add-new-card entry.
     * setNextClick gets 0 when defaultPayChannel is "" or names the add-new-card channel, 2 for
     * any other found channel with an id, and 1 when a non-empty default id finds no channel or
     * one with a blank id. A null defaultPayChannel is not "", so it counts as non-empty.
     */
    public void setupChannelClicks(){
        if (cashierInfo == null) {
            return;
        }
        PayChannel payChannel = cashierInfo.getDefaultChannel();
        view.setChannelClickListenerToOptionClickListener();
        if (!"".equals(cashierInfo.defaultPayChannel) && payChannel != null && "JDP_ADD_NEWCARD".equals(payChannel.id)) {
            view.setChannelClickListenerNull();
        }
        // 设置支付方式
        view.setChannelClick();
        // 设置白条分期
        view.setInstallmentClick();
        // 设置优惠券
        view.setCouponClick();
        // 设置通用优惠券
        view.setCommonCouponClick();
        // 设置下一步点击
        if (!"".equals(cashierInfo.defaultPayChannel)) {
            if (payChannel == null || StringUtils.isEmpty(payChannel.id)) {
                view.setNextClick(1);
            } else if (!"JDP_ADD_NEWCARD".equals(payChannel.id)) {
                view.setNextClick(2);
            } else {
                view.setNextClick(0);
            }
        } else {
            view.setNextClick(0);
        }
    }

    /**
     * updateOriginPrice runs after updateRealAmount and sets the channel's realAmount over the
     * order amount. Installment and coupon sections are exclusive: BaiTiao channels show
     * installments, other channels show the common coupon, and with no channel both are hidden.
     * The button and protocol are updated last.
     */
    public void renderPayViews(){
        view.showSureButton();
        updateRealAmount();
        updateOrderTips();
        updateOriginPrice();
        if (paymentState.getCurPayChannel() != null) {
            if (paymentState.getCurPayChannel().isBaiTiaoChannel()) {
                updateInstallmentUi();
                view.hideCommonCouponInfo();
            } else {
                updateCommonCouponUi();
                view.hideInstallmentInfo();
            }
        } else {
            view.hideCommonCouponInfo();
            view.hideInstallmentInfo();
        }
        updateSureButton();
        updateCrossBorderProtocol();
    }

    /**
     * The button label is decided by precedence, because each later check overwrites the earlier
     * one: confirm, then next when there is no channel, then add-card for an add-new-card channel
     * or an empty default, then face pay, then the fingerprint loading text while a payment runs.
     * The chosen label is also returned.
     */
    public String updateSureButton(){
        String result = view.getStringResources(R.string.counter_pay_comfirm);
        PayChannel payChannel = paymentState.getCurPayChannel();
        if (payChannel == null) {
            result = view.getStringResources(R.string.jdpay_sdk_button_next);
        }
        if (payChannel != null && payChannel.isAddNewCardChannel()) {
            result = view.getStringResources(R.string.jdpay_addbankcard);
            view.setSureButtonImageAsAddNewCard();
            view.setAmountViewPositionWhenNewAddCardPay();
            view.hidePayModeLayout();
        }
        if (cashierInfo.isDefaultPayChannelEmpty()) {
            result = view.getStringResources(R.string.jdpay_addbankcard);
            view.setSureButtonImageAsAddNewCard();
        }
        if (payChannel != null && payChannel.isNeedCheckFace()) {
            result = view.getStringResources(R.string.jdpay_use_face_pay_btn_text);
        }
        if (payChannel != null && payChannel.isNeedCheckFingerprint() && payInProgress) {
            result = view.getStringResources(R.string.jdpay_fingerprint_pay_tip_loading);
        }
        view.setSureButton(result);
        return result;
    }

    public void updateRealAmount(){
        // Shows the order amount when order info exists, then the payment mode only for a channel
        // with a non-empty id.
        if (cashierInfo.getOrderDisInfo() != null) {
            view.setRealAmount(cashierInfo.getOrderDisInfo().getAmount());
        }
        PayChannel payChannel = paymentState.getCurPayChannel();
        if (payChannel == null) {
            return;
        }
        if (!StringUtils.isEmpty(payChannel.id)) {
            view.setPaymentMode(payChannel);
        }
    }

    public void updateOriginPrice(){
        PayChannel payChannel = paymentState.getCurPayChannel();
        // 设置单笔应付，原价，折扣信息
        if (payChannel == null) {
            // 隐藏原价和折扣信息
            view.hideOriginPriceAndDiscountDesc();
        } else {
            // 显示原价和折扣信息
            view.showOriginPriceAndDiscountDesc();
            // 更新真实付款，不用处理优惠券指定的真实付款
            view.setRealAmount(payChannel.realAmount);
            // The top discount text is set only when non-empty, while the original-price text is
            // always set from the channel.
            if (!StringUtils.isEmpty(payChannel.topDiscountDesc)) {
                view.setTopDiscountInfo(payChannel.topDiscountDesc);
            }
            view.setTopOriginPriceDesc(payChannel.shouldPayDesc);
        }
    }

    public void setDefaultPayChannel(){
        // The current channel becomes null when the default id matches no channel, and later
        // rendering treats that as "no channel".
        paymentState.setCurPayChannel(cashierInfo.getPayChannel(cashierInfo.defaultPayChannel));
    }

    public void updateOrderTips(){
        // Each order line is set only when its description is present. Account info is shown only
        // for a channel with owner info and is hidden otherwise.
        if (cashierInfo.isOrderPayDescNotEmpty()) {
            view.setPaymentReminders(cashierInfo.getOrderDisInfo().getOrderPayDesc());
        }
        if (cashierInfo.isOrderPayPromotionNotEmpty()) {
            view.setOrderPromotionDesc("" + cashierInfo.getOrderDisInfo().getOrderPromotionDesc());
        }
        if (cashierInfo.isOrderForeignExchangeDescNotEmpty()) {
            view.setOrderForeignExchangeDesc("" + cashierInfo.getOrderDisInfo().getOrderForeignExchangeDesc());
        }
        if (cashierInfo.isGoodInfoNotEmpty()) {
            view.showPaymentRemindersImage();
        }
        if (paymentState.getCurPayChannel() == null) {
            view.hideAccountInfo();
        } else {
            if (paymentState.getCurPayChannel().isOwnerInfoNotEmpty()) {
                view.setAccountInfo(paymentState.getCurPayChannel());
            } else {
                view.hideAccountInfo();
            }
        }
    }

    public void updateCommonCouponUi(){
        // 设置通用优惠券信息
        PayChannel currentPayChannel = paymentState.getCurPayChannel();
        // Shown only for a channel that is not BaiTiao and has discount info with a coupon label;
        // every other case hides the section.
        if(currentPayChannel == null){
            view.hideCommonCouponInfo();
            return;
        }
        if(!currentPayChannel.isBaiTiaoChannel() && currentPayChannel.hasDiscountOffInfo()){
            CouponListInfo couponListInfo = currentPayChannel.getDiscountOffInfo();
            if(couponListInfo.hasCouponLabel()){
                updateCommonCouponInfo(couponListInfo);
            }else{
                view.hideCommonCouponInfo();
            }
        }else{
            view.hideCommonCouponInfo();
        }
    }

    public void updateInstallmentUi(){
        // 设置白条分期和随机优惠券信息
        view.hideInstallmentInfo();
        PayChannel currentPayChannel = paymentState.getCurPayChannel();
        if(currentPayChannel == null){
            return;
        }
        PlanInfo planInfo = currentPayChannel.getPlanInfo();
        if(planInfo != null){
            if(planInfo.isInvalid()){
                return;
            }
            view.showInstallmentLabel(planInfo.planLabel);
            ChannelInstallment installment = currentPayChannel.getChannelInstallment(planInfo.defaultPlanId);
            if (installment != null) {
                view.showInstallmentContent(installment.selectInfo);
            }
            // 更新优惠券信息
            updateCouponInfo(planInfo.defaultPlanId);
        }

    }

    public void openCouponChooser() {
        // Opens the coupon chooser with a PaymentInfoCouponPresenter sharing paymentState; it does
        // nothing without an activity.
        if (view.getActivityContext() == null) {
            return;
        }
        CouponChooseFragment couponChooseFragment = CouponChooseFragment.newInstance();
        new PaymentInfoCouponPresenter(couponChooseFragment, payContext, paymentState);
        view.getActivityContext().startFragment(couponChooseFragment);

    }

}
