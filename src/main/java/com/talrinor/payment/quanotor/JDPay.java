/*
 * Static entry points that check the caller's parameters, copy session and environment values into
 * the shared RunningContext statics, wrap the request in a CounterPayProcessor and start
 * CounterActivity or BrowserActivity for a result. The payment entries (access, pay, front,
 * scanCodePay, openPay) all end in startJDPay. The account and settings entries facePay and
 * paySetting end in smallFree(Activity, CounterPayProcessor), while installDigitalCert,
 * smallFreeIsShow and openBrowser start their activity themselves. Every path that starts an
 * activity raises the shared mSleeped flag and restarts a one-second timer that lowers it, so
 * another launch within that second returns silently. setmNetworkEnvironmentEnum picks the counter
 * base URL and reloads CounterProtocol.
 */
package com.talrinor.payment.quanotor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selroza.risk.assist.cert.IEncryptCompletionBlock;
import com.selroza.risk.assist.cert.JDTDRiskService;
import com.branorio.network.protocol.CPProtocolGroup;
import com.talrinor.maframe.are.RunningEnvironment;
import com.talrinor.maframe.bury.BuryModule;
import com.talrinor.payment.quanotor.browser.BrowserActivity;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.processor.CounterPayProcessor;
import com.talrinor.payment.quanotor.counter.entity.AccessParam;
import com.talrinor.payment.quanotor.counter.entity.BrowserParam;
import com.talrinor.payment.quanotor.counter.entity.CPFacePayEntranceParam;
import com.talrinor.payment.quanotor.counter.entity.CPInstallDigitalCertEntranceParam;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.entity.CPPaySettingEntranceParam;
import com.talrinor.payment.quanotor.counter.entity.JDPOpenPayParam;
import com.talrinor.payment.quanotor.counter.entity.QRCodeParam;
import com.talrinor.payment.quanotor.counter.protocol.CPFreeCheckParam;
import com.talrinor.payment.quanotor.counter.protocol.CounterProtocol;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.DeviceInfoUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.JsonUtil;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.widget.CustomToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 京东支付接入入口类
 */
public class JDPay {
    /**
     * Keys for Intent extras and values for mUnify, which records the kind of entry last used. For
     * example, smallFree stores JDPAY_SMALL_FREE and startJDPay stores JDPAY_COUNTER.
     */
    public static final String JDPAY_MERCHANT = "MERCHANT";
    public static final String JDPAY_ORDERID = "ORDERID";
    public static final String JDPAY_SESSIONKEY = "SESSIONKEY";
    public static final String ACCOUNT_MODE = "ACCOUNT_MODE";
    public static final String ACCOUNT_PIN = "ACCOUNT_PIN";
    public static final String ACCOUNT_PARAM = "ACCOUNT_PARAM";
    public static final String JDPAY_SIGNDATA = "SIGNDATA";
    public static final String JDPAY_CODE = "JDPAY_CODE";
    public static final String JDPAY_COUNTER_CODE = "JDPAY_COUNTER_CODE";
    public static final String JDPAY_ACCESS = "JDPAY_ACCESS";
    public static final String JDPAY_EXTERNAL = "JDPAY_EXTERNAL";
    public static final String JDPAY_COUNTER = "JDPAY_COUNTER";
    public static final String JDPAY_DIGITAL_CERT = "JDPAY_DIGITAL_CERT";
    public static final String JDPAY_CODE_SOURCE = "JDPAY_CODE_SOURCE";
    public static final String JDPAY_FACE_PAY = "JDPAY_FACE_PAY";
    public static final String JDPAY_FINGER_PAY = "JDPAY_FINGER_PAY";
    public static final String JDPAY_EXTRA_INFO = "JDPAY_EXTRA_INFO";
    /**
     * Every launch uses this extra key for the CounterPayProcessor. smallFree(Activity,
     * CounterPayProcessor) writes the same text as a literal, so the two must stay equal.
     */
    public static final String JDPAY_COUNTER_PROCESSER = "jdpay_Processer";
    public static final String JDPAY_PAYCODE_BINDCAED = "JDPAY_PAYCODE_BINDCAED"; // 付款码绑卡
    public static final String JDPAY_RESULT = "jdpay_Result";
    /**
     * scanCodePay returns one of these two values instead of showing a toast.
     */
    public static final String SCAN_STATUS_SUCCESS = "success";
    public static final String SCAN_STATUS_FAIL = "fail";
    public static final String JDPAY_PAY_SETTING = "JDPAY_PAY_SETTING";
    public static final String JDPAY_OPEN_PAY_VISITCONTROL = "JDPAY_OPEN_PAY_VISITCONTROL";
    public static final String JDPAY_ENTRANCE_VERIFY = "JDPAY_ENTRANCE_VERIFY";//通用入口安全验证
    public static final String JDPAY_DIGITAL_CERT_INSTALL = "JDPAY_DIGITAL_CERT_INSTALL";//数字证书安装
    public static final String JDPAY_ACCOUNT_SECURITY = "JDPAY_ACCOUNT_SECURITY";
    public static final String JDPAY_SMALL_FREE = "JDPAY_SMALL_FREE";
    /**
     * This holds the last value passed to setmNetworkEnvironmentEnum. Only that method reads it,
     * to pick the counter URLs.
     */
    private static int mNetworkEnvironmentEnum;
    /**
     * Each of these four mode flags is set to true by its entry (access, front, scanCodePay,
     * openPay) even when validation then fails. Nothing in this class sets any of them back to
     * false.
     */
    public static boolean isAccess;
    public static boolean isFrontPayChannel;
    public static boolean isTwoDimentionPay;
    public static boolean isOpenPay;
    /**
     * This is the double-launch gate. It is true from a launch until mClickTimer finishes, and
     * every entry that starts an activity returns early while it is true.
     */
    private static boolean mSleeped = false;
    /**
     * The latest entry kind, assigned at the start of each entry, sometimes before its checks. A
     * rejected call can therefore still change it.
     */
    public static String mUnify;
    /**
     * The timer has one tick of 1000 ms and a total of 1000 ms. Callers cancel it before they
     * start it, so every launch resets the full second.
     */
    private static CountDownTimer mClickTimer = new CountDownTimer(1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Lowering the gate here lets the next launch through, one second after the latest
            // launch.
            mSleeped = false;
        }
    };
    /**
     * access, pay, scanCodePay and openPay use this request code. front uses 1000, smallFree and
     * smallFreeIsShow use 3000, and installDigitalCert and openBrowser use the code the caller
     * supplies.
     */
    public static final int JDPAY_REQUESTCODE = 100;
    public static final int JDPAY_REQUEST_CODE_REAL_NAME = 2048;
    public static final String PARAM_APP_ID = "APP_ID";
    public static final String PARAM_PAY_PARAM = "PAY_PARAM";

    /**
     * This is the payment entry that uses an AccessParam. It checks six required fields in a fixed
     * order and shows a toast for the first one that is empty, so only one error shows per call.
     */
    public static void access(Activity activity, AccessParam param) {
        // The flag is set before the null check, so even a call with a null activity marks the
        // session as access mode.
        isAccess = true;
        if (activity == null) {
            return;
        }
        if (param == null) {
            Toast.makeText(activity.getApplicationContext(), "支付参数为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(param.getMerchant())) {
            Toast.makeText(activity.getApplicationContext(), "商户ID(merchant)为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(param.getOrderId())) {
            Toast.makeText(activity.getApplicationContext(), "交易单号(orderId)为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(param.getSource())) {
            Toast.makeText(activity.getApplicationContext(), "source来源为空", Toast.LENGTH_LONG).show();
            return;
        } else if (TextUtils.isEmpty(param.getSessionKey())) {
            Toast.makeText(activity.getApplicationContext(), "sessionKey 错误", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(param.getSignData())) {
            Toast.makeText(activity.getApplicationContext(), "signData 错误", Toast.LENGTH_SHORT).show();
            return;
        }
        // This is an assignment, not a comparison. It stores the debuggable state in
        // CPProtocolGroup.ISDEBUG and uses the same value as the condition, so the toast that
        // dumps the parameters as JSON only appears in a debuggable build.
        if (CPProtocolGroup.ISDEBUG = RunningContext.isApkDebugable()) {
            Toast.makeText(activity.getApplicationContext(),
                    "注意：仅测试环境会弹此toast,正式环境不会弹 " + "access:" + JsonUtil.objectToJson(param, AccessParam.class),
                    Toast.LENGTH_SHORT).show();
        }

        // The source is stored globally before launch. It was already checked as non-empty above.
        RunningContext.SOURCE = param.getSource();

        Intent intent = new Intent();
        intent.setClass(activity, CounterActivity.class);
        intent.putExtra(JDPAY_EXTERNAL, param.isExternal());
        intent.putExtra(ACCOUNT_MODE, param.getMode());
        intent.putExtra(JDPAY_SESSIONKEY, param.getSessionKey());
        // The processor carries the whole AccessParam. The separate mode and session-key extras
        // let CounterActivity read them without unpacking it.
        intent.putExtra(JDPAY_COUNTER_PROCESSER, new CounterPayProcessor(param));
        startJDPay(activity, intent, JDPAY_REQUESTCODE);
    }

    /**
     * 快捷支付接入调用
     *
     * @param activity 支付调起页
     * @param param    支付参数
     * @param callBack 京东支付回调对象
     */
    public static void access(Activity activity, AccessParam param, JDPayCallBack callBack) {
        // The callback is stored globally before validation, so a call that later fails validation
        // still replaces any earlier callback.
        RunningContext.jdPayCallBack = callBack;
        access(activity, param);
    }

    /**
     * 小额免密开通
     *
     * @param activity
     * @param pin
     */
    public static void smallFree(Activity activity, String pin) {
        // mUnify and ISDEBUG are set before the activity null check, so a call with a null
        // activity still changes both.
        mUnify = JDPAY_SMALL_FREE;
        CPProtocolGroup.ISDEBUG = RunningContext.isApkDebugable();
        CPFreeCheckParam requestParam = new CPFreeCheckParam();
        requestParam.setPin(pin);
        if (activity == null) {
            return;
        }
        // The pin is read back from the request object after it was stored. An empty pin or a null
        // pin stops the launch.
        if (TextUtils.isEmpty(requestParam.getPin())) {
            Toast.makeText(activity.getApplicationContext(), "pin不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // SDK初始化
        RunningContext.sAppContext = activity.getApplicationContext();

        CounterPayProcessor processor = new CounterPayProcessor(requestParam);
        // The launch is handed to the overload that takes a processor. That overload applies the
        // debounce and network checks.
        smallFree(activity, processor);
    }

    /**
     * This is the shared launcher for facePay, paySetting and the pin form of smallFree. The
     * debounce check runs first, so a repeated tap returns before any toast.
     */
    public static void smallFree(Activity activity, CounterPayProcessor processor) {
        if (mSleeped)
            return;
        CPProtocolGroup.ISDEBUG = RunningContext.isApkDebugable();
        if (processor == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        // Only hosts that extend CPActivity can report connectivity. Any other Activity skips the
        // network check and launches directly.
        if (activity instanceof CPActivity) {
            if (!((CPActivity) activity).checkNetWork()) {
                CustomToast.makeText(activity.getString(R.string.error_net_unconnect)).show();
                return;
            }
        }
        Intent it = new Intent(activity, CounterActivity.class);
        // This key is written as a literal and must equal JDPAY_COUNTER_PROCESSER for
        // CounterActivity to find the processor.
        it.putExtra("jdpay_Processer", processor);
        mSleeped = true;
        mClickTimer.cancel();
        mClickTimer.start();
        activity.startActivityForResult(it, 3000);
        // Passing 0 and 0 turns off the transition animation for the counter screen.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * 小额免密账户的展示
     *
     * @param activity
     * @param pin
     */
    public static void smallFreeIsShow(Activity activity, String pin) {
        if (mSleeped)
            return;
        CPProtocolGroup.ISDEBUG = RunningContext.isApkDebugable();
        mUnify = JDPAY_ACCOUNT_SECURITY;
        // Only null is rejected here. An empty pin passes, unlike smallFree, which uses
        // TextUtils.isEmpty.
        if (pin == null) {
            CustomToast.makeText("pin 不能为空").show();
            return;
        }
        if (activity == null) {
            return;
        }
        if (activity instanceof CPActivity) {
            if (!((CPActivity) activity).checkNetWork()) {
                CustomToast.makeText(activity.getString(R.string.error_net_unconnect)).show();
                return;
            }
        }
        CPFreeCheckParam param = new CPFreeCheckParam();
        param.setPin(pin);
        RunningContext.sAppContext = activity.getApplicationContext();
        CounterPayProcessor processor = new CounterPayProcessor(param);
        Intent it = new Intent(activity, CounterActivity.class);
        it.putExtra(JDPay.JDPAY_COUNTER_PROCESSER, processor);
        // Raises mSleeped, the debounce gate that the other entries read.
        mSleeped = true;
        mClickTimer.cancel();
        mClickTimer.start();
        // The same request code 3000 as smallFree, so the host's onActivityResult cannot tell the
        // two entries apart by code.
        activity.startActivityForResult(it, 3000);
    }

    /**
     * 面容支付认证入口
     */
    public static void facePay(Activity activity, CPFacePayEntranceParam requestParam) {
        if (activity == null) {
            return;
        }
        // The activity check comes before the debounce check, so a null activity returns without
        // reading the gate. smallFree checks the gate again.
        if (mSleeped)
            return;
        mUnify = JDPay.JDPAY_FACE_PAY;
        CPProtocolGroup.ISDEBUG = RunningContext.isApkDebugable();
        // requestParam is read directly. Only the session key is required, and the pin is passed
        // on as given, even if empty.
        if (TextUtils.isEmpty(requestParam.getSessionKey())) {
            Toast.makeText(activity.getApplicationContext(), "session不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The session key goes into RunningContext before the launch, because the processor built
        // below carries only the pin.
        RunningContext.SESSION_KEY = requestParam.getSessionKey();
        // SDK初始化
        RunningContext.sAppContext = activity.getApplicationContext();
        // 解析参数
        CPFreeCheckParam param = new CPFreeCheckParam();
        param.setPin(requestParam.getPin());
        CounterPayProcessor processor = new CounterPayProcessor(param);

        smallFree(activity, processor);
    }

    /**
     * This launches certificate installation with the caller's own request code. It requires both
     * a session key and a pin.
     */
    public static void installDigitalCert(Activity activity, CPInstallDigitalCertEntranceParam requestParam) {
        if (activity == null)
            return;
        if (mSleeped)
            return;
        if (activity instanceof CPActivity) {
            if (!((CPActivity) activity).checkNetWork()) {
                CustomToast.makeText(activity.getString(R.string.error_net_unconnect)).show();
                return;
            }
        }
        mUnify = JDPAY_DIGITAL_CERT_INSTALL;
        CPProtocolGroup.ISDEBUG = RunningContext.isApkDebugable();

        if (TextUtils.isEmpty(requestParam.getSessionKey()) || TextUtils.isEmpty(requestParam.getPin())) {
            Toast.makeText(activity.getApplicationContext(), "缺少必要参数，请尝试重新登录", Toast.LENGTH_SHORT).show();
            return;
        }
        RunningContext.SESSION_KEY = requestParam.getSessionKey();
        // The pin is stored twice, once in RunningContext.SERVER_PIN and once in the request
        // object, along with the session key.
        RunningContext.SERVER_PIN = requestParam.getPin();

        // 解析参数
        CPFreeCheckParam param = new CPFreeCheckParam();
        param.setSessionKey(requestParam.getSessionKey());
        param.setPin(requestParam.getPin());

        CounterPayProcessor processor = new CounterPayProcessor(param);

        Intent it = new Intent(activity, CounterActivity.class);
        it.putExtra(JDPay.JDPAY_COUNTER_PROCESSER, processor);
        mSleeped = true;
        mClickTimer.cancel();
        mClickTimer.start();
        // The result comes back to the host under requestParam.getRequestCode(), not under one of
        // the fixed codes.
        activity.startActivityForResult(it, requestParam.getRequestCode());
        //取消过渡动画
        activity.overridePendingTransition(0, 0);
    }

    /**
     * 带回调的支付接口
     *
     * @param activity 支付调起页
     * @param param    订单对象
     * @param callBack 支付回调
     */
    public static void pay(Activity activity, CPOrderPayParam param, JDPayCallBack callBack) {
        // The callback is stored before pay validates anything, the same pattern as the other
        // callback overloads.
        RunningContext.jdPayCallBack = callBack;
        pay(activity, param);
    }

    /**
     * 支付接口
     *
     * @param context 支付调起页
     * @param bean    订单对象（类内字段）
     */
    public static void pay(Activity context, CPOrderPayParam bean) {
        if (context == null) {
            return;
        }

        if (bean == null) {
            Toast.makeText(context.getApplicationContext(), "订单为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // appId and payParam are read as fields, while the session key and source go through
        // getters.
        if (TextUtils.isEmpty(bean.appId)) {
            Toast.makeText(context.getApplicationContext(), "app id错误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(bean.payParam)) {
            Toast.makeText(context.getApplicationContext(), "订单支付参数错误", Toast.LENGTH_SHORT).show();
            return;
        }
        // A missing session key only shows a toast, and only outside the store app. It never stops
        // the launch, so SESSION_KEY may end up empty.
        if (TextUtils.isEmpty(bean.getSessionKey())) {
            if (!DeviceInfoUtil.isTheStoreApp(context)) {
                Toast.makeText(context.getApplicationContext(), "sessionkey 为空", Toast.LENGTH_SHORT).show();
            }
        }

        RunningContext.SESSION_KEY = bean.getSessionKey();
        RunningContext.SOURCE = bean.getSource();
        // An empty source falls back to the app's jdjr_app_source string resource. For example, a
        // null source becomes that resource value.
        if (TextUtils.isEmpty(bean.getSource())) {
            RunningContext.SOURCE = context.getResources().getString(R.string.jdjr_app_source);
        }

        // This is the same assign-and-test as in access. It updates ISDEBUG and shows the
        // parameter dump only in debuggable builds.
        if (CPProtocolGroup.ISDEBUG = RunningContext.isApkDebugable()) {
            Toast.makeText(context.getApplicationContext(),
                    "注意：仅测试环境会弹此toast,正式环境不会弹 pay:" + JsonUtil.objectToJson(bean, CPOrderPayParam.class),
                    Toast.LENGTH_SHORT).show();
        }

        Intent it = new Intent();
        it.setClass(context, CounterActivity.class);
        it.putExtra(JDPay.JDPAY_COUNTER_PROCESSER, new CounterPayProcessor(bean));
        startJDPay(context, it, JDPAY_REQUESTCODE);
    }

    /**
     * 前置渠道 带回调的支付接口
     *
     * @param activity
     * @param frontParam
     * @param callBack
     */
    public static void front(Activity activity, CPOrderPayParam frontParam,
                             JDPayCallBack callBack) {
        RunningContext.jdPayCallBack = callBack;
        front(activity, frontParam);
    }

    /**
     * 前置渠道支付，app前置接入
     *
     * @param context    支付调起页
     * @param frontParam 支付参数
     */
    public static void front(Activity context, CPOrderPayParam frontParam) {
        // The front-channel flag is set before any check and is never cleared in this class.
        isFrontPayChannel = true;
        if (context == null) {
            return;
        }
        // Checks run in the order null, then payParam, then appId. This is the reverse of pay,
        // which checks appId first.
        if (frontParam == null) {
            Toast.makeText(context.getApplicationContext(), "参数为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(frontParam.payParam)) {
            Toast.makeText(context.getApplicationContext(), "payParam为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(frontParam.appId)) {
            Toast.makeText(context.getApplicationContext(), "appId为空", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent it = new Intent(context, CounterActivity.class);

        it.putExtra(JDPay.JDPAY_COUNTER_PROCESSER, new CounterPayProcessor(frontParam));

        // Front payments return under request code 1000, not JDPAY_REQUESTCODE.
        startJDPay(context, it, 1000);
    }

    /**
     * 带回调的当面付接口
     *
     * @param activity 支付调起页
     * @param param    支付参数
     * @param callBack 支付回调
     * @return 调起结果
     */
    public static String scanCodePay(Activity activity, QRCodeParam param,
                                     JDPayCallBack callBack) {
        // The callback is stored, then the result of the main overload is passed through.
        RunningContext.jdPayCallBack = callBack;
        return scanCodePay(activity, param);
    }


    /**
     * 当面付接入接口
     *
     * @param context 支付调起页
     * @param param   支付参数
     */
    public static String scanCodePay(Activity context, QRCodeParam param) {
        // Validation failures here show no toast and only return SCAN_STATUS_FAIL, so the caller
        // must handle the message.
        isTwoDimentionPay = true;
        if (context == null) {
            return SCAN_STATUS_FAIL;
        }

        if (param == null) {
            return SCAN_STATUS_FAIL;
        } else if (TextUtils.isEmpty(param.sessionKey)) {
            return SCAN_STATUS_FAIL;
        } else if (TextUtils.isEmpty(param.source)) {
            return SCAN_STATUS_FAIL;
        } else if (TextUtils.isEmpty(param.code)) {
            return SCAN_STATUS_FAIL;
        } else if (TextUtils.isEmpty(param.mode)) {
            return SCAN_STATUS_FAIL;
        }

        // The session key and mode go into RunningContext before the launch. Both were checked as
        // non-empty above.
        RunningContext.SESSION_KEY = param.sessionKey;
        RunningContext.SESSION_MODE = param.mode;
        Intent it = new Intent();
        it.setClass(context, CounterActivity.class);

        it.putExtra(JDPay.JDPAY_COUNTER_PROCESSER, new CounterPayProcessor(param));
        startJDPay(context, it, JDPAY_REQUESTCODE);
        // SCAN_STATUS_SUCCESS means validation passed and startJDPay was called. startJDPay can
        // still return without launching, during the one-second gate or when a CPActivity host
        // reports no network.
        return SCAN_STATUS_SUCCESS;
    }

    public static void openPay(Activity activity, JDPOpenPayParam param,
                               JDPayCallBack callBack) {
        RunningContext.jdPayCallBack = callBack;
        openPay(activity, param);
    }

    /**
     * 开放支付接入调用
     *
     * @param activity 支付调起页
     * @param param    支付参数
     */
    public static void openPay(Activity activity, JDPOpenPayParam param) {
        // The open-pay flag is set before validation. The required fields are merchant, orderId
        // and source, with no session key check.
        isOpenPay = true;
        if (activity == null) {
            return;
        }
        if (param == null) {
            Toast.makeText(activity.getApplicationContext(), "支付参数为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(param.merchant)) {
            Toast.makeText(activity.getApplicationContext(), "商户ID(merchant)为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(param.orderId)) {
            Toast.makeText(activity.getApplicationContext(), "交易单号(orderId)为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(param.source)) {
            Toast.makeText(activity.getApplicationContext(), "source来源为空", Toast.LENGTH_LONG).show();
            return;
        }

        // This is the same assign-and-test of ISDEBUG that gates the JSON toast in access and pay.
        if (CPProtocolGroup.ISDEBUG = RunningContext.isApkDebugable()) {
            Toast.makeText(activity.getApplicationContext(),
                    "注意：仅测试环境会弹此toast,正式环境不会弹 " + "openPay:"
                            + JsonUtil.objectToJson(param, JDPOpenPayParam.class),
                    Toast.LENGTH_SHORT).show();
        }

        Intent intent = new Intent();
        intent.setClass(activity, CounterActivity.class);

        intent.putExtra(JDPAY_COUNTER_PROCESSER, new CounterPayProcessor(param));
        startJDPay(activity, intent, JDPAY_REQUESTCODE);
    }

    /**
     * 支付设置
     *
     * @param activity
     * @param requestParam
     */
    public static void paySetting(Activity activity, CPPaySettingEntranceParam requestParam) {
        // This is the settings entry. It stores the session and any optional mode, pin and app
        // source in RunningContext, then launches through smallFree.
        if (activity == null) {
            return;
        }
        if (mSleeped)
            return;

        mUnify = JDPay.JDPAY_PAY_SETTING;
        CPProtocolGroup.ISDEBUG = RunningContext.isApkDebugable();
        // requestParam is read without a null check. Only the session key is required.
        if (TextUtils.isEmpty(requestParam.getSessionKey())) {
            Toast.makeText(activity.getApplicationContext(), "缺少必要参数，请尝试重新登录", Toast.LENGTH_SHORT).show();
            return;
        }
        RunningContext.SESSION_KEY = requestParam.getSessionKey();

        // Optional values overwrite the RunningContext fields only when they are non-empty. An
        // empty mode keeps the previous SESSION_MODE.
        if (!StringUtils.isEmpty(requestParam.getMode())) {
            RunningContext.SESSION_MODE = requestParam.getMode();
        }

        if (!StringUtils.isEmpty(requestParam.getPin())) {
            RunningContext.SESSION_PIN = requestParam.getPin();
            RunningContext.SERVER_PIN = requestParam.getPin();
        }

        if (!StringUtils.isEmpty(requestParam.getAppSource())) {
            RunningContext.APP_SOURCE = requestParam.getAppSource();
        }

        // SDK初始化
        RunningContext.sAppContext = activity.getApplicationContext();

        // 解析参数
        CPFreeCheckParam param = new CPFreeCheckParam();
        param.setPin(requestParam.getPin());
        param.setSessionKey(requestParam.getSessionKey());
        param.setAppSource(requestParam.getAppSource());
        param.setDisplayName(requestParam.getDisplayName());
        param.setConnectDevice(requestParam.getConnectDevice());
        CounterPayProcessor processor = new CounterPayProcessor(param);

        QuanoTorLog.d(QuanoTorLog.TAG, "paySetting");

        // smallFree checks the gate again and checks the network for CPActivity hosts before it
        // launches with request code 3000.
        smallFree(activity, processor);
    }

    /**
     * 调起收银台
     *
     * @param activity    调起页
     * @param intent      跳转到收银台的intent
     * @param requestCode 请求码
     */
    private static void startJDPay(Activity activity, Intent intent, int requestCode) {
        // mUnify and ISDEBUG are updated before the debounce check, so even a rejected call marks
        // the counter as the current entry.
        mUnify = JDPay.JDPAY_COUNTER;
        CPProtocolGroup.ISDEBUG = RunningContext.isApkDebugable();
        if (mSleeped)
            return;
        // The null activity case is handled by the callers. Here activity is assumed non-null
        // because getApplicationContext is called on it below.
        if (activity instanceof CPActivity) {
            if (!((CPActivity) activity).checkNetWork()) {
                Toast.makeText(activity, activity.getString(R.string.error_net_unconnect), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // SDK初始化
        RunningContext.sAppContext = activity.getApplicationContext();
        // A BuryModule is constructed and then discarded, so only its constructor's side effects
        // matter.
        new BuryModule();
        // The gate goes up only after the network check passes. A rejected offline attempt does
        // not block a retry within the second.
        mSleeped = true;
        mClickTimer.cancel();
        mClickTimer.start();
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开浏览器的控制入口
     *
     * @param activity
     * @param param    打开浏览器的参数
     */
    public static void openBrowser(Activity activity, BrowserParam param) {
        // The debounce check comes before validation. A second tap within the second shows no
        // "数据错误" toast.
        if (mSleeped)
            return;

        // Only activity, param and param.data are required. title, type and extraParam may be null
        // and are passed as extras anyway.
        if (activity == null || param == null || param.data == null) {
            CustomToast.makeText("数据错误").show();
            return;
        }

        mSleeped = true;
        mClickTimer.cancel();
        mClickTimer.start();

        Intent intent = new Intent();
        intent.putExtra("title", param.title);
        intent.putExtra("url", param.data);
        intent.putExtra("type", param.type);
        intent.putExtra("callbackParam", param.extraParam);
        intent.setClass(activity, BrowserActivity.class);
        activity.startActivityForResult(intent, param.requestCode);
    }

    /**
     * 获取京东支付信息
     */
    public static String getJDPayInfo() {
        // This builds a JSON object with four fixed keys. Defaults are kept whenever the context
        // is missing or a lookup throws.
        Map<String, String> jdPayInfo = new HashMap<String, String>();
        String sdkVersion = "2.14.1.0";
        String payChannel = "";
        String payChannelVersion = "";
        // The outer and inner try blocks keep separate failures apart. If the version string
        // resolves but the app version or app ID lookup throws, sdkVersion keeps the resource
        // value while the channel fields stay empty.
        try {
            Context context = RunningEnvironment.sAppContext;
            // With no application context, the output keeps the built-in sdkVersion and empty
            // channel fields, plus the constant client name "android".
            if (context != null) {
                sdkVersion = context.getString(R.string.quanotor_version_internal);
                try {
                    payChannelVersion = DeviceInfoUtil.getVersionName(context);
                    payChannel = RunningContext.getAppID();
                } catch (Exception e) {
                }
            }

        } catch (Exception e) {
        }
        jdPayInfo.put("jdPayChannel", payChannel);//渠道Id
        jdPayInfo.put("jdPayChannelVersion", payChannelVersion);//渠道版本
        jdPayInfo.put("quanoTorVersion", sdkVersion);//JdPay Sdk版本
        jdPayInfo.put("jdPayClientName", "android");
        // HashMap gives no key order, so consumers must read the JSON by key, not by position.
        return new Gson().toJson(jdPayInfo);
    }

    /**
     * 支付风控数据信息调用
     *
     * @param context
     * @param appName appName
     * @param mDevIid 渠道合作方Id
     * @param prefix  业务参数
     * @param mcb     回调接口
     */
    public static void payRiskValidationWithData(Context context, String appName, String mDevIid, String prefix,
                                                 IEncryptCompletionBlock mcb) {
        // This delegates to the JDTDRiskService singleton. An empty string goes in the fourth
        // position, between mDevIid and prefix.
        JDTDRiskService jdPayRisk = JDTDRiskService.getInstanceService();
        jdPayRisk.payRiskValidationWithData(context, appName, mDevIid, "", prefix, mcb);
    }

    /**
     * This maps the environment code to the counter URL. 0 selects the Test URL, 2 selects
     * Prepare, and any other value, such as 1 or -1, selects Final.
     */
    public static void setmNetworkEnvironmentEnum(int mNetworkEnvironmentEnum) {
        JDPay.mNetworkEnvironmentEnum = mNetworkEnvironmentEnum;
        String external = "";
        switch (JDPay.mNetworkEnvironmentEnum) {
            case 0:
                RunningContext.URL_COUNTER = RunningContext.URL_COUNTER_Test;
                external = RunningContext.URL_COUNTER_Test;
                break;

            case 2:
                RunningContext.URL_COUNTER = RunningContext.URL_COUNTER_Prepare;
                external = RunningContext.URL_COUNTER_Prepare;
                break;

            default:
                RunningContext.URL_COUNTER = RunningContext.URL_COUNTER_Final;
                external = RunningContext.URL_COUNTER_Final;
                break;
        }
        // The external URL always equals the counter URL chosen in the switch.
        RunningContext.URL_COUNTER_EXTERNAL = external;
        // CounterProtocol is reloaded so it reads the new URL_COUNTER and URL_COUNTER_EXTERNAL
        // values. Without this it would keep the URLs it loaded before.
        CounterProtocol.getInstance().reload();
    }
}
