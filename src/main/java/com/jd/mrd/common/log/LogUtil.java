/*
 * Both methods forward to JDLog.debug, so they behave the same and write only while
 * Configuration.debug is true.
 */
package com.jd.mrd.common.log;

import com.jd.mrd.common.util.JDLog;

/**
 * 日志工具，转发到 JDLog。
 */
public class LogUtil {

    public static void log(String tag, Object msg) {
        JDLog.debug(tag, msg);
    }

    public static void debug(String tag, Object msg) {
        JDLog.debug(tag, msg);
    }
}
