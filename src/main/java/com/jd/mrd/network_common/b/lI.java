package com.jd.mrd.network_common.b;

import com.jd.mrd.network_common.bean.HttpRequestBean;

/**
 * 另一名称（express3pl 的请求 bean 用）：同 HttpRequestBean。
 */
public class lI<T> extends HttpRequestBean<T> {
}
