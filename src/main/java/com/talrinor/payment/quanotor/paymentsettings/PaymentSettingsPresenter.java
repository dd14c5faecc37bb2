/*
 * Drives the payment settings screen: it holds the pay-way settings, feeds visible and bottom
 * pay-way lists to adapters and reacts to taps on each pay way. A tap sets the operating flag,
 * which blocks further taps until unlockClick clears it from a callback, a failure handler, an
 * immediate branch or onResume. Face, small-free and fingerprint taps end in startPayVerifyQuery,
 * which stores a free-check param and flags on the shared PayData and starts a risk-validation
 * flow; fingerprint first gets a device id and a finger check from FidoService. Digital-cert taps
 * query certificate status; other types open a web page, a payment-order flow or a bracelet flow.
 */
package com.talrinor.payment.quanotor.paymentsettings;

import android.widget.Toast;

import com.fenrelin.fidosdk.sdk.FidoService;
import com.branorio.common.bury.autobury.JDPayBury;
import com.quanotor.payment.generalflow.JDPayGeneral;
import com.quanotor.payment.generalflow.JDPayGeneralSetting;
import com.quanotor.payment.generalflow.counter.protocol.JDPQueryPaymentOrderParam;
import com.quanotor.payment.generalflow.util.JsonUtil;
import com.quanotor.payment.quickpass.JDPay;
import com.quanotor.payment.quickpass.JDPaySetting;
import com.quanotor.payment.quickpass.counter.entity.BraceletQueryAccountVo;
import com.talrinor.maframe.TypedResultHandler;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.counter.entity.BankCardRequest;
import com.talrinor.payment.quanotor.counter.entity.CertificateStatusData;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.PayWayInfo;
import com.talrinor.payment.quanotor.counter.entity.PayWaySettingData;
import com.talrinor.payment.quanotor.counter.entity.ShowPayWayResultData;
import com.talrinor.payment.quanotor.counter.processor.CounterRequest;
import com.talrinor.payment.quanotor.counter.protocol.CPFreeCheckParam;
import com.talrinor.payment.quanotor.counter.protocol.CertificateStatusRequest;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.payflow.PayFlowHandler;
import com.talrinor.payment.quanotor.digitalcert.DigitalCertFragment;
import com.talrinor.payment.quanotor.digitalcert.DigitalCertPresenter;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.PayVerifyPresenter;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.crypto.CertCrypto;
import com.talrinor.payment.quanotor.widget.CustomToast;

import java.util.ArrayList;

public class PaymentSettingsPresenter implements PaySetPayWayContract.PaySetPayWayPresenter {
    /**
     * True only when built from a ShowPayWayResultData flagged as from settings; the
     * PayWaySettingData constructor leaves it false.
     */
    private boolean fromSetting = false;
    /**
     * Tap lock: set in onPayWayClick and cleared only by unlockClick, so a second tap is ignored
     * while a flow is running.
     */
    private boolean operating = false;
    private PaySetPayWayContract.PaySetPayWayView view;
    private PayWaySettingData response;
    private PayData counter;
    /**
     * Handed to PayFlowHandler; fail, finish and cancel of the verify flow each release the tap
     * lock.
     */
    private PayFlowCallback callback = new PayFlowCallback() {
        @Override
        public void onFail() {
            unlockClick();
        }

        @Override
        public void onFinish() {
            unlockClick();
        }

        @Override
        public void onCancel() {
            unlockClick();
        }
    };

    /**
     * Copies the server result into a new PayWaySettingData and keeps its fromSetting flag;
     * setPresenter wires this presenter into the view as soon as it is built.
     */
    public PaymentSettingsPresenter(ShowPayWayResultData data, PaySetPayWayContract.PaySetPayWayView view, PayData counter) {
        fromSetting = data.isFromSetting();
        response = new PayWaySettingData();
        response.copy(data);
        this.view = view;
        this.counter = counter;
        this.view.setPresenter(this);
    }

    /**
     * Keeps the given settings object itself, so remark updates made here change the caller's
     * object too; fromSetting stays false.
     */
    public PaymentSettingsPresenter(PayWaySettingData response, PaySetPayWayContract.PaySetPayWayView view, PayData counter) {
        this.response = response;
        this.view = view;
        this.counter = counter;
        this.view.setPresenter(this);
    }

    /**
     * Returns a new list holding the entries whose isShow is true; a null or empty source gives an
     * empty list, never null. For example entries with isShow true, false, true give a list of the
     * first and third.
     */
    private ArrayList<PayWayInfo> filterVisiblePayWays(PayWaySettingData response) {
        ArrayList<PayWayInfo> infos = new ArrayList<PayWayInfo>();
        ArrayList<PayWayInfo> showPayInfos = response.getPayWayInfoList();
        if (showPayInfos == null) {
            return infos;
        } else if (showPayInfos.size() == 0) {
            return infos;
        }
        for (PayWayInfo info : showPayInfos) {
            if (info.isShow()) {
                infos.add(info);
            }
        }
        return infos;
    }

    /**
     * Flags and the free-check param are stored on the shared PayData before the activity check,
     * so they remain set even when there is no activity and the flow does not start.
     */
    private void startPayVerifyQuery(String deviceId) {
        CPFreeCheckParam freeParam = new CPFreeCheckParam();
        freeParam.setBizId(response.getBizId());
        freeParam.setAccountParam(response.getAccountParam());
        counter.getControlInfo().setPayVerifyQuery(true);
        counter.getControlInfo().setFreeCheck(true);
        // An empty device id, as from face and small-free taps or when no FidoService is
        // available, leaves the param's device id unset.
        if (!StringUtils.isEmpty(deviceId)) {
            freeParam.setFidoDeviceId(deviceId);
        }
        counter.setFreeCheckParam(freeParam);
        if (view.getCurrentActivity() == null) {
            return;
        }
        if (isFromSetting()) {
            counter.getControlInfo().setFromSetting(true);
        }
        PayFlowHandler payFlowHandler = new PayFlowHandler(view.getCurrentActivity(), counter);
        payFlowHandler.startRiskValidationWithCallback("TDSDK_TYPE_PAYVERIFY_QUERY", callback);
    }

    FidoService fidoService;

    @Override
    public void onPayWayClick(PayWayInfo payWayInfo) {
        if (operating) {
            return;
        }
        // The lock is taken before branching; the web url, payment-order and bracelet branches
        // release it right after starting, the others from their callbacks. A type matching no
        // branch keeps the lock until unlockClick runs, for example from onResume.
        operating = true;
        if (!StringUtils.isEmpty(payWayInfo.getPayWayType())) {
            JDPayBury.onEvent("PAYMENT_SETTINGS_PAYMENT_CLICK_ITEM", payWayInfo.getPayWayType());
        }
        // A non-empty web url takes precedence over the type, so a fingerprint entry with a url
        // opens the url.
        if (!StringUtils.isEmpty(payWayInfo.getWebUrl())) {
            view.openWebUrl(payWayInfo.getWebUrl());
            unlockClick();
        } else if ("jdFacePay".equals(payWayInfo.getPayWayType())) {
            // Each verify branch first records its label in the static JDPay.mUnify, state shared
            // outside this presenter.
            com.talrinor.payment.quanotor.JDPay.mUnify = "JDPAY_FACE_PAY";
            startPayVerifyQuery("");
        } else if ("smallfree".equals(payWayInfo.getPayWayType())) {
            com.talrinor.payment.quanotor.JDPay.mUnify = "JDPAY_SMALL_FREE";
            startPayVerifyQuery("");
        } else if ("fingerprint".equals(payWayInfo.getPayWayType())) {
            com.talrinor.payment.quanotor.JDPay.mUnify = "JDPAY_FINGER_PAY";
            initFidoService();
        } else if ("digitalCert".equals(payWayInfo.getPayWayType())) {
            com.talrinor.payment.quanotor.JDPay.mUnify = "JDPAY_DIGITAL_CERT";
            queryDigitalCert();
        } else if ("payorder".equals(payWayInfo.getPayWayType())) {
            openPaymentOrder();
            unlockClick();
        } else if ("bracelet".equals(payWayInfo.getPayWayType())) {
            openBracelet();
            unlockClick();
        }
    }

    /**
     * The DigitalCertPresenter is created even without an activity; in that case the fragment is
     * simply not started.
     */
    public void openSettingsFragment(CertificateStatusData certificateStatusData) {
        DigitalCertFragment digitalCertFragment = new DigitalCertFragment();
        new DigitalCertPresenter(digitalCertFragment, this.counter, certificateStatusData);
        if (view.getCurrentActivity() == null) {
            return;
        }
        view.getCurrentActivity().startFragment(digitalCertFragment);
    }

    /**
     * Releases the tap lock through callback.onFinish first, since a nonzero status ends the
     * fingerprint flow here. Each listed code shows one toast from its string resource, codes 4
     * and 10 share a message, and any other code shows nothing.
     */
    private void showFingerprintStatus(short status) {
        if (callback != null)
            callback.onFinish();
        if (view.getCurrentActivity() == null) {
            return;
        }
        QuanoTorLog.w(QuanoTorLog.TAG, "status code is " + status);
        // 指纹服务状态码: 0 为正常, 其余状态码提示对应信息
        switch (status) {
            case 1:
                CustomToast.makeText(view.getCurrentActivity(), view.getCurrentActivity().getString(R.string.jdpay_fingerprint_pay_tip_please_set), Toast.LENGTH_SHORT).show();
                break;

            case 2:
                CustomToast.makeText(view.getCurrentActivity(), view.getCurrentActivity().getString(R.string.jdpay_fingerprint_pay_tip_device_not_support), Toast.LENGTH_SHORT).show();
                break;

            case 3:
                CustomToast.makeText(view.getCurrentActivity(), view.getCurrentActivity().getString(R.string.jdpay_fingerprint_pay_tip_system_not_support), Toast.LENGTH_SHORT).show();
                break;

            case 4:
            case 10:
                CustomToast.makeText(view.getCurrentActivity(), view.getCurrentActivity().getString(R.string.jdpay_fingerprint_pay_tip_check_exceed_the_limit), Toast.LENGTH_SHORT).show();
                break;

            case 200:
                CustomToast.makeText(view.getCurrentActivity(), view.getCurrentActivity().getString(R.string.jdpay_fingerprint_check_no_support_root), Toast.LENGTH_SHORT).show();
                break;

            case 201:
                CustomToast.makeText(view.getCurrentActivity(), view.getCurrentActivity().getString(R.string.jdpay_fingerprint_check_no_support_less_os_23), Toast.LENGTH_SHORT).show();
                break;

            case 202:
                CustomToast.makeText(view.getCurrentActivity(), view.getCurrentActivity().getString(R.string.jdpay_fingerprint_check_no_support_no_hardware), Toast.LENGTH_SHORT).show();
                break;

            case 203:
                CustomToast.makeText(view.getCurrentActivity(), view.getCurrentActivity().getString(R.string.jdpay_fingerprint_check_no_support_no_permission), Toast.LENGTH_SHORT).show();
                break;

            case 204:
                CustomToast.makeText(view.getCurrentActivity(), view.getCurrentActivity().getString(R.string.jdpay_fingerprint_check_no_support_no_secure), Toast.LENGTH_SHORT).show();
                break;

            case 212:
                CustomToast.makeText(view.getCurrentActivity(), view.getCurrentActivity().getString(R.string.jdpay_fingerprint_check_no_support_not_safe), Toast.LENGTH_SHORT).show();
                break;

            case 205:
                CustomToast.makeText(view.getCurrentActivity(), view.getCurrentActivity().getString(R.string.jdpay_fingerprint_check_no_support_not_set), Toast.LENGTH_SHORT).show();
                break;

            case 213:
                CustomToast.makeText(view.getCurrentActivity(), view.getCurrentActivity().getString(R.string.jdpay_fingerprint_check_no_support_server_others), Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

    @Override
    public void onFeedbackClick() {
        // Opens the feedback url only when PayData enables feedback; otherwise the tap does
        // nothing.
        if (counter.isFeedbackEnabled()) {
            view.openFeedbackUrl(getFeedbackUrl());
        }
    }

    @Override
    public void onHelpClick() {
        if (counter.isHelpEnabled()) {
            view.openWebUrl(getHelpUrl());
        }
    }

    @Override
    public void loadPayWays(PayWayAdapter adapter) {
        // Remarks are written into the response's entries before filtering, so the adapter
        // receives the updated entries.
        applyPayWayRemarks();
        adapter.setPayWays(filterVisiblePayWays(response));
    }

    @Override
    public void loadVisiblePayWays(PayWayAdapter adapter) {
        // Delegates to loadPayWays, so remarks are applied again on each call.
        loadPayWays(adapter);
    }

    @Override
    public void loadBottomPayWays(PayWayAdapter adapter) {
        adapter.setPayWays(filterBottomPayWays(response));
    }
    
    /**
     * Same rule as filterVisiblePayWays, applied to the bottom pay-way list: only isShow entries,
     * empty list for null or empty input.
     */
    private ArrayList<PayWayInfo> filterBottomPayWays(PayWaySettingData response) {
        ArrayList<PayWayInfo> infos = new ArrayList<PayWayInfo>();
        ArrayList<PayWayInfo> bottomPayInfos = response.getBottomPayWayInfoList();
        if (bottomPayInfos == null) {
            return infos;
        } else if (bottomPayInfos.size() == 0) {
            return infos;
        }
        for (PayWayInfo info : bottomPayInfos) {
            if (info.isShow()) {
                infos.add(info);
            }
        }
        return infos;
    }

    @Override
    public void onResume() {
        // Refreshes both lists and the bottom description, then releases the tap lock, so
        // returning to this screen re-enables taps even if a flow never reported back.
        view.refreshPayWayList();
        view.refreshBottomPayWayList();
        showPayBottomDesc();
        unlockClick();
    }

    @Override
    public boolean isFromSetting() {
        return fromSetting;
    }

    @Override
    public void refreshPreparePay() {
        if (view.getPayActivity() == null) {
            return;
        }
        PayVerifyPresenter payVerigy = new PayVerifyPresenter(view.getPayActivity(), counter, 2, true);
        if (payVerigy == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "getRefreshPreparePay is null");
            return;
        }
        // A pending refresh runs a full verifyPay; otherwise an existing counterContext lets the
        // stored pay response be reused; with neither, nothing happens.
        if (isRefreshNeeded()) {
            payVerigy.verifyPay();
        } else if (isCounterReady()) {
            payVerigy.verifyPayWithResponse(counter.getPayResponse());
        }
    }

    public boolean isCounterReady() {
        if (counter != null && counter.counterContext != null) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isCheckEnabled() {
        // Returns the same value as isRefreshNeeded but without its null check, so counter must be
        // set.
        return counter.getControlInfo().needRefresh();
    }

    public boolean isRefreshNeeded() {
        if (counter != null) {
            return counter.getControlInfo().needRefresh();
        } else {
            return false;
        }
    }

    /**
     * Each remark is copied only when PayData reports the matching remark: small-free to smallfree
     * entries, face-pay to jdFacePay entries, fingerprint to fingerprint entries. The control
     * info's remark info is cleared afterwards whether or not anything was copied.
     */
    public void applyPayWayRemarks() {
        if (isSmallFreeShown()) {
            updateSmallFreeRemark();
        }
        if (isSmallFreeSet()) {
            updateFaceRemark();
        }
        if (isFaceSet()) {
            updateFingerprintRemark();
        }
        counter.getControlInfo().setRemarkInfo(null);
    }

    public boolean isSmallFreeShown() {
        if (counter != null) {
            return counter.hasSmallFreeRemark();
        } else {
            return false;
        }
    }

    /**
     * Reports PayData.hasFacePayRemark; it gates updateFaceRemark.
     */
    private boolean isSmallFreeSet() {
        if (counter != null) {
            return counter.hasFacePayRemark();
        } else {
            return false;
        }
    }

    /**
     * Reports PayData.hasFingerprintRemark; it gates updateFingerprintRemark.
     */
    private boolean isFaceSet() {
        if (counter != null) {
            return counter.hasFingerprintRemark();
        } else {
            return false;
        }
    }

    /**
     * Writes the small-free remark onto every entry of type smallfree, so duplicates all receive
     * it; the pay-way list must be non-null.
     */
    private void updateSmallFreeRemark() {
        ArrayList<PayWayInfo> payInfos = response.getPayWayInfoList();
        for (int i = 0; i < payInfos.size(); i++) {
            if ("smallfree".equals(payInfos.get(i).getPayWayType())) {
                response.getPayWayInfoList().get(i).setRemark(counter.getControlInfo().getSmallFreeRemark());
            }
        }
    }

    /**
     * Same pattern for jdFacePay entries with the face-pay remark.
     */
    private void updateFaceRemark() {
        ArrayList<PayWayInfo> payInfos = response.getPayWayInfoList();
        for (int i = 0; i < payInfos.size(); i++) {
            if ("jdFacePay".equals(payInfos.get(i).getPayWayType())) {
                response.getPayWayInfoList().get(i).setRemark(counter.getControlInfo().getFacePayRemark());
            }
        }
    }

    /**
     * Same pattern for fingerprint entries with the fingerprint remark.
     */
    private void updateFingerprintRemark() {
        ArrayList<PayWayInfo> payInfos = response.getPayWayInfoList();
        for (int i = 0; i < payInfos.size(); i++) {
            if ("fingerprint".equals(payInfos.get(i).getPayWayType())) {
                response.getPayWayInfoList().get(i).setRemark(counter.getControlInfo().getFingerprintRemark());
            }
        }
    }

    private void showPayBottomDesc() {
        if (isBottomDescShown()) {
            view.showPayBottomDesc(getPayBottomDesc());
        }
    }

    private String getFeedbackUrl() {
        return response.getFeedbackUrl();
    }

    private String getHelpUrl() {
        return response.getHelpUrl();
    }

    /**
     * Returns payBottomDesc from the stored pay response only when PayData reports one; otherwise
     * null.
     */
    public String getPayBottomDesc() {
        if (isBottomDescShown()) {
            return counter.getPayResponse().payBottomDesc;
        } else {
            return null;
        }
    }

    public boolean isBottomDescShown() {
        if (counter != null) {
            return counter.hasPayBottomDesc();
        } else {
            return false;
        }
    }

    /**
     * Progress shows before the check and hides after it. Status 0 or a check failure continues to
     * startPayVerifyQuery with the device id; a nonzero status only shows its message. An
     * exception while starting the check is handled like a failure.
     */
    private void startFingerprintCheck(final String deviceId) {
        try {
            QuanoTorLog.w(QuanoTorLog.TAG, "checkFinger start");
            fidoService.checkFinger(new FidoService.ICheckFingerCallback() {
                @Override
                public void onPreOperation() {
                    showNetProgress("");
                }

                @Override
                public void onEndOperation() {
                	dismissNetProgress();
                }

                @Override
                public void onCheckFingerFailure(Exception ex) {
                	dismissNetProgress();
                            startPayVerifyQuery(deviceId);
                        if(ex !=null)
                       JDPayBury.onEvent("onCheckFingerFailureSettingException", ex.toString());
                }

                @Override
                public void statusCode(short status) {
                    if (status == 0) {
                        startPayVerifyQuery(deviceId);
                    } else {
                        showFingerprintStatus(status);
                    }
                }
            });
        } catch (Exception e) {
        	dismissNetProgress();
        	startPayVerifyQuery(deviceId);
        	 if(e !=null)
            JDPayBury.onEvent("onCheckFingerFailureSettingException", e.toString());
            return;
        }

    }

    private void dismissNetProgress() {
        // Dismisses only while isViewAdded is true, so a late callback does not touch a detached
        // view.
        if (view.isViewAdded()) {
            view.dismissUINetProgress();
        }
    }

    private void showNetProgress(String message) {
        view.showUINetProgress(message);
    }

    private void queryDigitalCert() {
        // The certificate check result is stored in RunningContext.CERT_EXISTS, global state, and
        // is also sent inside the encrypted request body.
        RunningContext.CERT_EXISTS = CertCrypto.checkCert(view.getCurrentActivity(), RunningContext.SERVER_PIN);
        CertificateStatusRequest certificateStatusRequest = new CertificateStatusRequest();

        certificateStatusRequest.setSessionKey(RunningContext.SESSION_KEY);
        certificateStatusRequest.setMode(RunningContext.SESSION_MODE);

        BankCardRequest request = new BankCardRequest();
        request.setCertExists(RunningContext.CERT_EXISTS);
        String bizData = JsonUtil.objectToJson(request, BankCardRequest.class);
        // 用 DES_KEY 加密业务数据
        bizData = CertCrypto.encryptDes(bizData, RunningContext.DES_KEY);
        certificateStatusRequest.bizData = bizData;

        // The data field carries RunningContext.DES_KEY_RSA alongside the DES-encrypted bizData.
        certificateStatusRequest.data = RunningContext.DES_KEY_RSA;
        if (view.getCurrentActivity() == null) {
            return;
        }
        CounterRequest counterRequest = new CounterRequest(view.getCurrentActivity());
        counterRequest.queryCertificateStatus(certificateStatusRequest, new TypedResultHandler<CertificateStatusData, String, ControlInfo>() {
            @Override
            protected boolean onStart() {
                // Without an activity or network the tap lock is released and onStart returns
                // false, so the request does not proceed.
                if (view.getCurrentActivity() == null) {
                    unlockClick();
                    return false;
                } else if (!view.getCurrentActivity().checkNetWork()) {
                    unlockClick();
                    return false;
                }
                return true;
            }

            @Override
            protected void onFinish() {
                if (view.isViewAdded()) {
                    view.dismissUINetProgress();
                }
            }

            @Override
            protected void onSuccess(CertificateStatusData result, String message) {
                super.onSuccess(result, message);
                // A non-null result opens the certificate screen and leaves the lock set; a null
                // result only releases it.
                if (result != null) {
                    openSettingsFragment(result);
                } else {
                    unlockClick();
                }
            }

            @Override
            protected void onFailure(int errType, String message) {
                super.onFailure(errType, message);
                unlockClick();
            }

            @Override
            protected void onVerifyFailure(String message) {
                unlockClick();
            }

            @Override
            protected void onInternalVerifyFailure(String message) {
                // Shows the message as a toast only when the view is still added and the message
                // is non-empty.
                unlockClick();
                if (view.isViewAdded() && !StringUtils.isEmpty(message)) {
                    CustomToast.makeToast(message).show();
                }
            }

        });
    }

    private void unlockClick() {
        operating = false;
    }


    /**
     * A null service, whether thrown or returned, skips the finger check and runs the verify query
     * with no device id. The service is kept in the field for startFingerprintCheck. A failed
     * device-id query only releases the lock and starts nothing.
     */
    private void initFidoService() {
        try {
            fidoService = FidoService.getInstance(view.getCurrentActivity());
        } catch (Exception e) {
            if(e !=null)
            JDPayBury.onEvent("FidoServiceGetInstance", e.toString());
        }
        if (fidoService == null) {
            startPayVerifyQuery("");
            return;
        }
        fidoService.setBaseUrl(RunningContext.URL_FINGER_PAY);
        fidoService.queryDeviceId(new FidoService.IQueryDeviceIdCallback() {

            @Override
            public void onQueryDeviceIdResponse(String deviceId) {
                startFingerprintCheck(deviceId);
            }

            @Override
            public void onQueryDeviceIdFailure(Exception ex) {
                unlockClick();
            }

            @Override
            public void onPreOperation() {

            }

            @Override
            public void onEndOperation() {

            }
        });
    }

    private void openPaymentOrder() {
        // JDPayGeneralSetting is initialised with the current bury info before the order request,
        // which is the JSON of a param built from session mode, session key and app source.
        String buryInfo = JDPayBury.getBuryInfoString();
        JDPayGeneralSetting.initWithBuryInfo(view.getCurrentActivity(), buryInfo);
        JDPQueryPaymentOrderParam param = new JDPQueryPaymentOrderParam();
        param.setMode(RunningContext.SESSION_MODE);
        param.setSessionKey(RunningContext.SESSION_KEY);
        param.appSource = RunningContext.APP_SOURCE;
        String request = JsonUtil.objectToJson(param, JDPQueryPaymentOrderParam.class);
        JDPayGeneral.paymentPriorityOrder(view.getCurrentActivity(), request);
    }

    private void openBracelet() {
        try{
        // Pin and session key come from the small-free param when counterContext has one, else
        // from RunningContext. Any exception is logged and swallowed, and the caller releases the
        // lock right after.
        if(view.getCurrentActivity() == null || counter.counterContext == null){
            return ;
        }
        CPFreeCheckParam checkParam = counter.counterContext.getCPSmallFreeParam();
        JDPaySetting.init(view.getCurrentActivity(), "jdjr");
        BraceletQueryAccountVo braceletParam = new BraceletQueryAccountVo();
        braceletParam.setAppSource("jdjr_bracelet_lakala_account");
        braceletParam.setMode("NATIVE");
        String pin , session;
        if(checkParam == null){
            pin = RunningContext.SESSION_PIN;
            session =RunningContext.SESSION_KEY;
        }else{
            pin =checkParam.getPin();
            session = checkParam.getSessionKey();
        }
        braceletParam.setPin(pin);
        braceletParam.setSessionKey(session);
        JDPay.bracelet(view.getCurrentActivity(), braceletParam);
        }catch (Exception e){
            QuanoTorLog.e("exception" , e.toString());
        }
    }


}
