package com.jd.mrd.jdmobileeclp.constant;

import com.jd.mrd.jdhelp.constant.ApiConstants;

/**
 * 仓储移动端（ECLP）的服务地址和应用标识。
 * 请求经 network_common 发出，协议和主机换成网关设置里的，路径保持不变。
 */
public class AppConstants {

    /**
     * 应用标识，随请求作为 module 参数发送
     */
    public static final String appId = "jdmobileeclp";

    /**
     * 默认服务地址（以 / 结尾，后面接接口路径）
     */
    public static final String BASE_URL = "http://eclp.gateway.example/mobile/";

    /**
     * 当前服务地址；欢迎页按设置里的服务地址改写，设置为空时用 BASE_URL
     */
    public static String baseUrl = BASE_URL;

    /**
     * 检查新版本（设置页）
     */
    public static final String CHECK_UPDATE_URL = ApiConstants.UPDATE_URL;

    /**
     * 检查新版本（欢迎页）
     */
    public static String versionCheckUrl = ApiConstants.UPDATE_URL;
}
