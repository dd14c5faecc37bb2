package com.jd.mrd.network_common.Interface;

/**
 * 请求体和应答体的字节处理（如加解密）。请求 bean 自己实现该接口即生效。
 */
public interface IHttpInterceptor {

    /**
     * 发送前处理请求体
     */
    byte[] requestProcess(byte[] bytes);

    /**
     * 解析前处理应答体
     */
    byte[] responseProcess(byte[] bytes);
}
