package com.jd.mrd.network_common.executor;

/**
 * 同 com.jd.mrd.network_common.request.RequestExecutor（这里的页面用这个名字）
 */
public class RequestExecutor extends com.jd.mrd.network_common.request.RequestExecutor {
}
