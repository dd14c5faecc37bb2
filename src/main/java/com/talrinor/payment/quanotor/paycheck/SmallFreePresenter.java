/*
 * Drives the small-amount password-free verification screen. On submit it first asks a risk
 * service for signed data, then sends PayData's free-check parameter, carrying that signature and
 * the typed password, through CounterRequest.switchPayWay. Control flows from submit to
 * startRiskValidation, then through the risk callback to payWithSignedData, and finally the
 * request callbacks hand off to handlePayResult or handleVerifyFailure. A failed risk call shows a
 * dialog whose close button ends the checkout. After success, PayData's pay-set flags decide
 * between returning to the pay-way settings fragment and finishing.
 */
package com.talrinor.payment.quanotor.paycheck;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.selroza.risk.assist.cert.IEncryptCompletionBlock;
import com.talrinor.maframe.TypedResultHandler;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.PayWayResultData;
import com.talrinor.payment.quanotor.counter.processor.CounterRequest;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.payflow.PayFlowHandler;
import com.talrinor.payment.quanotor.paymentsettings.PaySetPayWayFragment;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.widget.CustomToast;
import com.talrinor.payment.quanotor.widget.dialog.ConfirmDialog;
import com.talrinor.payment.quanotor.widget.dialog.ErrorDialogHelper;
import com.talrinor.payment.quanotor.widget.input.CPMobilePwdInput;
import com.talrinor.payment.quanotor.widget.input.CPXPasswordInput;

public class SmallFreePresenter implements PayCheckContract.Presenter {
    private PayCheckContract.View view;
    private PayData payData;
    /**
     * Replaced from PayData after each successful response, so later check-type queries use the
     * server's latest check type.
     */
    private PayWayResultData payWayResultData;

    public SmallFreePresenter(@NonNull PayCheckContract.View view, @NonNull PayData payData, @NonNull PayWayResultData payWayResultData) {
        this.view = view;
        this.payData = payData;
        this.payWayResultData = payWayResultData;
        this.view.setPresenter(this);
    }

    /**
     * It toasts any server message and hides the spinner only while attached. It stores the result
     * on PayData, refreshes the local copy and saves the remark. The pay-set flags then choose
     * between returning to settings every time, returning once and clearing the once flag, or
     * finishing. If no flag is set, the screen stays.
     */
    private void handlePayResult(PayWayResultData data, String message) {
        if (null == view || view.getHostActivity() == null) {
            return;
        }
        PayFlowHandler payFlowHandler = new PayFlowHandler(view.getHostActivity(), payData);
        if (!TextUtils.isEmpty(message)) {
            CustomToast.makeText(message).show();
        }
        if (view.isViewAdded()) {
            view.dismissUINetProgress();
        }
        // Skipped when payInfo is null, which leaves the previous local result and no saved
        // remark.
        if (payData.payInfo != null) {
            payData.updatePayWayResult(data);
            this.payWayResultData = payData.getPayResponse().getPayWayResultData();
            payFlowHandler.saveRemark(data);
        }
        if (payData.getPaySetState().isBackToPaySet()) {
            ((CounterActivity) view.getHostActivity()).backToStackFragment(PaySetPayWayFragment.class, payData);
        } else if (payData.getPaySetState().isBackToPaySetOnce()) {
            ((CounterActivity) view.getHostActivity()).backToStackFragment(PaySetPayWayFragment.class, payData);
            payData.getPaySetState().setBackToPaySetOnce(false);
        } else if (payData.getPaySetState().isFinishAfterSet()) {
            // The success toast appears only when the response reports the setting as open; the
            // checkout finishes in either case.
            if (data.isOpen()) {
                CustomToast.makePictureText(view.getHostActivity().getString(R.string.jdpay_common_custom_toast_set_success), R.drawable.jdpay_custom_toast_success).show();
            }
            ((CounterActivity) view.getHostActivity()).finishPay(null, null);
        }
    }

    /**
     * A non-empty control list is stored on the activity and shown in an error dialog whose
     * buttons follow btnLink and whose dismissal clears the inputs. Any other case, including the
     * internal-failure path's null ControlInfo, only toasts the message.
     */
    private void handleVerifyFailure(String message, ControlInfo controlInfo) {
        if (view.getHostActivity() == null) {
            return;
        }
        if (null != controlInfo && !ListUtils.isEmpty(controlInfo.controlList)) {
            ((CounterActivity) view.getHostActivity()).setControlInfo(controlInfo);
            ErrorDialogHelper helper = new ErrorDialogHelper(view.getHostActivity());
            helper.setListener(new ErrorDialogHelper.ErrorDialogListener() {
                @Override
                public void onShown() {
                }

                @Override
                public void onButtonClicked(CheckErrorInfo errorInfo) {
                    helper.handleLink(errorInfo.btnLink);
                }

                @Override
                public void onDismissed() {
                    onControlDismiss();
                }
            });
            showControlDialog(message, controlInfo, helper);
        } else {
            CustomToast.makeText(message).show();
        }
    }

    private void payWithSignedData(String signedData) {
        if (view.getHostActivity() == null) {
            return;
        }
        // With no free-check parameter the payment is marked failed and the checkout closes.
        if (payData.getFreeCheckParam() == null) {
            payData.payStatus = "JDP_PAY_FAIL";
            ((CounterActivity) view.getHostActivity()).finishPay(null, null);
            return;
        }
        payData.getFreeCheckParam().setPayWayType("smallfree");
        payData.getFreeCheckParam().setTdSignedData(signedData);
        // Requires payInfo; its small-free parameter supplies only the pin.
        payData.getFreeCheckParam().setPin(payData.payInfo.getCPSmallFreeParam().getPin());
        // The biz token key is sent only when the current result has a non-empty one.
        if (!TextUtils.isEmpty(payWayResultData.getBizTokenKey())) {
            payData.getFreeCheckParam().setBizTokenKey(payWayResultData.getBizTokenKey());
        }
        payData.getFreeCheckParam().setSessionKey(RunningContext.SESSION_KEY);
        payData.getFreeCheckParam().setMode(RunningContext.SESSION_MODE);
        // Besides session key and mode, source and app source from RunningContext are sent too.
        payData.getFreeCheckParam().setSource(RunningContext.SOURCE);
        payData.getFreeCheckParam().setAppSource(RunningContext.APP_SOURCE);

        PayFlowHandler payFlowHandler = new PayFlowHandler(view.getHostActivity(), payData);
        if (view.getHostActivity() == null) {
            return;
        }

        CounterRequest request = new CounterRequest(view.getHostActivity());
        request.switchPayWay(payFlowHandler.buildSwitchParam(payData.getFreeCheckParam()), new TypedResultHandler<PayWayResultData, String, ControlInfo>() {

            @Override
            protected boolean onStart() {
                // Returns false without touching PayData when the host is gone or the network
                // check fails. Otherwise it marks the request in flight and returns the spinner
                // call's result.
                if (view.getHostActivity() == null) {
                    return false;
                }
                if (payData == null || view == null) {
                    return false;
                }
                if (!view.getHostActivity().checkNetWork()) {
                    return false;
                }
                payData.requestFinished = false;
                return view.showUINetProgress(null);
            }

            @Override
            protected void onSuccess(PayWayResultData payWayResultData, String message, ControlInfo controlInfo) {
                handlePayResult(payWayResultData, message);
            }

            @Override
            protected void onVerifyFailure(String message, ControlInfo controlInfo) {
                handleVerifyFailure(message, controlInfo);
            }

            @Override
            protected void onInternalVerifyFailure(String message) {
                handleVerifyFailure(message, null);
            }

            @Override
            protected void onFailure(int errorType, String errorDescription) {
                // Hides the spinner only while attached, records the failure on PayData and toasts
                // the description.
                if (view != null && view.isViewAdded()) {
                    view.dismissUINetProgress();
                }
                super.onFailure(errorType, errorDescription);
                payData.payStatus = "JDP_PAY_FAIL";
                CustomToast.makeText(errorDescription).show();
            }

            @Override
            protected void onFinish() {
                // Runs whatever the outcome, clearing the spinner and marking the request
                // finished.
                if (view != null && view.isViewAdded()) {
                    view.dismissUINetProgress();
                }
                payData.requestFinished = true;
            }
        });

    }

    /**
     * Reads the URLs from PayData's response rather than the local field, so it depends on the
     * has-URL checks below passing first.
     */
    private void handleModifyPwd() {
        if (view.getHostActivity() == null) {
            return;
        }
        if (isPwdCheck() && hasModifyPwdUrl()) {
            // 修改支付密码
            String url = payData.getPayResponse().getPayWayResultData().getModifyPwdUrl();
            if (view.getHostActivity() != null && url != null) {
                ((CounterActivity) view.getHostActivity()).openUrlPage(url);
            }
        }
        if (isPcPwdCheck() && hasModifyPcPwdUrl()) {
            // 修改控件密码
            String url = payData.getPayResponse().getPayWayResultData().getModifyPcPwdUrl();
            if (view.getHostActivity() != null && url != null) {
                ((CounterActivity) view.getHostActivity()).openUrlPage(url);
            }
        }
    }

    private boolean hasModifyPwdUrl() {
        // Guards every step of the chain, so a missing payInfo, response or result yields false
        // instead of throwing.
        return ((payData != null) && (payData.payInfo != null) && (payData.getPayResponse() != null) && (payData.getPayResponse().getPayWayResultData() != null) && !TextUtils.isEmpty(payData.getPayResponse().getPayWayResultData().getModifyPwdUrl()));
    }

    private boolean hasModifyPcPwdUrl() {
        return ((payData != null) && (payData.payInfo != null) && (payData.getPayResponse() != null) && (payData.getPayResponse().getPayWayResultData() != null) && !TextUtils.isEmpty(payData.getPayResponse().getPayWayResultData().getModifyPcPwdUrl()));
    }


    private String getBottomDesc() {
        if (payData != null && payData.hasPayResponse()) {
            return payData.getPayResponse().getPayBottomDesc();
        }
        return "";
    }

    @Override
    public void updatePayView() {
        view.initTitleBar();
        view.initViews();
        showCheckView();
        view.showBottomLogo(getBottomDesc());
    }

    @Override
    public void setMobilePwdInput(CPMobilePwdInput mobilePwdInput) {
        payData.getFreeCheckParam().setMobilePwd(mobilePwdInput.getText().toString().trim());
    }

    @Override
    public void setPcPwdInput(CPXPasswordInput pcPwdInput) {
        payData.getFreeCheckParam().setPcPwd(pcPwdInput.getEdit().getText().toString().trim());
    }

    /**
     * Runs on the presenter's lock. It passes the app name, two empty strings and the given query
     * to the risk service held on CPActivity. A result code of 0 continues to payment with the
     * signed data; any other code shows the risk error dialog. An exception while starting the
     * call is logged and shows the same dialog.
     */
    public synchronized void startRiskValidation(String queryStr) {
        try {
            if (view.getHostActivity() == null) {
                return;
            }
            CPActivity.mJDTDRiskService.payRiskValidationWithData(view.getHostActivity(), view.getHostActivity().getResources().getString(R.string.app_name), "", "", queryStr, new IEncryptCompletionBlock() {
                @Override
                public void getEncryptedData(int resultCode, String signedData) {
                    // Only the result code is logged, never the signed data.
                    QuanoTorLog.e(QuanoTorLog.TD_SIGNE, "resultCode:" + resultCode);

                    if (resultCode == 0) {
                        payWithSignedData(signedData);
                    } else {
                        showRiskError();
                    }
                }
            });
        } catch (Exception e) {
            QuanoTorLog.e(QuanoTorLog.TAG, "Exception:" + e.getMessage());
            showRiskError();
        }
    }


    public void showControlDialog(String message, ControlInfo controlInfo, ErrorDialogHelper helper) {
        if (controlInfo == null || helper == null) {
            CustomToast.makeText(message).show();
            return;
        }
        helper.showControlInfo(controlInfo);
    }

    public void showCheckView() {
        if (isPwdCheck()) {
            view.showMobileInput();
        } else if (isPcPwdCheck()) {
            view.showPcPwdInput();
        }
    }

    @Override
    public boolean isPcPwdCheck() {
        if (TextUtils.equals("pcPwd", payWayResultData.getCheckType())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isPwdCheck() {
        if (TextUtils.equals("pwd", payWayResultData.getCheckType())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isPayWayResultNull() {
        return payWayResultData == null;
    }

    @Override
    public void submit() {
        // The risk check always precedes payment; nothing is sent unless the service reports
        // success.
        startRiskValidation("TDSDK_TYPE_PAYVERIFY_QUERY");
    }

    @Override
    public void onModifyPwdClick() {
        handleModifyPwd();
    }

    /**
     * Requires the host to be a CounterActivity. Any exception while building or showing the
     * dialog is logged and the dialog is not shown. The close button ends the checkout if a host
     * still exists.
     */
    public void showRiskError() {
        try {
            ConfirmDialog dialog = new ConfirmDialog((CounterActivity) view.getHostActivity());
            dialog.setMessage(((CounterActivity) view.getHostActivity()).getResources().getString(R.string.jdpay_small_free_risk_sdk_erro));
            dialog.setNegativeButton(((CounterActivity) view.getHostActivity()).getResources().getString(R.string.jdpay_small_free_risk_erro_close), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (view.getHostActivity() == null) {
                        return;
                    }
                    ((CounterActivity) view.getHostActivity()).finishPay(null, null);
                }
            });
            dialog.show();
        } catch (Exception e) {
            QuanoTorLog.e(QuanoTorLog.TAG, "Exception:" + e.getMessage());
        }
    }

    @Override
    public void onControlDismiss() {
        // Clears both inputs, for example after a control dialog is dismissed, so the user retypes
        // from empty.
        view.clearInputs();
    }
}
