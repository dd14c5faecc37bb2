/*
 * Drives the card entry screen whose requests go to realNameUrl endpoints: view setters fill the
 * card info inside a PayInfoHolder, an entered card number is checked with verifyCardNo, and Next
 * sends the card with its cert info to authSendMsg and then opens an SMS fragment built from the
 * reply. Both requests copy the holder's base param, wrap a BizData as JSON encrypted by DesCipher
 * under SdkEnvironment.randomKey, and post the param as JSON through HttpRequest. start has to run
 * before goBack, since it stores the host activity that goBack casts to GeneralFlowActivity.
 * Failures with a control list go to the view's control dialog, and other messages become toasts.
 */
package com.quanotor.payment.generalflow.counter.ui.bankcard;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;

import com.quanotor.payment.generalflow.core.SdkEnvironment;
import com.quanotor.payment.generalflow.core.params.PayUrls;
import com.quanotor.payment.generalflow.core.ui.CPActivity;
import com.quanotor.payment.generalflow.counter.entity.BankCardInfo2;
import com.quanotor.payment.generalflow.counter.entity.AuthResultData;
import com.quanotor.payment.generalflow.counter.entity.BizData;
import com.quanotor.payment.generalflow.counter.entity.CheckErrorInfo;
import com.quanotor.payment.generalflow.counter.entity.ControlInfo;
import com.quanotor.payment.generalflow.counter.protocol.CPAuthSendMessageParam;
import com.quanotor.payment.generalflow.counter.protocol.CardNoVerifyParam;
import com.quanotor.payment.generalflow.counter.ui.flow.AuthSmsFragmentFactory;
import com.quanotor.payment.generalflow.counter.ui.flow.AuthSmsPresenter;
import com.quanotor.payment.generalflow.counter.ui.flow.SmsFragment;
import com.quanotor.payment.generalflow.counter.ui.pay.GeneralFlowActivity;
import com.quanotor.payment.generalflow.counter.ui.pay.PayUIData;
import com.quanotor.payment.generalflow.net.request.HttpRequest;
import com.quanotor.payment.generalflow.net.callback.NetCallback;
import com.quanotor.payment.generalflow.net.response.JdpayResponse;
import com.quanotor.payment.generalflow.util.JsonUtil;
import com.quanotor.payment.generalflow.util.ListUtil;
import com.quanotor.payment.generalflow.util.StringUtil2;
import com.quanotor.payment.generalflow.util.crypto.DesCipher;
import com.quanotor.payment.generalflow.widget.TipToast;
import com.quanotor.payment.generalflow.widget.input.CPCVVInput;
import com.quanotor.payment.generalflow.widget.input.CPPhoneInput;

public class BankCardPresenter implements CardPayContract.CardPayPresenter {
    /**
     * 支付绑卡的View
     */
    protected final CardPayContract.CardPayView view;
    protected final PayInfoHolder payInfo;
    private CountDownTimer countDownTimer = null;
    /**
     * Stays null when the two-argument constructor is used; it is passed as is to
     * ControlInfo.onButtonClick and to the SMS presenter.
     */
    protected PayUIData payParam;
    protected CPActivity activity;

    public BankCardPresenter(@NonNull CardPayContract.CardPayView view, @NonNull PayInfoHolder payInfo) {

        this.view = view;
        this.payInfo = payInfo;
        // Registering in the constructor gives the view its presenter before start runs.
        this.view.setPresenter(this);
    }

    public BankCardPresenter(@NonNull CardPayContract.CardPayView view, @NonNull PayUIData payParam, @NonNull PayInfoHolder payInfo) {

        this.view = view;
        this.payParam = payParam;
        this.payInfo = payInfo;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // Caches the host activity for goBack and subclasses, then has the view set itself up in a
        // fixed order: title, pay info, views, inputs, listeners, buttons.
        activity = view.getHostActivity();
        view.setupTitle();
        view.setupPayInfo(payInfo);
        view.setupViews();
        view.setupInputs();
        view.setupListeners();
        view.setupButtons();
    }

    @Override
    public void onButtonClick(ControlInfo controlInfo, CheckErrorInfo checkErrorInfo) {
        // The ControlInfo handles the click itself, given the fragment, the chosen error info,
        // payParam and the holder's pay data.
        controlInfo.onButtonClick(view.asFragment(), checkErrorInfo, payParam, payInfo.getPayData());
    }

    @Override
    public void onPhoneInputChanged(CPPhoneInput phone) {

    }

    @Override
    public void onCvvInputChanged(CPCVVInput cvv) {

    }

    @Override
    public void setTelephone(String telephone) {
        // Each setter writes straight into the card info held by payInfo, without any checks here.
        payInfo.getCardInfo().telephone = telephone;
    }

    @Override
    public void setValidDate(String year, String month) {
        payInfo.getCardInfo().validYear = year;
        payInfo.getCardInfo().validMonth = month;
    }

    @Override
    public void onNextClicked() {
        sendAuthMessage();
    }

    @Override
    public void setBankCardNum(String cardNum) {
        payInfo.getCardInfo().bankCardNum = cardNum;
    }

    @Override
    public void onInputCleared() {

    }

    @Override
    public void setCvv2(String cvv) {
        payInfo.getCardInfo().cvv2 = cvv;
    }

    @Override
    public void onCardNoCleared() {

    }

    @Override
    public void onCardNoEntered(String cardNO) {
        // Every entered number starts a new verification request.
        verifyCardNo(cardNO);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public boolean goBack() {
        ((GeneralFlowActivity) activity).resetCounter();
        // The counter has already been reset at this point, so it is reset even when false is
        // returned.
        if (view.getHostActivity() == null) {
            return false;
        }
        // On the last fragment nothing is removed, and false leaves the exit to the caller.
        if (view.getHostActivity().isLastFragment()) {
            return false;
        }
        // Removes this fragment and then pops the back stack immediately so the previous screen is
        // shown at once.
        view.getHostActivity().getSupportFragmentManager().beginTransaction().remove(view.asFragment()).commit();
        view.getHostActivity().getSupportFragmentManager().popBackStackImmediate();
        return true;
    }

    private void handleControlInfo(String controlMsg, Object controlObject) {
        // Only a ControlInfo with a non-empty control list opens the control dialog; every other
        // case falls back to a toast of the message.
        if (controlObject != null && controlObject instanceof ControlInfo) {
            ControlInfo controlInfo = (ControlInfo) controlObject;
            if (!ListUtil.isEmpty(controlInfo.controlList)) {
                view.showControlError(controlMsg, controlInfo);
            } else {
                TipToast.makeText(controlMsg).show();
                return;
            }
        } else {
            TipToast.makeText(controlMsg).show();
            return;
        }
    }

    //发送短信
    private void sendAuthMessage() {
        final CPAuthSendMessageParam param = new CPAuthSendMessageParam();
        param.copyBaseParam(payInfo.getBaseParam());
        // The view builds the card from payInfo, and the holder's cert info is attached before the
        // BizData is serialized and encrypted.
        final BankCardInfo2 bankCard = view.getBankCardInfo(payInfo);
        bankCard.certInfo = payInfo.getCertInfo();
        BizData bizData = new BizData();
        bizData.setBankCard(bankCard);
        // Only the BizData is encrypted; the base fields copied above sit beside it in the posted
        // JSON.
        param.setBizData(DesCipher.encryptHex(
                JsonUtil.objectToJson(bizData, BizData.class), SdkEnvironment.randomKey
        ));
        HttpRequest r = new HttpRequest();
        String p = JsonUtil.objectToJson(param, CPAuthSendMessageParam.class);

        r.post(view.getHostActivity(), PayUrls.realNameUrl("authSendMsg"), p, new NetCallback() {
            @Override
            public void onStart() {
                // A progress indicator covers this request from onStart to onFinish.
                view.getHostActivity().showCustomNetProgress(null);
            }

            @Override
            public void onFinish() {
                view.getHostActivity().dismissCustomProgress();
            }

            @Override
            public void onSuccess(JdpayResponse response) {
                //短信验证，短信
                AuthResultData authResultData = JsonUtil.jsonToObject(
                        JsonUtil.objectToJson(response.getResultData(), Object.class), AuthResultData.class);
                // resultData was turned back into JSON above and parsed as AuthResultData; only a
                // non-null result moves on to the SMS step.
                if (authResultData != null) {
                    // The factory carries what the SMS step uses: the auth result with its display
                    // and sign data, the base param and the card that was just sent.
                    AuthSmsFragmentFactory authSmsViewFactory = new AuthSmsFragmentFactory();  //创建factory
                    authSmsViewFactory.setSmsRequired(true);
                    authSmsViewFactory.setAuthResult(authResultData);
                    authSmsViewFactory.setDisplayData(authResultData.getDisplayData());
                    authSmsViewFactory.setBaseParam(payInfo.getBaseParam());
                    authSmsViewFactory.setSignResult(authResultData.signResult);
                    authSmsViewFactory.setBankCard(bankCard);


                    SmsFragment smsFragment = SmsFragment.newInstance();
                    // The presenter is not kept in a field; it is given the new fragment, which is
                    // then started on the host activity.
                    AuthSmsPresenter authSmsPresenter = new AuthSmsPresenter(smsFragment, payParam, authSmsViewFactory);
                    view.getHostActivity().startFragment(smsFragment);
                }
            }

            @Override
            public void onFailure(String controlMsg, ControlInfo controlObject) {
                // A control object goes through handleControlInfo; otherwise a non-empty message
                // is shown as a toast.
                if (controlObject != null) {
                    handleControlInfo(controlMsg, controlObject);
                } else {
                    if (!StringUtil2.isEmpty(controlMsg)) {
                        TipToast.makeText(controlMsg).show();
                    }
                }
            }

            @Override
            public void onException(String exceptionCode, String exceptionMsg) {
                // Exceptions are shown only when they carry a message.
                if (!StringUtil2.isEmpty(exceptionMsg)) {
                    TipToast.makeText(exceptionMsg).show();
                }
            }
        });
    }

    /**
     * 验证卡号
     *
     * @param cardNo
     */
    private void verifyCardNo(String cardNo) {
        final CardNoVerifyParam cardNoVerifyParam = new CardNoVerifyParam();
        cardNoVerifyParam.copyBaseParam(payInfo.getBaseParam());
        BizData bizData = new BizData();
        bizData.setCardNo(cardNo);
        cardNoVerifyParam.setBizData(DesCipher.encryptHex(
                JsonUtil.objectToJson(bizData, BizData.class), SdkEnvironment.randomKey
        ));
        HttpRequest httpRequest = new HttpRequest();
        String paramMd5String = JsonUtil.objectToJson(cardNoVerifyParam, CardNoVerifyParam.class);
        httpRequest.post(view.getHostActivity(), PayUrls.realNameUrl("verifyCardNo"), paramMd5String, new NetCallback() {
            // Unlike authSendMsg, this request shows no progress indicator.
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(JdpayResponse response) {
                //认证信息开通认证，短信
                BankCardInfo2 bankCardInfo2 = JsonUtil.jsonToObject(
                        JsonUtil.objectToJson(response.getResultData(), Object.class), BankCardInfo2.class);
                // A parsed card is both shown and saved in payInfo for later steps; a reply that
                // does not parse marks the number invalid.
                if (null != bankCardInfo2) {
                    view.showBankCardInfo(bankCardInfo2);
                    payInfo.setBankCardInfo(bankCardInfo2);
                } else {
                    view.onCardNoInvalid();
                }
            }

            @Override
            public void onFailure(String controlMsg, ControlInfo controlObject) {
                if (controlObject != null) {
                    handleControlInfo(controlMsg, controlObject);
                } else {
                    if (!StringUtil2.isEmpty(controlMsg)) {
                        TipToast.makeText(controlMsg).show();
                    }
                }
            }

            @Override
            public void onException(String exceptionCode, String exceptionMsg) {
                // Always shows a toast; concatenation turns a null message into the text "null".
                TipToast.makeText(exceptionMsg + "").show();
            }
        });
    }
}
