package com.jd.mrd.common.http;

/**
 * 发送请求的入口：把请求配置交给 JDHttpRequest 的工作线程异步执行。
 */
public class HttpClient {

    public static void execute(HttpRequestSetting setting) {
        JDHttpRequest.dispatch(setting);
    }

    public static void send(HttpRequestSetting setting) {
        JDHttpRequest.dispatch(setting);
    }
}
