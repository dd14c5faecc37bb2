/*
 * Presents the page that confirms opening face payment, reading its display data from a
 * CertInstallState and driving the UI through the collaborator held in view. The constructor
 * registers itself with that collaborator; start checks payConfig and pushes the tip, title and
 * amounts to the screen. onConfirm, through hideDialog, sends an encrypted verify-and-open
 * request. On success a finish animation plays, then the flow returns to the pay-way settings
 * fragment or ends the payment. Failures show control info or a toast. payData.canBack is shared:
 * it is cleared while the success animation runs and set again after it and after any failure.
 */
package com.talrinor.payment.quanotor.counter.ui.presenter3;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.talrinor.maframe.ResultHandler;
import com.talrinor.maframe.TypedResultHandler;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.counter.entity.BankCardRequest;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.FacePayOpenData;
import com.talrinor.payment.quanotor.counter.entity.FacePayVerifyOpenData;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.entity.SendSmsData;
import com.talrinor.payment.quanotor.counter.processor.CounterRequest;
import com.talrinor.payment.quanotor.counter.protocol.SendSmsParam;
import com.talrinor.payment.quanotor.counter.protocol.VerifyAndOpenRequest;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.paymentsettings.PaySetPayWayFragment;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.JsonUtil;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.crypto.CertCrypto;
import com.talrinor.payment.quanotor.util.payloading.listener.CircleFinishListener;
import com.talrinor.payment.quanotor.widget.CustomToast;

public class FacePayPresenter implements SmsNotReceiveContract.View2 {
    /**
     * Despite its type, this collaborator receives every UI call the presenter makes.
     */
    protected final SmsNotReceiveContract.Presenter view;
    protected CertInstallState installState;
    protected PayChannel payChannel;
    protected PayInfo payInfo;
    protected String pendingAction = null;
    protected PayData payData;

    public FacePayPresenter(@NonNull SmsNotReceiveContract.Presenter presenter, @NonNull PayData payData,
                            @NonNull CertInstallState installState) {
        view = presenter;
        this.payData = payData;
        this.installState = installState;
        // Registers this object with the collaborator through setPresenter before any other call
        // is made.
        view.setPresenter(this);
    }

    /**
     * The instanceof test already rejects null. Example: a ControlInfo whose controlList is empty,
     * or any non-ControlInfo object, falls through to a plain toast of error.
     */
    private void showControlInfo(String error, Object errorData) {
        if (errorData != null && errorData instanceof ControlInfo) {
            ControlInfo controlInfo = (ControlInfo) errorData;
            if (!ListUtils.isEmpty(controlInfo.controlList)) {
                view.showControlInfo(error, controlInfo);
                return;
            }
        }
        CustomToast.makeText(error).show();
    }

    /**
     * Caches the channel and pay info from the state before anything reads them. showFailure
     * receives commonTip, which setFaceOpenData has made equal to the face tip used as button
     * text, so both show the same text when face data was set.
     */
    private void initData() {
        payChannel = installState.getPayChannel();
        payInfo = installState.getPayInfo();
        showCommonTip();
        showTitle();
        showPayAmounts();
        view.showFailure(installState.getCommonTip());
        pendingAction = null;
        view.dismissDialog();
        view.finishView();
        view.setToken(view.getStringRes(R.string.jdpay_tip_face_pay_confirm_open));
    }

    /**
     * Every field needs isViewShown, which is the state's isShowOrderInfo. Example: when opened
     * from settings, fromSetting is true, so no amount or description is pushed even when present.
     */
    private void showPayAmounts() {
        if (installState.getPayResponse() == null) {
            return;
        }
        if (isViewShown() && !TextUtils.isEmpty(installState.getPayResponse().getAmount())) {

            view.showToast(installState.getPayResponse().getAmount());
        }
        if (isViewShown() && !TextUtils.isEmpty(installState.getPayResponse().getOrderPayDesc())) {
            view.setHint2(installState.getPayResponse().getOrderPayDesc());
        }
        if (isViewShown() && !TextUtils.isEmpty(installState.getPayResponse().getShouldPay())) {
            view.setSubtitle(installState.getPayResponse().getShouldPay());
        }
        if (isViewShown() && !TextUtils.isEmpty(installState.getPayResponse().getDiscountDesc())) {
            view.setMessage(installState.getPayResponse().getDiscountDesc());
        }
    }

    /**
     * With no face data or an empty tip, the button keeps its existing text.
     */
    private void showCommonTip() {
        if (installState.getFaceOpenData() == null) {
            return;
        }
        if (TextUtils.isEmpty(installState.getFaceOpenData().getCommonTip())) {
            return;
        }
        view.setButtonText(installState.getFaceOpenData().getCommonTip());
    }

    private void showTitle() {
        if (TextUtils.isEmpty(installState.getTitle())) {
            return;
        }
        view.setTitle(installState.getTitle());
    }

    /**
     * Only payConfig is checked; start and hideDialog both stop when it is null.
     */
    private boolean isDataNull() {
        return payData.payConfig == null;
    }

    private void sendBackSms() {
        SendSmsParam sendSmsParam = new SendSmsParam();
        // getFaceOpenData must be non-null here, because it is dereferenced before the activity
        // check.
        sendSmsParam.setBizData(installState.getFaceOpenData().getBackSmsParam());
        sendSmsParam.setSessionKey(RunningContext.SESSION_KEY);
        if (view.getActivity() == null) {
            return;
        }
        new CounterRequest(view.getActivity()).sendSms(sendSmsParam, new ResultHandler() {
            @Override
            protected boolean onStart() {
                if (view.getActivity() == null) {
                    return false;
                }
                if (!view.getPayActivity().checkNetWork()) {
                    return false;
                }
                view.reset();
                return true;
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onFailure(int errorCode, String error) {
                onVerifyFailure(error);
            }

            @Override
            protected void onSuccess(Object data, String stringModel) {
                onSmsSent((SendSmsData) data, stringModel);
            }

            @Override
            protected void onVerifyFailure(String error) {
                if (view.isViewAdded()) {
                    CustomToast.makeText(error).show();
                }
            }

            protected void onSmsSent(SendSmsData data, String jsonString) {

            }
        });
    }

    private void openFacePay() {
        VerifyAndOpenRequest verifyAndOpenRequest = new VerifyAndOpenRequest();
        FacePayOpenData faceOpenData = installState.getFaceOpenData();
        // The later setBizTokenKey call with the state's own key replaces this value, so the
        // state's key is the one sent.
        verifyAndOpenRequest.setBizTokenKey(faceOpenData.getBizTokenKey());
        verifyAndOpenRequest.setSessionKey(RunningContext.SESSION_KEY);
        verifyAndOpenRequest.setFaceSDK(faceOpenData.getFaceSDK());
        verifyAndOpenRequest.setFaceSDKVersion(faceOpenData.getFaceSDKVersion());
        verifyAndOpenRequest.setBizTokenKey(installState.getBizTokenKey());
        BankCardRequest bankCardRequest = new BankCardRequest();
        bankCardRequest.setVerifyParam(view.getPayToken());
        // The view's pay token is wrapped in a BankCardRequest, serialized to JSON and
        // DES-encrypted with the session's key; data carries that key in its RSA-wrapped form.
        String cardRequestJson = JsonUtil.objectToJson(bankCardRequest, BankCardRequest.class);
        verifyAndOpenRequest.bizData = CertCrypto.encryptDes(cardRequestJson, RunningContext.DES_KEY);
        verifyAndOpenRequest.data = RunningContext.DES_KEY_RSA;
        if (verifyAndOpenRequest == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "param is null");
        }
        if (view.getActivity() == null) {
            return;
        }
        new CounterRequest(view.getActivity()).verifyAndOpenFacePay(verifyAndOpenRequest, new TypedResultHandler() {
            @Override
            public boolean onStart() {
                if (view.getActivity() == null) {
                    return false;
                }
                if (!view.getPayActivity().checkNetWork()) {
                    return false;
                }
                view.showProgress();
                view.setErrorText(view.getStringRes(R.string.jdpay_tip_face_pay_opening));
                return true;
            }

            @Override
            public void onFinish() {
                view.hideProgress();
            }

            @Override
            protected void onFailure(int errorCode, Object error, Object errorData) {
                handleFailure(errorCode, (String) error, (ControlInfo) errorData);
            }

            protected void handleFailure(int errorCode, String error, ControlInfo errorData) {
                super.onFailure(errorCode, error, errorData);

            }

            @Override
            protected void onInternalVerifyFailure(String error) {
                onPayFail(error);
            }

            @Override
            protected void onVerifyFailure(Object data, Object errorData) {
                handleVerifyFailure((String) data, (ControlInfo) errorData);
            }

            // Meta data is passed as empty; control info, when present, decides between a control
            // dialog and a toast.
            protected void handleVerifyFailure(String error, ControlInfo controlInfo) {
                onPayError(error, "", controlInfo);
            }

            @Override
            protected void onSuccess(Object data, Object metaData, Object errorData) {
                handleSuccess((FacePayVerifyOpenData) data, (String) metaData, (ControlInfo) errorData);
            }

            // Stops and logs when the view is detached. A message in the response is shown as
            // control info with no ControlInfo object, and the open-success step runs only while
            // an activity exists.
            protected void handleSuccess(FacePayVerifyOpenData data, String metaData, ControlInfo errorData) {
                if (!view.isViewAdded()) {
                    QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "!mView.isViewAdded()");
                    return;
                }
                if (data != null && !StringUtils.isEmpty(data.getMessageInfo())) {
                    view.showControlInfo(data.getMessageInfo(), null);
                }
                if (view.getActivity() == null) {
                    return;
                }
                onOpenSuccess();
            }
        });

    }

    @Override
    public void start() {
        if (isDataNull()) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "data is exception");
            return;
        }
        // The enabled state follows isViewShown, so pages opened from settings or for cert install
        // start disabled.
        view.setEnabled(isViewShown());
        initData();
        view.refresh();
    }

    @Override
    public void showCheckError(ControlInfo errorInfo, CheckErrorInfo checkErrorInfo) {
        // errorInfo must be non-null; the button action gets the fragment host, pay data and pay
        // info.
        errorInfo.onButtonClick(view.getFragmentHost(), checkErrorInfo, payData, installState.getPayInfo());
    }

    @Override
    public void showErrorMessage(String error) {

    }

    /**
     * Skipped entirely once the view is detached. Otherwise the confirm tip is restored and back
     * is re-enabled so the user can leave after the failure.
     */
    protected void onPayError(String error, String metaData, Object errorData) {
        if (!view.isViewAdded()) {
            return;
        }
        view.showTip(view.getStringRes(R.string.jdpay_tip_face_pay_confirm_open));
        if (errorData != null) {
            showControlInfo(error, errorData);
        } else {
            CustomToast.makeText(error).show();
        }
        payData.canBack = true;
    }

    @Override
    public void setRebindEnabled(boolean enabled) {

    }

    @Override
    public void showRebindPage() {
        view.clearError();
        sendBackSms();
    }

    /**
     * Unlike onPayError, this runs without checking that the view is attached.
     */
    protected void onPayFail(String error) {
        view.showTip(view.getStringRes(R.string.jdpay_tip_face_pay_confirm_open));
        payData.canBack = true;
        CustomToast.makeText(error).show();
    }

    @Override
    public void hideDialog() {
        if (!isViewShown() && view.isLoading()) {
            view.hideLoading();
        }
        if (payData.payConfig == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "data is null");
            return;
        }
        openFacePay();
    }

    @Override
    public void showKnownPage() {
        if (view.getActivity() == null) {
            return;
        }
        // getPayResultData must be non-null here. Unlike create, this copies the rebind type even
        // when it is empty.
        installState.setReBindCardType(installState.getPayResultData().getReBindCardType());
        SmsNotReceiveDialog notReceiveDialog = new SmsNotReceiveDialog(view.getActivity());
        notReceiveDialog.setPresenter(installState);
        notReceiveDialog.show();
        // The listener is attached after show, which still catches the later dismissal. When
        // popFragment is set, the host fragment is removed allowing state loss and the back stack
        // is popped at once.
        notReceiveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (view.getActivity() == null) {
                    return;
                }
                if (installState.isPopFragment()) {
                    view.getActivity().getSupportFragmentManager().beginTransaction().remove(view.getFragmentHost()).commitAllowingStateLoss();
                    view.getActivity().getSupportFragmentManager().popBackStackImmediate();
                }
            }
        });

    }

    @Override
    public boolean isViewShown() {
        // Tied to the state: true only when neither cert-install mode nor fromSetting is set.
        return installState.isShowOrderInfo();
    }

    @Override
    public void updateTitle() {
        if (view.getActivity() == null) {
            return;
        }
        // Reached from onClose. It marks the payment as cancelled before finishing; the activity
        // must be a CounterActivity or the cast throws.
        payData.payStatus = "JDP_PAY_CANCEL";
        ((CounterActivity) view.getActivity()).finishPay(null, null);
    }

    @Override
    public void refreshView() {

    }

    /**
     * 开启成功的回调
     */
    protected void onOpenSuccess() {
        // Back is blocked while the success animation plays and released in the finish callback.
        payData.canBack = false;
        view.setSmsCode(view.getStringRes(R.string.jdpay_tip_face_pay_open_success));
        view.setLoadingView(new CircleFinishListener() {
            @Override
            public void onFinish(boolean success) {
                if (view.getActivity() == null) {
                    return;
                }
                payData.getPaySetInfo().setFacePayStatus("已开启");
                // This local refers to the same object as the field; it only shortens the calls
                // below.
                PayData payData = FacePayPresenter.this.payData;
                if (payData.getPaySetInfo().isNeedOpenFacePay()) {
                    payData.getPaySetInfo().setFacePayOpened(true);
                }
                // Each settings flag is cleared after returning to PaySetPayWayFragment, so a
                // later open does not route back there again; with neither flag set, the payment
                // is finished instead.
                if (payData.getPaySetInfo().isFromSetPayWay()) {
                    ((CounterActivity) view.getActivity()).backToStackFragment(PaySetPayWayFragment.class, payData);
                    payData.getPaySetInfo().setFromSetPayWay(false);
                } else if (payData.getPaySetInfo().isFromPaySetting()) {
                    ((CounterActivity) view.getActivity()).backToStackFragment(PaySetPayWayFragment.class, payData);
                    payData.getPaySetInfo().setFromPaySetting(false);
                } else {
                    ((CounterActivity) view.getActivity()).finishPay(null, null);
                }
                payData.canBack = true;
            }
        });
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
