/*
 * Runs SMS verification for a payment. It sets up the view from PhoneVerifyParams, requests an SMS
 * code, and logs in with the phone number and code through CounterRequest. start must run before
 * sendSmsCode or verifyCode because it captures the activity that their callbacks and the login
 * request use. Each request handler's onStart returns false without touching a detached view, and
 * onFinish dismisses progress only while the view is attached. The untyped Object callbacks are
 * cast and forwarded to typed handle methods. A successful login writes pay parameters into
 * PayData and hands control to CounterActivity, either for risk validation or to apply a pay
 * configuration.
 */
package com.talrinor.payment.quanotor.counter.ui.smsverify;

import android.support.annotation.NonNull;

import com.talrinor.maframe.TypedResultHandler;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.JDPOpenPayParam;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.entity.PayResultData2;
import com.talrinor.payment.quanotor.counter.processor.CounterRequest;
import com.talrinor.payment.quanotor.counter.protocol.LoginParam;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.widget.CustomToast;

public class SmsVerifyPresenter implements SmsVerifyContract.Presenter {
    protected final PayData payData;
    protected final SmsVerifyContract.View2 view;
    protected final PhoneVerifyParams params;
    /**
     * Set in start from the view; null until then.
     */
    protected CPActivity activity;

    public SmsVerifyPresenter(@NonNull SmsVerifyContract.View2 view, @NonNull PayData payData,
                              @NonNull PhoneVerifyParams params) {
        this.view = view;
        this.payData = payData;
        this.params = params;
        // Binding happens in the constructor, so the view has its presenter as soon as this object
        // exists.
        this.view.setPresenter(this);
    }

    public void start() {
        // Must come first: the send button label below and both request handlers read this field.
        activity = this.view.getCPActivity();
        this.view.initCustomTitle(this.params.getHelpUrl());
        this.view.initKeyboard();
        this.view.initPhoneInput(this.params.getPhone(), this.params.isPhoneEditable());
        this.view.initNextButton();
        this.view.setSendButton(true, activity.getString(R.string.jdpay_open_send_code));
        this.view.initListeners();
        this.view.focusInput(this.params.getPhone(), this.params.isPhoneEditable());
    }

    public void sendSmsCode(String phoneNum) {
        // Only null is rejected here; an empty or short number still goes to the request.
        if (phoneNum == null) {
            view.showError(view.getCPActivity().getString(R.string.jdpay_phone_num), null);
            return;
        }
        CounterRequest request = new CounterRequest(this.view.getCPActivity());
        // The repeat parameter from PhoneVerifyParams goes along with the request.
        request.sendSmsCode(phoneNum, this.params.getRepeatParam(), new TypedResultHandler() {
            protected void handleFailure(int paramInt, String paramString, ControlInfo paramControlInfo) {
                super.onFailure(paramInt, paramString, paramControlInfo);
                // On failure send is re-enabled at once with the resend label, so the user can
                // retry without a countdown.
                SmsVerifyPresenter.this.view.setSendButton(true, SmsVerifyPresenter.this.activity.getString(R.string.common_sms_resend));
                SmsVerifyPresenter.this.view.showError(paramString, paramControlInfo);
            }

            protected void handleSuccess(PayResultData paramPayResultData, String paramString, ControlInfo paramControlInfo) {
                super.onSuccess(paramPayResultData, paramString, paramControlInfo);
                // Success starts the 120-second countdown, and send stays disabled until it ends.
                SmsVerifyPresenter.this.view.startCountdown();
            }

            @Override
            protected void onFailure(int i, Object s, Object controlInfo) {
                handleFailure(i, (String) s, (ControlInfo) controlInfo);
            }

            @Override
            protected void onFinish() {
                if (!SmsVerifyPresenter.this.view.isViewAdded())
                    return;
                SmsVerifyPresenter.this.view.dismissUINetProgress();
            }

            @Override
            protected void onInternalVerifyFailure(String s) {
                CustomToast.makeText(s).show();
            }

            @Override
            protected boolean onStart() {
                if (!SmsVerifyPresenter.this.view.isViewAdded())
                    return false;
                // Disables send with the sending label and shows progress before the request goes
                // out.
                SmsVerifyPresenter.this.view.setSendButton(false, SmsVerifyPresenter.this.activity.getString(R.string.common_sms_sending));
                SmsVerifyPresenter.this.view.showUINetProgress(null);
                return true;
            }

            @Override
            protected void onSuccess(Object payResultData, Object s, Object controlInfo) {
                handleSuccess((PayResultData) payResultData, (String) s, (ControlInfo) controlInfo);
            }
        });
    }

    public void verifyCode(String phoneNum, String activeCode) {
        // Missing phone, code or open-pay order parameters stop here before any request is built.
        if ((phoneNum == null) || (activeCode == null) || (this.payData.orderParams == null) || (this.payData.orderParams.getJDPOpenPayParam() == null)) {
            this.view.showError("", null);
            return;
        }
        JDPOpenPayParam jdpOpenPayParam = this.payData.orderParams.getJDPOpenPayParam();
        // The login request combines the order's merchant, orderId and extraInfo with the entered
        // phone and code.
        LoginParam loginParam = new LoginParam();
        loginParam.merchant = jdpOpenPayParam.merchant;
        loginParam.orderId = jdpOpenPayParam.orderId;
        loginParam.extraInfo = jdpOpenPayParam.extraInfo;
        loginParam.phoneNum = phoneNum;
        loginParam.activeCode = activeCode;
        // Uses the activity captured in start, whereas sendSmsCode asks the view again.
        CounterRequest request = new CounterRequest(this.activity);
        request.login(loginParam, new TypedResultHandler() {
            protected void handleFailure(int paramInt, String paramString, ControlInfo paramControlInfo) {
                super.onFailure(paramInt, paramString, paramControlInfo);
                // Login failures pass only the message to showError. Control info is dropped, so
                // no error dialog appears, unlike the sendSmsCode failure path.
                SmsVerifyPresenter.this.view.showError(paramString, null);
            }

            protected void handleSuccess(PayResultData2 paramPayResultData2, String paramString, ControlInfo paramControlInfo) {
                super.onSuccess(paramPayResultData2, paramString, paramControlInfo);
                // A result with isSuccess false shows its commonTip, stores the returned
                // repeatParam on PayData's phone login info, and stops before any order parameters
                // are touched.
                if (paramPayResultData2 != null && !paramPayResultData2.isSuccess) {
                    CustomToast.makeText(paramPayResultData2.commonTip).show();
                    SmsVerifyPresenter.this.payData.phoneLoginInfo.repeatParam = paramPayResultData2.repeatParam;
                    return;
                }
                if (paramPayResultData2 != null) {
                    SmsVerifyPresenter.this.payData.orderParams.getCPOrderPayParam().payParam = paramPayResultData2.payParam;
                    SmsVerifyPresenter.this.payData.orderParams.getCPOrderPayParam().appId = paramPayResultData2.appId;
                }

                PayData payData = SmsVerifyPresenter.this.payData;
                // skipPayIndex is false only when a result exists and its nextStep is TOPAYINDEX;
                // a null result or any other step gives true.
                boolean result = paramPayResultData2 == null || !"TOPAYINDEX".equals(paramPayResultData2.nextStep);
                payData.skipPayIndex = result;
                // Without a payConfig the activity moves on to risk validation under the
                // prepare-pay action. Otherwise progress is shown again and the config is applied.
                if (paramPayResultData2 == null || paramPayResultData2.payConfig == null) {
                    ((CounterActivity) SmsVerifyPresenter.this.activity).currentAction = "JDPAY_COUNTER_PREPAREPAY";
                    ((CounterActivity) SmsVerifyPresenter.this.activity).riskValidate("TDSDK_TYPE_PAYVERIFY_QUERY");
                    return;
                }
                SmsVerifyPresenter.this.view.showUINetProgress(null);
                ((CounterActivity) SmsVerifyPresenter.this.activity).applyPayConfig(paramPayResultData2.payConfig);
            }

            protected void handleVerifyFailure(String paramString, ControlInfo paramControlInfo) {
                super.onVerifyFailure(paramString, paramControlInfo);
                SmsVerifyPresenter.this.view.showError(paramString, null);
            }

            @Override
            protected void onFailure(int i, Object s, Object controlInfo) {
                handleFailure(i, (String) s, (ControlInfo) controlInfo);
            }

            // These extra failure and verify-failure overloads also send their message to
            // showError without control info.
            @Override
            protected void onFailure(int i, String errorCode) {
                super.onFailure(i, errorCode);
                SmsVerifyPresenter.this.view.showError(errorCode, null);
            }

            @Override
            protected void onFinish() {
                if (!SmsVerifyPresenter.this.view.isViewAdded())
                    return;
                SmsVerifyPresenter.this.view.dismissUINetProgress();
            }

            @Override
            protected void onInternalVerifyFailure(String errorCode) {
                SmsVerifyPresenter.this.view.showError(errorCode, null);
            }

            @Override
            protected boolean onStart() {
                // Hides the secure keyboard, then returns whatever showUINetProgress returns.
                if (!SmsVerifyPresenter.this.view.isViewAdded())
                    return false;
                SmsVerifyPresenter.this.view.hideKeyboard();
                return SmsVerifyPresenter.this.view.showUINetProgress(null);
            }

            @Override
            protected void onSuccess(Object paramSuccessData, Object s, Object controlInfo) {
                handleSuccess((PayResultData2) paramSuccessData, (String) s, (ControlInfo) controlInfo);
            }

            @Override
            protected void onVerifyFailure(Object s, Object controlInfo) {
                handleVerifyFailure((String) s, (ControlInfo) controlInfo);
            }

            @Override
            protected void onVerifyFailure(String s) {
                super.onVerifyFailure(s);
                SmsVerifyPresenter.this.view.showError(s, null);
            }
        });
    }

    public boolean cancelPayment() {
        // Marks the payment cancelled and ends the pay flow through the activity. It always
        // returns false, and the fragment's back handler passes that value on.
        this.payData.payStatus = "JDP_PAY_CANCEL";
        ((CounterActivity) this.activity).finishPay(null, null);
        return false;
    }
}
