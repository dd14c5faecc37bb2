/*
 * Runs the SMS-verified install of a digital certificate. start() records the source event, sets
 * up the button and, because needSendSms starts true, sends the first SMS; that reply fills the
 * title, description, signResult and button tip. Confirming (hideDialog) sends the entered code
 * and signResult DES-encrypted, and a successful reply starts the install on a HandlerThread. The
 * install result is stored in installResult and, together with eventSource, decides where the
 * screen returns. Cancelling reports INSTALL_CERT_CANCEL through commonPay.
 */
package com.talrinor.payment.quanotor.counter.ui.presenter3;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.maframe.ResultHandler;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.counter.entity.BankCardRequest;
import com.talrinor.payment.quanotor.counter.entity.CertificateConfirmSmsData;
import com.talrinor.payment.quanotor.counter.entity.SmsResultInfo;
import com.talrinor.payment.quanotor.counter.processor.CounterRequest;
import com.talrinor.payment.quanotor.counter.protocol.CertificateConfirmSmsRequest;
import com.talrinor.payment.quanotor.counter.protocol.CertificateSendSmsRequest;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.paymentsettings.PaySetPayWayFragment;
import com.talrinor.payment.quanotor.util.JsonUtil;
import com.talrinor.payment.quanotor.util.crypto.CertCrypto;
import com.talrinor.payment.quanotor.widget.CustomToast;

public class InstallCertPresenter extends CounterPayPresenter {
    // 数字证书安装记录
    private String installResult;

    /**
     * Stays true until the first send request finishes. After that, initData no longer sends an
     * SMS, and a later send resets the view instead of validating it.
     */
    private boolean needSendSms = true;
    /**
     * smsTitle and smsDesc keep the server texts, so initData shows them instead of the built-in
     * defaults once they are set.
     */
    private String smsTitle;
    private String smsDesc;
    /**
     * Tags every tracking event and chooses the destination after install: the three known values
     * each lead somewhere; an empty value goes back to the previous fragment; any other value
     * navigates nowhere.
     */
    private String eventSource;

    public InstallCertPresenter(@NonNull SmsNotReceiveContract.Presenter view, @NonNull PayData payData, @NonNull CertInstallState dataManager, String eventSource) {
        super(view, payData, dataManager);
        this.eventSource = eventSource;
    }

    /**
     * Returns result code 1024 with the result under "jdpay_Result" and finishes; without an
     * activity nothing happens.
     */
    private void commonPay(String installResult) {
        if (view.getActivity() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("jdpay_Result", installResult);
        view.getActivity().setResult(1024, intent);
        view.getActivity().finish();
    }

    /**
     * Falls back to fixed texts when no SMS reply has been cached yet. The first SMS is sent only
     * while needSendSms is still true.
     */
    private void initData() {
        view.setCardNumber(TextUtils.isEmpty(smsTitle) ? "数字证书" : smsTitle);
        view.showToast(TextUtils.isEmpty(smsDesc) ? "请验证短信后启用数字证书" : smsDesc);
        view.setProgress(22.0F);
        if (needSendSms) {
            showCommonTip();
        }
    }

    /**
     * Overwrites signResult only with a non-empty value from dataManager, so an existing value is
     * kept otherwise.
     */
    private void showPayAmounts() {
        if (!TextUtils.isEmpty(dataManager.getSignResult())) {
            signResult = dataManager.getSignResult();
        }
    }

    private void showCommonTip() {

        // The request is built before the view checks, but it is sent only while the view is added
        // and has an activity.
        CertificateSendSmsRequest payRequest = new CertificateSendSmsRequest();
        payRequest.setSessionKey(RunningContext.SESSION_KEY);
        payRequest.setMode("Native");

        if (!view.isViewAdded()) {
            return;
        }
        if (view.getActivity() == null) {
            return;
        }

        new CounterRequest(view.getActivity()).execute(payRequest, new ResultHandler<SmsResultInfo>() {

            // The fields keep whatever the server sent, even empty values, but the view changes
            // only for non-empty ones. sendSmsInfo must be non-null.
            protected void handleSuccess(SmsResultInfo data, String message) {
                smsTitle = data.sendSmsInfo.getTitle();
                if (!TextUtils.isEmpty(smsTitle)) {
                    view.setCardNumber(smsTitle);
                }
                smsDesc = data.sendSmsInfo.getSmsDesc();
                if (!TextUtils.isEmpty(smsDesc)) {
                    view.showToast(smsDesc);
                    view.setProgress(22.0F);
                }
                if (!TextUtils.isEmpty(data.sendSmsInfo.getSignResult())) {
                    signResult = data.sendSmsInfo.getSignResult();
                }
                if (!TextUtils.isEmpty(data.sendSmsInfo.getCommonTip())) {
                    view.setButtonText(data.sendSmsInfo.getCommonTip());
                }
            }

            @Override
            protected void onFailure(int code, String message) {
                super.onFailure(code, message);
            }

            @Override
            protected void onFinish() {
                // Clears needSendSms and disables the button through prepare.
                needSendSms = false;
                prepare();
            }

            @Override
            protected boolean onStart() {
                if (view.getActivity() == null) {
                    return false;
                }
                // Unlike the confirm request, a missing network here also switches the view to its
                // network state.
                if (!view.getPayActivity().checkNetWork()) {
                    view.showNetwork();
                    return false;
                }

                // Only the first send depends on view.isValid(null); later sends reset the view
                // and always go ahead.
                if (needSendSms) {
                    return view.isValid(null);
                }
                view.reset();
                return true;
            }

            @Override
            protected void onSuccess(SmsResultInfo data, String message) {
                handleSuccess(data, message);
            }
        });
    }

    /**
     * Serialises the entered code and signResult to JSON and DES-encrypts it with
     * RunningContext.DES_KEY into bizData; data carries RunningContext.DES_KEY_RSA alongside.
     */
    private void showNotice() {
        CertificateConfirmSmsRequest confirmRequest = new CertificateConfirmSmsRequest();

        confirmRequest.setSessionKey(RunningContext.SESSION_KEY);
        confirmRequest.setMode(RunningContext.SESSION_MODE);

        BankCardRequest smsData = new BankCardRequest();
        smsData.setActiveCode(view.getPayToken());
        smsData.setSignResult(signResult);
        String requestJson = JsonUtil.objectToJson(smsData, BankCardRequest.class);
        confirmRequest.bizData = CertCrypto.encryptDes(requestJson, RunningContext.DES_KEY);
        confirmRequest.data = RunningContext.DES_KEY_RSA;

        if (!view.isViewAdded()) {
            return;
        }
        if (view.getActivity() == null) {
            return;
        }

        new CounterRequest(view.getActivity()).execute(confirmRequest, new ResultHandler<CertificateConfirmSmsData>() {
            protected void handleSuccess(CertificateConfirmSmsData data, String message) {
                if (view.getActivity() == null) {
                    return;
                }

                // A confirmed SMS is the only path that starts the certificate install.
                isPayDataInvalid();
            }

            @Override
            protected void onFailure(int code, final String message) {
                super.onFailure(code, message);
                // The button is disabled before the toast. The toast is posted with runOnUiThread
                // so it reaches the UI thread.
                prepare();
                if (view.getActivity() == null) {
                    return;
                }
                view.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(view.getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            protected void onFinish() {
            }

            @Override
            protected boolean onStart() {
                if (view.getActivity() == null) {
                    return false;
                }
                if (!view.getPayActivity().checkNetWork()) {
                    return false;
                }

                // Confirmation goes ahead only when the activity exists, the network check passes
                // and view.isValid(null) is true.
                return view.isValid(null);
            }

            @Override
            protected void onSuccess(CertificateConfirmSmsData data, String message) {
                handleSuccess(data, message);
            }
        });
    }

    private void isPayDataInvalid() {
        /**
         * 安装证书比较耗时，为了不阻塞UI线程，交给子线程来做：
         * 1.创建线程
         * 2.启动线程
         * 3.通过handler在子线程中执行安装
         */
        Runnable installCertResponse = new Runnable() {
            @Override
            public void run() {
                installDigitalCert();
            }
        };

        //1.创建线程
        final HandlerThread thread = new HandlerThread("thread");
        //2.启动线程
        thread.start();
        //3.创建子线程的handler并提交安装任务
        Handler mHandler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                //注意：此处是在子线程中，不要实现UI相关的操作

            }
        };
        // Both runnables share one looper and run in order, so quit() runs only after
        // installDigitalCert has returned. handleMessage never runs, because only runnables are
        // posted, and each call creates its own thread.
        mHandler.post(installCertResponse);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                thread.quit();
            }
        });
    }

    /**
     * Disables the button only while the view exists and is added.
     */
    private void prepare() {
        if (view == null) {
            return;
        }
        if (!view.isViewAdded()) {
            return;
        }
        view.disableButton();
    }

    /**
     * 安装数字证书
     */
    private void installDigitalCert() {
        // The callback disables the button, records the outcome in tracking and installResult, and
        // posts the toast with runOnUiThread, before navigating by eventSource.
        CertCrypto.installDigitalCert(view.getActivity(), new CertCrypto.CertResultCallback() {
            @Override
            public void onResult(boolean result) {
                prepare();
                if (result) {
                    JDPayBury.onEvent("INSTALL_DIGITAL_CER_SUCCESS", eventSource);
                    installResult = "INSTALL_CERT_SUCCESS";
                    view.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(view.getActivity(), "安装成功").show();
                        }
                    });
                } else {
                    JDPayBury.onEvent("INSTALL_DIGITAL_CERT_FAIL", eventSource);
                    installResult = "INSTALL_CERT_FAIL";
                    view.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(view.getActivity(), "数字证书安装失败，系统服务异常，请稍后重试").show();
                        }
                    });
                }
                // The setting source returns to PaySetPayWayFragment with payData, and the pay
                // source and an empty source go back one fragment. The payment-code source ends
                // the activity with installResult.
                if (!TextUtils.isEmpty(eventSource)) {
                    if ("INSTALL_CERT_FOR_SETTING".equals(eventSource)) {
                        view.getPayActivity().backToStackFragment(PaySetPayWayFragment.class, payData);
                    } else if ("INSTALL_CERT_FOR_PAY".equals(eventSource)) {
                        view.getPayActivity().backToFragment();
                    } else if("INSTALL_CERT_FOR_PAYMENTCODE".equals(eventSource)){
                        commonPay(installResult);
                    }
                } else {
                    view.getPayActivity().backToFragment();
                }
            }
        });
    }

    @Override
    public void start() {
        // The parent start runs first, and this class's own initData and showPayAmounts then fill
        // the certificate texts and signResult.
        super.start();

        JDPayBury.onEvent("INSTALL_DIGITAL_CER_SOURCE", eventSource);
        view.enableButton();
        view.setToken(view.getStringRes(R.string.jdpay_sdk_button_next));
        initData();
        showPayAmounts();
    }

    @Override
    public void showRebindPage() {
        view.clearError();
        // Sends the SMS again; because needSendSms is false by now, the request's onStart resets
        // the view instead of validating.
        showCommonTip();
    }

    @Override
    public void hideDialog() {
        if (!dataManager.isAmountVisible() && view.isLoading()) {
            view.validate();
        }
        // Goes straight to the SMS confirmation; no processor check is made here.
        showNotice();
    }

    @Override
    public void updateTitle() {
        // Records the cancel and reports INSTALL_CERT_CANCEL through commonPay, which finishes the
        // activity.
        JDPayBury.onEvent("INSTALL_DIGITAL_CERT_CANCEL", eventSource);
        installResult = "INSTALL_CERT_CANCEL";
        commonPay(installResult);
    }
}
