package com.jd.mrd.network_common.sender;

/**
 * 旧名称：同 com.jd.mrd.network_common.request.RequestSender（都转给 BaseManagment）。
 */
public class RequestSender extends com.jd.mrd.network_common.request.RequestSender {
}
