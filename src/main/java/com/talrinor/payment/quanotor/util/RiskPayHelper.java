/*
 * Submits a combined pay request for the channel already stored in a PayInfo, optionally signing
 * it first through the risk validation service. The constructor takes the channel from payInfo,
 * and startPay does nothing if there is none. Otherwise startPay either starts risk validation or
 * submits at once with empty signed data. Risk validation races the service callback against a
 * three-second timeout through a Handler, and the waiting flag lets only the first result call
 * submitCombinedPay. The request's callbacks lead to the next step, the SMS screen, an error
 * dialog or a toast; the error paths run only while the fragment is still added.
 */
package com.talrinor.payment.quanotor.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selroza.risk.assist.cert.IEncryptCompletionBlock;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.core.ui.PayCallback;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.entity.PayStepInfo;
import com.talrinor.payment.quanotor.counter.protocol.PayRequest;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.presenter3.AddNewCardPayPresenter;
import com.talrinor.payment.quanotor.counter.ui.presenter3.CertInstallState;
import com.talrinor.payment.quanotor.counter.ui.presenter3.CounterPayPresenter;
import com.talrinor.payment.quanotor.counter.ui.presenter3.SmsFragment;
import com.talrinor.payment.quanotor.widget.CustomToast;
import com.talrinor.payment.quanotor.widget.dialog.ErrorDialogHelper;

import java.io.Serializable;

public class RiskPayHelper {
    /**
     * Handler codes: 1 is success, 2 is a nonzero service code and 3 is the timeout, which is
     * handled by the default branch.
     */
    private final int successWhat = 1;
    private final int failWhat = 2;
    private final int timeoutWhat = 3;  //超时

    private BaseFragment2 fragment;
    /**
     * Taken from the fragment at construction; the cast fails for a host that is not a CPActivity.
     */
    private CPActivity activity;
    private PayData payData;
    private PayInfo payInfo;
    /**
     * Holds the signed data from the last code-0 callback and is emptied on any other code.
     */
    private String encryptedData = "";

    /** 消息体 */
    private Message message = new Message();

    /**
     * Null when payInfo is null or has no channel; startPay then returns without doing anything.
     */
    private PayChannel payChannel;

    /** 是否在等待 */
    private boolean waiting = true;

    /** 回调句柄 */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Runs on the Looper of the constructing thread. Only the first message of a round
            // submits, and the others see waiting as false and return.
            String data = "";
            switch (msg.what) {

                case successWhat:

                    if (waiting) {
                        data = encryptedData;
                    } else {
                        // 已提交过，不再提交
                        return;
                    }

                    break;

                case failWhat:

                    // 主动失败
                    if (waiting) {
                        // A nonzero service code still submits, with empty signed data.
                        data = "";
                    } else {
                        // 已提交过，不再提交
                        return;
                    }

                    break;

                default:

                    // 超时
                    if (waiting) {
                        // The timeout, or any unknown code, submits with empty signed data.
                        data = "";
                    } else {
                        // 已提交过，不再提交
                        return;
                    }

                    break;

            }

            // 提交组合支付
            submitCombinedPay(data);
            // Blocks the timeout message, which stays queued, and any late result once one has
            // submitted.
            waiting = false;
        }
    };

    public RiskPayHelper(BaseFragment2 fragment, PayData payData, PayInfo payInfo){
        this.fragment = fragment;
        this.activity = (CPActivity) fragment.getActivity();
        // A null payInfo is accepted here; it leaves payChannel null so that startPay stops.
        if(payInfo!=null) {
            this.payChannel = payInfo.payChannel;
        }
        this.payData = payData;
        this.payInfo = payInfo;
    }

    /**
     * Builds the step from the server result with back-stack adding on and lets CounterNavigator
     * route by resultData.nextStep.
     */
    private void proceedToNextStep(PayResultData resultData) {
        PayStepInfo payStepInfo = new PayStepInfo();

        payStepInfo.setContext(activity);
        payStepInfo.setPayData(payData);
        payStepInfo.setErrorMessage("");

        payStepInfo.setNextStep(resultData.nextStep);
        payStepInfo.setAddBackStack(true);
        payStepInfo.setData(resultData);

        payStepInfo.setFragment(fragment);

        CounterNavigator.navigateByNextStep(payStepInfo, payInfo);
    }

    public void startPay(){
        // With no channel there is nothing to sign or submit.
        if(this.payChannel == null){
            return;
        }

        // TD Sdk 签名
        if(payChannel != null && payChannel.needTdSigned){
            // Submission happens later through the handler, after the service answers or 3 s pass.
            requestRiskValidation(activity,"TDSDK_TYPE_NOTHING_PAYWAY");
        }else{
            submitCombinedPay("");
        }
    }

    /**
     * TD 风控初始化
     */
    public synchronized void requestRiskValidation(CPActivity activity, String type){
        // Re-armed for each validation round; synchronized only serializes calls of this method on
        // one helper.
        this.waiting = true;
        try{

            // 3秒超时
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 超时操作
                    message = new Message();
                    message.what = timeoutWhat;
                    handler.sendMessage(message);
                }
            }, 3000);

            // The app name resource serves as the merchant id.
            String merchantId = activity.getResources().getString(R.string.app_name);
            String secretKey = "";
            String sdkType = type;

            // 执行风控
            CPActivity.mJDTDRiskService.payRiskValidationWithData(activity, merchantId, secretKey, "", sdkType, new IEncryptCompletionBlock() {
                @Override
                public void getEncryptedData(int code, String data) {
                    QuanoTorLog.e(QuanoTorLog.TD_SIGNE, "resultCode:" + code);
                    // Only code 0 counts as success, and its data becomes the signed data.
                    if (code == 0) {
                        encryptedData = data;
                        message = new Message();
                        message.what = successWhat;
                    } else {
                        encryptedData = "";
                        message = new Message();
                        message.what = failWhat;
                    }

                    // 成功失败后处理
                    handler.sendMessage(message);

                }
            });
        }catch(Exception e){
            // A failure after the timeout was posted is only logged, and the timeout still submits
            // with empty signed data.
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "riskException:" + e.getMessage());
        }
    }

    /**
     * 提交数据
     * @param tdSignedData
     */
    public void submitCombinedPay(String tdSignedData){
        // 请求实体
        PayRequest request = new PayRequest();

        // 订单信息
        request.setOrderInfo(payData.getOrderInfo());
        request.setPayChannelInfo(payChannel);
        // td sign数据
        request.setTdSignedData(tdSignedData);

        // 设置签名信息
        request.setSignData();

        // 设置bizMethod
        if(!StringUtils.isEmpty(payChannel.bizMethod)){
            // A non-empty channel value replaces the request's bizMethod; otherwise the request
            // keeps its own.
            request.bizMethod = payChannel.bizMethod;
        }

        request.clonePayParamByPayInfoNecessary(payInfo);

        // 请求支付数据
        payData.counterProcessor.combindPay(activity, request, new PayCallback() {

            @Override
            public void onSMS(Object fragment, Serializable message) {

                if (message != null) {
                    payData.resultMessage = message.toString();
                }

                // Only a PayResultData result opens the SMS screen, with the presenter chosen by
                // payData.addNewCard.
                if(fragment !=null && fragment instanceof PayResultData){
                    PayResultData resultInfo = (PayResultData) fragment;
                    SmsFragment smsFragment = SmsFragment.newInstance();
                    CertInstallState certInstallState = CertInstallState.create(payData, payInfo, resultInfo);
                    // The add-new-card flag goes into both the pay status and the cert state
                    // before the presenter is built.
                    if (payData.addNewCard) {
                        payData.getPayStatus().setAddNewCard(true);
                        certInstallState.setAddNewCard(true);
                        new AddNewCardPayPresenter(smsFragment, payData, certInstallState);
                    } else {
                        payData.getPayStatus().setAddNewCard(false);
                        certInstallState.setAddNewCard(false);
                        new CounterPayPresenter(smsFragment, payData, certInstallState);
                    }

                    ((CounterActivity) activity).startFragment(smsFragment, activity.needRepleaceCurrentFragment(RiskPayHelper.this.fragment));
                }
            }

            @Override
            public void onVerifyFailure(String tip, String errorTip, Object obj) {
                // A verify failure that arrives after the fragment is no longer added shows
                // neither a dialog nor a toast.
                if(!fragment.isAdded()){
                    return;
                }

                // 错误信息显示
                if(obj!=null && obj instanceof ControlInfo){
                    final ControlInfo controlInfo = (ControlInfo) obj;
                    // The error dialog is used only when controlList is non-empty; the activity
                    // gets the control info first.
                    if (!ListUtils.isEmpty(controlInfo.controlList)) {
                        ((CounterActivity)activity).setControlInfo(controlInfo);
                        ErrorDialogHelper errorDialog = new ErrorDialogHelper(activity);
                        errorDialog.setListener(new ErrorDialogHelper.ErrorDialogListener() {
                            @Override
                            public void onShown() {
                            }

                            @Override
                            public void onButtonClicked(CheckErrorInfo checkErrorInfo) {
                                // fragment here is the helper's field, not a callback parameter.
                                controlInfo.onButtonClick(fragment, checkErrorInfo, payData, payInfo);
                            }

                            @Override
                            public void onDismissed() {
                            }
                        });
                        ((CounterActivity) activity).showErrorDialog(tip, controlInfo, errorDialog);
                        return;
                    }
                }

                // Fallback for other objects or an empty control list.
                CustomToast.makeText(tip).show();
            }

            @Override
            public void onFailure(int resultCode, String resultMsg, String data) {
                // Only a long toast with the server message appears; nothing navigates.
                Toast.makeText(activity, resultMsg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(Object fragment, Serializable extra) {

                // The fragment parameter is the result object; with useNextStep it is stored and
                // routed by the navigator, otherwise the activity finishes the payment with it.
                if (payData.useNextStep) {
                    if (extra != null) {
                        payData.resultMessage = extra.toString();
                    }

                    // The cast throws ClassCastException if the result is not a PayResultData.
                    PayResultData resultData = payData.payResultData = (PayResultData) fragment;
                    proceedToNextStep(resultData);

                } else {
                    ((CounterActivity)activity).finishPay((PayResultData)fragment);
                }
            }

            @Override
            public boolean onStart() {
                // Returns the activity's progress answer to the processor; onFinish dismisses the
                // progress.
                return activity.showNetProgress(null);
            }

            @Override
            public void onFinish() {
                activity.dismissProgress();
            }
        });
    }

}
