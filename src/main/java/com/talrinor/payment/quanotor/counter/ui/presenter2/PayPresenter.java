/*
 * Runs the verification step of the payment counter. start lays out the page from PayCheckData.
 * onConfirm collects the codes the user entered, encrypts them and sends a verify-and-open
 * request, whose callbacks update the view and record the outcome in the shared PayData. Cancel
 * and open completion both leave the page through the host CounterActivity, either finishing the
 * payment or returning to the pay-way settings fragment. The state object is only read, while
 * params is written to and handed on to other components.
 */
package com.talrinor.payment.quanotor.counter.ui.presenter2;

import com.talrinor.maframe.TypedResultHandler;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.counter.entity.BankCardRequest;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.FacePayOpenData;
import com.talrinor.payment.quanotor.counter.entity.FacePayVerifyOpenData;
import com.talrinor.payment.quanotor.counter.processor.CounterRequest;
import com.talrinor.payment.quanotor.counter.protocol.VerifyAndOpenRequest;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.paymentsettings.PaySetPayWayFragment;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.JsonUtil;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.crypto.CertCrypto;

public class PayPresenter implements PayContract.PayContractPresenter {

    /**
     * Page configuration: titles, tips, URLs, password and CVV flags, and the pay-way config used
     * to build the request.
     */
    private PayCheckData state;
    private PayContract.PayContractView view;
    /**
     * Shared pay data; this presenter writes payStatus, requestCompleted and the open-state flags
     * into it and passes it to control buttons and fragment navigation.
     */
    private PayData params;

    public PayPresenter(PayContract.PayContractView view, PayCheckData state, PayData params) {
        this.view = view;
        this.state = state;
        this.params = params;
        // Registers itself so that the view's events reach this presenter; the view must be
        // non-null.
        this.view.setPresenter(this);
    }

    /**
     * The CVV case takes priority and shows the "next" label. A PC password without a mobile
     * password shows the confirm-pay label. Every other combination leaves the button text
     * unchanged, e.g. needsCvv false, pcPwd true and mobilePwd true sets nothing.
     */
    private void updateConfirmButton() {
        String confirm = view.getString(R.string.jdpay_common_confirm_pay);
        if (state.needsCvvFlag()) {
            String next = view.getString(R.string.jdpay_sdk_button_next);
            view.setConfirmButtonText(next);
        } else if (state.hasPcPwdFlag()) {
            if (!state.hasMobilePwdFlag()) {
                view.setConfirmButtonText(confirm);
            }
        }
    }

    private void submitVerify() {
        VerifyAndOpenRequest request = buildVerifyRequest();
        // A null request means the user entered nothing, so no network call is made.
        if (request == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "param is null");
            return;
        }
        // Without a host activity there is nothing to build the CounterRequest from, so the
        // confirm is dropped silently.
        if(view.getHostActivity()==null)return;
        new CounterRequest(view.getHostActivity()).verifyAndOpen(request, new TypedResultHandler<FacePayVerifyOpenData, String, ControlInfo>() {
            @Override
            protected void onSuccess(FacePayVerifyOpenData response, String resultCode, ControlInfo params1) {
                // Results can arrive after the view is detached; every callback except onStart
                // checks this before touching the view.
                if (!view.isViewAdded()) {
                    QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "!mView.isViewAdded()");
                    return;
                }
                if (response != null) {
                    if (!StringUtils.isEmpty(response.getMessageInfo()))
                        view.showMessage(response.getMessageInfo(), null);
                }
                // The open-success screen is shown even when the response is null or carries no
                // message.
                view.showOpenSuccess(state.getCommonTip());
            }

            @Override
            protected void onVerifyFailure(String resultCode, ControlInfo params1) {
                // Unlike the other two failure paths, this one leaves payStatus unchanged.
                if (!view.isViewAdded()) return;
                view.dismissProgress();
                params.requestCompleted = true;
                view.setNeedConfirm(isNeedConfirm());
                if (params1 != null) view.showMessage(resultCode, params1);
                else view.showMessage(resultCode, null);
            }

            @Override
            protected void onInternalVerifyFailure(String resultCode) {
                if (!view.isViewAdded()) return;
                // Marks the payment failed but, unlike the other failures, does not dismiss
                // progress here.
                params.payStatus = "JDP_PAY_FAIL";
                params.requestCompleted = true;
                view.setNeedConfirm(isNeedConfirm());
                view.showMessage(resultCode, null);
            }

            @Override
            protected void onFailure(int id, String resultCode, ControlInfo params1) {
                if (!view.isViewAdded()) return;
                view.dismissProgress();
                params.payStatus = "JDP_PAY_FAIL";
                params.requestCompleted = true;
                view.setNeedConfirm(isNeedConfirm());
                view.showMessage(resultCode, null);
            }

            @Override
            public boolean onStart() {
                // Returns false before any progress is shown when there is no activity or no
                // network connection.
                if (view.getCurrentActivity() == null || !view.getCurrentActivity().checkNetWork()) return false;
                view.showProgress(state.getTitle(), state.getCommonTip());
                return true;
            }

            @Override
            public void onFinish() {
                if (!view.isViewAdded()) return;
                // Re-enables the confirm button after the request ends, whatever its result.
                params.requestCompleted = true;
                view.dismissProgress();
                view.setButtonEnabled(true);
            }
        });
    }

    /**
     * Copies the face SDK fields from the pay-way config, then adds the session key and the Native
     * mode. It then reads the three inputs and returns null only if all three are null; an empty
     * string still counts as input. Because the verify code is written after the bio code, with
     * bio "a" and code "b" the verifyParam ends up as "b".
     */
    private VerifyAndOpenRequest buildVerifyRequest() {
        VerifyAndOpenRequest request = new VerifyAndOpenRequest();
        // The pay-way config must be non-null, or the next line throws.
        FacePayOpenData ctiFacePayOpenData = state.getPayWayConfig();
        request.setBizTokenKey(ctiFacePayOpenData.getBizTokenKey());
        request.setFaceSDK(ctiFacePayOpenData.getFaceSDK());
        request.setFaceSDKVersion(ctiFacePayOpenData.getFaceSDKVersion());
        request.setSessionKey(RunningContext.SESSION_KEY);
        request.setMode("Native");
        request.setBizTokenKey(state.getExtraTip());

        String verifyBioCode = view.getBioVerifyCode();
        String verifyCode = view.getVerifyCode();
        String pwd = view.getPassword();

        if (verifyBioCode == null && verifyCode == null && pwd == null) {
            return null;
        }

        BankCardRequest cardRequest = new BankCardRequest();
        if (!StringUtils.isEmpty(verifyBioCode)) {
            cardRequest.setVerifyParam(verifyBioCode);
        }
        if (!StringUtils.isEmpty(verifyCode)) {
            cardRequest.setVerifyParam(verifyCode);
        }

        // the business data is DES-encrypted; the RSA-wrapped key is sent alongside
        String data = JsonUtil.objectToJson(cardRequest, BankCardRequest.class);
        request.bizData = CertCrypto.encryptDes(data, RunningContext.DES_KEY);
        request.data = RunningContext.DES_KEY_RSA;
        return request;
    }

    @Override
    public void start() {
        // The title bar and content view are initialized before the title and header text are set.
        // The input view and listener are initialized before focus is set.
        view.initTitleBar();
        view.initContentView();

        view.setTitle(state.getTitle());
        view.setHeaderTip(state.getHeaderTip());

        // A mobile password takes priority over a PC password for the modify link; when no
        // password check is needed, neither link is shown.
        if (state.needsCheckPwdFlag() && state.hasMobilePwdFlag()) {
            view.showModifyPwdLink(state.needsCvvFlag(), state.getModifyPwdUrl());
        } else if (state.needsCheckPwdFlag() && state.hasPcPwdFlag()) {
            view.showModifyPcPwdLink(state.getModifyPcPwdUrl());
        }
        updateConfirmButton();

        view.initInputView();
        view.initListener();
        view.setBottomDesc(state.getPayBottomDesc());

        view.initBottomView();
        view.initFocus();
    }

    @Override
    public void onControlButtonClick(ControlInfo tips, CheckErrorInfo errorInfo) {
        tips.onButtonClick(view.getFragment(), errorInfo, params, state.getPayChannel());

    }

    @Override
    public void onConfirm() {
        submitVerify();
    }

    @Override
    public void onCancel() {
        if(view.getCurrentActivity()==null)return;
        // The cancel status is written only when an activity exists, and it is set before
        // finishPay runs; the activity is cast to CounterActivity.
        params.payStatus = "JDP_PAY_CANCEL";
        ((CounterActivity) view.getCurrentActivity()).finishPay(null, null);
    }

    @Override
    public void onOpenComplete() {
        if(view.getHostActivity()==null)return;
        // After marking the feature enabled, it returns to the settings fragment if the flow began
        // from settings or from the pay-way list, clearing that one flag. Otherwise it finishes
        // the payment. If both flags are set, only the settings flag is cleared.
        params.getOpenState().setStatusDesc("已开启");
        if (params.getOpenState().isOpenFromSettings()) {
            ((CounterActivity) view.getHostActivity()).backToStackFragment(PaySetPayWayFragment.class, params);
            params.getOpenState().setOpenFromSettings(false);
        } else if (params.getOpenState().isOpenFromPayWay()) {
            ((CounterActivity) view.getHostActivity()).backToStackFragment(PaySetPayWayFragment.class, params);
            params.getOpenState().setOpenFromPayWay(false);
        } else {
            ((CounterActivity) view.getHostActivity()).finishPay(null, null);
        }
    }

    /**
     * True exactly when a mobile password is set; failure handlers pass this value to the view
     * through setNeedConfirm.
     */
    public boolean isNeedConfirm() {
        return state.hasMobilePwdFlag();
    }
}
