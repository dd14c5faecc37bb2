package com.jd.mrd.network_common.executor;

/**
 * 旧名称：同 com.jd.mrd.network_common.request.RequestSender（都转给 BaseManagment）。
 */
public class RequestExecutor extends com.jd.mrd.network_common.request.RequestSender {
}
