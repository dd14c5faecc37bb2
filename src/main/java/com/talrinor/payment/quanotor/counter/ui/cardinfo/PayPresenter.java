/*
 * Drives a card payment screen. start() binds the view and takes the activity from it. onConfirm()
 * either submits the pay request at once or first asks the risk service for signed data. The
 * request result leads to the result page, an SMS step, or an error message on the view. Risk
 * validation races a 3000 ms timeout on the handler, and riskPending lets only the first of
 * success, failure or timeout call submitPay. start() must run before the other calls, because it
 * sets activity.
 */
package com.talrinor.payment.quanotor.counter.ui.cardinfo;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.selroza.risk.assist.cert.IEncryptCompletionBlock;
import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.core.ui.PayCallback;
import com.talrinor.payment.quanotor.counter.entity.BankCardRequest;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.PayCertJson;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.entity.PayStepInfo;
import com.talrinor.payment.quanotor.counter.protocol.PayRequest;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoFragment;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.presenter3.AddNewCardPayPresenter;
import com.talrinor.payment.quanotor.counter.ui.presenter3.CertInstallState;
import com.talrinor.payment.quanotor.counter.ui.presenter3.SmsFragment;
import com.talrinor.payment.quanotor.util.CounterNavigator;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.JsonUtil;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.crypto.CertCrypto;
import com.talrinor.payment.quanotor.widget.CustomToast;

import java.io.Serializable;

/**
 * Presenter for pay.
 */
public class PayPresenter implements CardPayContract.CardPayPresenter {

    /**
     * Handler message codes. Any code other than success or failure, including the timeout, is
     * handled as a failure and submits without risk data.
     */
    private final int MSG_RISK_SUCCESS = 0x1 ;

    private final int MSG_RISK_FAILED = 0x2;

    private final int MSG_RISK_TIMEOUT = 0x3;

    /**
     * Built with the no-argument constructor, so the presenter must be created on a thread that
     * has a Looper, and messages are handled there.
     */
    private final Handler handler;
    /**
     * Null until start() runs, yet the risk call, navigation and goBack all dereference it.
     */
    protected CPActivity activity;
    protected final CardPayContract.CardPayView view;
    private CountDownTimer countDownTimer = null;
    protected final PayData payModel;
    protected final CardInfoModel cardInfoModel;
    /**
     * Written by the risk callback and read by the handler when the success message arrives.
     */
    private String riskData = "";
    private Message message = new Message();

    private boolean riskPending = true; // 风控是否在等待

    public PayPresenter(@NonNull CardPayContract.CardPayView netView, @NonNull PayData model,
                        @NonNull CardInfoModel cardInfo) {

        // Each branch submits only while riskPending is set, then clears it, so whichever arrives
        // second does nothing. For example, success at 1 s submits riskData, and the timeout at 3
        // s is ignored.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_RISK_SUCCESS:
                        if(riskPending){
                            submitPay(riskData);
                            riskPending=false;
                        }
                        break;
                    case MSG_RISK_FAILED:
                        if(riskPending){
                            submitPay("");
                            riskPending = false;
                        }
                        break;
                    default:
                        if(riskPending){
                            submitPay("");
                            riskPending = false;
                        }
                        break;
                }
            }
        };
        this.view = netView;
        this.payModel = model;
        this.cardInfoModel = cardInfo;

        // Registers this presenter so the view can call back into it.
        netView.setPresenter(this);
    }

    /***
     *支付成功，按下一步跳转
     */
    private void startResultFragment(PayResultData data) {
        // Carries PayData, the result and this fragment, with a back stack entry and no error
        // text, so the navigator opens the step named by data.nextStep.
        PayStepInfo stepInfo = new PayStepInfo();
        stepInfo.setContext(view.getActivity());
        stepInfo.setPayData(payModel);
        stepInfo.setErrorMessage("");
        stepInfo.setNextStep(data.nextStep);
        stepInfo.setAddBackStack(true);
        stepInfo.setData(data);
        stepInfo.setFragment(view.getFragment());
        CounterNavigator.navigateByNextStep(stepInfo, cardInfoModel.getPayInfo());
    }

    /**
     * Removing all pending callbacks clears a timeout left from an earlier attempt. Each confirm
     * therefore gets its own 3000 ms window, and riskPending is re-armed.
     */
    private synchronized void startRiskValidation(String payWay) {
        handler.removeCallbacksAndMessages(null);
        riskPending = true;
        try {
            // 开启3s定时器。超时继续走相关逻辑
            handler.postDelayed(new Runnable() {
                public void run() {
                    message = new Message();
                    message.what = MSG_RISK_TIMEOUT;
                    handler.sendMessage(message);
                }
            }, 3000);

            CPActivity.mJDTDRiskService.payRiskValidationWithData(activity, activity.getString(R.string.app_name), "", "",
                    "TDSDK_TYPE_NOTHING_PAYWAY", new IEncryptCompletionBlock() {
                        @Override
                        public void getEncryptedData(int errorCode, String encryptData) {
                            // errorCode 0 keeps the encrypted data, and any other code clears
                            // riskData. Either way a message is sent, so the handler makes the
                            // decision.
                            if (errorCode == 0) {
                                riskData = encryptData;
                                message = new Message();
                                message.what = MSG_RISK_SUCCESS;
                            } else {
                                riskData = "";
                                message = new Message();
                                message.what = MSG_RISK_FAILED;
                            }
                            handler.sendMessage(message);
                        }
                    });
        }catch (Exception exception){
            // Exceptions are only logged and reported as an event, and submission then relies on
            // the timeout.
            if(exception!=null) {
                QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, exception.getMessage());
                JDPayBury.onEvent("RISK_EXCEPTION_CATCH", exception.getMessage());
            }
        }
    }

    /**
     * Returns with an error toast when the selected channel, the order pay param or the card BIN
     * info is missing. data is the risk signature, and an empty string sends none.
     */
    private void submitPay(String data) {
        final PayChannel payChannel = getSelectedPayChannel();
        if (payChannel == null || payModel.getOrderPayParam() == null || payModel.cardBinInfo == null) {
            CustomToast.makeText("\u6570\u636e\u9519\u8bef").show();
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "data is null");
            return;
        }
        // Rebuilt from the view on every submit, because start() clears it.
        payModel.bankCard = view.buildPayBankCard(cardInfoModel);

        PayRequest req = new PayRequest();
        if (!TextUtils.isEmpty(data))
            req.tdSignedData = data;
        else
            req.tdSignedData = null;
        req.payChannelId = payModel.bankCardChannelId;
        // The add-new-card channel is sent with no payEnum.
        if (!"JDPAY_ADD_NEW_CARD".equals(payChannel.id)) {
            req.payEnum = payChannel.payEnum;
        } else {
            req.payEnum = null;
        }
        req.channelSign = payChannel.channelSign;
        req.token = payModel.cardBinInfo.token;
        req.bizMethod = payChannel.bizMethod;
        req.payParam = payModel.getOrderPayParam().payParam;
        req.appId = payModel.getOrderPayParam().appId;

        req.clonePayParamByPayInfo(cardInfoModel.getPayInfo());

        BankCardRequest bankCardRequest = new BankCardRequest();
        bankCardRequest.setBankCard(payModel.bankCard.getPayParamBankCard());
        boolean certExists = RunningContext.CERT_EXISTS;
        bankCardRequest.setCertExists(certExists);

        // The card details go out as DES-encrypted JSON, with certExists first taken from
        // RunningContext.
        req.bizData = CertCrypto.encryptDes(JsonUtil.objectToJson(bankCardRequest, BankCardRequest.class), RunningContext.DES_KEY);
        req.data = RunningContext.DES_KEY_RSA;
        // 签名数据为string类型的PayCertJson
        if (certExists && !StringUtils.isEmpty(RunningContext.SERVER_PIN)) {

            // Reached only when a certificate exists and a server PIN is set. The PayCertJson
            // built from the request is signed with that certificate.
            PayCertJson payCertJson = PayCertJson.getPayCertJson(req);

            String sign = CertCrypto.encryptByCert(this.view.getActivity(), RunningContext.SERVER_PIN, JsonUtil.objectToJson(payCertJson, PayCertJson.class));

            // If signing yields nothing, bizData is rebuilt with certExists set to false, so the
            // flag sent matches the unsigned request.
            if (!StringUtils.isEmpty(sign)) {
                req.setSign(sign);
            } else {
                bankCardRequest.setCertExists(false);
                req.bizData = CertCrypto.encryptDes(JsonUtil.objectToJson(bankCardRequest, BankCardRequest.class), RunningContext.DES_KEY);
            }
        }

        payModel.payService.combindPay(activity, req, new PayCallback() {

            @Override
            public boolean onStart() {
                // Reports false when the view is gone or there is no network. Otherwise it shows a
                // progress indicator, which onFinish dismisses.
                if (!view.isViewAdded() || !activity.checkNetWork()) {
                    return false;
                }
                view.showUINetProgress(null);
                return true;
            }

            @Override
            public void onSuccess(Object data, Serializable msg) {
                // A null result is only reported as an event, with no message shown.
                if(null == data){
                    JDPayBury.onEvent("EXCEPTION_SERVER_RETURN_NULL","combindPay");
                    return;
                }
                if (!view.isViewAdded()) {
                    return;
                }

                // In single-step mode, the pay tag, the result and hasResult are stored on PayData
                // before navigating. Otherwise it navigates without storing them.
                if (payModel.isSingleStep) {
                    if (null != msg) {
                        payModel.payTag = msg.toString();
                    }
                    if (null != msg) {
                        payModel.payTag = msg.toString();
                    }
                    payModel.resultData = (PayResultData) data;
                    payModel.hasResult = true;
                    startResultFragment((PayResultData) data);
                } else {
                    startResultFragment((PayResultData) data);

                }
            }

            @Override
            public void onError(int errorCode, String errorMessage, String data) {
                if (!view.isViewAdded()) {
                    return;
                }
                // Both error paths pass the message to the view. Only onPayError can add a
                // ControlInfo for follow-up buttons.
                view.showControlInfo(errorMessage, null);
            }

            @Override
            public void onPayError(String msg, String data, Object controlInfoObj) {
                if (!view.isViewAdded()) {
                    return;
                }

                view.showControlInfo(msg, (controlInfoObj != null ? (ControlInfo) controlInfoObj : null));
            }

            @Override
            public void onFinish() {
                if (!view.isViewAdded()) {
                    return;
                }
                view.dismissUINetProgress();
            }

            @Override
            public void onNextStep(Object data, Serializable msg) {
                if (!view.isViewAdded()) {
                    return;
                }
                if (null != msg) {
                    payModel.payTag = msg.toString();
                }

                // Only a PayResultData continues. The UI is re-enabled and the result is flagged.
                // An SMS step then opens with a cert-install state built from the card's PayInfo
                // when it has a pay channel, or else from PayData and the selected channel.
                if (data != null) {
                    if (data instanceof PayResultData) {
                        PayResultData result = (PayResultData) data;
                        payModel.getUiState().setEnabled(true);
                        payModel.hasResult = true;

                        CertInstallState state = CertInstallState.create(cardInfoModel.getPayInfo() != null &&
                                cardInfoModel.getPayInfo().payChannel != null ? payModel : payModel,
                                cardInfoModel.getPayInfo() != null && cardInfoModel.getPayInfo().payChannel != null ? cardInfoModel.getPayInfo() : PayInfo.getPayInfoFromPayChannel(payModel, payChannel), result);
                        SmsFragment smsFragment = SmsFragment.newInstance();
                        new AddNewCardPayPresenter(smsFragment, payModel, state);
                        ((CounterActivity) activity).startSmsFragment(smsFragment, false);
                    }
                }
            }
        });
    }

    /**
     * Returns null when PayData, its pay service, the pay response or its channel list is missing.
     * Otherwise it looks the channel up by bankCardChannelId.
     */
    private PayChannel getSelectedPayChannel() {
        if (payModel == null || payModel.payService == null) {
            return null;
        }
        if (payModel.getPayResponse() == null || payModel.getPayResponse().payChannelList == null) {
            return null;
        }
        return payModel.getPayResponse().getPayChannel( payModel.bankCardChannelId );
    }

    @Override
    public void start() {
        // activity comes from the view here, so this must run before back handling, risk
        // validation or submission.
        activity = view.getActivity();
        view.setCardInfo(cardInfoModel);
        view.initViews();
        view.bindListeners();

        // Cleared so that a card from an earlier pass is not sent, because submitPay builds a
        // fresh one.
        payModel.bankCard = null;

        // needInput is consumed once: when set, it is cleared and the default page is skipped.
        if (payModel.isNeedInput()) {
            payModel.setNeedInput(false);
        } else {
            view.showDefaultPage();
        }

        // The business type is copied into the pay params only when a pay response exists and the
        // type is not empty.
        if(payModel.getPayResponse()!=null&&(!StringUtils.isEmpty(payModel.getBusinessType()))){
            cardInfoModel.getPayInfo().setBusinessTypeToPayParam(payModel.getBusinessType());
        }

        view.refreshView();
    }

    @Override
    public void onButtonClick(ControlInfo controlInfo, CheckErrorInfo checkErrorInfo) {
        // Hands the click to the ControlInfo, along with the fragment, PayData and the card's
        // PayInfo.
        controlInfo.onButtonClick(view.getFragment(), checkErrorInfo, payModel, cardInfoModel.getPayInfo());
    }

    @Override
    public void updateTelephone(String phoneNum) {
        // Writes the shared BankCardInfo, while the model's telephone baseline used by
        // isTelephoneChanged stays as it was.
        cardInfoModel.getUserInfo().telephone = phoneNum;
    }

    @Override
    public void updateCertInfo(String certType, String CertNum) {
        // certNum and certNumMask both get the plain value, and the model's own certNumMask
        // baseline does not change.
        cardInfoModel.getCertInfo().defaultCertType = certType;
        cardInfoModel.getCertInfo().certNum = CertNum;
        cardInfoModel.getCertInfo().certNumMask = CertNum;
    }

    @Override
    public void onConfirm() {
        // Channels flagged needTdSigned go through risk validation first. Others submit at once
        // with no signature.
        if (getSelectedPayChannel()!=null&&getSelectedPayChannel().needTdSigned) {
            startRiskValidation("TDSDK_TYPE_NOTHING_PAYWAY");
        } else {
            submitPay("");
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public boolean goBack() {
        ((CounterActivity) activity).backToFragment(PayInfoFragment.class, payModel);
        // backToFragment has already run at this point, so the counter returns to the payment info
        // page even when false is returned below.
        if (view.getActivity() == null) {
            return false;
        }

        // When this is the last fragment there is nothing to pop, so the press is left unhandled.
        if (view.getActivity().isLastFragment()) {
            return false;
        }

        // Removal allows state loss so it still works after state was saved. The back stack is
        // then popped at once.
        view.getActivity().getSupportFragmentManager()
                .beginTransaction()
                .remove(view.getFragment())
                .commitAllowingStateLoss();

        view.getActivity().getSupportFragmentManager().popBackStackImmediate();
        return true;
    }

    @Override
    public void startCountDown() {
        // The interval equals the total duration, so onTick does nothing useful and the title
        // updates once after about 500 ms.
        countDownTimer = new CountDownTimer(500, 500) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                view.updateTitle();
            }
        };
        countDownTimer.start();
    }
}
