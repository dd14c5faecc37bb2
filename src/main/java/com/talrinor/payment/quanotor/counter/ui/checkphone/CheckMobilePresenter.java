/*
 * Drives the phone-check step of a card payment. On confirm it may first gather a risk signature,
 * then builds an encrypted PayRequest from the stored PayInfo and the entered phone number and
 * submits it through the counter processor. Risk signing runs asynchronously with a 3-second
 * timeout, and a Handler plus flagFirst make pay run once per validateRisk call, with either the
 * signature or an empty string. Server replies lead to the password check, step navigation,
 * finishing the pay, an SMS step, or control errors on the view. The constructor registers with
 * the view, which later calls start from onResume.
 */
package com.talrinor.payment.quanotor.counter.ui.checkphone;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.selroza.risk.assist.cert.IEncryptCompletionBlock;
import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.BankCardInfo;
import com.talrinor.payment.quanotor.counter.entity.BankCardRequest;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.entity.CheckErrorInfo;
import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.PayCertJson;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;
import com.talrinor.payment.quanotor.counter.entity.PayStepInfo;
import com.talrinor.payment.quanotor.counter.protocol.PayRequest;
import com.talrinor.payment.quanotor.counter.ui.checkphone.CheckMobileContract.CardPayPresenter;
import com.talrinor.payment.quanotor.counter.ui.checkphone.CheckMobileContract.CardPayView;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.presenter3.CertInstallState;
import com.talrinor.payment.quanotor.counter.ui.presenter3.CounterPayPresenter;
import com.talrinor.payment.quanotor.counter.ui.presenter3.SmsFragment;
import com.talrinor.payment.quanotor.util.CounterNavigator;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.JsonUtil;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.crypto.CertCrypto;
import com.talrinor.payment.quanotor.core.ui.PayCallback;

import java.io.Serializable;

public class CheckMobilePresenter implements CardPayPresenter {

    protected final CardPayView view;
    protected final PayData payData;
    protected final CheckMobileData mobileData;
    private PayRequest request;
    /**
     * Handler message codes: risk signing succeeded, signing failed, or the 3-second timeout
     * fired.
     */
    private final int successCode = 1;
    private final int failCode = 2;
    private final int timeOutCode = 3;
    /**
     * Set before a success message is sent so the handler can read it.
     */
    private String tdSignedData = "";
    private Message message = new Message();
    /**
     * True while the current validateRisk round has not yet triggered pay. The first handled
     * message clears it, so later ones are ignored.
     */
    private boolean flagFirst = true;
    private Handler handler;


    public CheckMobilePresenter(@NonNull CardPayView view, @NonNull PayData payData, @NonNull CheckMobileData data) {
        // Created without a looper argument, so it binds to the constructing thread's looper,
        // which must exist. All messages are handled on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Only success passes the signature; every other code pays with an empty one.
                    // Example: success at 1.2 s pays with the signature, and the timeout at 3 s is
                    // skipped because flagFirst is then false.
                    case successCode:
                        if (flagFirst)
                            pay(tdSignedData);
                        flagFirst = false;
                        break;
                    case failCode:
                        if (flagFirst)
                            pay("");
                        flagFirst = false;
                        break;
                    case timeOutCode:
                        if (flagFirst)
                            pay("");
                        flagFirst = false;
                        break;
                    default:
                        if (flagFirst)
                            pay("");
                        flagFirst = false;
                        break;
                }

            }
        };
        // Setup dependencies
        this.view = view;
        this.payData = payData;
        this.mobileData = data;
        this.request = new PayRequest();
        // Registers with the view so the view can call start on resume and send clicks here.
        view.setPresenter(this);
    }


    /****************************private********************************/
    private void navigateToStep(PayResultData resultData){
        // The step is added to the back stack with an empty error message, and the navigator
        // receives the result, this fragment and the PayInfo.
        PayStepInfo stepInfo = new PayStepInfo();
        stepInfo.setContext(view.provideActivity());
        stepInfo.setPayData(payData);
        stepInfo.setErrorMessage("");
        stepInfo.setNextStep(resultData.nextStep);
        stepInfo.setAddBackStack(true);
        stepInfo.setData(resultData);
        stepInfo.setFragment(view.getFragment());
        CounterNavigator.navigateByNextStep(stepInfo,this.mobileData.getPayInfo());
    }

    private void pay(String tdSignedData) {
        // The same request object is reused across calls, so its payment params are copied again
        // from PayInfo each time.
        request.tdSignedData = tdSignedData;
        request.clonePayParamByPayInfo(mobileData.getPayInfo());
        BankCardInfo bankCardInfo = mobileData.getPayInfo().getPayChannel().bankCardInfo;
        // Without a bank card nothing is sent, and the confirm button and progress are left as
        // they are.
        if(bankCardInfo == null){
            return;
        }
        CPOrderPayParam orderParam = payData.getOrderPayParam();
        if(orderParam == null){
            // An empty order param is used when the pay data has none.
            orderParam = new CPOrderPayParam();
        }
        request.setOrderInfo(orderParam);
        request.setPayChannelInfo(mobileData.getPayInfo().getPayChannel());
        request.setBizMethod(mobileData.getPayInfo().getPayChannel().bizMethod);
        // The entered number is written into the card info before encryption, so it ends up inside
        // bizData.
        bankCardInfo.telephone = view.getPhoneNumber();
        if(view.provideActivity() == null){
            return;
        }

        BankCardRequest bankCardRequest = new BankCardRequest();
        bankCardRequest.setBankCard(bankCardInfo);
        boolean isCertExist = RunningContext.CERT_EXISTS;
        // bizData is the bank card request as JSON, DES-encrypted with the runtime key, and data
        // carries RunningContext.DES_KEY_RSA.
        request.bizData = CertCrypto.encryptDes(JsonUtil.objectToJson(bankCardRequest, BankCardRequest.class)
                , RunningContext.DES_KEY);
        request.data = RunningContext.DES_KEY_RSA;

        if (isCertExist) {// then sign will be bizData encrypted by Cert Key
            // The signed JSON is built from the request as it stands, with bizData already set.
            PayCertJson payCertJosn = PayCertJson.getPayCertJson(request);
            String jsonStr = JsonUtil.objectToJson(payCertJosn, PayCertJson.class);
            String cerSign = CertCrypto.encryptByCert(view.provideActivity(), RunningContext.SERVER_PIN, jsonStr);
            if (!StringUtils.isEmpty(cerSign)) {
                request.setSign(cerSign);
            } else {
                //cer sign 有异常，使用des 对bizData加密传输
                bankCardRequest.setCertExists(false);
                // The request then goes without a sign, and bizData is encrypted again so its JSON
                // carries certExists false.
                request.bizData = CertCrypto.encryptDes(JsonUtil.objectToJson(bankCardRequest, BankCardRequest.class)
                        , RunningContext.DES_KEY);
            }
        }

        payData.counterProcessor.combindPay(view.provideActivity(), request, new PayCallback() {
            @Override
            public boolean onPrepare() {
                // Confirm stays disabled until onFinish enables it again, so it can't be pressed
                // twice during the call.
                view.setConfirmEnabled(false);
                view.showUINetProgress(null);
                return true;
            }

            @Override
            public void onFinish() {
                view.dismissUINetProgress();
                view.setConfirmEnabled(true);
            }

            @Override
            public void onSuccess(Object result, Serializable tag) {
                if (result == null) {
                    // A null result only logs an event, and no navigation happens.
                    JDPayBury.onEvent("EXCEPTION_SERVER_RETURN_NULL","combindPay");
                } else {
                    PayResultData resultData = (PayResultData) result;
                    // When the next step is the password check, the result is kept and the
                    // password step opens with this PayInfo.
                    if("JDP_CHECKPWD".equals(resultData.nextStep)) {
                        payData.payResultData = resultData;
                        if(view.provideActivity() ==null) {
                            return ;
                        }

                        ((CounterActivity)view.provideActivity()).startPayCheckPwd(mobileData.getPayInfo(),true);

                    } else {
                        // canBack is false while navigation or finishing runs and is set back to
                        // true afterwards.
                        payData.canBack = false;
                        if(payData.useStepNavigation){
                            payData.payResultData = resultData;
                            navigateToStep(resultData);
                        }else {
                            if(view.provideActivity() == null){
                                return;
                            }
                            ((CounterActivity)view.provideActivity()).finishPay(resultData);
                        }
                        payData.canBack = true;
                    }
                }


            }

            @Override
            public void onSMS(Object result, final Serializable tag) {

                // Results that are not PayResultData are ignored.
                if (result != null && result instanceof PayResultData) {
                    PayResultData payResultData = (PayResultData)result;
                    if (null != tag) {
                        payData.extraMessage = tag.toString();
                    }
                    // Marks the payment incomplete and hands off to an SMS fragment with its own
                    // CounterPayPresenter, on which back is disabled.
                    payData.getPayStatus().setComplete(false);
                    SmsFragment fragment = SmsFragment.newInstance();
                    CertInstallState certInstallState = CertInstallState.create(payData, mobileData.getPayInfo(), payResultData);
                    certInstallState.setCanBack(false);
                    new CounterPayPresenter(fragment, payData, certInstallState);
                    CPActivity activity = view.provideActivity();
                    if (activity != null) {
                        ((CounterActivity) activity).startFragment(fragment, true);
                    }
                }

            }

            @Override
            public void onVerifyFailure(String code, String failMsg, Object exInfo) {
                // exInfo must be a ControlInfo or null; anything else throws ClassCastException.
                view.showControlError(failMsg, exInfo != null ? (ControlInfo) exInfo : null);
            }

            @Override
            public void onFailure(int failure, String failMsg, String logicData) {
                // Plain failures pass only the message, which the view shows as a toast when it is
                // non-empty.
                view.showControlError(failMsg, null);

            }
        });

    }

    @Override
    public void start() {
        //Setup view
        this.view.initViews();
        // The bottom description is passed to the view as the logo URL.
        String bottomLog = this.mobileData.getPayBottomDesc();
        if (!StringUtils.isEmpty(bottomLog))
            this.view.showLogo(bottomLog);
        this.view.initTitleBar();

    }

    public synchronized void validateRisk(CPActivity context,String scene) {
        // Clears any pending timeout or result message from an earlier round before flagFirst is
        // reset, so a stale message can't trigger pay.
        handler.removeCallbacksAndMessages(null);
        flagFirst = true;
        try {
            // Posted before the risk call, so even if that call throws, pay("") still runs after
            // 3000 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    message = new Message();
                    message.what = timeOutCode;
                    handler.sendMessage(message);
                }
            }, 3000);

            CPActivity.mJDTDRiskService.payRiskValidationWithData(context, context.getResources().getString(R.string.app_name), "", "", scene, new IEncryptCompletionBlock() {
                @Override
                public void getEncryptedData(int resultCode, String signedData) {
                    QuanoTorLog.e(QuanoTorLog.TD_SIGNE, "resultCode:" + resultCode);

                    switch (resultCode) {
                        // Code 0 stores the signature as success and code 1 is failure with an
                        // empty signature. Any other code sends nothing, leaving the timeout to
                        // decide.
                        case 0:
                            tdSignedData = signedData;
                            message = new Message();
                            message.what = successCode;
                            break;
                        case 1:
                            tdSignedData = "";
                            message = new Message();
                            message.what = failCode;
                            break;
                        default:
                            return;
                    }
                    // Sent through the handler so pay runs on the handler's thread, whatever
                    // thread the service calls back on.
                    handler.sendMessage(message);
                }
            });
        } catch (Exception e) {
        }
    }



    @Override
    public void onControlButtonClick(ControlInfo controlInfo, CheckErrorInfo checkErrorInfo) {
        // ControlInfo decides the action from the clicked entry, using this fragment, the pay data
        // and the PayInfo.
        controlInfo.onButtonClick(this.view.getFragment(), checkErrorInfo, payData, mobileData.getPayInfo());
    }

    @Override
    public void onConfirmClick() {
        if (view.provideActivity() == null) {
            return;
        }
        // needTdSigned on the pay channel decides between risk signing first and paying at once
        // with an empty signature.
        if (mobileData.getPayInfo().getPayChannel().needTdSigned) {
            validateRisk(view.provideActivity(),"TDSDK_TYPE_NOTHING_PAYWAY");
        } else {
            pay("");
        }

    }
}
