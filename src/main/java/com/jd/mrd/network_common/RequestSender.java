/*
 * Both classes only extend their request-package counterparts under the old names, adding no
 * members or behavior.
 */
package com.jd.mrd.network_common;

/**
 * 旧名称：同 com.jd.mrd.network_common.request.RequestSender（都转给 BaseManagment），
 * RequestSender.RequestExecutor 同 com.jd.mrd.network_common.request.RequestExecutor。
 */
public class RequestSender extends com.jd.mrd.network_common.request.RequestSender {

    public static class RequestExecutor extends com.jd.mrd.network_common.request.RequestExecutor {
    }
}
