package com.jd.mrd.network_common.lI;

import com.jd.mrd.network_common.Interface.IHttpParseObject;

/**
 * 另一名称（express3pl 的请求 bean 用）：同 IHttpParseObject。
 */
public interface c<T> extends IHttpParseObject<T> {
}
