package com.jd.mrd.network_common.callback;

import com.jd.mrd.network_common.Interface.IHttpParseObject;

/**
 * 旧名称：同 IHttpParseObject。
 */
public interface ParseCallback<T> extends IHttpParseObject<T> {
}
