package com.jd.mrd.network_common.manager;

/**
 * 同 com.jd.mrd.network_common.request.RequestSender（这里的页面用这个名字）
 */
public class RequestSender extends com.jd.mrd.network_common.request.RequestSender {
}
