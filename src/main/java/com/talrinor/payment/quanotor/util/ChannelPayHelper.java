/*
 * Starts a payment through one chosen pay channel and submits it as a combined pay request.
 * startPay writes the channel, its default installment plan and its coupon into the PayInfo. It
 * then takes one of three paths: it hands off to the password or bank-card check screen, it asks
 * the risk validation service for signed data, or it submits at once with empty signed data. On
 * the risk path, the service's callback races a three-second timeout through a Handler, and the
 * waiting flag lets only the first result reach submitCombinedPay. The request's callbacks then
 * lead to the next step, the SMS screen, an error dialog or a toast.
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
import com.talrinor.payment.quanotor.counter.entity.ChannelInstallment;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.CouponInfo;
import com.talrinor.payment.quanotor.counter.entity.ExtraInfo;
import com.talrinor.payment.quanotor.counter.entity.PayChannel;
import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.entity.PayStepInfo;
import com.talrinor.payment.quanotor.counter.entity.PlanInfo;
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

/**
 * 支付通道支付
 */
public class ChannelPayHelper {

    /**
     * Message codes for the handler: 1 is a successful service result, 2 is a nonzero result code
     * and 3 is the timeout. handleMessage sends 3, and any other value, through its default
     * branch.
     */
    private final int successWhat = 1;
    private final int failWhat = 2;
    private final int timeoutWhat = 3;  //超时

    private final BaseFragment2 fragment;
    /**
     * Read from the fragment at construction, so it is null if the fragment had no activity then;
     * startPay returns before any UI work in that case.
     */
    private CPActivity activity;
    private PayData payData;
    private PayChannel payChannel;
    private PayInfo payInfo;
    /**
     * Signed data from the latest callback whose code is 0. It is reset to empty on any other
     * code, and handleMessage reads it only for the success code.
     */
    private String encryptedData = "";

    /** 消息体 */
    private Message message = new Message();

    /** 是否在等待 */
    private boolean waiting = true;

    /** 回调句柄 */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler constructor binds to the Looper of the constructing thread,
            // so every branch runs there. Each branch submits only while waiting is true, so the
            // first of success, failure or timeout wins and later messages return early.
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
                        // A nonzero service code still submits the payment, only with empty signed
                        // data.
                        data = "";
                    } else {
                        // 已提交过，不再提交
                        return;
                    }

                    break;

                // The timeout code 3 lands here, as would any unknown code, and the payment is
                // submitted with empty signed data.
                default:

                    // 超时
                    if (waiting) {
                        data = "";
                    } else {
                        // 已提交过，不再提交
                        return;
                    }

                    break;

            }

            // 提交组合支付
            submitCombinedPay(data);
            // Cleared after submitting so that the timeout, which stays queued, and any late
            // service result are dropped. Example: a success at 1 s submits with the signed data,
            // and the timeout at 3 s finds waiting false and returns.
            waiting = false;
        }
    };

    /**
     * The cast throws ClassCastException if the host activity is not a CPActivity; a detached
     * fragment gives null, which passes the cast and is stored.
     */
    public ChannelPayHelper(BaseFragment2 fragment, PayData payData, PayChannel payChannel, PayInfo payInfo){
        this.activity = (CPActivity) fragment.getActivity();
        this.payData = payData;
        this.payChannel = payChannel;
        this.fragment = fragment;
        this.payInfo = payInfo;
    }


    /**
     * Wraps the server result in a PayStepInfo with an empty error message, back-stack adding on
     * and this helper's fragment. CounterNavigator then picks the screen from resultData.nextStep.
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

    /**
     * 开始支付
     * */
    public void startPay(){

        // 支付方式的默认支付方式指定
        payData.getPayConfig().defaultPayChannel = payChannel.id;

        // A fresh ExtraInfo drops any plan or coupon chosen earlier, so these fields stay unset
        // unless this channel supplies them.
        payInfo.extraInfo = new ExtraInfo();

        // 制定金融支付数据
        PlanInfo planInfo = payChannel.planInfo;
        // The plan and coupon are filled only when planInfo exists and its defaultPlanId matches
        // an installment. A default coupon without a matching installment is not sent.
        if(planInfo != null){
            ChannelInstallment installment = payChannel
                    .getChannelInstallment(planInfo.defaultPlanId);
            if(installment!=null) {
                payInfo.extraInfo.planId = installment.pid;
                payInfo.extraInfo.planPayInfo = installment.planPayInfo;

                CouponInfo couponInfo = payChannel.couponInfo;
                if(couponInfo!=null) {
                    payInfo.extraInfo.couponId = couponInfo.defaultCouponId;
                }
            }
        }

        // Set before the activity check, so payInfo carries this channel even when startPay
        // returns early.
        payInfo.payChannel = payChannel;

        if(activity == null){
            return;
        }

        // Asks the activity, for this fragment, whether the next screen is added to the back
        // stack; only the check path uses the answer.
        boolean needAddBackStack = activity.needRepleaceCurrentFragment(fragment);

        // 校验
        if(payChannel.isNeedCheckPwd() || payChannel.needCheckBankCardInfo()){
            ((CounterActivity)activity).startPayCheckPwd(payInfo, needAddBackStack);
            // The check screen takes over, and nothing is submitted from this path.
            return;
        }

        // TD Sdk 签名
        if(payChannel != null && payChannel.needTdSigned){
            // The service result, or the timeout, later calls submitCombinedPay through the
            // handler.
            requestRiskValidation(activity,"TDSDK_TYPE_NOTHING_PAYWAY");
        }else{
            // Channels without the signing flag submit at once with empty signed data.
            submitCombinedPay("");
        }
    }

    /**
     * TD 风控初始化
     */
    public synchronized void requestRiskValidation(CPActivity activity, String type){
        // Reset before posting so that the first message of this round can submit. synchronized
        // only serializes calls of this method on the same helper.
        this.waiting = true;
        try{

            // 3秒超时
            this.handler.postDelayed(new Runnable() {
                @Override public void run() {
                    // 超时操作
                    message = new Message();
                    message.what = timeoutWhat;
                    handler.sendMessage(message);
                }
            }, 3000);

            // The app name string resource is passed as the merchant id.
            String merchantId = activity.getResources().getString(R.string.app_name);
            String secretKey = "";
            String sdkType = type;

            // 执行风控
            CPActivity.mJDTDRiskService.payRiskValidationWithData(activity, merchantId, secretKey, "", sdkType, new IEncryptCompletionBlock() {
                @Override
                public void getEncryptedData(int code, String data) {
                    // Whatever thread the service calls back on, the result is stored in fields
                    // and sent through the handler, so submitting happens on the handler's thread.
                    QuanoTorLog.e(QuanoTorLog.TD_SIGNE, "resultCode:" + code);
                    // Only code 0 counts as success; any other code becomes failWhat with empty
                    // signed data.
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
            // A failure after the timeout was posted is only logged, and the pending timeout still
            // submits with empty signed data after 3 s.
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
        // This is empty when no signing was done or when signing failed or timed out.
        request.setTdSignedData(tdSignedData);

        request.setPayChannelInfo(payChannel);
        request.clonePayParamByPayInfo(payInfo);
        // 订单信息
        request.setOrderInfo(payData.getOrderInfo());

        // biz
        request.bizMethod = payChannel.bizMethod;

        // 执行请求
        payData.counterProcessor.combindPay(activity, request, new PayCallback() {
            @Override
            public void onFailure(int resultCode, String resultMsg, String data) {
                // On request failure only a long toast with resultMsg appears; nothing navigates.
                Toast.makeText(activity, resultMsg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(Object fragment, Serializable extra) {
                // The fragment parameter here is the result object and hides the helper's field.
                // With useNextStep the message and result are stored on payData and the navigator
                // chooses the screen; otherwise the activity finishes the payment with the result.
                if (payData.useNextStep) {
                    if (extra != null) {
                        payData.resultMessage = extra.toString();
                    }

                    if (extra != null) {
                        payData.resultMessage = extra.toString();
                    }

                    // Cast here and stored on payData; an object that is not a PayResultData
                    // throws ClassCastException.
                    PayResultData resultData = payData.payResultData = (PayResultData) fragment;
                    proceedToNextStep(resultData);

                } else {
                    ((CounterActivity)activity).finishPay((PayResultData)fragment);
                }
            }

            @Override
            public void onSMS(Object fragment, Serializable message) {

                if (message != null) {
                    payData.resultMessage = message.toString();
                }

                // Only a PayResultData result opens the SMS screen; any other object leaves the
                // current screen as it is.
                if(fragment !=null && fragment instanceof PayResultData){
                    PayResultData resultInfo = (PayResultData) fragment;
                    SmsFragment smsFragment = SmsFragment.newInstance();
                    CertInstallState certInstallState = CertInstallState.create(payData, payInfo, resultInfo);
                    // The add-new-card flag is copied into both the pay status and the cert state,
                    // and it chooses which presenter is built around the SMS fragment.
                    if (payData.addNewCard) {
                        payData.getPayStatus().setAddNewCard(true);
                        certInstallState.setAddNewCard(true);
                        new AddNewCardPayPresenter(smsFragment, payData, certInstallState);
                    } else {
                        payData.getPayStatus().setAddNewCard(false);
                        certInstallState.setAddNewCard(false);
                        new CounterPayPresenter(smsFragment, payData, certInstallState);
                    }
                    // Checked after the presenter is built, so without an activity the SMS
                    // fragment is created but never shown.
                    if(activity == null){
                        return;
                    }

                    // The qualified name is needed because the callback's own fragment parameter
                    // hides the field.
                    boolean needAddBackStack = activity.needRepleaceCurrentFragment(ChannelPayHelper.this.fragment);

                    ((CounterActivity)activity).startFragment(smsFragment, needAddBackStack);
                }
            }

            @Override
            public void onVerifyFailure(String tip, String errorTip, Object obj) {
                // 错误信息显示
                if(obj!=null && obj instanceof ControlInfo){
                    final ControlInfo controlInfo = (ControlInfo) obj;
                    // The dialog is used only for a ControlInfo with a non-empty controlList, and
                    // the activity receives that control info before the dialog is shown.
                    if (!ListUtils.isEmpty(controlInfo.controlList)) {
                        ErrorDialogHelper errorDialog = new ErrorDialogHelper(activity);
                        ((CounterActivity)activity).setControlInfo(controlInfo);
                        errorDialog.setListener(new ErrorDialogHelper.ErrorDialogListener() {
                            @Override
                            public void onShown() {
                            }

                            @Override
                            public void onButtonClicked(CheckErrorInfo checkErrorInfo) {
                                // Here fragment is the helper's field, since this callback has no
                                // parameter of that name.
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

                // Fallback for other objects or an empty control list: only the tip, as a toast.
                CustomToast.makeText(tip).show();
            }

            @Override
            public boolean onStart() {
                // Hands the activity's showNetProgress answer back to the processor; onFinish
                // dismisses that progress.
                return activity.showNetProgress(null);
            }

            @Override
            public void onFinish() {
                activity.dismissProgress();
            }
        });
    }
}
