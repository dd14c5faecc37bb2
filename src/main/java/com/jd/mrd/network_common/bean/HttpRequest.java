package com.jd.mrd.network_common.bean;

/**
 * 旧名称：同 HttpRequestBean。
 */
public class HttpRequest<T> extends com.jd.mrd.network_common.bean.HttpRequestBean<T> {
}
