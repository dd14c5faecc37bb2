/*
 * Runs a quick-pay confirmation screen on behalf of the object held in the field view. start()
 * copies the current channel and pay info out of dataManager and pushes title, tip and amount
 * texts to the view. The view's callbacks then route into three flows: sending or resending the
 * verification SMS (sendQuickPaySms), confirming the payment (hideDialog then submitPay), and the
 * SMS-not-received dialog (showKnownPage). Each outcome writes its result into the shared payData
 * (payStatus, payResultMsg, paying). A confirmed payment ends in CounterNavigator moving on to the
 * step the server names.
 */
package com.talrinor.payment.quanotor.counter.ui.presenter3;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.maframe.TypedResultHandler;
import com.talrinor.payment.quanotor.core.ui.PayCallback;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.PayAuthInfo;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.entity.PayStepInfo;
import com.talrinor.payment.quanotor.counter.processor.CounterRequest;
import com.talrinor.payment.quanotor.counter.protocol.BtQuickPayConfirmRequest;
import com.talrinor.payment.quanotor.counter.protocol.BtQuickPaySendSmsRequest;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.CounterNavigator;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.util.payloading.listener.CircleFinishListener;
import com.talrinor.payment.quanotor.widget.CustomToast;

import java.io.Serializable;

/**
 * Registers itself on the SmsNotReceiveContract.Presenter passed in, and that object calls the
 * on... methods at the bottom, which forward to the private flows above them.
 */
public class CounterPayPresenter2 implements SmsNotReceiveContract.View2 {

    /**
     * Target of every UI call; it is final because this presenter registers on it once, in the
     * constructor.
     */
    protected final SmsNotReceiveContract.Presenter view;
    /**
     * Source of the channel, pay info, amounts, token, order and card data for both requests, and
     * the store for the PayAuthInfo returned by the SMS step.
     */
    protected CertInstallState dataManager;
    protected PayChannel currentChannel;
    protected PayData payData;
    protected PayInfo payInfo;

    /**
     * Cleared to null on every initData run.
     */
    protected String pendingAction = null;

    public CounterPayPresenter2(@NonNull SmsNotReceiveContract.Presenter view, @NonNull PayData data, @NonNull CertInstallState dataManager) {
        this.view = view;
        this.payData = data;
        this.dataManager = dataManager;
        // Comes last, so every field is already set if the view calls back into this presenter
        // during registration.
        view.setPresenter(this);
    }

    /**
     * Falls back to a plain toast when protocol is not a ControlInfo or its controlList is empty.
     * Only a ControlInfo with at least one control reaches the view's control display.
     */
    private void showControlInfo(String message, Object protocol) {
        if (protocol == null || !(protocol instanceof ControlInfo)) {
            CustomToast.makeText(message).show();
            return;
        }
        ControlInfo info = (ControlInfo) protocol;
        if (ListUtils.isEmpty(info.controlList)) {
            CustomToast.makeText(message).show();
            return;
        }
        view.showControlInfo(message, info);
    }


    /**
     * Copies channel and pay info into fields first, then fills the texts. It then shows the
     * common tip as a failure text, resets the view, clears pendingAction and dismisses any
     * dialog, so start() leaves no earlier state visible.
     */
    private void initData() {
        currentChannel = dataManager.getCurrentChannel();
        payInfo = dataManager.getPayInfo();
        showCommonTip();
        showHeader();
        showAmounts();
        view.showFailure(dataManager.getCommonTip());
        view.reset();
        pendingAction = null;
        view.dismissDialog();
    }

    /**
     * Each of the four amount texts goes to the view only when it is non-empty and dataManager
     * reports amounts as visible. For example, a non-empty amount with isAmountVisible() false
     * shows nothing. A null amounts object skips all four.
     */
    private void showAmounts() {
        if (dataManager.getPayAmounts() == null) {
            return;
        }
        if (isViewShown() && !TextUtils.isEmpty(dataManager.getPayAmounts().getAmount())) {
            view.showToast(dataManager.getPayAmounts().getAmount());
        }

        if (isViewShown() && !TextUtils.isEmpty(dataManager.getPayAmounts().getOrderPayDesc())) {
            view.setHint2(dataManager.getPayAmounts().getOrderPayDesc());
        }

        if (isViewShown() && !TextUtils.isEmpty(dataManager.getPayAmounts().getShouldPay())) {
            view.setSubtitle(dataManager.getPayAmounts().getShouldPay());
        }
        if (isViewShown() && !TextUtils.isEmpty(dataManager.getPayAmounts().getDiscountDesc())) {
            view.setMessage(dataManager.getPayAmounts().getDiscountDesc());
        }
    }

    /**
     * The tip becomes the button text only when pay detail exists and the tip is non-empty;
     * otherwise the button keeps its text.
     */
    private void showCommonTip() {
        if (dataManager.getPayDetail() == null) {
            return;
        }
        if (!TextUtils.isEmpty(dataManager.getPayDetail().getCommonTip())) {
            view.setButtonText(dataManager.getPayDetail().getCommonTip());
        }
    }

    private void showHeader() {
        if (!TextUtils.isEmpty(dataManager.getTitle())) {
            view.setTitle(dataManager.getTitle());
        }
    }

    /**
     * Only the processor is checked; start() and hideDialog() both stop early when it is null.
     */
    private boolean isDataNull() {
        return payData.processor == null;
    }

    /**
     * Builds the SMS request from dataManager's pay info, channel, order, card info and token. It
     * is sent through payData.processor, so it depends on the processor that start() checked.
     */
    private void sendQuickPaySms() {
        BtQuickPaySendSmsRequest request = new BtQuickPaySendSmsRequest();
        request.setPayChannelInfo(dataManager.getPayInfo().getPayChannel());
        request.clonePayParamByPayInfo(dataManager.getPayInfo());
        request.setSignData();
        request.setOrderInfo(dataManager.getOrderInfo());
        request.setCardInfo(dataManager.getBankCardInfo().getCardInfo());
        request.token = dataManager.getPayDetail().getToken();

        // The request is already built, but nothing is sent without an activity.
        if (view.getActivity() == null) {
            return;
        }

        // Both onSuccess and onVerifySuccess store the returned PayAuthInfo in dataManager, where
        // the later confirm step can use it. Both failure callbacks mark the pay as JDP_PAY_FAIL,
        // toast the message and show the network state.
        payData.processor.btQuickPaySendSMS(view.getPayActivity(), request, new PayCallback() {

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Object data, Serializable extraData) {
                // A null reply is only recorded as an event, so any earlier PayAuthInfo in
                // dataManager stays in place.
                if (data == null) {
                    JDPayBury.onEvent("EXCEPTION_SERVER_RETURN_NULL", "btQuickPaySendSMS");
                    return;
                }
                dataManager.setPayAuthInfo((PayAuthInfo) data);
            }

            @Override
            public void onFailure(int errorCode, String message, String response) {
                payData.payStatus = "JDP_PAY_FAIL";
                CustomToast.makeText(message).show();
                view.showNetwork();
            }

            @Override
            public boolean onStart() {
                // The keyboard is hidden only when an activity exists and the network check
                // passes.
                if (view.getActivity() == null) {
                    return false;
                }
                if (!view.getPayActivity().checkNetWork()) {
                    return false;
                }
                view.hideKeyboard();
                return true;
            }

            @Override
            public void onVerifySuccess(Object protocol, Serializable extraData) {
                // The protocol is cast to PayAuthInfo, so any other type throws ClassCastException
                // here.
                dataManager.setPayAuthInfo((PayAuthInfo) protocol);
            }

            @Override
            public void onVerifyFailure(String message, String resultCode, Object protocol) {
                payData.payStatus = "JDP_PAY_FAIL";
                CustomToast.makeText(message).show();
                view.showNetwork();
            }
        });
    }

    /**
     * Sends the payment confirmation through a CounterRequest. Results come back through the typed
     * handle* methods, which move payData and the view into success, failure or reset states.
     */
    private void submitPay() {
        BtQuickPayConfirmRequest param = buildPayParam();
        if (param == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "param is null");
        }

        if (view.getActivity() == null) {
            return;
        }

        // onStart shows progress and calls onBack before the request goes out, and onFinish hides
        // progress. The Object arguments of onSuccess, onVerifyFailure and onFailure are cast to
        // PayResultData, String and ControlInfo before the handle* methods see them.
        new CounterRequest(view.getActivity()).execute(param, new TypedResultHandler() {
            @Override
            public void onFinish() {
                view.hideProgress();
            }

            @Override
            public boolean onStart() {
                if (view.getActivity() == null) {
                    return false;
                }
                if (!view.getPayActivity().checkNetWork()) {
                    return false;
                }
                view.showProgress();
                view.onBack();
                return true;
            }

            protected void handleSuccess(PayResultData data, String message, ControlInfo controlInfo) {
                // If the view is no longer added, only a log is written: payStatus stays unchanged
                // and no navigation happens.
                if (!view.isViewAdded()) {
                    QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "!mView.isViewAdded()");
                    return;
                }
                payData.payStatus = "JDP_PAY_SUCCESS";
                // A null message is stored as "", so payResultMsg is never null after a success.
                payData.payResultMsg = message == null ? "" : message;
                onPaySuccess(data, message);
            }

            protected void handleFailure(int errorCode, String message, ControlInfo controlInfo) {
                // Passes the failure to the base handler's onFailure; this presenter changes no
                // state of its own here.
                super.onFailure(errorCode, message, controlInfo);
            }

            protected void handleVerifyFailure(String message, ControlInfo controlInfo) {
                // A verify failure becomes a pay failure with an empty ext, and the ControlInfo is
                // passed along for showControlInfo.
                onPayFailure(message, "", controlInfo);
            }

            @Override
            protected void onInternalVerifyFailure(String message) {
                showErrorAndReset(message);
            }

            @Override
            protected void onSuccess(Object data, Object message, Object ext) {
                // Casts fail with ClassCastException if the server data is not a PayResultData or
                // ext is not a ControlInfo.
                handleSuccess((PayResultData) data, (String) message, (ControlInfo) ext);
            }

            @Override
            protected void onVerifyFailure(Object message, Object protocol) {
                handleVerifyFailure((String) message, (ControlInfo) protocol);
            }

            @Override
            protected void onFailure(int status, Object message, Object ext) {
                handleFailure(status, (String) message, (ControlInfo) ext);
            }
        });
    }

    /**
     * Unlike the SMS request, the order info here comes from payData, and the request also carries
     * the auth order info. activeCode is filled from view.getPayToken().
     */
    private BtQuickPayConfirmRequest buildPayParam() {

        BtQuickPayConfirmRequest request = new BtQuickPayConfirmRequest();
        request.setPayChannelInfo(dataManager.getPayInfo().getPayChannel());
        request.clonePayParamByPayInfo(dataManager.getPayInfo());
        request.setOrderInfo(payData.getOrderInfo());
        request.token = dataManager.getPayDetail().getToken();
        request.setSignData();
        request.setAuthOrderInfo(dataManager.getPayDetail().getAuthOrderInfo());
        request.setCardInfo(dataManager.getBankCardInfo().getCardInfo());
        request.activeCode = view.getPayToken();
        return request;
    }

    /**
     * Stops with only a log when there is no processor. Otherwise it sets the view's enabled state
     * from amount visibility before initData and refreshes the view last.
     */
    @Override
    public void start() {
        if (isDataNull()) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "data is exception");
            return;
        }
        view.setEnabled(isViewShown());
        initData();
        view.refresh();
    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void showCheckError(ControlInfo controlInfo, CheckErrorInfo checkErrorInfo) {
        // Delegates to ControlInfo.onButtonClick with the fragment host, the check error, payData
        // and the current pay info.
        controlInfo.onButtonClick(view.getFragmentHost(), checkErrorInfo, payData, dataManager.getPayInfo());
    }

    /**
     * 去下一步
     */
    protected void goToNextStep(PayResultData data) {
        // The error message is empty, the step goes on the back stack, and the next step comes
        // from the result. CounterNavigator chooses the destination from stepInfo and the pay
        // info.
        PayStepInfo stepInfo = new PayStepInfo();
        stepInfo.setContext(view.getActivity());
        stepInfo.setPayData(payData);
        stepInfo.setErrorMessage("");

        stepInfo.setNextStep(data.nextStep);
        stepInfo.setAddBackStack(true);
        stepInfo.setData(data);
        stepInfo.setFragment(view.getFragmentHost());
        CounterNavigator.navigateByNextStep(stepInfo, dataManager.getPayInfo());
    }

    /**
     * When loadingEnabled is true it shows success, updates payData's step and navigates at once.
     * Otherwise it dismisses and waits for the loading view to finish before navigating. Either
     * way, paying is true when the method returns.
     */
    protected void onPaySuccess(final PayResultData data, Serializable extraData) {
        payData.paying = false;
        if (payData.loadingEnabled) {
            view.showSuccess();
            payData.updateStep(data);
            goToNextStep(data);
        } else {
            view.dismiss();
            // The listener ignores the success flag and navigates only if an activity still exists
            // when the loading view finishes.
            view.setLoadingView(new CircleFinishListener() {
                @Override
                public void onFinish(boolean success) {
                    if (view.getActivity() == null) {
                        return;
                    }
                    goToNextStep(data);
                    payData.paying = true;
                }
            });
        }
        payData.paying = true;

    }

    @Override
    public void setRebindEnabled(boolean enabled) {

    }

    /**
     * Both onSendSms and onResendSms land here: the error is cleared and a new SMS request is
     * sent.
     */
    @Override
    public void showRebindPage() {
        view.clearError();
        sendQuickPaySms();
    }

    /**
     * Does nothing if the view is no longer added. A non-null protocol goes through
     * showControlInfo, which can still fall back to a plain toast.
     */
    protected void onPayFailure(String message, String ext, Object protocol) {
        if (!view.isViewAdded()) {
            return;
        }
        view.showSuccess();
        if (protocol != null) {
            showControlInfo(message, protocol);
        } else {
            CustomToast.makeText(message).show();
        }
        payData.paying = true;
    }

    /**
     * Used for internal verify failures: the view is reset and paying is set to true, and the
     * message is only toasted.
     */
    protected void showErrorAndReset(String message) {
        view.showSuccess();
        payData.paying = true;
        CustomToast.makeText(message).show();
    }

    /**
     * Copies reBindCardType from the pay response into dataManager before the dialog opens, and
     * the dialog receives dataManager as its presenter.
     */
    @Override
    public void showKnownPage() {
        if (view.getActivity() == null) {
            return;
        }
        dataManager.setReBindCardType(dataManager.getPayResponse().getReBindCardType());
        SmsNotReceiveDialog dialog = new SmsNotReceiveDialog(view.getActivity());
        dialog.setPresenter(dataManager);
        dialog.show();

        // The listener is set after show(), and it acts only if an activity still exists at
        // dismiss time.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (view.getActivity() == null) {
                    return;
                }
                if (dataManager.shouldRemoveFragment()) {
                    // commitAllowingStateLoss lets the removal go through even after the activity
                    // has saved its state, and popBackStackImmediate then pops the back stack
                    // synchronously.
                    view.getActivity().getSupportFragmentManager().beginTransaction().remove(view.getFragmentHost())
                            .commitAllowingStateLoss();
                    view.getActivity().getSupportFragmentManager().popBackStackImmediate();
                }
            }
        });
    }


    @Override
    public void updateTitle() {
        if (view.getActivity() == null) {
            return;
        }
        // Marks the pay as cancelled before finishing. The cast requires the host activity to be a
        // CounterActivity.
        payData.payStatus = "JDP_PAY_CANCEL";
        ((CounterActivity) view.getActivity()).finishWithResult(null,null);
    }

    @Override
    public void hideDialog() {
        // validate() runs only when amounts are hidden and the view reports loading. The submit
        // that follows still needs a processor.
        if (!dataManager.isAmountVisible() && view.isLoading()) {
            view.validate();
        }
        if (payData.processor == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "data is null");
            return;
        }
        submitPay();
    }


    @Override
    public boolean isViewShown() {
        // Reflects dataManager's amount-visibility flag, not whether any view is actually on
        // screen.
        return dataManager.isAmountVisible();
    }

    @Override
    public void refreshView() {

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
        // Always returns false.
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
