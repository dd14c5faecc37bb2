/*
 * Pays with a newly added bank card by specializing the counter presenter. hideDialog records the
 * add-card action, then either starts risk validation or calls the private commonPay directly;
 * showErrorMessage resumes that action afterwards. commonPay builds a ConfirmNewPayParam from the
 * controller's pay info and the configured channel, DES-encrypts the card request into bizData,
 * signs it when a certificate is present, and sends it through payService.combindPay. The callback
 * leads to a password check, the result page or the next step, and updates payData.canBack and
 * payResponse as the base class does. fillChannelInfo replaces the base version, so inherited
 * calls such as resendSms and payWithVerify also carry the encrypted card, the token, the channel
 * id and the channel sign.
 */
package com.talrinor.payment.quanotor.counter.ui.presenter3;

import android.support.annotation.NonNull;
import android.widget.Toast;

import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.core.ui.PayCallback;
import com.talrinor.payment.quanotor.counter.entity.ExtraInfo;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.entity.BankCardRequest;
import com.talrinor.payment.quanotor.counter.entity.PayCertJson;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.protocol.ConfirmNewPayParam;
import com.talrinor.payment.quanotor.counter.protocol.PayRequest;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.JsonUtil;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.payloading.PayLoading;

import java.io.Serializable;

public class AddNewCardPayPresenter extends CounterPayPresenter {


    /**
     * The super constructor registers this object as the view's presenter and makes dataManager
     * point at the same controller.
     */
    public AddNewCardPayPresenter(@NonNull SmsNotReceiveContract.Presenter view, @NonNull PayData payData, @NonNull CertInstallState controller) {
        super(view, payData, controller);
    }

    /**
     * This method is private, so it hides the base commonPay rather than overriding it, and only
     * this class's hideDialog and showErrorMessage reach it. When the pay config is empty or has
     * no channel for payData.payChannelId, nothing is sent and no message is shown.
     */
    private void commonPay(String tdSignedData) {
        ConfirmNewPayParam payParam = new ConfirmNewPayParam();
        payParam.clonePayParamByPayInfo(controller.getPayInfo());
        payParam.setTdSignedData(tdSignedData);

        PayChannel newPayChannel = null;
        if (!payData.isPayConfigEmpty()) {
            newPayChannel = payData.getPayConfig().getPayChannel(payData.payChannelId);
        }
        if (newPayChannel != null) {
            // Missing order info or a detached activity ends the call quietly. Missing bank card
            // info is the only case here that shows an error toast.
            if (controller.getOrderInfo() == null) {
                return;
            }
            if(view.getActivity() == null){
                return;
            }
            if (payData != null && payData.bankCardInfo == null) {
                Toast.makeText(view.getActivity(), view.getStringRes(R.string.error_pay_exception), Toast.LENGTH_SHORT).show();
                return;
            }
            // These fields are set after cloning, so the configured channel's sign and bizMethod
            // replace whatever the clone copied, and payEnum is cleared.
            payParam.payEnum = null;
            payParam.payChannelId = payData.payChannelId;
            payParam.channelSign = newPayChannel.channelSign;
            payParam.token = payData.token;
            payParam.bizMethod = newPayChannel.bizMethod;
            // The order info comes from payData, although the guard above checked the controller's
            // order info.
            payParam.setOrderInfo(payData.getOrderInfo());
            BankCardRequest bankCard = new BankCardRequest();
            bankCard.setBankCard(payData.bankCardInfo.getPayParamBankCard());
            // The active code comes from view.getPayToken(). The certExists flag records whether
            // the request below will be signed.
            bankCard.setActiveCode(view.getPayToken());
            boolean certExists = RunningContext.CERT_EXISTS;
            bankCard.setCertExists(certExists);
            // bizData is the card request serialized to JSON and DES-encrypted with
            // RunningContext.DES_KEY. RunningContext.DES_KEY_RSA travels alongside it in data.
            payParam.bizData = com.talrinor.payment.quanotor.util.crypto.EncryptUtil.encryptDes(JsonUtil.objectToJson(bankCard, BankCardRequest.class), RunningContext.DES_KEY);
            payParam.data = RunningContext.DES_KEY_RSA;
            //使用验签
            if (certExists) {
                // The signature is built from payParam after bizData is set. An empty signature
                // re-encrypts bizData with certExists false, so the payload states that no
                // certificate was used, which matches the unsigned request.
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

            // Merges the latest signResult field, which SMS resend responses update, with the pay
            // response's signResult. The call requires controller.getPayResponse() to be non-null.
            payParam.setSignResult(signResult, controller.getPayResponse().signResult);
            payData.payService.combindPay(view.getPayActivity(), payParam, new PayCallback() {
                @Override
                public boolean onStart() {
                    // Returning true lets the request proceed after the progress view is shown.
                    view.showProgress();
                    view.onBack();
                    return true;
                }

                @Override
                public void onFinish() {
                    view.hideProgress();
                }

                @Override
                public void onSuccess(Object responseData, Serializable bindcardData) {
                    // A null response is reported through JDPayBury.onEvent tagged with
                    // combindPay, and the callback then returns without changing the screen.
                    if (responseData == null) {
                        JDPayBury.onEvent("EXCEPTION_SERVER_RETURN_NULL", "combindPay");
                        return;
                    }
                    PayResultData response = (PayResultData) responseData;
                    // For the password step, the response is kept in payData.payResponse for the
                    // check page. The host activity must be a CounterActivity because of the cast.
                    if (response.isNextStepCheckPassword()) {
                        payData.payResponse = response;
                        view.showSuccess();
                        ((CounterActivity) view.getActivity()).startPayCheckPwd(controller.getPayInfo(), true);
                    } else {
                        // canBack is false while the result is being shown. The quick path
                        // restores it right away; the animated path restores it only when the
                        // listener runs with an activity attached.
                        payData.canBack = false;
                        payData.resetState();
                        if (payData.skipAnimation) {
                            view.showSuccess();
                            payData.saveResult(response);
                            // With skipAnimation, a finishing response opens the result page, and
                            // any other response is routed through navigateToStep.
                            if (response.nextStepIsFinish()) {
                                ((CounterActivity) view.getActivity()).showPayResult(response);
                            } else {
                                navigateToStep(response);
                            }
                            payData.canBack = true;
                        } else {
                            // In the animated path the listener always opens the result page with
                            // the original response, whatever its next step is.
                            view.dismiss();
                            view.setLoadingView(new PayLoading.CircleFinishListener() {
                                @Override
                                public void onFinish(boolean success) {
                                    if(view.getActivity() == null){
                                        return;
                                    }
                                    ((CounterActivity) view.getActivity()).showPayResult((PayResultData) responseData);
                                    payData.canBack = true;
                                }
                            });
                        }
                    }

                }

                @Override
                public void onSmsResult(Object responseData, Serializable bindcardData) {

                }

                @Override
                public void onVerifyFailure(String errorInfo) {
                    // Passing null data makes onPayError show a plain toast instead of control
                    // info.
                    onPayError(errorInfo, null, null);
                }

                @Override
                public void onFailureInfo(String errorCodeDesc, String flag, Object responseData) {
                    onPayError(errorCodeDesc, flag, responseData);
                }

                @Override
                public void onFailure(int serverCode, String msgDesc, String flag) {
                    // The server code is ignored: onPayFail only toasts msgDesc and re-enables
                    // back.
                    onPayFail(msgDesc);
                }
            });
        }

    }

    /**
     * Resumes the action that hideDialog or showRebindPage recorded, using the stored tdSignedData
     * field rather than the handle argument. The base JDPAY_COMMON_PAY action is not handled here.
     * Clearing currentAction means a second call does nothing.
     */
    @Override
    public void showErrorMessage(String handle) {
        if ("JDPAY_REPEAT_SEND_SMS".equals(currentAction)) {
            resendSms(tdSignedData);
        }
        if ("JDPAY_ADD_NEW_CARD".equals(currentAction)) {
            commonPay(tdSignedData);
        }
        currentAction = null;

    }


    /**
     * Unlike the base version, this does not check payChannel before the direct call;
     * commonPay("") looks up its own channel from the pay config. A channel flagged needTdSigned
     * goes through riskValidate first.
     */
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
        currentAction = "JDPAY_ADD_NEW_CARD";
        if (payChannel != null && payChannel.needTdSigned) {
            riskValidate("TDSDK_TYPE_NOTHING_PAYWAY");
        } else {
            commonPay("");
        }
    }

    /**
     * Does not call the base version, so setPayChannelInfo and the BaiTiao-specific coupon branch
     * are skipped here. Missing card info is logged and the request comes back unchanged. The card
     * request here holds only the card, with no active code or cert flag.
     */
    @Override
    public PayRequest fillChannelInfo(PayRequest payParam) {

        if (payData.bankCardInfo == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "bankCardInfo is null");
            return payParam;
        }

        BankCardRequest bankCard = new BankCardRequest();
        bankCard.setBankCard(payData.bankCardInfo.getPayParamBankCard());
        payParam.bizData = com.talrinor.payment.quanotor.util.crypto.EncryptUtil.encryptDes(JsonUtil.objectToJson(bankCard, BankCardRequest.class), RunningContext.DES_KEY);
        payParam.data = RunningContext.DES_KEY_RSA;
        payParam.token = payData.token;
        payParam.payChannelId = payData.payChannelId;

        PayChannel newPayChannel = null;
        if (!payData.isPayConfigEmpty()) {
            newPayChannel = payData.getPayConfig().getPayChannel(payData.payChannelId);
        }
        // The channel sign is applied only when the configured channel exists; otherwise the
        // request keeps whatever channelSign it already had.
        if (newPayChannel != null) {
            payParam.channelSign = newPayChannel.channelSign;
        }

        if (payChannel != null) {
            // payInfo is dereferenced here; the base initData sets it during start.
            if (payInfo.hasExtraInfo()) {
                ExtraInfo couponExtraInfo = payInfo.extraInfo;
                payParam.setCommonCouponExtraInfo(couponExtraInfo);
            }
        }
        return payParam;
    }
}
