/*
 * Holds the gateway address used by requests and fixed identifiers. Many constant names all hold
 * the default gateway address. getGatewayUrl chooses among the mutable gatewayUrl field, the
 * address stored in preferences and the default, in that order.
 */
package com.jd.mrd.jdhelp.constant;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.util.PreferenceHelper;

/**
 * 服务器地址和接口公共参数。
 * gatewayUrl 是当前使用的网关地址：“设置网关”画面（SetWGUrlActivity）选定后写入这里并存入
 * PreferenceHelper.setSelectedUrl；进程重启后由 getGatewayUrl() 从偏好设置读回。
 * 所有网络请求（network_common 的 BaseManagment）都发到这个网关的主机上。
 */
public class ApiConstants {

    /**
     * 默认网关（开发环境）
     */
    public static final String DEFAULT_GATEWAY_URL = "http://pda.gateway.example/gateway/gatewayhandler.ashx";

    /**
     * 当前网关地址
     */
    public static String gatewayUrl = DEFAULT_GATEWAY_URL;

    /**
     * 旧版本画面用的后台地址（WelcomeActivity 读写）
     */
    public static String serverUrl = DEFAULT_GATEWAY_URL;

    /**
     * These alias constants all hold the default address and do not follow later gatewayUrl
     * changes.
     */
    public static final String GATEWAY_URL = DEFAULT_GATEWAY_URL;

    public static final String BASE_URL = DEFAULT_GATEWAY_URL;

    public static final String SERVICE_URL = DEFAULT_GATEWAY_URL;

    public static final String SERVER_URL = DEFAULT_GATEWAY_URL;

    public static final String URL = DEFAULT_GATEWAY_URL;

    public static final String UPLOAD_LOCATION_URL = DEFAULT_GATEWAY_URL;

    public static final String UPDATE_URL = "http://pda.gateway.example/update/checkUpdate";

    /**
     * 回调 tag 的前缀（请求地址）
     */
    public static final String TAG_PREFIX = DEFAULT_GATEWAY_URL;

    public static final String APP_ID = "jdhelp";

    public static final String ALIAS = "jdhelp";

    /**
     * 当前网关地址：gatewayUrl 被改过（设置画面或代码赋值）时用它；否则用偏好设置里选定的网关；
     * 都没有时用默认网关。
     */
    public static String getGatewayUrl() {
        // A field equal to the default counts as unchanged, so a stored preference overrides it.
        // Any other non-null value is returned at once.
        if (gatewayUrl != null && !DEFAULT_GATEWAY_URL.equals(gatewayUrl)) {
            return gatewayUrl;
        }
        try {
            String selected = PreferenceHelper.getSelectedUrl();
            if (!TextUtils.isEmpty(selected)) {
                return selected;
            }
        } catch (Exception e) {
            // 偏好设置还不能读（应用未初始化），用当前值
        }
        // Reached when the field is the default or null and no preference is stored or readable. A
        // null field therefore yields null here.
        return gatewayUrl;
    }

    public static String getAppId() {
        return APP_ID;
    }

    public static String getAlias() {
        return ALIAS;
    }
}
