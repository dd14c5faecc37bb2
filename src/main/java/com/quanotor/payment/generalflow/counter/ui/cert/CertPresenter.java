/*
 * Drives the real-name certification screen. start() has the view build itself and display the
 * model's CertInfo, and name and number edits are written back into that CertInfo. onSubmit sends
 * an authVerify request whose business data is encrypted. On success, the parsed VerifyResult, the
 * sent request and the entered CertInfo go into a BankCardModel, and a BankCardFragment is pushed.
 * Failures appear as a control-info dialog or a toast. start() captures the host activity that
 * onCancel and onBackPressed rely on, and each constructor binds the view to this presenter.
 */
package com.quanotor.payment.generalflow.counter.ui.cert;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;

import com.quanotor.payment.generalflow.core.SdkEnvironment;
import com.quanotor.payment.generalflow.core.params.PayUrls;
import com.quanotor.payment.generalflow.core.ui.CPActivity;
import com.quanotor.payment.generalflow.counter.entity.BizData;
import com.quanotor.payment.generalflow.counter.entity.CertInfo;
import com.quanotor.payment.generalflow.counter.entity.ControlInfo;
import com.quanotor.payment.generalflow.counter.entity.VerifyResult;
import com.quanotor.payment.generalflow.counter.protocol.AuthVerifyRequest;
import com.quanotor.payment.generalflow.counter.ui.bankcard.BankCardFragment;
import com.quanotor.payment.generalflow.counter.ui.bankcard.BankCardModel;
import com.quanotor.payment.generalflow.counter.ui.bankcard.BankCardPresenter;
import com.quanotor.payment.generalflow.counter.ui.pay.GeneralFlowActivity;
import com.quanotor.payment.generalflow.counter.ui.pay.PayUIData;
import com.quanotor.payment.generalflow.net.callback.NetCallback;
import com.quanotor.payment.generalflow.net.request.HttpRequest;
import com.quanotor.payment.generalflow.net.response.JdpayResponse;
import com.quanotor.payment.generalflow.util.JsonUtil;
import com.quanotor.payment.generalflow.util.ListUtil;
import com.quanotor.payment.generalflow.util.StringUtil2;
import com.quanotor.payment.generalflow.util.crypto.DesCipher;
import com.quanotor.payment.generalflow.widget.TipToast;
import com.quanotor.payment.generalflow.widget.input.CPNameInput;

public class CertPresenter implements CertContract.CardPayPresenter {

    protected final CertContract.CardPayView view;
    protected final CertModel model;
    /**
     * Defaults to an empty PayUIData when the two-argument constructor is used; onCancel writes
     * its action here.
     */
    protected PayUIData payContext = new PayUIData();
    protected CPActivity activity;
    private CountDownTimer countDownTimer = null;

    public CertPresenter(@NonNull CertContract.CardPayView view, @NonNull CertModel model) {
        this.view = view;
        this.model = model;
        this.view.setPresenter(this);
    }

    public CertPresenter(@NonNull CertContract.CardPayView view, @NonNull PayUIData context, @NonNull CertModel model) {
        this.view = view;
        this.payContext = context;
        this.model = model;
        this.view.setPresenter(this);
    }

    /**
     * Shows the dialog only when data is a ControlInfo with a non-empty controlList; null data,
     * another type or an empty list all fall back to a plain toast of tip.
     */
    private void handleControlInfo(String tip, Object data) {
        if (data != null && data instanceof ControlInfo) {
            ControlInfo controlInfo = (ControlInfo) data;
            if (!ListUtil.isEmpty(controlInfo.controlList)) {
                view.showControlInfo(tip, controlInfo);
                return;
            }
        }
        TipToast.makeText(tip).show();
    }

    /**
     * The base request fields come from the model's auth param, which is set earlier through
     * setAuthParam.
     */
    private void requestRealNameVerify(String certNum, String userName, String certType) {
        final AuthVerifyRequest verifyRequest = new AuthVerifyRequest();
        verifyRequest.copyBaseParam(model.getAuthParam());

        BizData bizData = new BizData();

        // A new CertInfo built from the submitted values, not the model's; it is final because the
        // callback below hands it to the BankCardModel.
        final CertInfo certInfo = new CertInfo();
        certInfo.setFullName(userName);
        certInfo.setCertNum(certNum);
        certInfo.setCertType(certType);

        bizData.setCertInfo(certInfo);
        // BizData is turned into JSON and encrypted with DesCipher under the session's
        // SdkEnvironment.randomKey, giving a hex string; only that string travels as bizData.
        verifyRequest.setBizData(DesCipher.encryptHex(JsonUtil.objectToJson(bizData, BizData.class), SdkEnvironment.randomKey));

        // 发送实名认证请求
        HttpRequest httpRequest = new HttpRequest();
        // The whole request, including the encrypted bizData, is sent as a JSON string to the
        // authVerify endpoint.
        String cparam = JsonUtil.objectToJson(verifyRequest, AuthVerifyRequest.class);
        String url = PayUrls.realNameUrl("authVerify");
        httpRequest.send(view.getHostActivity(), url, cparam, new NetCallback() {

            @Override
            public void onStart() {
                // onStart shows the progress overlay and onFinish dismisses it, so the pair
                // brackets the request.
                view.getHostActivity().showCustomNetProgress(null);
            }

            @Override
            public void onSuccess(JdpayResponse jResp) {
                // The generic result data is written back to JSON and parsed as VerifyResult to
                // get a typed object; if parsing yields null, nothing further happens, with no
                // screen and no toast.
                String resultData = JsonUtil.objectToJson(jResp.getResultData(), Object.class);

                VerifyResult verifyResult = JsonUtil.jsonToObject(resultData, VerifyResult.class);
                if (verifyResult != null) {
                    BankCardModel realNameInfoResult = new BankCardModel(verifyResult);

                    realNameInfoResult.setVerifyRequest(verifyRequest);
                    realNameInfoResult.setCertInfo(certInfo);

                    // The fragment is pushed only if the view still has a host activity when the
                    // response arrives.
                    BankCardFragment bankCardFragment = BankCardFragment.newInstance();
                    BankCardPresenter cardPresenter = new BankCardPresenter(bankCardFragment, realNameInfoResult);
                    if (view.getHostActivity() != null) {
                        view.getHostActivity().startFragment(bankCardFragment);
                    }

                }
            }

            @Override
            public void onFailWithControlInfo(String jsonCode, ControlInfo controlInfo) {
                // The jsonCode string is used as the displayed tip here; with no controlInfo, it
                // is toasted if non-empty.
                if (controlInfo != null) {
                    handleControlInfo(jsonCode, controlInfo);
                    return;
                }

                if (!StringUtil2.isEmpty(jsonCode)) {
                    TipToast.makeText(jsonCode).show();
                }
            }

            @Override
            public void onFail(String jsonCode, String errMsg) {
                // Only errMsg is shown and jsonCode is ignored; an empty message produces no
                // feedback.
                if (!StringUtil2.isEmpty(errMsg)) {
                    TipToast.makeText(errMsg).show();
                }
            }

            @Override
            public void onFinish() {
                view.getHostActivity().dismissCustomProgress();
            }
        });

    }

    @Override
    public void start() {
        // Stored for onCancel and onBackPressed, so start() must run before either. Views are
        // initialised before the model's data and the listeners are applied.
        activity = view.getHostActivity();

        view.initViews();
        view.showCertInfo(model);
        view.setListeners();

        view.initKeyboard();
        view.showInitialState();
    }

    @Override
    public void onNameInputChanged(CPNameInput input) {

    }

    @Override
    public void onCertNumChanged(String currentCertNum) {
        // For models built from PayUIData, this updates the copied CertInfo, not the pay info's.
        model.getCertInfo().setCertNum(currentCertNum);
    }

    @Override
    public void onSubmit(@NonNull String certNum, @NonNull String userName, @NonNull String certType) {
        requestRealNameVerify(certNum, userName, certType);
    }

    @Override
    public void onCancel() {
        // This needs start() to have run and the host to be a GeneralFlowActivity; otherwise the
        // cast or the call throws.
        payContext.action = "JDP_PAY_CANCEL";
        ((GeneralFlowActivity)activity).finishWithResult(null, null);
    }

    @Override
    public void onFullNameChanged(String name) {
        model.getCertInfo().setFullName(name);

    }

    @Override
    public boolean onBackPressed() {
        // The event is consumed and the view closed only when the back stack is empty; with
        // fragments stacked, or before start(), it returns false and leaves the event to the
        // caller.
        if (activity != null && activity.getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            view.close();
            return true;
        }

        return false;
    }

    @Override
    public void startCountdown() {
        // A one-shot timer of 500 ms with a 500 ms interval; onTick does nothing, and only
        // onFinish, about 500 ms after start, notifies the view.
        countDownTimer = new CountDownTimer(500L, 500L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                view.onCountdownFinished();
            }
        }.start();
    }
}
