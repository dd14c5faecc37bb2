/*
 * Runs the same password-check pay screen, but can attach a risk-control signature to the payment.
 * `onConfirm` checks the channel's `needTdSigned`; if it is set, `startTdSign` asks
 * `CPActivity.mJDTDRiskService` for signed data and arms a 3-second timeout. Whichever of the
 * signing callback or the timeout reaches `handler` first calls `submitPayInfo` once, gated by
 * `awaitingTdSign`. `submitPayInfo` fills a `PayInfo` with codes, CVV, signature and FIDO data,
 * then pays through `payData.payProcessor` with a `PayCallback`. The callback may open an SMS
 * step, go on to the next step, or show errors. The signing fields and `message` are state shared
 * by `startTdSign`, the encrypt callback, the timeout runnable and `handler`.
 */
package com.talrinor.payment.quanotor.counter.ui.presenter2;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.selroza.risk.assist.cert.IEncryptCompletionBlock;
import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.core.ui.PayCallback;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.entity.PayStepInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.presenter3.CertInstallState;
import com.talrinor.payment.quanotor.counter.ui.presenter3.CounterPayPresenter;
import com.talrinor.payment.quanotor.counter.ui.presenter3.CpPayPresenter;
import com.talrinor.payment.quanotor.counter.ui.presenter3.SmsFragment;
import com.talrinor.payment.quanotor.util.CounterNavigator;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.StringUtils;

import java.io.Serializable;

/**
 * 普通支付走TD风控的Presenter
 */
public class TdSignPresenter implements PayContract.PayContractPresenter {
    /**
     * Message codes: 1 means signing succeeded, 2 means signing failed, and 3 (any code not 1 or 2
     * in `handler`) is the timeout.
     */
    private final int stepOne = 1;
    private final int stepTwo = 2;
    private final int stepThree = 3;
    /**
     * Written by the encrypt callback before it sends the step-one message. Cleared when signing
     * fails and by `resetState`.
     */
    private String tdSignedData = "";
    private PayData payData;
    private PayCheckData payModel;
    private PayContract.PayContractView view;
    private PayResultData payResult;
    /**
     * A fresh `Message` is made before each send, because Android rejects sending a `Message` that
     * is still queued.
     */
    private Message message = new Message();
    /**
     * True from `startTdSign` until `handler` has made one submission; later messages find it
     * false and do nothing.
     */
    private boolean awaitingTdSign = false;
    /**
     * Reset by each `startTdSign`, so only the first encrypt callback per start is acted on.
     */
    private boolean encryptCallbackReceived = false;

    private void goNextStep(PayResultData result) {
        PayStepInfo stepInfo = new PayStepInfo();
        stepInfo.setContext(view.getActivity());
        stepInfo.setPayData(payData);
        stepInfo.setErrorMessage("");
        stepInfo.setNextStep(result.nextStep);
        stepInfo.setAddBackStack(true);
        stepInfo.setData(result);
        stepInfo.setFragment(view.getControlBar());

        CounterNavigator.navigateByNextStep(stepInfo, payModel.getPayInfo());
    }

    /**
     * Created with the no-argument constructor, so it is bound to the `Looper` of the thread that
     * builds the presenter. The encrypt callback and the timeout are therefore handled one at a
     * time there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case stepOne:
                    // Success path: pays with the signature stored by the callback.
                    if (awaitingTdSign) {
                        submitPayInfo(tdSignedData);
                    } else {
                        return;
                    }
                    break;
                // Failure and timeout both pay without a signature (empty string).
                case stepTwo:
                    if (awaitingTdSign) {
                        submitPayInfo("");
                    } else {
                        return;
                    }
                    break;
                default:
                    if (awaitingTdSign) {
                        submitPayInfo("");
                    } else {
                        return;
                    }
                    break;
            }
            // Clearing the gate makes the loser of the race a no-op. Example: the timeout fires at
            // 3 s, step three submits with "" and clears the flag. A callback arriving at 4 s
            // sends step one, which returns at `awaitingTdSign == false`.
            awaitingTdSign = false;
        }
    };

    private void submitPayInfo(String tdSignedData) {
        final PayInfo payInfo = buildPayInfo();

        // Null only when the view returns null for all three inputs; the signature is then dropped
        // and nothing is sent.
        if (payInfo == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "param is null");
            return;
        }

        // An empty string here means no risk signature. The FIDO device id and the channel's FIDO
        // signed data are added in every case.
        payInfo.tdSignedData = tdSignedData;
        payInfo.setFidoDeviceId(RunningContext.FIDO_DEVICE_ID);
        payInfo.setFidoSignedData(payModel.getPayChannel().getFidoSignedData());

        PayCallback payHandler = new PayCallback() {
            @Override
            public void onSmsVerify(final Object data, Serializable ext) {
                // This runs before the attached-view check, so the page info is passed even to a
                // detached view.
                view.showPageInfo(payInfo);
                // 防止界面已经销毁的情况
                if (!view.isViewAdded()) {
                    return;
                }

                // Only a `PayResultData` payload opens the SMS step; anything else is ignored.
                if (data != null && data instanceof PayResultData) {
                    PayResultData t = (PayResultData) data;
                    if (ext != null)
                        payData.resultExtra = ext.toString();

                    payData.getCounterInfo().setConfirmed(false);
                    payData.requestFinished = true;
                    // Combined payment is detected by a non-empty `bizMethod` that contains
                    // "combinPay".
                    boolean isCombinePay = payInfo.getPayChannel() != null && !StringUtils.isEmpty(payInfo.getPayChannel().bizMethod) && payInfo.getPayChannel().bizMethod.contains("combinPay");
                    SmsFragment fragment = SmsFragment.newInstance();
                    // `setCanBack(false)` is applied to the `CertInstallState` for both presenter
                    // types.
                    CertInstallState certInstallState = CertInstallState.create(payData, payModel.getPayInfo(), t);
                    certInstallState.setCanBack(false);
                    // Combined payments get `CpPayPresenter` with the combine info and channel;
                    // all others get `CounterPayPresenter`. The presenter is built against the
                    // fragment and not kept here.
                    if (isCombinePay) {
                        certInstallState.setCombineInfo(payModel.getCombineInfo());
                        certInstallState.setCombineChannel(payModel.getCombineChannel());
                        new CpPayPresenter(fragment, payData, certInstallState);
                    } else {
                        new CounterPayPresenter(fragment, payData, certInstallState);
                    }
                    // Without an activity the SMS fragment is built but not shown.
                    if (view.getActivity() != null) {
                        ((CounterActivity) view.getActivity()).startFragment(fragment, true);
                        view.setPayButtonEnabled(isPwdRequired());
                    }

                }

            }

            @Override
            public void onSuccess(final Object data, Serializable ext) {
                // 防止界面已经销毁的情况
                if (!view.isViewAdded()) {
                    QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "!mView.isViewAdded()");
                    return;
                }
                // Hides loading and clears any leftover signature before the result is recorded.
                resetState();
                payResult = (PayResultData) data;
                payData.payStatus = "JDP_PAY_SUCCESS";
                if (ext != null)
                    payData.resultExtra = ext.toString();

                // With a next step the pay button is re-enabled, the result is stored on
                // `payData`, and navigation follows. Otherwise only back is enabled.
                if (payData.needNextStep) {
                    view.setPayButtonEnabled(isPwdRequired());
                    payData.payResult = payResult;
                    goNextStep(payResult);
                    return;
                }
                view.setBackEnabled(isPwdRequired());
            }

            @Override
            public boolean onStart() {
                if (view.getActivity() != null && view.getCPActivity().checkNetWork()) {
                    view.setInputEnabled(isPwdRequired());
                    return true;
                }
                return false;
            }

            @Override
            public void onFinish() {
                // 防止界面已经销毁的情况
                if (!view.isViewAdded()) {
                    return;
                }
                // Unlike the failure callbacks, this does not call `hideLoading`.
                payData.requestFinished = true;
                view.setLoading(true);
            }

            @Override
            public void onVerifyFailure(String errorCode, String errorReason,
                                        Object abortData) {
                // 防止界面已经销毁的情况
                if (!view.isViewAdded()) {
                    return;
                }

                view.hideLoading();
                payData.requestFinished = true;
                view.setPayButtonEnabled(isPwdRequired());
                // `abortData` is cast to `ControlInfo` when non-null. `payStatus` is left as it
                // was, unlike in `onFailure`.
                if (abortData != null)
                    view.showError(errorReason, (ControlInfo) abortData);
                else
                    view.showError(errorReason, null);

            }

            @Override
            public void onFailure(int errorCode, String errorReason, String screenType) {
                // 防止界面已经销毁的情况
                if (!view.isViewAdded()) {
                    return;
                }
                view.hideLoading();
                payData.payStatus = "JDP_PAY_FAIL";
                payData.requestFinished = true;
                view.setPayButtonEnabled(isPwdRequired());
                view.showError(errorReason, null);

            }

        };

        // Without an activity the payment processor is never called.
        if (view.getActivity() == null) {
            return;
        }

        payData.payProcessor.pay(view.getCPActivity(), payInfo, payHandler);

    }

    public TdSignPresenter(PayContract.PayContractView view, PayCheckData payModel, PayData payData) {
        this.view = view;
        this.payModel = payModel;
        this.payData = payData;
        this.view.setPresenter(this);
    }

    /**
     * A non-empty FIDO signed data on the channel replaces the amount header with the
     * fingerprint-changed notice; a null channel or empty data keeps the header tip.
     */
    private void updatePayTip() {
        String tip = (payModel.getPayChannel() == null || StringUtils.isEmpty(payModel.getPayChannel().getFidoSignedData())) ?
                payModel.getHeaderTip() : view.getStringRes(R.string.jdpay_fingerprint_pay_changed_reopen_after_pay);
        view.setAmountText(tip);
    }

    private void updateNextButton() {
        String nextStr = view.getStringRes(R.string.jdpay_common_confirm_pay);
        if (payModel.isVerifyOnly()) {
            nextStr = view.getStringRes(R.string.jdpay_sdk_button_next);
            view.setConfirmText(nextStr);
        } else if (payModel.isPcPwd() && !payModel.isMobilePwd()) {
            view.setConfirmText(nextStr);
        }
    }

    private void resetState() {
        view.hideLoading();
        tdSignedData = "";
    }

    @Nullable
    private PayInfo buildPayInfo() {
        String mobilePayPwd = view.getFaceData();
        String pcPwd = view.getCodeData();
        String cvv2Pwd = view.getPasswordData();
        if (mobilePayPwd == null && pcPwd == null && cvv2Pwd == null) {
            return null;
        }

        PayInfo payInfo = payModel.getPayChannel().clonePayInfo();
        if (!StringUtils.isEmpty(mobilePayPwd)) {
            payInfo.mobilePayPwd = mobilePayPwd;
        }
        if (!StringUtils.isEmpty(pcPwd)) {
            payInfo.pcPwd = pcPwd;
        }
        if (!TextUtils.isEmpty(cvv2Pwd)) {
            payInfo.bankCardInfo.cvv2 = cvv2Pwd;
        }

        return payInfo;
    }

    @Override
    public void start() {
        view.resetView();
        view.resetInputs();
        String title;
        // Verify-only with either password type uses the verify title. Otherwise a mobile password
        // gets its check title, and every other case gets the PC title.
        if (payModel.isVerifyOnly() && (payModel.isMobilePwd() || payModel.isPcPwd())) {
            title = view.getStringRes(R.string.counter_mobile_paypwd_verify);
        } else if (payModel.isMobilePwd()) {
            title = view.getStringRes(R.string.counter_mobile_paypwd_check_title);
        } else {
            title = view.getStringRes(R.string.counter_pc_paypwd_check_title);
        }
        view.setTitle(title);

        updatePayTip();
        if (payModel.isVerifyOnly()) {
            view.showLoading();
        }
        // When both password flags are set, the mobile branch wins.
        if (payModel.hasInputConfig() && payModel.isMobilePwd()) {
            view.setLoadingWithMessage(payModel.needsCvvFlag(), payModel.getModifyPwdUrl());
        } else if (payModel.hasInputConfig() && payModel.isPcPwd()) {
            view.showMessage(payModel.getModifyPcPwdUrl());
        }

        updateNextButton();
        view.refreshPanel();
        view.hideInputs();
        view.setTipText(payModel.getPayBottomDesc());
        view.showSubtitle();
    }

    @Override
    public void onControlButtonClick(ControlInfo info, CheckErrorInfo errorInfo) {
        info.onButtonClick(view.getControlBar(), errorInfo, payData, payModel.getPayInfo());
    }

    /**
     * 启动风控并在一定时间后进行支付步骤
     *
     * @param bizType 风控业务类型
     */
    public synchronized void startTdSign(final String bizType) {
        // Drops any pending timeout or unhandled step message from an earlier call, so a repeated
        // start does not submit twice. The flags are reset afterwards.
        handler.removeCallbacksAndMessages(null);
        awaitingTdSign = true;
        encryptCallbackReceived = false;
        try {
            // The timeout is posted before the activity check. Even when the method returns at the
            // next `if`, the timeout still fires after 3000 ms and tries to submit without a
            // signature.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    message = new Message();
                    message.what = stepThree;
                    // 发送消息
                    handler.sendMessage(message);
                }
            }, 3000L);

            if (view.getActivity() == null) {
                return;
            }

            // The app name is passed with two empty strings and the caller's business type. The
            // answer comes back through `getEncryptedData`.
            CPActivity.mJDTDRiskService.payRiskValidationWithData(
                    view.getActivity(),
                    view.getActivity().getResources().getString(R.string.app_name),
                    "", "", bizType, new IEncryptCompletionBlock() {
                        @Override
                        public void getEncryptedData(int resultCode, String tdSignedData) {
                            if (encryptCallbackReceived) {
                                JDPayBury.onEvent("getEncryptedDataReturnTwice", "resultCode " + resultCode + " tdSignedData " + tdSignedData);
                                return;
                            }
                            encryptCallbackReceived = true;
                            QuanoTorLog.e(QuanoTorLog.TD_SIGNE,
                                    "resultCode:" + resultCode);
                            // A result code of 0 stores the signature and sends step one. Any
                            // other code logs an event, clears the signature and sends step two.
                            if (resultCode == 0) {
                                TdSignPresenter.this.tdSignedData = tdSignedData;
                                message = new Message();
                                message.what = stepOne;
                            } else {
                                JDPayBury.onEvent("SMALL_FREE_GET_TD_SIGNE_PAY_FAILED", "resultCode:" + resultCode);
                                TdSignPresenter.this.tdSignedData = "";
                                message = new Message();
                                message.what = stepTwo;
                            }
                            // 发送消息
                            handler.sendMessage(message);
                        }
                    });

        } catch (Exception e) {
            // An exception is only logged. `awaitingTdSign` stays true, so a timeout posted before
            // the exception still submits without a signature.
            if (null != e) {
                QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION,
                        e.getMessage());
                JDPayBury.onEvent("RISK_EXCEPTION_CATCH", e.getMessage());
            }
        }
    }

    @Override
    public void onConfirm() {
        // A missing pay info or channel is logged. The code then falls through to paying without a
        // signature.
        if (payModel.getPayInfo() == null || payModel.getPayInfo().getPayChannel() == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "getPayChannel is null");
        }
        if (payModel.getPayInfo() != null && payModel.getPayInfo().getPayChannel() != null
                && payModel.getPayInfo().getPayChannel().needTdSigned) {
            payWithoutPayWay();
        } else {
            submitPayWithoutTdSign();
        }
    }

    @Override
    public void onCancel() {
        // Without an activity, cancelling does nothing, not even setting the cancel status.
        if (view.getActivity() == null) {
            return;
        }
        payData.payStatus = "JDP_PAY_CANCEL";
        ((CounterActivity) view.getActivity()).exitPay(null, null);
    }

    @Override
    public void onOpenComplete() {
        // `payResult` is null here until a payment has succeeded.
        if (view.getActivity() == null) {
            return;
        }
        ((CounterActivity) view.getActivity()).showPayResult(payResult);
    }

    /**
     * 交易风控，业务类型为无支付方式
     */
    public void payWithoutPayWay() {
        startTdSign("TDSDK_TYPE_NOTHING_PAYWAY");
    }

    /**
     * 继续支付
     */
    public void submitPayWithoutTdSign() {
        // Pays at once with an empty signature. It bypasses `handler` and leaves the signing flags
        // unchanged.
        submitPayInfo("");
    }

    /**
     * True only for a mobile password. This value is what the enable calls pass to the view.
     */
    public boolean isPwdRequired() {
        return payModel.isMobilePwd();
    }
}
