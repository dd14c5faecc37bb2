/*
 * Drives a verification screen that sends a fingerprint-authorised "open" request to the payment
 * service once the user has typed a mobile password or a control password. The constructor
 * registers the presenter with the view. The view then calls updatePayView to build its widgets,
 * pushes typed text through setMobilePwdInput or setPcPwdInput, and calls submit.
 * submitFingerprintPay fills the free-check parameter held on PayData with the FIDO values
 * captured at construction and sends it through CounterRequest.switchPayWay. The outcome goes to
 * handlePayResult or handleVerifyFailure. PayData is shared state: its pay-set flags decide
 * whether control returns to the pay-way settings fragment or the checkout finishes.
 */
package com.talrinor.payment.quanotor.paycheck;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.talrinor.maframe.TypedResultHandler;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.PayWayResultData;
import com.talrinor.payment.quanotor.counter.processor.CounterRequest;
import com.talrinor.payment.quanotor.counter.protocol.CPFreeCheckParam;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.payflow.PayFlowHandler;
import com.talrinor.payment.quanotor.paymentsettings.PaySetPayWayFragment;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.widget.CustomToast;
import com.talrinor.payment.quanotor.widget.dialog.ErrorDialogHelper;
import com.talrinor.payment.quanotor.widget.input.CPMobilePwdInput;
import com.talrinor.payment.quanotor.widget.input.CPXPasswordInput;

public class FingerprintPayPresenter implements PayCheckContract.Presenter {
    private PayCheckContract.View view;
    private PayData payData;
    /**
     * Replaced after each successful response with the result stored on PayData, so later
     * check-type and modify-URL queries see the server's latest data.
     */
    private PayWayResultData payWayResultData;
    private String fidoSignedData;
    private String fidoDeviceId;

    public FingerprintPayPresenter(@NonNull PayCheckContract.View view, @NonNull PayData payData, @NonNull PayWayResultData payWayResultData, String fidoSignedData, String fidoDeviceId) {
        this.view = view;
        this.payData = payData;
        this.payWayResultData = payWayResultData;
        this.fidoSignedData = fidoSignedData;
        this.fidoDeviceId = fidoDeviceId;
        // Registration must happen here, because the view needs the presenter in onResume to build
        // its UI.
        this.view.setPresenter(this);
    }

    /**
     * Success path. It toasts any server message and hides the spinner only while the fragment is
     * attached. It then stores the result on PayData and reloads the local copy from PayData's
     * response. Finally the pay-set state picks one route: return to settings every time, return
     * once and clear that flag, or finish the checkout. If no flag is set, the screen stays.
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
        // When payInfo is null the new result is not stored and the previous local copy is kept.
        if (payData.payInfo != null) {
            payData.updatePayWayResult(data);
            this.payWayResultData = payData.getPayResponse().getPayWayResultData();
        }
        if (payData.getPaySetState().isBackToPaySet()) {
            backToSmallFree();
        } else if (payData.getPaySetState().isBackToPaySetOnce()) {
            backToSmallFree();
            // Cleared after navigating, so only the first success under this flag returns to
            // settings.
            payData.getPaySetState().setBackToPaySetOnce(false);
        } else if (payData.getPaySetState().isFinishAfterSet()) {
            ((CounterActivity) view.getHostActivity()).finishPay(null, null);
        }
    }

    /**
     * 提交生物支付
     */
    private void submitFingerprintPay(String fidoSignedData) {
        if (view.getHostActivity() == null) {
            return;
        }
        // With no free-check parameter there is nothing to fill, so the query is marked failed and
        // the checkout closes.
        if (payData.getFreeCheckParam() == null) {
            payData.queryStatus = "JDP_QUERY_FAIL";
            ((CounterActivity) view.getHostActivity()).finishPay(null, null);
            return;
        }
        // Fill parameters
        CPFreeCheckParam freeCheckParam = payData.payInfo.getCPSmallFreeParam();
        CPFreeCheckParam smallFreeCheckParam = payData.getFreeCheckParam();
        smallFreeCheckParam.setPayWayType("fingerprint");
        smallFreeCheckParam.setOpType("open");
        smallFreeCheckParam.setFidoSignedData(fidoSignedData);
        smallFreeCheckParam.setFidoDeviceId(fidoDeviceId);
        smallFreeCheckParam.setPin(freeCheckParam.getPin());
        // The biz token key is copied from the current result only when PayData asks for it.
        if (payData.needBizTokenKey()) {
            smallFreeCheckParam.setBizTokenKey(payWayResultData.getBizTokenKey());
        }

        // Session key and mode come from the static RunningContext, so they reflect whatever
        // session is current at submit time.
        smallFreeCheckParam.setSessionKey(RunningContext.SESSION_KEY);
        smallFreeCheckParam.setMode(RunningContext.SESSION_MODE);

        PayFlowHandler payFlowHandler = new PayFlowHandler(view.getHostActivity(), payData);
        CounterRequest request = new CounterRequest(view.getHostActivity());
        request.switchPayWay(payFlowHandler.buildSwitchParam(smallFreeCheckParam), new TypedResultHandler<PayWayResultData, String, ControlInfo>() {

            @Override
            protected boolean onStart() {
                // Returns false without touching PayData when the host is gone or the network
                // check fails. Otherwise it marks the request in flight and returns whatever the
                // spinner call returns.
                if (view.getHostActivity() == null) {
                    return false;
                }
                if (payData == null || view == null) {
                    return false;
                }
                if (!view.getHostActivity().checkNetWork()) {
                    return false;
                }
                // Stays false until onFinish sets it back to true.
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
                // The spinner is hidden only while attached, to avoid touching a detached
                // fragment. The failure status is then recorded on PayData and the error text is
                // toasted.
                if (view != null && view.isViewAdded()) {
                    view.dismissUINetProgress();
                }
                super.onFailure(errorType, errorDescription);
                payData.payStatus = "JDP_PAY_FAIL";
                CustomToast.makeText(errorDescription).show();
            }

            @Override
            protected void onFinish() {
                // Runs after the other callbacks, so the spinner is hidden and requestFinished
                // reset whatever the outcome.
                if (view != null && view.isViewAdded()) {
                    view.dismissUINetProgress();
                }
                payData.requestFinished = true;
            }
        });
    }

    /**
     * When the response carries a non-empty control list, it is stored on the activity and shown
     * in an error dialog. Dialog buttons follow their btnLink, and dismissing the dialog clears
     * the inputs. Otherwise only the message is toasted; onInternalVerifyFailure passes a null
     * ControlInfo, so it always takes the toast branch.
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

    /**
     * Opens the modify-password page that matches the current check type. The check type equals at
     * most one of "pwd" and "pcPwd", so at most one page opens.
     */
    private void handleModifyPwd() {
        if (view.getHostActivity() == null) {
            return;
        }
        if (isPwdCheck() && hasModifyPwdUrl()) {
            // 修改支付密码
            String url = payWayResultData.getModifyPwdUrl();
            if (view.getHostActivity() != null && url != null) {
                ((CounterActivity) view.getHostActivity()).openUrlPage(url);
            }
        }
        if (isPcPwdCheck() && hasModifyPcPwdUrl()) {
            // 修改控件密码
            String url = payWayResultData.getModifyPcPwdUrl();
            if (view.getHostActivity() != null && url != null) {
                ((CounterActivity) view.getHostActivity()).openUrlPage(url);
            }
        }
    }

    private boolean hasModifyPwdUrl() {
        // An empty URL counts as absent, the same as a null result.
        return ((payWayResultData != null) && !TextUtils.isEmpty(payWayResultData.getModifyPwdUrl()));
    }

    private boolean hasModifyPcPwdUrl() {
        return ((payWayResultData != null) && !TextUtils.isEmpty(payWayResultData.getModifyPcPwdUrl()));
    }


    /**
     * Returns an empty string when no response exists, which makes the view skip the logo.
     */
    private String getBottomDesc() {
        if (payData != null && payData.hasPayResponse()) {
            return payData.getPayResponse().getPayBottomDesc();
        }
        return "";
    }


    /**
     * The order matters: widgets must be looked up by initTitleBar and initViews before
     * showCheckView configures them.
     */
    @Override
    public void updatePayView() {
        view.initTitleBar();
        view.initViews();
        showCheckView();
        view.showBottomLogo(getBottomDesc());
    }

    @Override
    public void setMobilePwdInput(CPMobilePwdInput mobilePwdInput) {
        // The text is trimmed and stored on PayData's shared parameter. Unlike submit, this
        // assumes getFreeCheckParam is non-null.
        payData.getFreeCheckParam().setMobilePwd(mobilePwdInput.getText().toString().trim());
    }

    @Override
    public void setPcPwdInput(CPXPasswordInput pcPwdInput) {
        payData.getFreeCheckParam().setPcPwd(pcPwdInput.getEdit().getText().toString().trim());
    }


    /**
     * Falls back to a plain toast when either the control info or the helper is missing.
     */
    public void showControlDialog(String message, ControlInfo controlInfo, ErrorDialogHelper helper) {
        if (controlInfo == null || helper == null) {
            CustomToast.makeText(message).show();
            return;
        }
        helper.showControlInfo(controlInfo);
    }

    public void showCheckView() {
        // If the check type is neither "pwd" nor "pcPwd", no input is shown.
        if (isPwdCheck()) {
            view.showMobileInput();
        } else if (isPcPwdCheck()) {
            view.showPcPwdInput();
        }
    }

    @Override
    public boolean isPcPwdCheck() {
        // Exact, case-sensitive match; a null check type gives false, but payWayResultData itself
        // must be non-null.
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
        // Always submits with the signed data captured at construction.
        submitFingerprintPay(fidoSignedData);
    }

    @Override
    public void onModifyPwdClick() {
        handleModifyPwd();
    }

    /**
     * Marks the setting as opened only when the state requests it, always writes the fixed
     * open-description string, then pops back to PaySetPayWayFragment with PayData.
     */
    public void backToSmallFree() {
        if (view.getHostActivity() == null) {
            return;
        }
        if (payData.getPaySetState().needMarkOpened()) {
            payData.getPaySetState().setOpened(true);
        }
        payData.getPaySetState().setOpenDesc("\u5df2\u5f00\u542f");
        ((CounterActivity) view.getHostActivity()).backToStackFragment(PaySetPayWayFragment.class, payData);
    }

    @Override
    public void onControlDismiss() {
        // Clears both inputs so a rejected attempt does not leave its characters in place.
        view.clearInputs();
    }
}
