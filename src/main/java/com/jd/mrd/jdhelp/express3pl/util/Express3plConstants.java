/*
 * Picks the express and e-sign service aliases, test or online, from CommonBase's develop mode.
 * The check runs on every call, so a change of mode takes effect at the next request without
 * restarting the app.
 */
package com.jd.mrd.jdhelp.express3pl.util;

import com.jd.mrd.jdhelp.base.util.CommonBase;

/**
 * 三方快递服务的别名（测试/线上由开发模式决定，每次调用时判断）
 */
public class Express3plConstants {

    private static final String EXPRESS_ALIAS_TEST = "mrd-delivery-test";
    private static final String EXPRESS_ALIAS_ONLINE = "mrd-delivery";
    private static final String ESIGN_ALIAS_TEST = "mrd-esign-test";
    private static final String ESIGN_ALIAS_ONLINE = "mrd-esign";

    /**
     * 快递业务接口（群发、联系客户等）的别名
     */
    public static String getExpressAlias() {
        return CommonBase.isDevelopMode() ? EXPRESS_ALIAS_TEST : EXPRESS_ALIAS_ONLINE;
    }

    /**
     * 电子签名上传接口的别名
     */
    public static String getEsignAlias() {
        return CommonBase.isDevelopMode() ? ESIGN_ALIAS_TEST : ESIGN_ALIAS_ONLINE;
    }
}
