/*
 * Runs the password-check pay screen: `start` fills in the title, amount, tips and button text
 * from `payModel`, and `onConfirm` sends a `BtQuickPayConfirmRequest` through
 * `CounterRequest.confirmPay`. The request is built from the pay channel and the codes typed into
 * the view. The anonymous `TypedResultHandler` in `submitPay` casts its untyped results and
 * forwards each callback to the matching `handle*`/`on*` method here. Those methods write the
 * shared `payData` (`payStatus`, `requestFinished`, `resultExtra`, `payResult`) and drive the
 * view. On success they go on to the next counter step when `payData.needNextStep` is set.
 */
package com.talrinor.payment.quanotor.counter.ui.presenter2;

import com.talrinor.maframe.TypedResultHandler;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.entity.PayStepInfo;
import com.talrinor.payment.quanotor.counter.processor.CounterRequest;
import com.talrinor.payment.quanotor.counter.protocol.BtQuickPayConfirmRequest;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.CounterNavigator;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.StringUtils;

public class PayPresenter2 implements PayContract.PayContractPresenter {
    private PayData payData;
    private PayCheckData payModel;
    private PayContract.PayContractView view;
    /**
     * Set only by `handleSuccess`. `onOpenComplete` hands it to the activity, so it is still null
     * there if no payment has succeeded.
     */
    private PayResultData payResult;

    public PayPresenter2(PayContract.PayContractView view, PayCheckData payModel, PayData payData) {
        this.view = view;
        this.payModel = payModel;
        this.payData = payData;
        // Registers this presenter with the view so the view can call `start`, `onConfirm` and the
        // other contract methods.
        this.view.setPresenter(this);
    }

    // return false 不继续进行
    protected boolean onStart() {
        // Gives the handler's `onStart` its answer: with no activity or no network it returns
        // false. Input is enabled with the `isPwdRequired` flag, i.e. whether a mobile password
        // applies.
        if (view.getActivity() != null && view.getCPActivity().checkNetWork()) {
            view.setInputEnabled(isPwdRequired());
            return true;
        }
        return false;
    }

    protected void handleSuccess(PayResultData data, String ext, ControlInfo info) {
        // 防止界面已经销毁的情况
        if (!view.isViewAdded()) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "!mView.isViewAdded()");
            return;
        }

        // The result is kept both here and, when a next step follows, in `payData.payResult`.
        payResult = data;
        payData.payStatus = "JDP_PAY_SUCCESS";
        if (ext != null)
            payData.resultExtra = ext.toString();

        // With a next step the pay button is re-enabled and navigation follows. Otherwise only the
        // back action is enabled.
        if (payData.needNextStep) {
            view.setPayButtonEnabled(isPwdRequired());
            payData.payResult = payResult;
            goNextStep(payResult);
        } else {
            view.setBackEnabled(isPwdRequired());
        }
    }

    protected void handleFailure(int errorCode, String errorReason, ControlInfo info) {
        // 防止界面已经销毁的情况
        if (!view.isViewAdded()) {
            return;
        }

        // A plain failure marks the payment failed; `handleVerifyFailure` below leaves `payStatus`
        // as it was.
        payData.payStatus = "JDP_PAY_FAIL";
        payData.requestFinished = true;

        view.setPayButtonEnabled(isPwdRequired());
        view.showError(errorReason, null);
    }

    protected void handleVerifyFailure(String errorReason, ControlInfo retData) {
        // 防止界面已经销毁的情况
        if (!view.isViewAdded()) {
            return;
        }

        payData.requestFinished = true;
        view.setPayButtonEnabled(isPwdRequired());
        // The `ControlInfo`, when present, goes to the view with the message so it can offer
        // control buttons. Otherwise the error is shown alone.
        if (retData != null)
            view.showError(errorReason, retData);
        else
            view.showError(errorReason, null);
    }

    protected void onInternalVerifyFailure(String errorReason) {
        // 防止界面已经销毁的情况
        if (!view.isViewAdded()) {
            return;
        }

        // Same effect as `handleFailure`, but reached without an error code or `ControlInfo`.
        payData.payStatus = "JDP_PAY_FAIL";
        payData.requestFinished = true;

        view.setPayButtonEnabled(isPwdRequired());
        view.showError(errorReason, null);
    }

    public void onFinish() {
        // 防止界面已经销毁的情况
        if (!view.isViewAdded()) {
            return;
        }

        // Once the request finishes while the view is still added, the password inputs are
        // cleared (hideLoading) and the confirm button is enabled again (setLoading(true)).
        payData.requestFinished = true;
        view.hideLoading();
        view.setLoading(true);
    }

    /**
     * `navigateByNextStep` picks the screen from `result.nextStep`. The step is added to the back
     * stack, carries an empty error message, and is attached to the view's control bar.
     */
    private void goNextStep(PayResultData result) {
        PayStepInfo stepInfo = new PayStepInfo();
        stepInfo.setContext(view.getActivity());
        stepInfo.setPayData(payData);
        stepInfo.setErrorMessage("");
        stepInfo.setNextStep(result.nextStep);
        stepInfo.setAddBackStack(true);
        stepInfo.setData(result);
        stepInfo.setFragment(view.getControlBar());

        CounterNavigator.navigateByNextStep(stepInfo, payModel.getPayInfo());
    }

    /**
     * Verify-only mode shows the "next" label. A PC-only password shows "confirm pay". Otherwise
     * the button keeps its text; for example, with both a PC and a mobile password nothing is
     * changed.
     */
    private void updateNextButton() {
        String nextStr = view.getStringRes(R.string.jdpay_common_confirm_pay);
        if (payModel.isVerifyOnly()) {
            nextStr = view.getStringRes(R.string.jdpay_sdk_button_next);
            view.setConfirmText(nextStr);
        } else if (payModel.isPcPwd() && !payModel.isMobilePwd()) {
            view.setConfirmText(nextStr);
        }

    }

    private void submitPay() {

        final BtQuickPayConfirmRequest request = buildPayRequest();

        // `buildPayRequest` gives null only when the view returns null for all three inputs; then
        // nothing is sent.
        if (request == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "param is null");
            return;
        }

        // The casts assume the request layer delivers `PayResultData`, `String` and `ControlInfo`;
        // any other type throws `ClassCastException`.
        TypedResultHandler payHandler = new TypedResultHandler() {

            @Override
            public boolean onStart() {
                return PayPresenter2.this.onStart();
            }

            @Override
            protected void onSuccess(Object data, Object ext, Object info) {
                PayPresenter2.this.handleSuccess((PayResultData) data, (String) ext, (ControlInfo) info);
            }

            @Override
            protected void onFailure(int errorCode, Object errorReason, Object retData) {
                PayPresenter2.this.handleFailure(errorCode, (String) errorReason, (ControlInfo) retData);
            }

            @Override
            protected void onVerifyFailure(Object errorReason, Object retData) {
                PayPresenter2.this.handleVerifyFailure((String) errorReason, (ControlInfo) retData);
            }

            @Override
            protected void onInternalVerifyFailure(String errorReason) {
                PayPresenter2.this.onInternalVerifyFailure(errorReason);
            }

            @Override
            public void onFinish() {
                PayPresenter2.this.onFinish();
            }
        };

        // Checked after the request and handler are built; without an activity no request is made.
        if (view.getActivity() == null) {
            return;
        }

        CounterRequest counterRequest = new CounterRequest(view.getActivity());
        counterRequest.confirmPay(request, payHandler);

    }

    private BtQuickPayConfirmRequest buildPayRequest() {
        final BtQuickPayConfirmRequest request = new BtQuickPayConfirmRequest();
        request.setOrderInfo(payData.getOrderInfo());
        request.setPayChannelInfo(payModel.getPayInfo().getPayChannel());
        request.clonePayParamByPayInfo(payModel.getPayInfo());
        request.setSignData();

        String mobilePayPwd = view.getFaceData();
        String pcPwd = view.getCodeData();
        String cvv2Pwd = view.getPasswordData();
        // Empty strings pass this check; only all three being null stops the request.
        if (mobilePayPwd == null && pcPwd == null && cvv2Pwd == null) {
            return null;
        }

        // Only non-empty codes are copied into the request. `cvv2Pwd` takes part only in the null
        // check above.
        if (!StringUtils.isEmpty(mobilePayPwd)) {
            request.mobilePayPwd = mobilePayPwd;
        }
        if (!StringUtils.isEmpty(pcPwd)) {
            request.pcPwd = pcPwd;
        }
        return request;
    }

    @Override
    public void start() {
        view.resetView();
        view.resetInputs();
        String title;
        // Verify-only with either password type uses the verify title. Otherwise a mobile password
        // gets its check title, and every other case, including neither flag set, gets the PC
        // title.
        if (payModel.isVerifyOnly() && (payModel.isMobilePwd() || payModel.isPcPwd())) {
            title = view.getStringRes(R.string.counter_mobile_paypwd_verify);
        } else if (payModel.isMobilePwd()) {
            title = view.getStringRes(R.string.counter_mobile_paypwd_check_title);
        } else {
            title = view.getStringRes(R.string.counter_pc_paypwd_check_title);
        }
        view.setTitle(title);

        view.setAmountText(payModel.getHeaderTip());
        if (payModel.isVerifyOnly()) {
            view.showLoading();
        }
        // When both password flags are set, the mobile branch wins. Only it passes the CVV flag
        // with the modify URL.
        if (payModel.hasInputConfig() && payModel.isMobilePwd()) {
            view.setLoadingWithMessage(payModel.needsCvvFlag(), payModel.getModifyPwdUrl());
        } else if (payModel.hasInputConfig() && payModel.isPcPwd()) {
            view.showMessage(payModel.getModifyPcPwdUrl());
        }
        updateNextButton();
        view.refreshPanel();
        view.hideInputs();
        view.setTipText(payModel.getPayBottomDesc());
        view.showSubtitle();
    }

    @Override
    public void onControlButtonClick(ControlInfo info, CheckErrorInfo errorInfo) {
        info.onButtonClick(view.getControlBar(), errorInfo, payData, payModel.getPayInfo());
    }

    @Override
    public void onConfirm() {
        submitPay();
    }

    @Override
    public void onCancel() {
        // Without an activity, cancelling does nothing, not even setting the cancel status.
        if (view.getActivity() == null) {
            return;
        }
        payData.payStatus = "JDP_PAY_CANCEL";
        ((CounterActivity) view.getActivity()).exitPay(null, null);
    }

    @Override
    public void onOpenComplete() {
        if (view.getActivity() == null) {
            return;
        }
        ((CounterActivity) view.getActivity()).showPayResult(payResult);
    }

    /**
     * True only for a mobile password. This value is what every enable call above passes to the
     * view.
     */
    public boolean isPwdRequired() {
        return payModel.isMobilePwd();
    }
}
