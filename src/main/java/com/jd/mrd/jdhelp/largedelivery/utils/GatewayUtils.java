/*
 * Requests a gateway session key from the account service at the environment's base URL plus a
 * path, and on success stores it through UserInfoUtil. The request goes through BaseManagment with
 * an empty body and a progress dialog. Only a response with code 0 is saved and reported onward.
 */
package com.jd.mrd.jdhelp.largedelivery.utils;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.function.payment.bean.LDJSFSessionKeyUrlRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.payment.bean.LDJSFSessionKeyUrlResponseBean;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.HashMap;

public class GatewayUtils {

    /**
     * 根据传入的path请求gateway_key，成功后保存密钥信息，并把responseBeanClz回传给callback
     */
    public static <T> void requestGatewayKey(String path, int keyUseTimes,final IHttpCallBack callback, final T responseBeanClz) {
        LDJSFSessionKeyUrlRequestBean requestBean;
        // The response is parsed as LDJSFSessionKeyUrlResponseBean, which the success handler
        // casts back to.
        requestBean = new LDJSFSessionKeyUrlRequestBean(LDJSFSessionKeyUrlResponseBean.class, LargedeLiveryConstants.getJdAccountUrlByEnv() + path);
        requestBean.setBodyMap(new HashMap<>());
        requestBean.setShowDialog(true);
        // 请求网络结果处理类.
        requestBean.setCallBack(new IHttpCallBack() {

            @Override
            public <T> void onSuccessCallBack(T response,
                                              String callBackMethodName) {
                try {
                    LDJSFSessionKeyUrlResponseBean responseBean = (LDJSFSessionKeyUrlResponseBean) response;
                    if (responseBean.getCode() == 0) {
                        // keyUseTimes, the new session key URL, the session key, the session key
                        // URL and the current interface parameter are all saved before the caller
                        // hears of success.
                        UserInfoUtil.setKeyUseTimes(keyUseTimes);
                        UserInfoUtil.setNewSessionKeyUrl(responseBean.getNewSessionKeyUrl());
                        UserInfoUtil.setSessionKey(responseBean.getSessionKey());
                        UserInfoUtil.setSessionKeyUrl(responseBean.getSessionKeyUrl());
                        UserInfoUtil.setMyKeyPin(CommonBase.getInterfaceParam());

                        // The caller receives responseBeanClz itself, not the server response, and
                        // only when both it and callback are non-null; a non-zero code or an
                        // exception stops here without calling callback.
                        if (callback != null && responseBeanClz != null) {
                            callback.onSuccessCallBack(responseBeanClz, "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failure, start, cancel and error events are dropped, so callback hears nothing in
            // those cases.
            @Override
            public void onFailureCallBack(String msg, String methodName) {

            }

            @Override
            public void onStartCallBack(String methodName) {

            }

            @Override
            public void onCancelCallBack(String methodName) {

            }

            @Override
            public void onError(NetworkError error, String msg, String methodName) {

            }
        });
        requestBean.setTag("getGatewayKeyAntiAlter");
        BaseManagment.perHttpRequest(requestBean, MrdApplication.getInstance());
    }
}
