package com.jd.mrd.common.util;

/**
 * 公共库的全局配置：调试开关、基础地址、线程数、超时与重试参数。
 */
public class Configuration {

    /** 是否输出调试日志 */
    public static boolean debug = true;

    /** 基础地址，HttpRequestSetting 使用基础地址时拼在相对路径前 */
    public static String baseUrl = "";

    /** 普通请求线程数 */
    public static int defaultThreadCount = 2;

    /** 图片请求线程数 */
    public static int imageThreadCount = 2;

    /** 连接超时（毫秒） */
    public static int connectTimeout = 15000;

    /** 读取超时（毫秒） */
    public static int readTimeout = 30000;

    /** 失败重试次数 */
    public static int retryTimes = 3;

    /** 重试间隔（毫秒） */
    public static long retryInterval = 1000;
}
