/*
 * Turns the server's response string into the object passed to the success callback.
 */
package com.jd.mrd.network_common.Interface;

/**
 * 把服务器返回的字符串解析成回调需要的对象。
 */
public interface IHttpParseObject<T> {
    T parseObject(String result);
}
