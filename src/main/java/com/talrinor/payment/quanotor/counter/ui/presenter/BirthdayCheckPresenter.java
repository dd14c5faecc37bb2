/*
 * Runs the birthday check step of a payment. On confirm it either asks the risk service for signed
 * data or continues unsigned. It then sends a verify request or a confirm-pay request, each filled
 * from the shared BirthdayCheckModel and the entered birthday. Risk signing races a three-second
 * timeout on a Handler, and the waiting flag lets only the first of the two send a request.
 * Responses are routed by type: SMS responses open an SmsFragment, password checks and further
 * steps hand off to the activity or CounterNavigator, and final results play the success animation
 * first. Errors show either a control-info dialog or a toast.
 */
package com.talrinor.payment.quanotor.counter.ui.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.selroza.risk.assist.cert.IEncryptCompletionBlock;
import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.core.ui.PayCallback;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.entity.PayStepInfo;
import com.talrinor.payment.quanotor.counter.protocol.ConfirmNewPayParam;
import com.talrinor.payment.quanotor.counter.protocol.PayVerifyParam;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.presenter3.CertInstallState;
import com.talrinor.payment.quanotor.counter.ui.presenter3.CounterPayPresenter;
import com.talrinor.payment.quanotor.counter.ui.presenter3.SmsFragment;
import com.talrinor.payment.quanotor.util.CounterNavigator;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.util.payloading.SmallCircleCallbacks;
import com.talrinor.payment.quanotor.widget.CustomToast;
import com.talrinor.payment.quanotor.widget.dialog.ErrorDialogHelper;

import java.io.Serializable;

public class BirthdayCheckPresenter implements PayCheckContract.Presenter {
    private PayCheckContract.View2 view;
    private BirthdayCheckModel payContext;
    private final int MSG_SIGN_SUCCESS = 1;
    private final int MSG_SIGN_FAIL = 2;
    /**
     * Any what value other than the success and fail codes, including this timeout code, takes the
     * default branch, which sends the unsigned request.
     */
    private final int MSG_TIMEOUT = 3;

    /**
     * Written by the risk callback just before it sends MSG_SIGN_SUCCESS, then read by the handler
     * when that message arrives.
     */
    private String signedData = "";
    private Message message = new Message();
    /**
     * True while a sign result is still pending. startRiskValidation resets it, and the first
     * message handled clears it.
     */
    private boolean waiting = true;
    /**
     * Example: the signature arrives after 1 s, so MSG_SIGN_SUCCESS sends the signed request and
     * clears waiting. The 3 s timeout still fires, but its MSG_TIMEOUT is ignored because waiting
     * is false.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case MSG_SIGN_SUCCESS:
                    if (waiting) {
                        handleSignData(signedData);
                        waiting = false;
                    }
                    break;
                case MSG_SIGN_FAIL:
                    if (waiting) {
                        handleSignData("");
                        waiting = false;
                    }
                    break;
                default:
                    if (waiting) {
                        handleSignData("");
                        waiting = false;
                    }
                    break;
            }
        }
    };

    public BirthdayCheckPresenter(PayCheckContract.View2 view, BirthdayCheckModel payContext) {
        this.view = view;
        this.payContext = payContext;
        // Registers itself with the view, which stores it as the target of confirm clicks.
        this.view.setPresenter(this);
    }

    /**
     * Fills the passed request in place from the model's pay info, channel, order parameters and
     * sign result, plus the birthday typed in the view.
     */
    public ConfirmNewPayParam fillPayParam(ConfirmNewPayParam payParam) {
        payParam.clonePayParamByPayInfo(payContext.getPayInfo());
        payParam.setPayChannelInfo(payContext.getPayChannel());
        payParam.bizMethod = payContext.getPayChannel().bizMethod;
        CPOrderPayParam orderPayParam = payContext.getPayData().getOrderPayParam();
        // A missing order parameter is replaced by an empty CPOrderPayParam, so the request always
        // carries an order object.
        payParam.setOrderInfo(orderPayParam == null ? new CPOrderPayParam() : orderPayParam);
        payParam.signResult = payContext.getPayData().getSignInfo().signResult;
        payParam.birthDay = view.getBirthday();
        payParam.setSignData();
        // Returns the same object it received, which is why payVerify can cast the result back to
        // PayVerifyParam.
        return payParam;
    }

    @Override
    public void start() {
        // Views must be bound before updateBottomView writes the logo and tip into them.
        view.initViews();
        view.initTitleBar();
        updateBottomView();
    }

    /**
     * Builds the step info for the next screen, with the fragment added to the back stack and an
     * empty error message. CounterNavigator then picks the screen from nextStep.
     */
    protected void gotoNextStep(PayResultData payResultData) {
        PayStepInfo payStepInfo = new PayStepInfo();
        payStepInfo.setContext(view.getHostActivity());
        payStepInfo.setPayData(payContext.getPayData());
        payStepInfo.setErrorMessage("");
        payStepInfo.setNextStep(payResultData.nextStep);
        payStepInfo.setAddBackStack(true);
        payStepInfo.setData(payResultData);
        payStepInfo.setFragment(view.getFragment());
        CounterNavigator.navigateByNextStep(payStepInfo, payContext.getPayInfo());
    }

    /**
     * Handles an SMS response. Any data that is not a PayResultData, including null, only stops
     * the loading circle.
     */
    public void onPayResponse(Object data, Serializable totalFee) {
        hideProgress();
        if (data == null || !(data instanceof PayResultData)) {
            return;
        }
        PayResultData payResultData = (PayResultData) data;
        // Stores the fee as text, for example 100 becomes "100", and a null fee becomes an empty
        // string.
        payContext.getPayData().payResultExtra = totalFee != null ? totalFee.toString() : "";
        payContext.getPayData().getPayStatus().setStatus(false);
        // Creates a new SMS fragment and builds its CertInstallState with setEnabled(false). The
        // fragment is passed to a new CounterPayPresenter before the activity starts it with the
        // back-stack flag set.
        SmsFragment fragment = SmsFragment.newInstance();
        CertInstallState state = CertInstallState.create(payContext.getPayData(), payContext.getPayInfo(), payResultData);
        state.setEnabled(false);
        new CounterPayPresenter(fragment, payContext.getPayData(), state);
        ((CounterActivity) view.getHostActivity()).startFragment(fragment, true);
    }

    /**
     * Sends the confirm-pay request with the risk signature, which is empty when signing failed,
     * timed out or was skipped.
     */
    public void confirmNewPay(String signedData) {
        ConfirmNewPayParam payParam = new ConfirmNewPayParam();
        payParam.setTdSignedData(signedData);
        ConfirmNewPayParam confirmNewPayParam = fillPayParam(payParam);
        payContext.getPayData().counterProcessor.confirmNewPay(view.getHostActivity(),
                confirmNewPayParam, new PayCallback() {
                    @Override
                    public void onFailure(int errorCode, String errMsg, String originalData) {
                        hideProgress();
                        CustomToast.makeText(errMsg).show();
                    }

                    @Override
                    public void onSuccess(Object data, Serializable totalFee) {
                        // A null success payload is logged as an event and stops the loading
                        // circle. No result screen follows.
                        if (data == null) {
                            JDPayBury.onEvent("EXCEPTION_SERVER_RETURN_NULL", "confirmNewPay");
                            hideProgress();
                            return;
                        }
                        // Drops the result if the fragment is no longer added, so no UI work runs
                        // on a detached screen.
                        if (isViewDetached()) {
                            return;
                        }
                        BirthdayCheckPresenter.this.onPayResult(data,totalFee);
                    }

                    @Override
                    public void onVerifyFailure(String message, String errorCode, Object payResultData) {
                        onPayError(message, errorCode, payResultData);
                    }

                    // Starts the pay loading circle through hideLoading, despite that method's
                    // name, when the request begins.
                    @Override
                    public boolean onStart() {
                        hideLoading();
                        return true;
                    }

                    @Override
                    public void onFinish() {
                        isViewDetached();
                    }

                    @Override
                    public void onSms(Object data, Serializable totalFee) {
                        onPayResponse(data, totalFee);
                    }
                });
    }

    /**
     * Shows a server verify failure. A ControlInfo with a non-empty control list becomes an error
     * dialog, and anything else becomes a toast of the message.
     */
    public void onPayError(String message, String errorCode, Object data) {
        if (isViewDetached()) {
            return;
        }
        hideProgress();
        final ControlInfo controlInfo;
        if (data != null && data instanceof ControlInfo) {
            controlInfo = (ControlInfo) data;
            if (!ListUtils.isEmpty(controlInfo.controlList)) {
                ((CounterActivity) view.getHostActivity()).setControlInfo(controlInfo);
                ErrorDialogHelper dialog = new ErrorDialogHelper(view.getHostActivity());
                dialog.setListener(new ErrorDialogHelper.ErrorDialogListener() {
                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onButtonClicked(CheckErrorInfo buttons) {
                        // Forwards the button the user picked to the ControlInfo, which acts on
                        // this fragment and the shared pay data.
                        controlInfo.onButtonClick(view.getFragment(), buttons, payContext.getPayData(), payContext.getPayInfo());
                    }

                    @Override
                    public void onDismissed() {
                    }
                });
                ((CounterActivity) view.getHostActivity()).showErrorDialog(message, controlInfo, dialog);
                // Returns so that the dialog case does not also show the toast below.
                return;
            }
        }
        CustomToast.makeText(message).show();
    }

    /**
     * Has three outcomes. When the model can pay and needs a risk sign, signing starts. When it
     * can pay without a sign, an unsigned request is sent at once. When canPay is false, nothing
     * happens.
     */
    @Override
    public void onConfirmClick() {
        if (hasNoPayWay()) {
            startRiskValidation("TDSDK_TYPE_NOTHING_PAYWAY");
        } else if (payContext.canPay()) {
            handleSignData("");
        }
    }

    /**
     * Chooses the next screen from the result. A password check goes to the activity, a
     * model-requested next step goes through gotoNextStep, and anything else is treated as a
     * finished payment.
     */
    public void onPayResult(Object data, Serializable totalFee) {
        PayResultData payResultData = (PayResultData) data;
        if (isCheckPwd(payResultData)) {
            view.stopPayLoading();
            // Stores the response so the password check can use it.
            payContext.getPayData().payResponse = payResultData;
            ((CounterActivity) view.getHostActivity()).startPayCheckPwd(payContext.getPayInfo(), true);
        } else if (payContext.needNextStep()) {
            view.stopPayLoading();
            // Saves the result and fee in the model before navigating, so the next screen can read
            // them.
            payContext.saveResult(payResultData, totalFee);
            gotoNextStep(payResultData);
        } else {
            showPayPage(payResultData);
        }
    }

    /**
     * Sends a verify request when the pending response asks for pay confirmation, and a
     * confirm-pay request otherwise.
     */
    public void handleSignData(String signData) {
        if (isConfirmStep()) {
            payVerify(signData);
        } else {
            confirmNewPay(signData);
        }
    }

    public boolean isCheckPwd(PayResultData payResultData) {
        // Null results and any other nextStep value yield false.
        return payResultData != null && "JDP_CHECKPWD".equals(payResultData.nextStep);
    }

    public void updateBottomView() {
        // Each bottom element is set only when the model reports it, so otherwise the layout's
        // defaults stay.
        if (payContext.hasBottomLogo()) {
            view.setLogoUrl(payContext.getCounterConfig()
                    .getPayBottomDesc());
        }
        if (payContext.hasTip()) {
            view.setTipText(payContext.getTip());
        }
    }

    /**
     * Mirrors confirmNewPay but uses the verify endpoint and a PayVerifyParam. Its callbacks
     * match, except onFinish does nothing and a detached view is logged.
     */
    public void payVerify(String signedData) {
        PayVerifyParam payVerifyParam = new PayVerifyParam();
        payVerifyParam.setTdSignedData(signedData);
        PayVerifyParam filledPayVerifyParam = (PayVerifyParam) fillPayParam(payVerifyParam);
        payContext.getPayData().counterProcessor.payVerify(view.getHostActivity(),
                filledPayVerifyParam, new PayCallback() {
                    @Override
                    public void onFailure(int errorCode, String errMsg,
                                  String originalData) {
                        hideProgress();
                        CustomToast.makeText(errMsg).show();
                    }

                    @Override
                    public void onSuccess(Object data, Serializable totalFee) {
                        if (data == null) {
                            JDPayBury.onEvent("EXCEPTION_SERVER_RETURN_NULL", "confirmNewPay");
                            hideProgress();
                            return;
                        }
                        if (isViewDetached()) {
                            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "isViewAdded or data is null");
                            return;
                        }
                        BirthdayCheckPresenter.this.onPayResult(data, totalFee);
                    }

                    @Override
                    public void onVerifyFailure(String message, String errorCode, Object payResultData) {
                        onPayError(message, errorCode, payResultData);
                    }

                    @Override
                    public boolean onStart() {
                        hideLoading();
                        return true;
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSms(Object data, Serializable params) {
                        onPayResponse(data, params);
                    }});
    }

    public boolean hasNoPayWay() {
        // True only when payment is allowed and the model requires a risk signature.
        return payContext.canPay() && payContext.needRiskSign();
    }

    /**
     * Starts a fresh signing round. It clears any pending timeout or message, re-arms waiting,
     * posts the timeout, then asks the risk service to sign.
     */
    public synchronized void startRiskValidation(final String data) {
        // Without this, a timeout left over from an earlier tap could end the new round early with
        // an unsigned request.
        handler.removeCallbacksAndMessages(null);
        waiting = true;
        try {
            // Falls back to an unsigned request if the risk SDK does not answer in time
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 3 * 1000 = 3000 ms after posting. If no sign result has been handled by
                    // then, the unsigned request is sent.
                    message = new Message();
                    message.what = MSG_TIMEOUT;
                    handler.sendMessage(message);
                }
            }, 3 * 1000);
            // Returning here leaves the timeout posted, so about 3 s later the request still goes
            // out unsigned.
            if (view.getHostActivity() == null) {
                return;
            }
            CPActivity.mJDTDRiskService.payRiskValidationWithData(view.getHostActivity(), view.getHostActivity().getResources().getString(R.string.app_name), "", "", data,
                    new IEncryptCompletionBlock() {
                        @Override
                        public void getEncryptedData(int resultCode, String encryptedData) {
                            QuanoTorLog.e(QuanoTorLog.TD_SIGNE, "resultCode:" + resultCode);
                            // A result code of 0 counts as success. Any other code clears
                            // signedData and sends the fail message, which also leads to the
                            // unsigned request.
                            if (resultCode == 0) {
                                signedData = encryptedData;
                                message = new Message();
                                message.what = MSG_SIGN_SUCCESS;
                                handler.sendMessage(message);
                            } else {
                                signedData = "";
                                message = new Message();
                                message.what = MSG_SIGN_FAIL;
                                handler.sendMessage(message);
                            }
                        }
                    });
        } catch (Exception e) {
            // The timeout was posted before the risk call, so an exception here still ends with
            // the unsigned fallback.
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "riskException:" + e.getMessage());
        }
    }

    /**
     * True only when confirmation is required and a previous response exists with a non-empty
     * nextMethod. The host activity must also be present and nextMethod must equal the pay_confirm
     * string resource.
     */
    public boolean isConfirmStep() {
        return payContext.getPayData().needPayConfirm && payContext.getPayData().payResponse != null
                && !TextUtils.isEmpty(payContext.getPayData().payResponse.nextMethod) && view.getHostActivity() != null
                && view.getHostActivity().getResources().getString(R.string.pay_confirm).equals(payContext.getPayData().payResponse.nextMethod);
    }

    public boolean isViewDetached() {
        // A null view counts as attached, so callers go on as if the fragment were present.
        return view != null && !view.isViewAdded();
    }

    public void hideLoading() {
        try {
            // Starts the loading circle. An OutOfMemoryError during the update is logged rather
            // than thrown.
            view.showPayLoading();
        } catch (OutOfMemoryError e) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "ex:" + e.getMessage());
        }
    }

    public void hideProgress() {
        try {
            // Resets the circle and restores the confirm label. Any OutOfMemoryError is logged.
            view.stopPayLoading();
        } catch (OutOfMemoryError e) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "ex:" + e.getMessage());
        }
    }

    /**
     * Plays the success animation, then shows the result and marks the payment finished once the
     * fragment reports that the circle has ended.
     */
    public void showPayPage(final PayResultData payResultData) {
        try {
            view.showPaySuccess();
            view.setLoadingCallback(new SmallCircleCallbacks.CircleFinishListener() {
                @Override
                public void onFinish(boolean success) {
                    // The activity may be gone by the time the animation ends, and in that case
                    // the result is not shown.
                    if (view.getHostActivity() == null) {
                        return;
                    }
                    ((CounterActivity) view.getHostActivity()).showPayResult(payResultData);
                    payContext.getPayData().payFinished = true;
                }
            });
        } catch (OutOfMemoryError e) {
            // If the animation cannot run for lack of memory, the result is shown at once so the
            // flow still completes.
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "ex:" + e.getMessage());
            if (view.getHostActivity() == null) {
                return;
            }
            ((CounterActivity) view.getHostActivity()).showPayResult(payResultData);
            payContext.getPayData().payFinished = true;
        }
    }
}
