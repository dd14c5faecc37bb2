package com.jd.mrd.network_common.bean;

/**
 * 同 com.jd.mrd.network_common.request.HttpRequest（这里的页面用这个名字）
 */
public class HttpRequest<T> extends com.jd.mrd.network_common.request.HttpRequest<T> {
}
