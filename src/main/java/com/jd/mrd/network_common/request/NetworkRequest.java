package com.jd.mrd.network_common.request;

/**
 * 旧名称：同 HttpRequestBean。
 */
public class NetworkRequest<T> extends com.jd.mrd.network_common.bean.HttpRequestBean<T> {
}
