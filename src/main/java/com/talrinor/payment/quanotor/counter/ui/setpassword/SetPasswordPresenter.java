/*
 * Submits the password collected by the set-password view and then routes the pay flow to its end.
 * The constructor registers itself with the view, so creating it is the only wiring needed. After
 * that the view's resumes call start, a matching entry calls submitPassword, and quitting from the
 * confirm dialog calls onCancel. Both a successful submission and a cancel end in proceedToResult,
 * which either opens the real-name success page or hands the pay response to the CounterActivity
 * host.
 */
package com.talrinor.payment.quanotor.counter.ui.setpassword;

import com.talrinor.maframe.ResultHandler;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.processor.CounterRequest;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.realname2.RealNameSuccessData;
import com.talrinor.payment.quanotor.counter.ui.realname2.RealNameSuccessFragment;
import com.talrinor.payment.quanotor.counter.ui.realname2.RealNameSuccessPresenter;
import com.talrinor.payment.quanotor.counter.ui.setpassword.SetPasswordContract.CardPayPresenter;
import com.talrinor.payment.quanotor.counter.ui.setpassword.SetPasswordContract.CardPayView;
import com.talrinor.payment.quanotor.widget.CustomToast;

public class SetPasswordPresenter implements CardPayPresenter {

    private PayData counter;

    private final CardPayView view;

    /**
     * Sent together with the password. When it is null, submitPassword does nothing.
     */
    private String token;

    public SetPasswordPresenter(CardPayView view, String token, PayData counter) {
        super();
        this.view = view;
        this.view.setPresenter(this);
        this.counter = counter;
        this.token = token;
    }

    @Override
    public void onCancel() {
        proceedToResult();
    }

    @Override
    public void submitPassword(String password) {
        // Both guards return without sending a request, so no progress is shown and the field is
        // not cleared.
        if (this.token == null) {
            return;
        }
        if (view.getHostActivity() == null) {
            return;
        }
        // The password is sent with the token and the pay parameters of the current pay data.
        new CounterRequest(view.getHostActivity()).setMobilePayPassword(password, this.token, counter.getPayParam(), new ResultHandler<Void>() {

            @Override
            protected void onSuccess(Void msg, String successCode) {
                handleSuccess(msg, successCode);
            }

            @Override
            protected void onFailure(int code, String msg) {
                // Failures only show the message as a toast, and no navigation happens.
                CustomToast.makeText(msg).show();
            }

            @Override
            protected void onVerifyFailure(String errorMsg) {
                CustomToast.makeText(errorMsg).show();
            }

            @Override
            protected boolean onStart() {
                if (!view.showUINetProgress(null)) {
                    return false;
                }
                return true;
            }
            @Override
            protected void onSMS(Void msg, String smsCode) {
                handleSms(msg, smsCode);
            }

            @Override
            protected void onFinish() {
                // Hides the progress and empties the input. The view's step is not reset here.
                view.dismissUINetProgress();
                view.clearPassword();
            }

            protected void handleSuccess(Void msg, String successCode) {
                // Skips navigation once the fragment is no longer added.
                if (!view.isViewAdded()) {
                    return;
                }
                proceedToResult();
            }

            protected void handleSms(Void msg, String smsCode) {
                // 选填
            }
        });
    }

    public void proceedToResult() {
        if (view.getHostActivity() == null) {
            return;
        }

        // Clears the need-set flag on the display data before either route uses the response.
        if (counter.payResponse != null && counter.payResponse.displayData != null) {
            counter.payResponse.displayData.setNeedSet(false);
        }

        // Opens the success page only when it is not skipped and the display data reports an auth
        // result. Otherwise finishPay receives the response, even when the response is null.
        if (!counter.skipSuccessPage && counter != null && counter.payResponse != null && counter.payResponse.displayData != null && counter.payResponse.displayData.isAuthResult()) {
            navigateToSuccess(counter.payResponse);
            return;
        }

        ((CounterActivity) view.getHostActivity()).finishPay(counter.payResponse);
    }

    private void navigateToSuccess(PayResultData res) {

        counter.payResponse = res;
        // Marks the status as a successful payment on the same response object it was given.
        counter.payStatus = "JDP_PAY_SUCCESS";
        // When this data check fails, the method returns without opening a page or calling
        // finishPay.
        if (RealNameSuccessData.isDataValid(counter)) {
            final RealNameSuccessData realNameSuccessData = RealNameSuccessData.create(counter);
            final RealNameSuccessFragment realNameSuccessFragment = RealNameSuccessFragment.newInstance();
            new RealNameSuccessPresenter(realNameSuccessFragment, realNameSuccessData);
            if (view.getHostActivity() == null)
                return;

            view.getHostActivity().startFirstFragment(realNameSuccessFragment);
        }
    }

    @Override
    public void start() {
        // Called from the fragment's onResume. It sets up the title bar and the tip before the
        // input listener and the tap that dismisses the keyboard.
        view.initTitleBar();
        view.resetTip();
        view.initPasswordInput();
        view.bindKeyboardDismiss();
    }

}
