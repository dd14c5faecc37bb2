/*
 * Drives the payment confirmation screen behind SmsNotReceiveContract. start copies the channel
 * and pay info from the CertInstallState controller and pushes display texts to the view, and the
 * view callbacks at the end of the class route back into the pay, resend-SMS and close flows. A
 * pay or resend request records its kind in currentAction; when the channel needs risk signing,
 * riskValidate runs first, and showErrorMessage later resumes the recorded action with the signed
 * handle. Payments go through either payVerify or confirmNewPay, and handleNextStep routes the
 * result to a password check, a next step, the result page, or a certification step whose result
 * waits in pendingNextStep. SMS resend responses refresh signResult, which is merged into each
 * confirmNewPay request.
 */
package com.talrinor.payment.quanotor.counter.ui.presenter3;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.selroza.risk.assist.cert.IEncryptCompletionBlock;
import com.branorio.common.bury.autobury.JDPayBury;
import com.quanotor.payment.generalflow.JDPayGeneral;
import com.quanotor.payment.generalflow.JDPayGeneralSetting;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.core.ui.PayCallback;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.ExtraInfo;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.entity.BankCardRequest;
import com.talrinor.payment.quanotor.counter.entity.PayCertJson;
import com.talrinor.payment.quanotor.counter.entity.PayStepInfo;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.protocol.PayAuthParam;
import com.talrinor.payment.quanotor.counter.protocol.PayVerifyParam;
import com.talrinor.payment.quanotor.counter.protocol.ConfirmNewPayParam;
import com.talrinor.payment.quanotor.counter.protocol.PayRequest;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.CounterNavigator;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.JsonUtil;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.payloading.PayLoading;
import com.talrinor.payment.quanotor.widget.CustomToast;

import java.io.Serializable;

public class CounterPayPresenter implements SmsNotReceiveContract.View2 {
    /**
     * Holds a pay result while certification runs. Only the animated branch of handleNextStep sets
     * it, setRebindEnabled is the only reader, and nothing here clears it.
     */
    private PayResultData pendingNextStep;
    /**
     * Names the request waiting on risk validation: JDPAY_COMMON_PAY or JDPAY_REPEAT_SEND_SMS
     * here, plus a subclass's own values. initData and showErrorMessage reset it to null.
     */
    protected String currentAction = null;
    /**
     * payChannel and payInfo are copied from the controller in initData, so they stay null until
     * start gets past the payService check.
     */
    protected PayChannel payChannel;
    protected PayInfo payInfo;

    /**
     * Stays null until a repeatActiveCode or resend-SMS response carries a non-empty signResult.
     * fillPayRequest passes it together with the pay response's own signResult.
     */
    protected String signResult = null;
    /**
     * riskValidate resets this to an empty string at the start of every validation.
     */
    protected String tdSignedData = "";

    protected final SmsNotReceiveContract.Presenter view;

    protected PayData payData;

    protected CertInstallState controller;

    /** 子类以 dataManager 引用同一个 controller */
    protected CertInstallState dataManager;


    /**
     * Registering this object through setPresenter is what lets the view's callbacks reach the
     * methods below.
     */
    public CounterPayPresenter(@NonNull SmsNotReceiveContract.Presenter view, @NonNull PayData payData, @NonNull CertInstallState controller) {
        this.view = view;
        this.payData = payData;
        this.controller = controller;
        this.dataManager = controller;
        this.view.setPresenter(this);
    }

    /**
     * Control info is shown only when errInfo is a ControlInfo with a non-empty controlList. Any
     * other object, or an empty list, falls back to a toast of data.
     */
    private void showControlInfo(String data, Object errInfo) {
        if(errInfo != null && errInfo instanceof ControlInfo){
            ControlInfo controlInfo = (ControlInfo) errInfo;
            if (!ListUtils.isEmpty(controlInfo.controlList)) {
                view.showControlInfo(data, controlInfo);
                return;
            }
        }
        CustomToast.makeText(data).show();
    }

    /**
     * 公共支付调用，如果使用验证会调用帐号验证方法
     */
    private void commonPay(String tdSignedData) {
        // The verify path needs both the controller in verify mode and payData asking for
        // verification; otherwise the payment is confirmed directly.
        if (view.getActivity() == null) {
            return ;
        }
        if (controller.isVerifyMode() && payData.isNeedVerify()) {
            payWithVerify(tdSignedData);
        } else {
            confirmPay(tdSignedData);
        }
    }

    /**
     * 支付校验方法
     */

    private void payWithVerify(String tdSignedData) {
        // payChannel must be non-null here because its bizMethod is read; the base hideDialog
        // returns early when it is null. The cast back to PayVerifyParam holds because both
        // fillChannelInfo versions return the object they were given.
        if (payData == null) {
            return;
        }
        PayVerifyParam param = new PayVerifyParam();
        param.setTdSignedData(tdSignedData);
        param.setPayChannelInfo(payChannel);
        param.bizMethod = payChannel.bizMethod;
        param = (PayVerifyParam) fillChannelInfo(param);

        // The progress view shown in onStart is hidden in onFinish. Success, failure and verify
        // errors share handleNextStep, onPayFail and onPayError with the confirm path.
        payData.payService.payVerify(view.getPayActivity(), param, new PayCallback() {
            @Override
            public boolean onStart() {
                view.showProgress();
                view.onBack();
                return true;
            }

            @Override
            public void onFailure(int errorCode, String errorCodeDesc, String flag) {
                onPayFail(errorCodeDesc);
            }

            @Override
            public void onSuccess(Object responseData, Serializable bindcardData) {
                handleNextStep(responseData, bindcardData);
            }

            @Override
            public void onSmsResult(Object responseData, Serializable bindcardData) {

            }

            @Override
            public void onVerifyFailure(String errorInfo) {
                onPayError(errorInfo, null, null);
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }

            @Override
            public void onFailureInfo(String errorCodeDesc, String flag, Object responseData) {
                onPayError(errorCodeDesc, flag, responseData);
            }

        });
    }

    /**
     * 支付确认方法
     */
    private void confirmPay(String tdSignedData) {

        // The extraInfo object exists before fillPayRequest runs; fillPayRequest then clones the
        // pay info, encrypts, signs and attaches the sign result.
        ConfirmNewPayParam payParam = new ConfirmNewPayParam();
        payParam.extraInfo = new ExtraInfo();
        payParam.setTdSignedData(tdSignedData);
        payParam.setPayChannelInfo(payChannel);
        payParam.bizMethod = payChannel.bizMethod;

        payParam = fillPayRequest(payParam);


        payData.payService.confirmNewPay(view.getPayActivity(), payParam, new PayCallback() {
            @Override
            public boolean onStart() {
                view.showProgress();
                view.onBack();
                return true;
            }

            @Override
            public void onFinish() {
                view.hideProgress();
                // Unlike the verify path, finishing a confirm request also clears the view's error
                // state.
                view.clearError();
            }

            @Override
            public void onSuccess(Object responseData, Serializable bindcardData) {
                handleNextStep(responseData, bindcardData);

            }

            @Override
            public void onSmsResult(Object responseData, Serializable bindcardData) {


            }

            @Override
            public void onVerifyFailure(String errorInfo) {
                onPayError(errorInfo, null, null);
            }

            @Override
            public void onFailureInfo(String errorCodeDesc, String flag, Object responseData) {
                onPayError(errorCodeDesc, flag, responseData);
            }

            @Override
            public void onFailure(int serverCode, String msgDesc, String flag) {
                onPayFail(msgDesc);
            }
        });
    }

    /**
     * The fields must be copied before anything reads payChannel or payInfo later. Resetting
     * currentAction drops any action left over from an earlier screen.
     */
    private void initData() {
        payChannel = controller.getPayChannel();
        payInfo = controller.getPayInfo();
        showCommonTip();
        showNotice();
        showPayAmounts();
        view.showFailure(controller.getFailureInfo());
        currentAction = null;
        view.dismissDialog();
    }

    /**
     * Every text except the title is pushed only while isViewShown is true, that is, while the
     * controller shows pay details. view.start follows the order description, and view.stop runs
     * whenever details are shown, even if no order description was set.
     */
    private void showPayAmounts(){
        if (controller.getDisplayData() != null) {
            if (isViewShown() && !StringUtils.isEmpty(controller.getDisplayData().getAmount())) {
                view.showToast(controller.getDisplayData().getAmount());
            }
            if (isViewShown() && !StringUtils.isEmpty(controller.getDisplayData().getOrderPayDesc())) {
                view.setHint2(controller.getDisplayData().getOrderPayDesc());
                view.start();
            }
            if (isViewShown() && !StringUtils.isEmpty(controller.getDisplayData().getShouldPay())) {
                view.setSubtitle(controller.getDisplayData().getShouldPay());
            }
            if (isViewShown()) {
                view.stop();
            }
            if (isViewShown() && !StringUtils.isEmpty(controller.getDisplayData().getDiscountDesc())) {
                view.setMessage(controller.getDisplayData().getDiscountDesc());
            }
            // The title goes to setCardNumber even when details are hidden.
            if (!StringUtils.isEmpty(controller.getDisplayData().getTitle())) {
                view.setCardNumber(controller.getDisplayData().getTitle());
            }
        }
    }

    private void showCommonTip() {
        // The common tip is cleared by refreshView, so calling this after navigation or back sets
        // nothing.
        if (controller.getDisplayData() != null && !TextUtils.isEmpty(controller.getDisplayData().getCommonTip())) {
            view.setButtonText(controller.getDisplayData().getCommonTip());
        }
    }

    private void showNotice() {
        if (!TextUtils.isEmpty(controller.getNotice())) {
            view.setTitle(controller.getNotice());
        }
    }

    private boolean isPayServiceMissing() {
        return this.payData.payService == null;
    }

    @Override
    public void start() {
        if (isPayServiceMissing()) {
            return;
        }
        prepare();
        view.setEnabled(isViewShown());
        initData();
        view.refresh();
    }

    private void prepare() {

    }

    /**
     * Builds the confirm request. It clones the pay info, adds the controller's order info, and
     * DES-encrypts a card request that holds only the active code and cert flag. When a
     * certificate exists the request is signed, and an empty signature re-encrypts with certExists
     * false.
     */
    public ConfirmNewPayParam fillPayRequest(ConfirmNewPayParam payParam) {
        payParam.clonePayParamByPayInfo(controller.getPayInfo());
        payParam.setOrderInfo(controller.getOrderInfo());

        BankCardRequest bankCard = new BankCardRequest();
        bankCard.setActiveCode(view.getPayToken());
        boolean certExists = RunningContext.CERT_EXISTS;
        bankCard.setCertExists(certExists);
        payParam.bizData = com.talrinor.payment.quanotor.util.crypto.EncryptUtil.encryptDes(JsonUtil.objectToJson(bankCard, BankCardRequest.class), RunningContext.DES_KEY);
        payParam.data = RunningContext.DES_KEY_RSA;
        //使用验签
        if (certExists) {
            PayCertJson certJson = PayCertJson.getPayCertJson(payParam);
            String sign = com.talrinor.payment.quanotor.util.crypto.EncryptUtil.signData(view.getActivity(), RunningContext.SERVER_PIN,
                            JsonUtil.objectToJson(certJson, PayCertJson.class));
            if (!StringUtils.isEmpty(sign)) {
                payParam.setSign(sign);
            } else {
                //验签出现问题，那么就不集成使用验签
                bankCard.setCertExists(false);
                payParam.bizData = com.talrinor.payment.quanotor.util.crypto.EncryptUtil.encryptDes(JsonUtil.objectToJson(bankCard, BankCardRequest.class), RunningContext.DES_KEY);
            }
        }
        // This dereferences the controller's pay response, which must be non-null.
        payParam.setSignResult(signResult, controller.getPayResponse().signResult);
        // The bankCard field is cleared only after setSignData has run.
        payParam.setSignData();
        payParam.bankCard = null;
        // The FIDO device id is attached only when RunningContext holds a non-empty one.
        if (!StringUtils.isEmpty(RunningContext.FIDO_DEVICE_ID)) {
            payParam.setFidoDeviceId(RunningContext.FIDO_DEVICE_ID);
        }
        return payParam;
    }

    /**
     * The channel is always set, even when it is null. Extra info is attached only for a channel
     * whose pay info has it: BaiTiao channels use setCouponExtraInfo and all others use
     * setCommonCouponExtraInfo.
     */
    public PayRequest fillChannelInfo(PayRequest payParam) {
        payParam.setPayChannelInfo(payChannel);
        if (payChannel != null) {
            if (payInfo.hasExtraInfo()) {
                ExtraInfo couponExtraInfo = payInfo.extraInfo;
                if (payChannel.isBaiTiaoChannel()) {
                    payParam.setCouponExtraInfo(couponExtraInfo);
                } else {
                    payParam.setCommonCouponExtraInfo(couponExtraInfo);
                }
            }
        }
        return payParam;
    }

    /**
     * 触发风险检验
     */
    protected synchronized void riskValidate(String type) {
        // Synchronized, so two validations on this presenter cannot interleave. The dialog is
        // shown before the activity check, so a missing activity returns with the dialog still up.
        this.tdSignedData = "";
        view.showDialog();
        try {
            view.loadData();
            if (view.getActivity() == null) {
                return;
            }
            // The app name is the only non-empty string passed besides the type. A result code of
            // 0 hands the signed data to view.setHeader; any other code calls view.refreshList.
            // The code is logged either way.
            CPActivity.mJDTDRiskService.payRiskValidationWithData(view.getActivity(), view.getStringRes(R.string.app_name), "", "", type, new IEncryptCompletionBlock() {
                @Override
                public void getEncryptedData(int callresultcode, String signeddata) {
                    QuanoTorLog.e(QuanoTorLog.TD_SIGNE, "resultCode:" + callresultcode);
                    if (callresultcode == 0) {
                        view.setHeader(signeddata);
                    } else {
                        view.refreshList();
                    }
                }
            });
        } catch (Exception e) {
            // A failure from the risk service is only logged, so currentAction stays set until
            // something else clears it.
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, e.getMessage());
        }
    }

    /**
     * In verify mode, re-requests the active code using the stored pay response's repeatParam,
     * which requires payData.payResponse to be set. Otherwise it records a resend-SMS action and
     * either runs risk validation or resends at once.
     */
    @Override
    public void showRebindPage() {
        view.clearError();
        if (view.getActivity() == null) {
            return;
        }
        if (controller.isVerifyMode()) {
            payData.payService.repeatActiveCode(view.getPayActivity(), "", payData.payResponse.repeatParam, new PayCallback() {

                @Override
                public boolean onStart() {
                    // Returning false when there is no network stops the request before it is
                    // sent.
                    if (!view.getPayActivity().checkNetWork()) {
                        return false;
                    }
                    view.hideKeyboard();
                    return true;
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(Object responseData, Serializable bindcardData) {
                    // Only a non-empty signResult replaces the stored one, so the next confirm
                    // request carries it.
                    if (responseData != null) {
                        PayResultData response = (PayResultData) responseData;
                        if (!TextUtils.isEmpty(response.signResult)) {
                            signResult = response.signResult;
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorCodeDesc, String flag) {
                    // A failed active-code request marks the pay status as failed besides showing
                    // the message.
                    payData.payStatus = "JDP_PAY_FAIL";
                    CustomToast.makeText(errorCodeDesc).show();
                    view.showNetwork();
                }

                @Override
                public void onSmsResult(Object responseData, Serializable bindcardData) {

                }

                @Override
                public void onFailureInfo(String errorInfo, String errorCodeDesc, Object responseData) {
                    CustomToast.makeText(errorInfo).show();
                    view.showNetwork();
                }

            });
        } else {
            currentAction = "JDPAY_REPEAT_SEND_SMS";
            // With no channel the action stays recorded, but nothing is sent.
            if (payChannel == null) {
                return;
            }
            if (payChannel.needTdSigned) {
                riskValidate("TDSDK_TYPE_NOTHING_PAYWAY");
            } else {
                resendSms("");
            }
        }

    }

    @Override
    public void showKnownPage() {
        if (view.getActivity() == null) {
            return;
        }
        // The rebind type is copied from the pay response before the dialog opens, and the dialog
        // takes the controller as its presenter.
        controller.setReBindCardType(controller.getPayResponse().getReBindCardType());
        SmsNotReceiveDialog smsNotReceiveDialog = new SmsNotReceiveDialog(view.getActivity());
        smsNotReceiveDialog.setPresenter(controller);
        smsNotReceiveDialog.show();
        smsNotReceiveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (view.getActivity() == null) {
                    return;
                }
                // When the controller asks for it, the fragment host is removed and the back stack
                // popped. commitAllowingStateLoss avoids the exception a plain commit throws after
                // the activity has saved its state.
                if (controller.needClosePage()) {
                    view.getActivity().getSupportFragmentManager().beginTransaction().remove(view.getFragmentHost()).commitAllowingStateLoss();
                    view.getActivity().getSupportFragmentManager().popBackStackImmediate();
                }
            }
        });
    }

    @Override
    public void setRebindEnabled(boolean isRebindEnabled) {
        // Opens the result page for a held result. When rebind is enabled, the display data's
        // needSet flag is turned off first.
        if (pendingNextStep != null) {
            if (isRebindEnabled && pendingNextStep.getDisplayData() != null) {
                pendingNextStep.getDisplayData().setNeedSet(false);
            }
            ((CounterActivity) view.getActivity()).showPayResult(pendingNextStep);
        }
    }

    /**
     * 重发验证码
     *
     * @param tdSignedData 风控信息
     */
    protected void resendSms(String tdSignedData) {
        // Builds the resend request from the necessary pay info fields and the overridable
        // fillChannelInfo. The controller's bizData, when present, replaces any bizData that
        // fillChannelInfo set, and data is paired with RunningContext.DES_KEY_RSA.
        PayRequest confirmPayParam = new PayRequest();

        confirmPayParam.setTdSignedData(tdSignedData);
        confirmPayParam.clonePayParamByPayInfoNecessary(controller.getPayInfo());
        confirmPayParam = fillChannelInfo(confirmPayParam);
        confirmPayParam.setOrderInfo(controller.getOrderInfo());

        if (!StringUtils.isEmpty(controller.getBizData())) {
            confirmPayParam.bizData = controller.getBizData();
            confirmPayParam.data = RunningContext.DES_KEY_RSA;
        }

        if (payData == null) {
            return;
        }
        if(view.getActivity() == null){
            return;
        }
        payData.payService.reSendSmsPay(view.getPayActivity(), confirmPayParam, new PayCallback() {
            @Override
            public boolean onStart() {
                if (view.getActivity() == null) {
                    return false;
                }
                if (!view.getPayActivity().checkNetWork()) {
                    return false;
                }
                view.reset();
                return true;
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Object responseData, Serializable bindcardData) {
                PayResultData response = (PayResultData) responseData;
                // Only a JDP_CHECKPWD next step is acted on; any other success response leaves the
                // screen unchanged.
                if ("JDP_CHECKPWD".equals(response.nextStep)) {
                    payData.payResponse = response;
                    view.showSuccess();
                    ((CounterActivity) view.getActivity()).startPayCheckPwd(payInfo, true);
                }
            }

            @Override
            public void onSmsResult(Object responseData, Serializable bindcardData) {
                // The signResult from an SMS result is stored for the next confirm request, and
                // empty values are ignored.
                if (responseData != null) {
                    PayResultData response = (PayResultData) responseData;
                    if (!TextUtils.isEmpty(response.signResult)) {
                        signResult = response.signResult;
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorCodeDesc) {
                // Errors show a toast and then call view.showNetwork.
                CustomToast.makeText(errorCodeDesc).show();
                view.showNetwork();
            }
        });
    }

    /**
     * Packs the context, payData, the response and the fragment host into a PayStepInfo with a
     * back-stack entry, and clears the common tip before navigating. CounterNavigator chooses the
     * target from data.nextStep.
     */
    protected void navigateToStep(PayResultData data) {
        PayStepInfo info = new PayStepInfo();
        info.setContext(view.getActivity());
        info.setPayData(payData);
        info.setErrorMessage("");
        info.setNextStep(data.nextStep);
        info.setAddBackStack(true);
        info.setData(data);
        info.setFragment(view.getFragmentHost());
        refreshView();
        CounterNavigator.navigateByNextStep(info, controller.getPayInfo());
    }

    /**
     * Shows the message and re-enables back; the server code never reaches here.
     */
    protected void onPayFail(String info) {
        view.showSuccess();
        payData.canBack = true;
        CustomToast.makeText(info).show();
    }

    @Override
    public boolean isViewShown() {
        // Whether details are shown is taken straight from the controller, which gates most of
        // showPayAmounts.
        return controller.isShowPayDetail();
    }

    @Override
    public void updateTitle() {
        if(view.getActivity() == null){
            return;
        }
        // Closing marks the pay as cancelled and finishes the pay with no result. The activity
        // must be a CounterActivity.
        payData.payStatus = "JDP_PAY_CANCEL";
        ((CounterActivity) view.getActivity()).finishPay(null, null);
    }

    @Override
    public void refreshView() {
        // Clears the common tip, so a later showCommonTip sets nothing. A missing controller or
        // display data makes it do nothing.
        if (controller == null || controller.getDisplayData() == null) {
            return;
        }
        controller.getDisplayData().setCommonTip("");
    }

    @Override
    public void hideDialog() {
        if (!controller.isShowPayDetail()) {
            if (view.isLoading()) {
                view.validate();
            }
        }
        if (payData.payService == null) {
            return;
        }
        currentAction = "JDPAY_COMMON_PAY";
        if (payChannel == null) {
            return;
        }
        if (payChannel.needTdSigned) {
            riskValidate("TDSDK_TYPE_NOTHING_PAYWAY");
        } else {
            commonPay("");
        }
    }

    @Override
    public void showErrorMessage(String handle) {
        if ("JDPAY_REPEAT_SEND_SMS".equals(currentAction)) {
            resendSms(handle);
        }
        if ("JDPAY_COMMON_PAY".equals(currentAction)) {
            commonPay(handle);
        }
        currentAction = null;
    }

    protected void onPayError(String errorInfo, String errorCodeDesc, Object data) {
        // Nothing happens once the view is no longer added. Otherwise non-null data goes through
        // showControlInfo, which still falls back to a toast when data is not usable control info.
        if(!view.isViewAdded()){
            return;
        }
        view.showSuccess();
        if (data != null) {
            showControlInfo(errorInfo, data);
        } else {
            CustomToast.makeText(errorInfo).show();
        }
        payData.canBack = true;

    }

    @Override
    public void showCheckError(ControlInfo controlInfo, CheckErrorInfo checkErrorInfo) {
        // The control info's button handler receives the fragment host, the check error, payData
        // and the controller's pay info.
        controlInfo.onButtonClick(view.getFragmentHost(), checkErrorInfo, payData, controller.getPayInfo());
    }

    protected void handleNextStep(Object data, Serializable serializable) {
        // The response must be a PayResultData, and a null one fails on the first read.
        // JDP_CHECKPWD stores it and opens the password check. Any other step shows the result
        // either immediately or after the loading animation.
        PayResultData response = (PayResultData) data;
        if ("JDP_CHECKPWD".equals(response.nextStep)) {
            payData.payResponse = response;
            view.showSuccess();
            ((CounterActivity) view.getActivity()).startPayCheckPwd(controller.getPayInfo(), true);
        } else {
            payData.canBack = false;
            // With skipAnimation the result is saved and routed by its next step, and back is
            // re-enabled at once.
            if (payData.skipAnimation) {
                view.showSuccess();
                payData.saveResult(response);
                navigateToStep(response);
                payData.canBack = true;
            } else {
                view.dismiss();
                view.setLoadingView(new PayLoading.CircleFinishListener() {
                    @Override
                    public void onFinish(boolean success) {
                        PayResultData response2 = (PayResultData) data;
                        // When display data asks for guided authentication, the result is held in
                        // pendingNextStep and certification starts with the auth param and empty
                        // sources. Back stays disabled, and setRebindEnabled later opens the held
                        // result.
                        if(response2.getDisplayData() != null && response2.getDisplayData().isNeedGuidAuth()){
                            pendingNextStep = response2;
                            PayAuthParam param = new PayAuthParam();
                            param.authParam = response2.getDisplayData().getAuthParam();
                            param.bizSource = "";
                            param.appSource = "";
                            String buryData = JDPayBury.getBuryInfoString();
                            JDPayGeneralSetting.initWithBuryInfo(view.getActivity(), buryData);
                            JDPayGeneral.certification(view.getActivity(),JsonUtil.objectToJson(param,PayAuthParam.class));
                            return;
                        }

                        // Without an activity the result page is skipped and back stays disabled.
                        if(view.getActivity() == null){
                            return;
                        }
                        ((CounterActivity) view.getActivity()).showPayResult((PayResultData) data);
                        payData.canBack = true;
                    }
                });
            }
        }
    }

    @Override
    public void onControlInfo(ControlInfo controlInfo, CheckErrorInfo checkErrorInfo) {
        showCheckError(controlInfo, checkErrorInfo);
    }

    @Override
    public void onDescChanged(String desc) {
        view.setMessage(desc);
    }

    @Override
    public void onUnBindChanged(boolean isUnBind) {
        setRebindEnabled(isUnBind);
    }

    @Override
    public void onSendSms() {
        showRebindPage();
    }

    @Override
    public void onResendSms() {
        showRebindPage();
    }

    @Override
    public void onConfirm() {
        hideDialog();
    }

    @Override
    public boolean handleBack() {
        refreshView();
        return false;
    }

    @Override
    public void onSmsNotReceived() {
        showKnownPage();
    }

    @Override
    public void onClose() {
        updateTitle();
    }
}
