/*
 * Runs the flows that skip the cashier screen, chosen by the static JDPay.mUnify mode string. A
 * risk validation call is started, and its status code and encrypted data go to
 * dispatchUnifyAction, which sends them to the request or page for that mode. Small-free, face and
 * fingerprint modes send a free-check request and then open a setup page chosen from payContext's
 * flow state. Pay-setting queries a FidoService device id and opens the pay-way settings page,
 * account-security converts the queried pay ways and exits, and cert install opens the SMS
 * certificate page. All steps share the PayData held here: its canRequest flag, payStatus and
 * stored results carry state between steps, and the optional PayFlowCallback hears success or
 * failure. JDPay.mUnify must be set before validation starts, because dispatch reads it when the
 * result arrives.
 */
package com.talrinor.payment.quanotor.payflow;

import android.text.TextUtils;
import android.view.View;

import com.fenrelin.fidosdk.sdk.FidoService;
import com.selroza.risk.assist.cert.IEncryptCompletionBlock;
import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.maframe.ResultHandler;
import com.talrinor.payment.quanotor.JDPay;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.entity.PayInfoIsShowResult;
import com.talrinor.payment.quanotor.counter.entity.PayRequestParam;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.entity.PayWayInfo;
import com.talrinor.payment.quanotor.counter.entity.PayWayResultData;
import com.talrinor.payment.quanotor.counter.entity.ShowPayWayResultData;
import com.talrinor.payment.quanotor.counter.processor.CounterRequest;
import com.talrinor.payment.quanotor.counter.protocol.CPFreeCheckParam;
import com.talrinor.payment.quanotor.counter.protocol.CPSmallFreeSwitchParam;
import com.talrinor.payment.quanotor.counter.ui.facepayguide.FacePayGuideFragment;
import com.talrinor.payment.quanotor.counter.ui.facepayguide.FacePayGuidePresenter;
import com.talrinor.payment.quanotor.counter.ui.limit.LimitFragment;
import com.talrinor.payment.quanotor.counter.ui.limit.LimitPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.presenter3.CertInstallState;
import com.talrinor.payment.quanotor.counter.ui.presenter3.InstallCertPresenter;
import com.talrinor.payment.quanotor.counter.ui.presenter3.SmsFragment;
import com.talrinor.payment.quanotor.accountsecurity.AccountSecurityEntryFragment;
import com.talrinor.payment.quanotor.accountsecurity.AccountSecurityEntryPresenterImpl;
import com.talrinor.payment.quanotor.paycheck.SmallFreeCheckFragment;
import com.talrinor.payment.quanotor.payflow.paycheck.SmallFreeCheckPresenter;
import com.talrinor.payment.quanotor.paymentsettings.PaySetPayWayFragment;
import com.talrinor.payment.quanotor.paymentsettings.PayFlowCallback;
import com.talrinor.payment.quanotor.paymentsettings.PaymentSettingsPresenter;
import com.talrinor.payment.quanotor.smallfree.SmallFreeFragment;
import com.talrinor.payment.quanotor.payflow.smallfree.SmallFreePresenter;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.util.crypto.Md5Util;
import com.talrinor.payment.quanotor.widget.CustomToast;
import com.talrinor.payment.quanotor.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * App组套支付流程引导类
 */
public class PayFlowHandler {

    /**
     * Static list shared by every instance; the getter hands out this same list, so changes made
     * by any caller are seen by all.
     */
    private static ArrayList<String> deviceIds = new ArrayList<String>();

    public static ArrayList<String> getDeviceIds() {
        return deviceIds;
    }

    /**
     * Host screen for progress, fragments and dialogs; exits and network checks cast it to
     * CounterActivity, so it is expected to be one.
     */
    private CPActivity activity;
    /**
     * Shared pay state: request params, payStatus, the canRequest gate, flow state and server
     * results all live here and are read by later steps and pages.
     */
    private PayData payContext = null;
    /**
     * Optional listener, null until startRiskValidationWithCallback sets it; later validations
     * keep whatever was last set.
     */
    private PayFlowCallback callback;

    /**
     * Assigned only in pay-setting mode and kept between calls.
     */
    private FidoService fidoService;

    /**
     * Stores both references; callback stays null until a validation is started with one.
     */
    public PayFlowHandler(CPActivity _activity, PayData _payContext) {
        activity = _activity;
        payContext = _payContext;
    }

    /**
     * 分发组套行为
     * @param resultCode 组套返回值
     * @param tdSignData 组套信息
     */
    private void dispatchUnifyAction(int resultCode, String tdSignData){
        // Routes a risk-validation result by the current JDPay.mUnify value; a value outside the
        // six handled here does nothing. Only small-free mode looks at resultCode: 0 goes on to
        // the free check and anything else shows the risk error dialog, so the fallback code 1
        // from startRiskValidation ends there. Face and fingerprint modes submit the free check
        // whatever the code, so after that fallback they send an empty tdSignData.
        if ("JDPAY_SMALL_FREE".equals(JDPay.mUnify)){//小额免密功能
            if (resultCode == 0) {
                submitSmallFreeCheck(tdSignData);
            } else {
                showSmallFreeRiskError();
            }
        } else if ("JDPAY_FACE_PAY".equals(JDPay.mUnify)){//刷脸支付功能
            submitSmallFreeCheck(tdSignData);
        } else if ("JDPAY_FINGER_PAY".equals(JDPay.mUnify)){//指纹支付功能
            submitSmallFreeCheck(tdSignData);
        } else if ("JDPAY_ACCOUNT_SECURITY".equals(JDPay.mUnify)) {//支付方式查询
            queryPayWayInfo(tdSignData);
        } else if ("JDPAY_DIGITAL_CERT_INSTALL".equals(JDPay.mUnify)) {//数字证书安装
            // Certificate install opens its page directly; neither resultCode nor tdSignData is
            // used.
            openCertInstall(activity);
        } else if ("JDPAY_PAY_SETTING".equals(JDPay.mUnify)) {//支付设置
            // getInstance is guarded because it may throw; the exception is reported and
            // fidoService keeps its earlier value, which is null on first use, and that sends the
            // check with an empty device id.
            try {
                fidoService = FidoService.getInstance(activity);
            } catch (Exception e) {
                if (e != null) {
                    JDPayBury.onEvent("FidoServiceGetInstance", e.toString());
                }
            }
            if (fidoService == null) {
                submitFreeCheck(tdSignData,"");
                return;
            }
            // The pay-setting flow continues only from the failure and response callbacks below,
            // both of which call submitFreeCheck; the failure path sends an empty device id.
            fidoService.queryDeviceId(new FidoService.IQueryDeviceIdCallback() {
                @Override
                public void onPreOperation() {
                }

                @Override
                public void onQueryDeviceIdFailure(Exception e) {
                    // 查询失败时以空的DeviceID提交
                    submitFreeCheck(tdSignData,"");
                }

                @Override
                public void onQueryDeviceIdResponse(String fidoDeviceId) {
                    submitFreeCheck(tdSignData,fidoDeviceId);
                }

                @Override
                public void onEndOperation() {
                }
            });
        }
    }

    /**
     * Pay-setting request: builds a PayRequestParam from the caller's CPFreeCheckParam with
     * bizType "account" and the device id, then asks for the pay-way list. A missing payParam or
     * small-free param sets JDP_QUERY_FAIL and closes the activity before any request is sent. The
     * handler clears canRequest in onStart and sets it again in onFinish.
     */
    private void submitFreeCheck(final String tdSignedData,String fidoDeviceId){
        if (payContext.payParam == null) {
            payContext.payStatus = "JDP_QUERY_FAIL";
            ((CounterActivity) activity).exitWithResult(null, null);
            return;
        }
        CPFreeCheckParam cpSmallFreeParam = payContext.payParam.getCPSmallFreeParam();
        if (cpSmallFreeParam == null) {
            payContext.payStatus = "JDP_QUERY_FAIL";
            ((CounterActivity) activity).exitWithResult(null, null);
            return;
        }

        final PayRequestParam request = new PayRequestParam();
        request.setPin(cpSmallFreeParam.getPin());
        request.setBizId(cpSmallFreeParam.getBizId());
        request.setAccountParam(cpSmallFreeParam.getAccountParam());
        request.setSessionKey(cpSmallFreeParam.getSessionKey());
        request.setMode(RunningContext.SESSION_MODE);
        request.setBizType("account");
        request.setTdSignedData(tdSignedData);
        request.setFidoDeviceId(fidoDeviceId);
        request.setAppSource(cpSmallFreeParam.getAppSource());
        CounterRequest http = new CounterRequest((CounterActivity) activity);
        http.queryPayWay(request, new ResultHandler<ShowPayWayResultData>() {
            @Override
            protected boolean onStart() {
                // With no network the activity closes and onStart returns false. Otherwise
                // canRequest is cleared and the result of showing progress is returned, or true
                // when the activity is already finishing.
                if (!((CounterActivity) activity).checkNetWork()) {
                    ((CounterActivity) activity).exitWithResult(null, null);
                    return false;
                }
                payContext.canRequest = false;
                if (!((CounterActivity) activity).isFinishing()) {
                    return activity.showNetProgress(null);
                }
                return true;
            }

            @Override
            protected void onSuccess(ShowPayWayResultData result, String responseString) {
                handleResult(result, responseString);
            }

            protected void handleResult(ShowPayWayResultData result, String responseString) {
                super.onSuccess(result, responseString);
                activity.dismissProgress();

                if (activity == null || payContext == null || result == null) {
                    QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "PayData is null or PaySetResultData is null");
                    return;
                }
                // The account parameter from the request is copied onto the response so the
                // settings page opened next carries it.
                result.setAccountParam(request.getAccountParam());
                openPayWayPage(result);
            }

            @Override
            protected void onFailure(int errType, String errDesc) {
                super.onFailure(errType, errDesc);
                // Any failure is reported as JDP_QUERY_FAIL and closes the activity; no retry is
                // made.
                payContext.payStatus = "JDP_QUERY_FAIL";
                activity.dismissProgress();
                ((CounterActivity) activity).exitWithResult(null, null);
            }

            @Override
            protected void onFinish() {
                // onFinish sets canRequest back to true whatever the outcome.
                payContext.canRequest = true;
                ((CounterActivity) activity).dismissProgress();
            }
        });
    }

    /**
     * Small-free, face and fingerprint request: fills the CPFreeCheckParam stored on payContext
     * with identity fields and a mode-specific payWayType, then sends freeCheck. canRequest works
     * as a one-at-a-time gate: a validation result that arrives while it is false is dropped, and
     * both the success and failure handlers set it true again.
     */
    private void submitSmallFreeCheck(final String tdSignedData) {
        if (!payContext.canRequest) {//上一次请求尚未结束，不再处理此次回调
            return;
        }
        // The gate is closed before payParam is checked; the two early returns below close the
        // activity.
        payContext.canRequest = false;

        if (payContext.payParam == null) {
            payContext.payStatus = "JDP_QUERY_FAIL";
            ((CounterActivity) activity).exitWithResult(null, null);
            return;
        }
        CPFreeCheckParam cpSmallFreeParam = payContext.payParam.getCPSmallFreeParam();
        if (cpSmallFreeParam == null) {
            payContext.payStatus = "JDP_QUERY_FAIL";
            ((CounterActivity) activity).exitWithResult(null, null);
            return;
        }
        CPFreeCheckParam freeCheckParam = payContext.getFreeCheckParam();
        // Caller fields replace the stored ones only when non-empty, so earlier values survive an
        // empty input.
        if (!TextUtils.isEmpty(cpSmallFreeParam.getPin())) {
            freeCheckParam.setPin(cpSmallFreeParam.getPin());
        }
        if (!TextUtils.isEmpty(cpSmallFreeParam.getAccountParam())) {
            freeCheckParam.setAccountParam(cpSmallFreeParam.getAccountParam());
        }
        if (!TextUtils.isEmpty(cpSmallFreeParam.getBizId())) {
            freeCheckParam.setBizId(cpSmallFreeParam.getBizId());
        }
        if (!TextUtils.isEmpty(cpSmallFreeParam.getSessionKey())) {
            freeCheckParam.setSessionKey(cpSmallFreeParam.getSessionKey());
        }
        freeCheckParam.setSessionKey(RunningContext.SESSION_KEY);
        freeCheckParam.setMode(RunningContext.SESSION_MODE);

        // payWayType follows the mode: small-free, face and fingerprint map to smallfree,
        // jdFacePay and fingerprint; any other mode leaves the stored value as it was.
        if ("JDPAY_SMALL_FREE".equals(JDPay.mUnify)){//小额免密功能
            freeCheckParam.setPayWayType("smallfree");
        } else if ("JDPAY_FACE_PAY".equals(JDPay.mUnify)){//刷脸支付功能
            freeCheckParam.setPayWayType("jdFacePay");
        } else if ("JDPAY_FINGER_PAY".equals(JDPay.mUnify)) {//指纹支付功能
            freeCheckParam.setPayWayType("fingerprint");
        }
        freeCheckParam.setTdSignedData(tdSignedData);
        freeCheckParam.setSource(RunningContext.SOURCE);
        freeCheckParam.setAppSource(cpSmallFreeParam.getAppSource());

        CounterRequest http = new CounterRequest(activity);
        http.freeCheck(freeCheckParam, new ResultHandler<PayWayResultData>() {
            @Override
            protected void onSuccess(PayWayResultData result, String responseString) {
                handlePayResult(result, responseString);
            }

            protected void handlePayResult(PayWayResultData result, String responseStr) {
                // Custom progress is hidden only outside the bind-card flow, the same case in
                // which onStart shows it.
                if (!payContext.getFlowState().isBindCardFlow()) {
                    activity.dismissCustomProgress();
                }

                // Routing needs payParam; without it the result is not stored, no page opens and
                // the callback is not told, though canRequest is still set back to true.
                if (payContext.payParam != null) {
                    payContext.setPayWayResultData(result);
                    // Bind-card or switch flows (the switch flag is set by buildSwitchParam) go to
                    // the mode's setup page: face to the deduct guide, fingerprint to the limit
                    // page, anything else to the account security list. Other flows open the
                    // small-free detail page.
                    if (payContext.getFlowState().isBindCardFlow() || payContext.getFlowState().isSmallFreeSwitch()) {
                        if ("JDPAY_FACE_PAY".equals(JDPay.mUnify)){//刷脸支付功能
                            openDeductPage(activity);
                        } else if ("JDPAY_FINGER_PAY".equals(JDPay.mUnify)){//指纹支付功能
                            openLimitPage(activity);
                        } else {
                            openPayWayListPage(activity);
                        }
                    } else {
                        openPayWayDetail(activity);
                    }
                    notifyCallbackDone();
                }

                //组套结束，可再次进行鉴权
                payContext.canRequest = true;
            }

            @Override
            protected void onFailure(int errType, String errDesc) {
                // Failure sets canRequest back to true, shows errDesc as a toast, marks
                // JDP_QUERY_FAIL and tells the callback; unlike the query failures, the activity
                // stays open.
                if (!payContext.getFlowState().isBindCardFlow()) {
                    activity.dismissCustomProgress();
                }
                //组套结束，可再次进行鉴权
                payContext.canRequest = true;
                super.onFailure(errType, errDesc);
                CustomToast.makeText(errDesc).show();
                payContext.payStatus = "JDP_QUERY_FAIL";
                if (callback != null) {
                    callback.onFail();
                }
            }

            @Override
            protected void onFinish() {
                if (!payContext.getFlowState().isBindCardFlow()) {
                    activity.dismissCustomProgress();
                }
            }

            @Override
            protected boolean onStart() {
                payContext.canRequest = false;
                // Outside the bind-card flow, and while the activity is not finishing, progress is
                // shown and its result returned. Otherwise only the network is checked: when it is
                // down the activity closes and false is returned.
                if (!payContext.getFlowState().isBindCardFlow() && !activity.isFinishing()) {
                    return activity.showCustomNetProgress(null);
                } else {
                    if (!activity.checkNetWork()) {
                        ((CounterActivity) activity).exitWithResult(null, null);
                        return false;
                    }
                    return true;
                }
            }
        });
    }

    /**
     * Marks the response as not coming from settings, stores it on payContext, builds a
     * PaymentSettingsPresenter with the fragment, then shows the fragment; the presenter reference
     * is not kept here.
     */
    private void openPayWayPage(ShowPayWayResultData resultData) {
        PaySetPayWayFragment fragment = PaySetPayWayFragment.newInstance();
        resultData.setFromSetting(false);
        payContext.setPayWayInfo(resultData);
        new PaymentSettingsPresenter(resultData, fragment, payContext);
        activity.startFragment(fragment);
    }

    /**
     * Reached only after a successful free check with payParam present.
     */
    private void notifyCallbackDone() {
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * 打开数字证书安装界面
     */
    private void openCertInstall(CPActivity activity) {
        // Builds a CertInstallState from a fresh PayInfo and PayResultData, flagged as coming from
        // pay settings, and opens the SMS fragment with an InstallCertPresenter tagged
        // INSTALL_CERT_FOR_PAYMENTCODE. A null activity opens nothing.
        if (activity == null) {
            return;
        }
        CertInstallState certInstallState = CertInstallState.create(payContext, new PayInfo(), new PayResultData());
        certInstallState.setFromPaySetting(true);
        SmsFragment fragment = new SmsFragment();
        new InstallCertPresenter(fragment,
                payContext, certInstallState, "INSTALL_CERT_FOR_PAYMENTCODE");
        activity.startFragment(fragment);
    }

    /**
     * Account-security query: the same request as submitFreeCheck without bizType, appSource and
     * the device id. It never shows a page; both outcomes close the activity, and the caller reads
     * payStatus and, on success, the converted list in payContext.payResponse.resultInfo.
     */
    private void queryPayWayInfo(String tdSignedData) {
        if (payContext.payParam == null) {
            payContext.payStatus = "JDP_QUERY_FAIL";
            ((CounterActivity) activity).exitWithResult(null, null);
            return;
        }
        CPFreeCheckParam cpSmallFreeParam = payContext.payParam.getCPSmallFreeParam();
        if (cpSmallFreeParam == null) {
            payContext.payStatus = "JDP_QUERY_FAIL";
            ((CounterActivity) activity).exitWithResult(null, null);
            return;
        }

        PayRequestParam paymentParam = new PayRequestParam();

        paymentParam.setPin(cpSmallFreeParam.getPin());
        paymentParam.setBizId(cpSmallFreeParam.getBizId());
        paymentParam.setAccountParam(cpSmallFreeParam.getAccountParam());
        paymentParam.setSessionKey(cpSmallFreeParam.getSessionKey());
        paymentParam.setMode(RunningContext.SESSION_MODE);
        paymentParam.setTdSignedData(tdSignedData);

        CounterRequest http = new CounterRequest((CounterActivity) activity);
        http.queryPayWay(paymentParam, new ResultHandler<ShowPayWayResultData>() {
            @Override
            protected boolean onStart() {
                if (!((CounterActivity) activity).checkNetWork()) {
                    ((CounterActivity) activity).exitWithResult(null, null);
                    return false;
                }
                payContext.canRequest = false;
                if (!((CounterActivity) activity).isFinishing()) {
                    return activity.showNetProgress(null);
                }
                return true;
            }

            @Override
            protected void onSuccess(ShowPayWayResultData result, String responseString) {
                handleQueryResult(result, responseString);
            }

            protected void handleQueryResult(ShowPayWayResultData result, String responseString) {
                super.onSuccess(result, responseString);
                // The server list is converted before the status becomes JDP_QUERY_SUCCESS and the
                // activity closes.
                payContext.payResponse.resultInfo.payWayInfoList = toPayInfoList(result);
                payContext.payStatus = "JDP_QUERY_SUCCESS";
                activity.dismissProgress();
                //返回
                ((CounterActivity) activity).exitWithResult(null, null);
            }

            @Override
            protected void onFailure(int errType, String errDesc) {
                super.onFailure(errType, errDesc);
                payContext.payStatus = "JDP_QUERY_FAIL";
                activity.dismissProgress();
                ((CounterActivity) activity).exitWithResult(null, null);
            }

            @Override
            protected void onFinish() {
                ((CounterActivity) activity).dismissProgress();
            }
        });
    }

    /**
     * Copies a CPFreeCheckParam into a switch request and signs it. Eight fields are copied as
     * they are, even when empty; the optional ones are copied only when non-empty, so the switch
     * param otherwise keeps its own values.
     */
    public CPSmallFreeSwitchParam buildSwitchParam(CPFreeCheckParam checkParam) {
        CPSmallFreeSwitchParam param = new CPSmallFreeSwitchParam();
        param.setAccountParam(checkParam.getAccountParam());
        param.setBizId(checkParam.getBizId());
        param.setPayWayType(checkParam.getPayWayType());
        param.setTdSignedData(checkParam.getTdSignedData());
        param.setFidoSignedData(checkParam.getFidoSignedData());
        param.setFidoDeviceId(checkParam.getFidoDeviceId());
        param.setOpenSmallFreeId(checkParam.getOpenSmallFreeId());
        param.setOpType(checkParam.getOpType());
        if (!TextUtils.isEmpty(checkParam.getPcPwd())) {
            param.setPcPwd(checkParam.getPcPwd());
        }
        if (!TextUtils.isEmpty(checkParam.getMobilePwd())) {
            param.setMobilePwd(checkParam.getMobilePwd());
        }
        if (!TextUtils.isEmpty(checkParam.getPin())) {
            param.setPin(checkParam.getPin());
        }
        if (!TextUtils.isEmpty(checkParam.getSessionKey())) {
            param.setSessionKey(checkParam.getSessionKey());
        }
        if (!TextUtils.isEmpty(checkParam.getMode())) {
            param.setMode(checkParam.getMode());
        }
        if (!TextUtils.isEmpty(checkParam.getSource())) {
            param.setSource(checkParam.getSource());
        }
        if (!TextUtils.isEmpty(checkParam.getAppSource())) {
            param.appSource = checkParam.getAppSource();
        }
        if (!TextUtils.isEmpty(checkParam.getBizTokenKey())) {
            param.setBizTokenKey(checkParam.getBizTokenKey());
        }

        // The sign input is opType + payWayType, plus openSmallFreeId when that is non-empty. For
        // example, opType "A" and payWayType "smallfree" with no id give "Asmallfree"; with id "7"
        // the input is "Asmallfree7". Java concatenation writes any null part as "null".
        String input = TextUtils.isEmpty(param.getOpenSmallFreeId()) ?
                param.getOpType() + param.getPayWayType() :
                param.getOpType() + param.getPayWayType() + param.getOpenSmallFreeId();

        // The param's own nonceStr and timeStamp are appended before hashing, so the signature
        // depends on this instance's values; the Md5Util.md5Lower32 result is stored as signData.
        param.setSignData(Md5Util.md5Lower32("SIGN_KEY_PLACEHOLDER", input + param.nonceStr + param.timeStamp, ""));

        // Sets the switch flag on the shared flow state, which later makes handlePayResult open a
        // setup page instead of the detail page.
        payContext.getFlowState().setSmallFreeSwitch(true);
        return param;
    }

    /**
     * 把PayWayInfo(接口返回)转换成PayInfoIsShowResult(SDK内交互实体)
     * @param result 服务器返回的ShowPayWayResultData
     * @return 本地可识别的实体对象
     */
    public List<PayInfoIsShowResult> toPayInfoList(ShowPayWayResultData result) {
        // Each server PayWayInfo becomes one PayInfoIsShowResult, in the same order; an empty list
        // gives an empty result. Text fields are copied only when non-empty.
        List<PayInfoIsShowResult> resultList = new ArrayList<PayInfoIsShowResult>();
        List<PayWayInfo> payWayList = result.getPayWayInfoList();
        if (!ListUtils.isEmpty(payWayList)) {
            for (PayWayInfo payWayInfo : payWayList) {
                PayInfoIsShowResult payInfoIsShowResult = new PayInfoIsShowResult();
                if (!TextUtils.isEmpty(payWayInfo.getPayWayType())) {
                    payInfoIsShowResult.setPayWayType(payWayInfo.getPayWayType());
                }
                if (!TextUtils.isEmpty(payWayInfo.getDesc())) {
                    payInfoIsShowResult.setDesc(payWayInfo.getDesc());
                }
                if (!TextUtils.isEmpty(payWayInfo.getCheckType())) {
                    payInfoIsShowResult.setCheckType(payWayInfo.getCheckType());
                }
                if (!TextUtils.isEmpty(payWayInfo.getProtocolUrl())) {
                    payInfoIsShowResult.setProtocolUrl(payWayInfo.getProtocolUrl());
                }
                if (!TextUtils.isEmpty(payWayInfo.getRemark())) {
                    payInfoIsShowResult.setRemark(payWayInfo.getRemark());
                }
                if (!TextUtils.isEmpty(payWayInfo.getBizTokenKey())) {
                    payInfoIsShowResult.setBizTokenKey(payWayInfo.getBizTokenKey());
                }

                if (!TextUtils.isEmpty(payWayInfo.getPayWayDesc())) {
                    payInfoIsShowResult.setPayWayDesc(payWayInfo.getPayWayDesc());
                }

                // Only smallfree, jdFacePay and facepay keep the server's open, show,
                // switch-check, can-use and can-switch flags. Every other type gets all five as
                // false, so a fingerprint entry, for example, comes back hidden and off.
                if ("smallfree".equals(payWayInfo.getPayWayType()) || "jdFacePay".equals(payWayInfo.getPayWayType()) || "facepay".equals(payWayInfo.getPayWayType())) {
                    payInfoIsShowResult.setOpen(payWayInfo.isOpen());
                    payInfoIsShowResult.setShow(payWayInfo.isShow());
                    payInfoIsShowResult.setSwitchShouldCheck(payWayInfo.isSwitchShouldCheck());
                    payInfoIsShowResult.setCanUse(payWayInfo.isCanUse());
                    payInfoIsShowResult.setCanSwitch(payWayInfo.isCanSwitch());

                } else {
                    payInfoIsShowResult.setOpen(false);
                    payInfoIsShowResult.setShow(false);
                    payInfoIsShowResult.setSwitchShouldCheck(false);
                    payInfoIsShowResult.setCanUse(false);
                    payInfoIsShowResult.setCanSwitch(false);
                }

                // The web URL is carried only for facepay, and it is copied even when empty.
                if ("facepay".equals(payWayInfo.getPayWayType())) {
                    payInfoIsShowResult.setWebUrl(payWayInfo.getWebUrl());
                }
                resultList.add(payInfoIsShowResult);
            }
        }
        return resultList;
    }

    /**
     * 从支付方式查询跳转进入开通设置等详情页
     */
    public void openPayWayDetail(CPActivity activity) {
        // Opens the small-free detail page with the pay-way data from payContext's pay-way
        // response; handlePayResult calls this outside the bind-card and switch flows.
        SmallFreeFragment smallFreeFragment = new SmallFreeFragment();
        new SmallFreePresenter(smallFreeFragment, payContext,
                payContext.getPayWayResponse().getPayWayResultData());
        activity.startFragment(smallFreeFragment);
    }

    /**
     * Stores the remark as text: a null remark becomes the string "null" through concatenation,
     * and a null result leaves the stored remark unchanged.
     */
    public void saveRemark(PayWayResultData result) {
        if (result != null) {
            payContext.getFlowState().setRemark("" + result.getRemark());
        }
    }

    /**
     * Starts the risk service with the app name and taskID; its completion block passes the status
     * code and encrypted data to dispatchUnifyAction. If starting throws, the error is reported,
     * payStatus becomes JDP_QUERY_FAIL and dispatch runs with code 1 and empty data, which in
     * small-free mode shows the risk error dialog. callback is left as set by any earlier call.
     */
    public synchronized void startRiskValidation(String taskID) {
        try {
            CPActivity.mJDTDRiskService.payRiskValidationWithData(activity,
                    activity.getResources().getString(R.string.app_name), "", "",
                    taskID, new IEncryptCompletionBlock() {
                        @Override
                        public void getEncryptedData(int statusCode, String encryptedData) {
                            QuanoTorLog.e(QuanoTorLog.TD_SIGNE, "resultCode:" + statusCode);
                            dispatchUnifyAction(statusCode,encryptedData);
                        }
                    });
        } catch (Exception e) {
            QuanoTorLog.e(QuanoTorLog.TD_SIGNE, "riskException");
            if (e != null) {
                JDPayBury.onEvent("riskException", e.toString());
            }
            payContext.payStatus = "JDP_QUERY_FAIL";
            dispatchUnifyAction(1,"");
        }
    }

    /**
     * Same as startRiskValidation, but it first replaces callback, so this flow's onComplete or
     * onFail reach _callback; passing null clears the listener.
     */
    public synchronized void startRiskValidationWithCallback(String taskID, PayFlowCallback _callback) {

        callback = _callback;

        try {
            CPActivity.mJDTDRiskService.payRiskValidationWithData(activity,
                    activity.getResources().getString(R.string.app_name), "", "",
                    taskID, new IEncryptCompletionBlock() {
                        @Override
                        public void getEncryptedData(int statusCode, String encryptedData) {
                            QuanoTorLog.e(QuanoTorLog.TD_SIGNE, "resultCode:" + statusCode);
                            dispatchUnifyAction(statusCode,encryptedData);
                        }
                    });
        } catch (Exception e) {
            QuanoTorLog.e(QuanoTorLog.TD_SIGNE, "riskException");
            if (e != null) {
                JDPayBury.onEvent("riskException", e.toString());
            }
            payContext.payStatus = "JDP_QUERY_FAIL";
            dispatchUnifyAction(1,"");
        }
    }

    /**
     * Small-free entry: sets the mode, stores a fresh CPFreeCheckParam with a fixed bizId and the
     * account param from the display data, marks the flow as coming from small-free, then
     * validates with the query task type. submitSmallFreeCheck later fills this stored param.
     */
    public void startSmallFreeFlow() {
        JDPay.mUnify = "JDPAY_SMALL_FREE";
        CPFreeCheckParam param = new CPFreeCheckParam();
        param.setBizId("quanotor");
        param.setAccountParam(payContext.payResponse.displayData.getPaySetInfo().getAccountParam());
        payContext.getFlowState().setFromSmallFree(true);
        payContext.setFreeCheckParam(param);
        startRiskValidation("TDSDK_TYPE_PAYVERIFY_QUERY");
    }

    /**
     * Face guide page, opened by handlePayResult for face mode in bind-card or switch flows.
     */
    public void openDeductPage(CPActivity activity) {
        FacePayGuideFragment facePayGuideFragment = FacePayGuideFragment.newInstance(true);
        new FacePayGuidePresenter(facePayGuideFragment, payContext.getPayWayResponse().getPayWayResultData(), payContext);
        activity.startFragment(facePayGuideFragment);
    }

    /**
     * Limit page, opened the same way for fingerprint mode.
     */
    public void openLimitPage(CPActivity activity) {
        LimitFragment fragment = LimitFragment.newInstance(true);
        new LimitPresenter(fragment, payContext.getPayWayResponse().getPayWayResultData(), payContext);
        activity.startFragment(fragment);
    }

    /**
     *  组套检查
     */
    public boolean isSupportedMode() {
        // True for exactly the six modes dispatchUnifyAction handles; any other value, including
        // null, gives false.
        return "JDPAY_SMALL_FREE".equals(JDPay.mUnify) ||
                "JDPAY_ACCOUNT_SECURITY".equals(JDPay.mUnify) ||
                "JDPAY_PAY_SETTING".equals(JDPay.mUnify) ||
                "JDPAY_FACE_PAY".equals(JDPay.mUnify) ||
                "JDPAY_FINGER_PAY".equals(JDPay.mUnify) ||
                "JDPAY_DIGITAL_CERT_INSTALL".equals(JDPay.mUnify);
    }

    /**
     * Account security list, opened for small-free and any mode other than face or fingerprint in
     * bind-card or switch flows.
     */
    public void openPayWayListPage(CPActivity activity) {

        AccountSecurityEntryFragment fragment = new AccountSecurityEntryFragment();
        new AccountSecurityEntryPresenterImpl(payContext, payContext.getPayWayResponse().getPayWayResultData(), fragment);
        activity.startFragment(fragment);
    }


    /**
     * Opens the small-free check page with the same pay-way data from payContext's pay-way
     * response.
     */
    public void openNoticePage(CPActivity activity) {
        SmallFreeCheckFragment fragment = new SmallFreeCheckFragment();
        new SmallFreeCheckPresenter(fragment, payContext, payContext.getPayWayResponse().getPayWayResultData());
        activity.startFragment(fragment);
    }

    /**
     * 风控校验失败时弹框提示
     */
    private void showSmallFreeRiskError() {
        // Tells the callback about the failure before building the dialog, so the caller hears it
        // even if the dialog never appears. The close button only dismisses the dialog, which is
        // not shown while the activity is finishing; any exception while building or showing it is
        // logged and closes the activity.
        if (callback != null) {
            callback.onFail();
        }
        try {
            final ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setMessage(activity.getResources().getString(R.string.jdpay_small_free_risk_sdk_erro));
            dialog.setOkButton(activity.getResources().getString(R.string.jdpay_small_free_risk_erro_close), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            if (!activity.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            QuanoTorLog.e(QuanoTorLog.TAG, "Exception:" + e.getMessage());
            ((CounterActivity) activity).exitWithResult(null, null);
        }
    }

    /**
     * Static list shared by every instance, returned as is by getActivityStack.
     */
    private static final ArrayList<String> activityStack = new ArrayList<String>();

    /**
     * 组套调用（小额免密、支付设置等）时不展示收银台，直接走风控校验；普通支付（JDPAY_COUNTER）展示收银台
     */
    public boolean shouldPayDirectly() {
        // Delegates to isSupportedMode, so any mode without a dispatch branch returns false.
        return isSupportedMode();
    }

    public static ArrayList<String> getActivityStack() {
        return activityStack;
    }

    /**
     * 把支付方式开关参数转换成开关请求（同 buildSwitchParam）
     */
    public CPSmallFreeSwitchParam toRequestParam(CPFreeCheckParam payWayParam) {
        // Through buildSwitchParam this also sets the switch flag on the shared flow state.
        return buildSwitchParam(payWayParam);
    }
}
