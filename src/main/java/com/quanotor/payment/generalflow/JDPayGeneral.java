/*
 * Starts one of two SDK screens, certification or payment priority order, by parsing a JSON string
 * into a parameter object, wrapping it in a VerifyProcessor and launching GeneralFlowActivity for
 * a result through the shared startJDPay. startJDPay applies a one-second guard against repeated
 * launches using mSleeped and mClickTimer, checks the network when the caller is a CPActivity, and
 * stores the application context in SdkEnvironment. setmNetworkEnvironmentEnum points
 * SdkEnvironment's primary and backup server URLs at one environment and then reloads
 * CounterProtocol's settings.
 */
package com.quanotor.payment.generalflow;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.branorio.network.protocol.CPProtocolGroup;
import com.quanotor.payment.generalflow.core.SdkEnvironment;
import com.quanotor.payment.generalflow.core.ui.CPActivity;
import com.quanotor.payment.generalflow.counter.protocol.CPQueryUserInfoParam;
import com.quanotor.payment.generalflow.counter.protocol.CounterProtocol;
import com.quanotor.payment.generalflow.counter.protocol.JDPQueryPaymentOrderParam;
import com.quanotor.payment.generalflow.counter.ui.pay.GeneralFlowActivity;
import com.quanotor.payment.generalflow.counter.verify.VerifyProcessor;
import com.quanotor.payment.generalflow.util.JsonUtil;
import com.talrinor.maframe.bury.BuryModule;

/**
 * 支付入口类
 */
public class JDPayGeneral {
    /**
     * Set to JDPAY_COUNTER on every startJDPay call, including calls that are then blocked by the
     * guard or the network check.
     */
    public static String mUnify;

    /**
     * True for about one second after a launch; while it is true, startJDPay returns without
     * launching, so a quick double tap opens only one screen.
     */
    private static boolean mSleeped;
    private static boolean mIsSleep;
    /**
     * Holds the last value passed to setmNetworkEnvironmentEnum.
     */
    private static int mNetworkEnvironmentEnum;

    public static final String JDPAY_ACCOUNT_MODE = "JDPAY_ACCOUNT_MODE";
    public static final String JDPAY_ACCOUNT_RESULT = "JDPAY_ACCOUNT_RESULT";
    public static final String JDPAY_ACCOUNT_SECURITY = "JDPAY_ACCOUNT_SECURITY";
    public static final String JDPAY_APP_SOURCE = "JDPAY_APP_SOURCE";
    public static final String JDPAY_AUTH_PARAM = "JDPAY_AUTH_PARAM";
    public static final String JDPAY_BIZ_SOURCE = "JDPAY_BIZ_SOURCE";
    public static final String JDPAY_CODE_SOURCE = "JDPAY_CODE_SOURCE";
    public static final String JDPAY_COUNTER = "JDPAY_COUNTER";
    public static final String JDPAY_COUNTER_PROCESSER = "jdpay_Processer";
    public static final String JDPAY_ENTRANCE_CERTIFICATION = "JD_PAY_GENERAL_FLOW_CERTIFICATION";
    public static final String JDPAY_ENTRANCE_VERIFY = "JDPAY_ENTRANCE_VERIFY";
    public static final String JD_PAY_PARAM_CERTIFICATION = "JD_PAY_PARAM_CERTIFICATION";
    public static final String JDPAY_RESULT="jdpay_Result";
    public static final String JDPAY_ENTRANCE_PAYMENT_ORDER="JD_PAY_GENERAL_FLOW_PAYMENT_ORDER";
    public static final String JDPAY_REQUEST_PARAM = "JDPAY_REQUEST_PARAM";
    public static final String JDPAY_SESSIONKEY = "JDPAY_SESSIONKEY";
    public static final String JDPAY_SMALL_FREE = "JDPAY_SMALL_FREE";
    public static final String JD_PAY_BURY_INFO = "JD_PAY_BURY_INFO";
    public static final int JDPAY_REQUESTCODE = 100;
    public static final int JDPAY_GENERAL_REQUEST_CODE = 200;
    public static final int JDPAY_GENERAL_REQUEST_CODE_PAYMENT_ORDER = 201;
    /**
     * A single one-second countdown whose ticks do nothing; its onFinish clears mSleeped, which
     * ends the guard window.
     */
    private static CountDownTimer mClickTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }
        @Override
        public void onFinish() {
            mSleeped = false;
        }
    };
    /**
     * Set by certification() before any checks, so it stays true even when that call returns
     * without launching.
     */
    public static boolean isCertification = false;
    public static boolean isPaymentPriorityOrder=false;

    /**
     * 认证模块
     * @param activity
     * @param payParamCertification
     */
    public static void certification(Activity activity,String payParamCertification){
        isCertification = true;
        CPQueryUserInfoParam jdpayParam = JsonUtil.jsonToObject(payParamCertification, CPQueryUserInfoParam.class);
        // A null activity returns silently, because the toast below needs a Context.
        if(activity == null){
            return ;
        }
        // A null parse result shows a short toast and launches nothing.
        if(jdpayParam == null){
            Toast.makeText(activity.getApplicationContext(),"实名信息为空",Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, GeneralFlowActivity.class);
        // The processor travels as an Intent extra under the JDPAY_COUNTER_PROCESSER key, so
        // VerifyProcessor must be a type an Intent can carry.
        intent.putExtra(JDPAY_COUNTER_PROCESSER, new VerifyProcessor(jdpayParam));
        // The result comes back to the caller's onActivityResult under request code 200.
        startJDPay(activity,intent, JDPAY_GENERAL_REQUEST_CODE);
    }

    /**
     * 优先顺序确认模块
     * @param activity
     * @param jdpQueryPaymentOrderParamStr
     */
    public static void paymentPriorityOrder(Activity activity,String jdpQueryPaymentOrderParamStr){
        // Like isCertification, this flag is set before the null checks, so it stays true even
        // when nothing launches.
        isPaymentPriorityOrder=true;
        JDPQueryPaymentOrderParam jdpQueryPaymentOrderParam = JsonUtil.jsonToObject(jdpQueryPaymentOrderParamStr, JDPQueryPaymentOrderParam.class);
        if(activity == null){
            return ;
        }
        if(jdpQueryPaymentOrderParam == null){
            Toast.makeText(activity.getApplicationContext(),"实名信息为空",Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, GeneralFlowActivity.class);
        intent.putExtra(JDPAY_COUNTER_PROCESSER, new VerifyProcessor(jdpQueryPaymentOrderParam));
        // This uses JDPAY_GENERAL_REQUEST_CODE_PAYMENT_ORDER (201), separate from certification, so
        // results arrive under 201.
        startJDPay(activity,intent, JDPAY_GENERAL_REQUEST_CODE_PAYMENT_ORDER);
    }
    /**
     * 设置环境(0：开发环境，1：生产环境，2：预发环境)
     * 默认环境为生产环境
     * @param networkEnvironment
     */
    public static void setmNetworkEnvironmentEnum(int networkEnvironment) {

        // For example, 0 selects the dev URL and 2 the pre URL, while 1 or any other value, such
        // as 5, selects the prod URL. Each case sets the primary and backup URLs to the same
        // address.
        mNetworkEnvironmentEnum = networkEnvironment;
    	
    	switch (mNetworkEnvironmentEnum)
		{
		case 0:
			SdkEnvironment.serverUrl=SdkEnvironment.devServiceUrl;
			SdkEnvironment.serverUrlBackup=SdkEnvironment.devServiceUrl;
			break;
			
		case 2:
			SdkEnvironment.serverUrl=SdkEnvironment.preServiceUrl;
			SdkEnvironment.serverUrlBackup=SdkEnvironment.preServiceUrl;
			break;
			
	    default:
	    	SdkEnvironment.serverUrl=SdkEnvironment.prodServiceUrl;
			SdkEnvironment.serverUrlBackup=SdkEnvironment.prodServiceUrl;
			break;
		}
        // 修改环境后重新加载网络参数
        CounterProtocol.getInstance().reload();
    	
    }


    /**
     * 跳转收银台
     *
     * @param activity
     * @param intent
     * @param type     请求码
     */
    private static void startJDPay(Activity activity,Intent intent, int type) {
        mUnify = JDPAY_COUNTER;

        //非debug模式关闭
        CPProtocolGroup.ISDEBUG = SdkEnvironment.isDebuggable();

        // A second call within about one second of a successful launch is dropped with no message.
        if (mSleeped) {
            return;
        }

        // The network check runs only when the caller is a CPActivity; any other activity launches
        // without it.
        if (activity instanceof CPActivity) {
            if (!(((CPActivity) activity).checkNetWork())) {
                Toast.makeText(
                        activity,
                        activity.getString(R.string.general_error_net_unconnect),
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Uses the application context rather than the activity, so SdkEnvironment does not keep a
        // reference to the activity.
        SdkEnvironment.sAppContext = activity.getApplicationContext();

        new BuryModule();
        // The flag is set before the timer is restarted; cancelling first makes start() begin a
        // fresh full one-second window.
        mSleeped = true;
        mClickTimer.cancel();
        mClickTimer.start();
        activity.startActivityForResult(intent, type);
    }

}
