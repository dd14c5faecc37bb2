package com.jd.mrd.common.http;

/**
 * 发送请求的入口（旧版本名称），同 HttpClient。
 */
public class HttpRequestManager {

    public static void send(HttpRequestSetting setting) {
        JDHttpRequest.dispatch(setting);
    }
}
