package com.jd.mrd.network_common.parse;

import com.jd.mrd.network_common.Interface.IHttpParseObject;

/**
 * 旧名称：同 IHttpParseObject。
 */
public interface ObjectParser<T> extends IHttpParseObject<T> {
}
