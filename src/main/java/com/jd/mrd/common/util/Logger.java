package com.jd.mrd.common.util;

/**
 * 日志工具（旧版本名称），转发到 JDLog。
 */
public class Logger {

    public static void log(String tag, Object msg) {
        JDLog.debug(tag, msg);
    }
}
