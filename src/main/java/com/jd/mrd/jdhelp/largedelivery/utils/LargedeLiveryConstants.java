package com.jd.mrd.jdhelp.largedelivery.utils;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.constant.ApiConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * 大件配送的服务别名、地址与常量。
 * 别名按环境区分：开发模式带 "_test" 后缀，预发布带 "_pre" 后缀，线上不带后缀。
 * 网关请求发往 ApiConstants.gatewayUrl（在设置网关地址界面中可修改）。
 */
public class LargedeLiveryConstants {

    /** 金融支付网关令牌 */
    public static final String JR_TOKEN = "largedelivery_jr_token";
    /** 金融支付网关序列号 */
    public static final String JR_SERIAL_NO = "largedelivery_jr_serial";

    /** 会话密钥服务与方法 */
    public static final String SESSION_KEY_SERVICE = "com.jd.las.sessionkey.service.SessionKeyService";
    public static final String SESSION_KEY_METHOD = "getSessionKeyUrl";

    /** 网页（学习、管家）的应用标识，放在 cookie 的 appId 中 */
    public static final String md5Key = "largedelivery";

    /** 上行数据 DES 加密的密钥（8 字节） */
    public static final String environment = "ldenvkey";

    /**
     * 按请求的 Action 取网关服务编号；网关服务编号与 Action 同名
     */
    public static final Map<String, String> serviceCodeByType = new HashMap<String, String>();

    static {
        String[] actions = {"ASSEMB_CANCEL", "ASSEMB_CHANGE", "ASSEMB_DICTIONARY", "ASSEMB_FINISH",
                "CANCEL_COMPEN_INFO", "CG_ORDER_DETAIL", "GET_POSTER_TASKS_SAFETY", "NEW_VERSION_CHECK",
                "ONLINE_PAYMENT_ORDER", "OrderBarcodeUpload", "PDA_PKG_MONITOR", "PDA_QUICK_INSTALL",
                "PDA_SEMI_RECEIVE", "TUIHUO", "TUOTOU", "UPLOAD_COMPEN_INFO", "UPLOAD_DAILY_CLEAR_TIME",
                "UploadReceiveOrder", "ZAITOU", "electronicSignature"};
        for (String action : actions) {
            serviceCodeByType.put(action, action);
        }
    }

    private static String envSuffix() {
        if (CommonBase.isDevelopMode()) {
            return "_test";
        }
        if (CommonBase.isPreOnline()) {
            return "_pre";
        }
        return "";
    }

    private static String gateway() {
        String url = ApiConstants.gatewayUrl;
        return url == null ? "" : url;
    }

    /** 环境名，作为部分服务的别名 */
    public static String getEnvironmentName() {
        return "largeDelivery" + envSuffix();
    }

    public static String getEnvName() {
        return "weighting" + envSuffix();
    }

    public static String getAppAlias() {
        return "endBenifit" + envSuffix();
    }

    public static String getBindMode() {
        return "fuwuInfo" + envSuffix();
    }

    public static String getLasAppDataAlias() {
        return "lasAppData" + envSuffix();
    }

    public static String getLasAppAliasC() {
        return "lasAppCarrier" + envSuffix();
    }

    public static String getTruckOwnerAlias() {
        return "truckOwner" + envSuffix();
    }

    public static String getConfAppName() {
        return "appConf" + envSuffix();
    }

    public static String getSessionKeyAlias() {
        return "sessionKey" + envSuffix();
    }

    public static String getCashOrderJsfService() {
        return "cashOrder" + envSuffix();
    }

    public static String getOrderQueryJsfService() {
        return "orderQuery" + envSuffix();
    }

    public static String getQrOrderJsfService() {
        return "qrOrder" + envSuffix();
    }

    public static String getJsfSrmService() {
        return "srm" + envSuffix();
    }

    public static String getSrmKey() {
        return "largedelivery_srm" + envSuffix();
    }

    public static String getSourceTag() {
        return "largedelivery" + envSuffix();
    }

    public static String getWaybillAddedValueAlias() {
        return "waybillAddedValue" + envSuffix();
    }

    public static String getValueAddedServiceWSAlias() {
        return "valueAddedServiceWS" + envSuffix();
    }

    public static String getServiceFeedBackAlias() {
        return "serviceFeedBack" + envSuffix();
    }

    public static String getCancelReasonServiceAlias() {
        return "cancelReason" + envSuffix();
    }

    /** 分块上传图片的网关服务编号 */
    public static String getPerImageMultiblockUploadCode() {
        return "PER_IMAGE_MULTIBLOCK_UPLOAD";
    }

    /** 备用（上传完成通知）的网关服务编号 */
    public static String getSpareServiceCode() {
        return "SPARE_SERVICE";
    }

    /** 大件配送接口地址（XML/加密请求、图片上传） */
    public static String getJdAccountHttpUrl() {
        return gateway();
    }

    /** 按环境的账号服务地址前缀，后接具体路径 */
    public static String getJdAccountUrlByEnv() {
        return gateway();
    }

    /** GPS 上传地址 */
    public static String getGatewayHandlerUrl() {
        return gateway();
    }

    /** 多级配送的 GPS 上传地址 */
    public static String getGatewayHandlerUrlAlt() {
        return gateway();
    }

    /** 操作说明页面地址，后接页面类型 */
    public static String getInstructionUrl() {
        return "https://largedelivery.example/instruction?type=";
    }

    /** 学习页面地址 */
    public static String getLearnUrl() {
        return "https://largedelivery.example/learn";
    }

    /** 兼职管家页面地址 */
    public static String getBgManagerUrl() {
        return "https://largedelivery.example/manager";
    }
}
