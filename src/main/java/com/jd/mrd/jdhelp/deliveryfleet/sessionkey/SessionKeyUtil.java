/*
 * Entry point for signed requests. It records the current uid, then either reuses that uid's
 * cached key URL or asks the session-management gateway service for key URLs first. Both paths end
 * in SessionKeyUrlsCallBack.getSessionKey, and SessionKeyCallBack then signs and resends the
 * original request. The static map and curUid are shared with SessionKeyCallBack, which updates or
 * clears the cache.
 */
package com.jd.mrd.jdhelp.deliveryfleet.sessionkey;

import android.content.Context;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.bean.HttpRequestBean;

import java.util.HashMap;
import java.util.Map;

public class SessionKeyUtil {

    private final static String TAG = "SessionKeyUtil";
    /**
     * The alias is chosen once, when the class loads, from the develop-mode flag.
     */
    private final static String ALIAS = CommonBase.isDevelopMode() ? "session-management-dev" : "session-management";

    private final static String GET_SESSION_KEYURLS = "getSessionKeyUrls";
    private final static String GW_SESSION_MANAGEMENT_RPC_SERVICE = "com.jd.mrd.delivery.rpc.sdk.gateway.service.GatewaySessionManagementRpcService";
    /**
     * Keyed by uid, with the value being the URL path passed to getSessionKey.
     */
    public static Map<String, String> keyUrlMap = new HashMap<>();// sessionKeyUrls缓存，按uid保存，已缓存时不用重新获取sessionKeyUrls
    /**
     * Static and overwritten on every valid call, so overlapping requests for different uids share
     * one value.
     */
    public static String curUid = "";// 记录当前请求使用的uid

    public static <T> void sessionKeyHttpRequest(HttpRequestBean<T> requestBean, Context context) {
        String tempUid = CommonBase.getInterfaceParam();
        // When any check fails, only an error is logged: nothing is sent and no callback fires.
        if (requestBean != null && context != null && tempUid != null && !"".equals(tempUid)) {
            curUid = tempUid;// 记录每次请求的登录帐号用于回调使用
            // A cached uid skips the key-URL lookup and goes straight to fetching the session key.
            if (keyUrlMap.containsKey(tempUid)) {
                new SessionKeyUrlsCallBack<T>(requestBean, context).getSessionKey(keyUrlMap.get(tempUid));
            } else {// 第一次请求、uid被改变
                getSessionKeyUrls(requestBean, context, tempUid);
            }
        } else {
            JDLog.error(TAG, "非法调用，参数不能为空");
        }
    }

    private static <T> void getSessionKeyUrls(HttpRequestBean<T> requestBean, Context context, String tempUid) {
        String tempClientType = CommonUtil.getClientType();
        // A null or empty client type falls back to "android".
        String clientType = tempClientType == null || tempClientType.equals("") ? "android"
                : tempClientType;
        SafeHttpRequestBean<T> safeRequestBean = new SafeHttpRequestBean<T>();
        HashMap<String, String> params = new HashMap<>();
        params.put("service", GW_SESSION_MANAGEMENT_RPC_SERVICE);
        params.put("method", GET_SESSION_KEYURLS);
        params.put("alias", ALIAS);
        // sessionKey业务需要传参"["+account+","+clientType+",3]"
        params.put("param", "[\"" + tempUid + "\",\"" + clientType + "\",3]");
        // The jsf_* fields are still empty here, so these entries supply the actual service,
        // method, alias and param.
        safeRequestBean.setBodyMap(params);

        safeRequestBean.setCallBack(new SessionKeyUrlsCallBack<T>(requestBean, context));
        safeRequestBean.setTag(GET_SESSION_KEYURLS);
        safeRequestBean.setShowDialog(true);

        BaseManagment.perHttpRequest(safeRequestBean, context);
    }
}
