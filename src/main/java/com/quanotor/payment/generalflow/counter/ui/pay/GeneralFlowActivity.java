/*
 * Runs one payment counter session. On creation it reads a CounterProcessor from the launching
 * Intent into the shared PayUIData and sets up analytics and the shared OkHttp client. On each
 * resume it starts either a real-name user-info query or a pay-ways query, chosen by static entry
 * flags on JDPayGeneral. Network replies and user actions build presenter/fragment pairs that are
 * shown as the first or a stacked fragment, and they write channel and bound-card data back into
 * PayUIData. Every exit serialises a CPPayResultInfo to JSON and returns it with a result code
 * that tells the caller which flow ended: 1024 or 3000 for payment, 6000 for real-name, 7000 for
 * pay ways.
 */
package com.quanotor.payment.generalflow.counter.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.branorio.common.bury.autobury.JDPayBury;
import com.quanotor.payment.generalflow.JDPayGeneral;
import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.core.SdkEnvironment;
import com.quanotor.payment.generalflow.core.params.PayUrls;
import com.quanotor.payment.generalflow.core.ui.CPActivity;
import com.quanotor.payment.generalflow.counter.CounterProcessor;
import com.quanotor.payment.generalflow.counter.entity.AuthResultData;
import com.quanotor.payment.generalflow.counter.entity.BankCardBindResult;
import com.quanotor.payment.generalflow.counter.entity.CPPayResultInfo;
import com.quanotor.payment.generalflow.counter.entity.ChannelExtraInfo;
import com.quanotor.payment.generalflow.counter.entity.ControlInfo;
import com.quanotor.payment.generalflow.counter.entity.CounterInfo;
import com.quanotor.payment.generalflow.counter.entity.PayChannelSelection;
import com.quanotor.payment.generalflow.counter.entity.PayWaysResult;
import com.quanotor.payment.generalflow.counter.entity.ReturnExtraData;
import com.quanotor.payment.generalflow.counter.protocol.CPQueryUserInfoParam;
import com.quanotor.payment.generalflow.counter.protocol.JDPQueryPaymentOrderParam;
import com.quanotor.payment.generalflow.counter.ui.cert.AddCardFragment;
import com.quanotor.payment.generalflow.counter.ui.cert.CertModel;
import com.quanotor.payment.generalflow.counter.ui.cert.CertPresenter;
import com.quanotor.payment.generalflow.counter.ui.auth.CertificationFragment;
import com.quanotor.payment.generalflow.counter.ui.auth.RealNameAuthPresenter;
import com.quanotor.payment.generalflow.counter.ui.auth.UserInfoFragmentFactory;
import com.quanotor.payment.generalflow.counter.ui.cardinfo.BankCardFragment;
import com.quanotor.payment.generalflow.counter.ui.bankcard.EditCardPresenter;
import com.quanotor.payment.generalflow.counter.ui.bankcard.PayInfoHolder;
import com.quanotor.payment.generalflow.counter.ui.paychannel.PayChannelChecker;
import com.quanotor.payment.generalflow.counter.ui.paychannel.PayChannelFragment;
import com.quanotor.payment.generalflow.counter.ui.paychannel.PayChannelPresenter;
import com.quanotor.payment.generalflow.counter.ui.payways.PayWaysFragment;
import com.quanotor.payment.generalflow.counter.ui.payways.PayWaysFragmentFactory;
import com.quanotor.payment.generalflow.counter.ui.payways.PayWaysPresenter;
import com.quanotor.payment.generalflow.counter.verify.VerifyClient;
import com.quanotor.payment.generalflow.net.HttpClientHolder;
import com.quanotor.payment.generalflow.net.request.HttpRequest;
import com.quanotor.payment.generalflow.net.ssl.SslConfigHelper;
import com.quanotor.payment.generalflow.net.callback.NetCallback;
import com.quanotor.payment.generalflow.net.interceptor.LoggingInterceptor;
import com.quanotor.payment.generalflow.net.response.JdpayResponse;
import com.quanotor.payment.generalflow.util.QuanoTorLog;
import com.quanotor.payment.generalflow.util.JsonUtil;
import com.quanotor.payment.generalflow.util.StringUtil2;
import com.quanotor.payment.generalflow.util.crypto.DesCipher;
import com.quanotor.payment.generalflow.widget.CPSecurityKeyBoard;
import com.quanotor.payment.generalflow.widget.TipToast;
import com.quanotor.payment.generalflow.widget.dialog.CheckErrorDialog;
import com.talrinor.maframe.ResultHandler;
import com.talrinor.maframe.UIData;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

public class GeneralFlowActivity extends CPActivity {

    /**
     * Session state shared with every presenter built here. It is assigned in onCreate from the
     * object returned by initUIData and is read by all the finish methods.
     */
    public PayUIData payUIData = null;

    private ViewGroup fragmentContainer = null;
    private ViewGroup counterBg = null;
    //安全键盘
    public CPSecurityKeyBoard securityKeyBoard;

    private long lastClickTime = 0;

    @Override
    protected UIData initUIData() {
        // onCreate casts mUIData to PayUIData, so this must keep returning that type.
        return new PayUIData();
    }

    @Override
    protected void load() {
        // load is called only from onCreate when there is no saved state, so a recreated activity
        // does not redo analytics or HTTP client setup.
        super.load();
        // Without a token, analytics is set up from the app-source and internal version strings;
        // with a token, it is set up from the token alone.
        if (StringUtil2.isEmpty(SdkEnvironment.token)) {
            JDPayBury.initBury(getApplicationContext(), getResources().getString(R.string.appSource), getResources().getString(R.string.general_version_internal));
        } else {
            JDPayBury.initBuryInfo(getApplicationContext(), SdkEnvironment.token);
        }
        // This also initialises SdkEnvironment.encryptedKey, which both query methods copy into
        // their request params.
        initHttpClient();

    }

    /**
     * 实名认证
     */
    private void queryUserInfo(final CPQueryUserInfoParam param) {
        // The encrypted key set up during load is attached to the request body before it is
        // serialised to JSON.
        param.setData(SdkEnvironment.encryptedKey);

        HttpRequest httpRequest = new HttpRequest();
        String jsonStr = JsonUtil.objectToJson(param, CPQueryUserInfoParam.class);

        httpRequest.request(this, PayUrls.realNameUrl("queryUserInfo"), jsonStr, new NetCallback() {

            @Override
            public void onStart() {
                // The progress indicator is shown only while the activity is alive; onFinish
                // dismisses it whatever the outcome.
                if (!isFinishing()) {
                    showCustomNetProgress(null);
                }
            }

            @Override
            public void onSuccess(JdpayResponse response) {
                // The untyped result data is turned back into JSON and then parsed as CounterInfo,
                // because the response does not carry the typed object.
                String json = JsonUtil.objectToJson(response.getResultData(), Object.class);
                CounterInfo userInfo = JsonUtil.jsonToObject(json, CounterInfo.class);
                // A response that can't be parsed, or that has no user info, ends the flow as
                // REAL_NAME_FAIL with result code 6000.
                if (userInfo == null || userInfo.isUserInfoEmpty()) {
                    finishRealNameFail(null);
                    return;
                }

                // The presenter is not kept in a field here. It is built with the fragment, and
                // only the fragment is started, as the root of the stack.
                UserInfoFragmentFactory fragmentFactory = UserInfoFragmentFactory.create(null, userInfo, param);
                CertificationFragment realNameFragment = CertificationFragment.newInstance();
                new RealNameAuthPresenter(payUIData, fragmentFactory, realNameFragment);
                startFirstFragment(realNameFragment);

            }

            @Override
            public void onControlInfo(String code, ControlInfo message) {

            }

            @Override
            public void onFailure(String code, String message) {
                // The toast appears only if the activity is alive and the message is non-empty.
                // Whatever the message, the failure still closes the activity as a real-name
                // failure.
                if (!isFinishing()) {//没有销毁
                    if (!StringUtil2.isEmpty(message)) {
                        TipToast.makeText(message).show();
                    }
                }
                finishRealNameFail(null);
            }

            @Override
            public void onFinish() {
                dismissCustomProgress();
            }
        });
    }

    /**
     * 支付方式查询
     */
    public void queryPayWays(final JDPQueryPaymentOrderParam param) {

        // Same request pattern as queryUserInfo, but with no progress indicator: onStart and
        // onFinish are empty.
        param.setData(SdkEnvironment.encryptedKey);

        HttpRequest httpRequest = new HttpRequest();
        String jsonStr = JsonUtil.objectToJson(param, JDPQueryPaymentOrderParam.class);


        httpRequest.request(this, PayUrls.payWayUrl("getPayWays"), jsonStr, new NetCallback() {

            @Override
            public void onStart() {


            }

            @Override
            public void onSuccess(JdpayResponse response) {
                String json = JsonUtil.objectToJson(response.getResultData(), Object.class);
                PayWaysResult result = JsonUtil.jsonToObject(json, PayWaysResult.class);
                if (result != null) {
                    PayWaysFragmentFactory fragmentFactory = new PayWaysFragmentFactory(param, result);
                    PayWaysFragment priviligeFragment = PayWaysFragment.newInstance();
                    new PayWaysPresenter(priviligeFragment, fragmentFactory);
                    startFirstFragment(priviligeFragment);
                } else {
                    // A null parse result reports PAYMENT_ORDER_FAIL with result code 7000.
                    finishPaymentFail(null);
                }
            }

            @Override
            public void onControlInfo(String code, ControlInfo message) {

            }

            @Override
            public void onFailure(String code, String message) {
                if (!isFinishing()) {//没有销毁
                    if (!StringUtil2.isEmpty(message)) {
                        TipToast.makeText(message).show();
                    }
                }
                finishPaymentFail(null);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    // 根据入口标志发起实名认证或支付方式查询
    private void pendingAfterAction() {

        // With no processor in the Intent, the activity closes without setting any result.
        if (payUIData.processor == null) {
            finish();
            return;
        }
        // Certification takes precedence. Each flag is cleared once its request is issued, so a
        // later onResume does not repeat it. If both flags are set, the pay-ways query runs on the
        // next resume, because only one branch runs per call.
        if (JDPayGeneral.isCertification) {
            queryUserInfo(payUIData.processor.getmQueryUserInfoParam());
            JDPayGeneral.isCertification = false;
        } else if (JDPayGeneral.isPaymentPriorityOrder) {
            queryPayWays(payUIData.processor.getQueryPaymentOrderInfoParam());
            JDPayGeneral.isPaymentPriorityOrder = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pending action is triggered before this activity is registered as
        // SdkEnvironment.currentActivity.
        pendingAfterAction();
        SdkEnvironment.currentActivity = this;
    }

    private void initHttpClient() {
        SdkEnvironment.initEncryptedKey();
        SslConfigHelper.SslConfig sslConfig = null;
        try {
            // Any exception while building the SSL config or the client is only printed, which
            // leaves HttpClientHolder unchanged.
            sslConfig = SslConfigHelper.create(null, null, null);
            // Connect and read timeouts are both 10 seconds, and a logging interceptor is added.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(10000L, TimeUnit.MILLISECONDS)
                    .addInterceptor(new LoggingInterceptor("TAG", true))
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String paramString, SSLSession paramSSLSession) {
                            // Host names are checked by the platform's default HttpsURLConnection
                            // verifier.
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(paramString, paramSSLSession);
                        }
                    })
                    .sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager).build();
            HttpClientHolder.setClient(okHttpClient);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 解析CounterProcessor
     */
    private void readCounterProcessor() {
        Intent intent = getIntent();
        // The launcher must put the processor under exactly this key. If the extra is missing, the
        // field is null and pendingAfterAction closes the activity.
        payUIData.processor = (CounterProcessor) intent.getSerializableExtra("jdpay_Processer");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payUIData = (PayUIData) mUIData;
        // The processor is read before load and before the first onResume, and both depend on it.
        readCounterProcessor();

        setContentView(R.layout.jdpay_general_flow_activity);
        fragmentContainer = (ViewGroup) this.findViewById(R.id.jdpay_fragment_container);
        counterBg = (LinearLayout) this.findViewById(R.id.layout_counter_bg);
        securityKeyBoard = (CPSecurityKeyBoard) findViewById(R.id.security_keyboard);
        // The security keyboard is optional in the layout and is initialised only when it is
        // found.
        if (securityKeyBoard != null) {
            securityKeyBoard.init(this);
        }

        if (savedInstanceState == null) {
            load();
        }
    }

    /**
     * 重置收银台状态
     */
    public void resetCounter() {
        // Any exception from reset is logged and swallowed, so callers are never interrupted.
        try {
            if (payUIData != null) {
                payUIData.reset();
            }
        } catch (Exception e) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "don't known add catch");
        }
    }

    /**
     * The result object is chosen in this order: the argument, then authResult.resultInfo, then a
     * new empty CPPayResultInfo. For example, with a null argument, no auth result and errorCode
     * "E1", a new object gets payStatus JDP_PAY_FAIL, errorCode "E1" and an empty extraData.
     */
    public void finishWithResult(CPPayResultInfo resultInfo, String errorCode) {
        if (resultInfo == null) {
            if (payUIData != null && payUIData.authResult != null && payUIData.authResult.resultInfo != null) {
                resultInfo = payUIData.authResult.resultInfo;
            } else {

                resultInfo = new CPPayResultInfo();


            }
        }

        // A non-empty errorCode forces a failure status. Otherwise the session's payStatus is
        // used, and it starts as JDP_PAY_CANCEL.
        if (!TextUtils.isEmpty(errorCode)) {
            resultInfo.payStatus = "JDP_PAY_FAIL";
            resultInfo.errorCode = errorCode;
            if (resultInfo.extraData == null) {
                resultInfo.extraData = new ReturnExtraData();
            }
        } else {
            resultInfo.payStatus = payUIData.payStatus;
        }

        resultInfo.payType = payUIData.getPayTypeState().getPayType();
        // The extraMsg from the auth result replaces the caller's extraMsg only when it is
        // non-empty.
        if (payUIData.authResult != null && payUIData.authResult.resultInfo != null && !TextUtils.isEmpty(payUIData.authResult.resultInfo.extraMsg)) {
            resultInfo.extraMsg = payUIData.authResult.resultInfo.extraMsg;
        }

        resultInfo.realNameStatus = payUIData.realNameStatus;
        resultInfo.authName = payUIData.authName;

        // 1024 is the normal payment result code. A pay-ways query session returns 3000 instead
        // and also carries queryStatus and the pay-way list.
        int resultCode = 1024;
        if (payUIData.getPayTypeState().isQueryPayWays()) {
            resultInfo.queryStatus = payUIData.queryStatus;
            if (payUIData.authResult != null && payUIData.authResult.resultInfo != null) {
                resultInfo.payWayInfoList = payUIData.authResult.resultInfo.payWayInfoList;
            }
            resultCode = 3000;
        }

        // The result is set before finishing so that the caller receives it.
        setResult(resultCode, buildResultIntent(resultInfo));
        super.finish();
    }

    private Intent buildResultIntent(CPPayResultInfo resultInfo) {
        // Every exit path returns its result as this JSON string under the "JDPAY_ACCOUNT_RESULT"
        // extra.
        String jsonStr = JsonUtil.objectToJson(resultInfo, CPPayResultInfo.class);
        Intent it = new Intent();
        it.putExtra("JDPAY_ACCOUNT_RESULT", jsonStr);
        return it;
    }

    public void showPayChannel(PayChannelSelection selection, boolean isFirst) {
        // When the processor, the order pay param or the selected channel is missing, a
        // parameter-error toast is shown and nothing opens.
        if (payUIData == null || payUIData.processor == null
                || payUIData.getOrderPayParam() == null
                || selection.getPayChannel() == null) {
            TipToast.makeText("参数错误").show();
            return;
        }

        PayChannelChecker pcc = new PayChannelChecker();
        PayChannelFragment payChannelFragment = new PayChannelFragment();
        // The checker may refuse the selection, and then no fragment is shown.
        boolean enter = pcc.check(payUIData, selection);
        if (!enter) {
            return;
        }
        new PayChannelPresenter(payChannelFragment, payUIData, pcc);
        // With an empty fragment stack the channel page always becomes the root. Otherwise isFirst
        // chooses between replacing the stack root and pushing the page on top.
        if (isFragmentEntryCountZero()) {
            startFirstFragment(payChannelFragment);
        } else if (isFirst) {
            startFirstFragment(payChannelFragment);
        } else {
            startFragment(payChannelFragment);
        }
    }


    /**
     * 实名认证成功后返回收银台
     */
    public void finishRealNameSuccess(AuthResultData authResultData) {

        // The AuthResultData argument is ignored. Only REAL_NAME_SUCCESS is reported, with result
        // code 6000.
        CPPayResultInfo resultInfo = new CPPayResultInfo();
        resultInfo.realNameStatus = "REAL_NAME_SUCCESS";
        setResult(6000, buildResultIntent(resultInfo));
        finish();
    }

    public void showControlInfo(final String message, final ControlInfo info, final CheckErrorDialog errorDialog) {
        // Without both the control info and a dialog, the plain message is shown as a toast
        // instead.
        if (info == null || errorDialog == null) {
            TipToast.makeText(message).show();
            return;
        }

        errorDialog.show(info);
    }

    public void showAddBankCard(boolean isFirst) {
        // The model is titled with the add-bank-card string. If CertModel rejects it, nothing is
        // shown.
        CertModel model = new CertModel(payUIData, getString(R.string.general_jdpay_counter_add_bankcard));
        boolean enter = CertModel.isValid(model);
        if (!enter) {
            return;
        }
        AddCardFragment fragment = AddCardFragment.newInstance();
        new CertPresenter(fragment, payUIData, model);
        if (isFirst) {
            startFirstFragment(fragment);
        } else {
            startFragment(fragment);
        }
    }

    public void bindBankCard(final PayChannelSelection selection, final boolean isFirst) {
        this.payUIData.setInProgress(true);
        if (payUIData == null || payUIData.processor == null || payUIData.getOrderPayParam() == null || selection.getPayChannel() == null) {
            return;
        }

        // Channel id and token come from the selection, and payParam and appId come from the
        // processor's order pay param.
        String channelId = selection.payChannel.id;
        String payParam = this.payUIData.processor.getCPOrderPayParam().payParam;
        String appId = this.payUIData.processor.getCPOrderPayParam().appId;
        String token = selection.payChannel.token;
        ChannelExtraInfo extraInfo = selection.extraInfo;
        VerifyClient verifyClient = new VerifyClient(this);
        verifyClient.queryPayResult(channelId, appId, payParam, token, extraInfo, new ResultHandler() {
            // This is not an override: onSuccess casts the data and calls it. If the data is not a
            // BankCardBindResult, the cast throws.
            protected void handleSuccess(BankCardBindResult data, String msg) {
                super.onSuccess(data, msg);
                // A reply missing the card info or the token ends the flow as JDP_PAY_FAIL. No
                // error code is passed, so the result code still follows the pay type.
                if (payUIData == null || selection == null || data == null || data.bankCardInfo == null || TextUtils.isEmpty(data.token)) {
                    QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "CPCardBinInfo is null");
                    if (payUIData != null) {
                        payUIData.payStatus = "JDP_PAY_FAIL";
                    }
                    finishWithResult(null, null);
                    return;
                }
                if (data != null && data.bankCardInfo != null && data.bankCardInfo.certInfo != null && !TextUtils.isEmpty(data.bankCardInfo.certInfo.fullName)) {
                    // The card holder's full name arrives as a hex DES string and is decrypted in
                    // place before any screen reads it.
                    data.bankCardInfo.certInfo.fullName = DesCipher.decryptHex(data.bankCardInfo.certInfo.fullName, "DECRYPT_KEY_PLACEHOLDER");
                }
                // Channel id, token and bind result are stored in the session first, so later
                // steps can read them even if no fragment is shown below.
                GeneralFlowActivity.this.payUIData.selectedChannelId = selection.getPayChannel().id;
                selection.bankCardInfo = data.bankCardInfo;
                GeneralFlowActivity.this.payUIData.bankToken = data.token;
                GeneralFlowActivity.this.payUIData.bindResult = data;

                // Without cert info, the bind data stays stored but no edit page opens.
                if (data.bankCardInfo == null || data.bankCardInfo.certInfo == null) {
                    return;
                }
                String confirmText = getString(R.string.general_finish);
                String title = getString(R.string.general_counter_update_bankcardinfo);
                PayInfoHolder holder = new PayInfoHolder(data.bankCardInfo, data.bankCardInfo.certInfo, title, confirmText, selection);
                boolean enter = PayInfoHolder.isValid(holder);
                if (!enter) {
                    return;
                }

                BankCardFragment fragment = BankCardFragment.newInstance();
                new EditCardPresenter(fragment, payUIData, holder);
                // This uses the same placement rule as showPayChannel: an empty stack or isFirst
                // makes the page the root.
                if (isFragmentEntryCountZero() || isFirst) {
                    startFirstFragment(fragment);
                } else {
                    startFragment(fragment);
                }
            }

            @Override
            protected void onFailure(int errorCode, String message) {

                // Any failure from the bind request ends the session as JDP_PAY_FAIL.
                payUIData.payStatus = "JDP_PAY_FAIL";
                finishWithResult(null, null);
            }

            @Override
            protected void onFinish() {
                dismissProgress();
            }

            @Override
            protected boolean onStart() {
                // When the top fragment's name contains PayFragment's simple name, no progress
                // indicator is shown and the method returns true. Otherwise it returns whatever
                // showNetProgress returns.
                if (getLastFragmentName().contains(PayFragment.class.getSimpleName())) {
                    return true;
                }
                // 加载进度条
                return showNetProgress(null);
            }

            @Override
            protected void onSuccess(Object data, String msg) {
                handleSuccess((BankCardBindResult) data, msg);
            }

            @Override
            protected void onVerifyFailure(String message) {
                super.onVerifyFailure(message);
            }
        });

    }

    public void finishPaymentSuccess(AuthResultData authResultData) {

        CPPayResultInfo resultInfo = new CPPayResultInfo();
        resultInfo.paymentOrderStatus = "PAYMENT_ORDER_SUCCESS";
        // Pay-ways outcomes share result code 7000 and are told apart by paymentOrderStatus.
        setResult(7000, buildResultIntent(resultInfo));
        finish();
    }


    public void finishPaymentFail(AuthResultData authResultData) {

        CPPayResultInfo resultInfo = new CPPayResultInfo();
        resultInfo.paymentOrderStatus = "PAYMENT_ORDER_FAIL";
        setResult(7000, buildResultIntent(resultInfo));
        finish();
    }


    public void finishRealNameFail(AuthResultData authResultData) {

        CPPayResultInfo resultInfo = new CPPayResultInfo();
        resultInfo.realNameStatus = "REAL_NAME_FAIL";

        setResult(6000, buildResultIntent(resultInfo));
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1005 with TYPE "2" ends the session here, using the current session
        // state. Other results are left to the superclass.
        if (1005 == resultCode) {
            if ("2".equals(data.getStringExtra("TYPE"))) {
                finishWithResult(null, null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The global is cleared only if it still points at this instance, so a newer activity
        // registered in its own onResume keeps its entry.
        if (SdkEnvironment.currentActivity == this) {
            SdkEnvironment.currentActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (payUIData != null) {
            // While backEnabled is false, the back press is swallowed.
            if (!payUIData.backEnabled) {
                return;
            }
        }
        super.onBackPressed();

    }

    /**
     * 结束支付并返回结果
     */
    public void finishPay(CPPayResultInfo resultInfo, String errorCode) {
        // Passes straight to finishWithResult, so the same fallback and result-code rules apply.
        finishWithResult(resultInfo, errorCode);
    }

    /**
     * 退出实名认证：记为认证失败返回
     */
    public void exitCertification(JDPQueryPaymentOrderParam payData) {
        // The payData argument is ignored. Leaving certification is always reported as
        // REAL_NAME_FAIL with result code 6000.
        finishRealNameFail(null);
    }
}
