/*
 * Forwards each level to the matching JDLog method. log and debug are identical, and when
 * Configuration.debug is false only error still writes.
 */
package com.jd.mrd.common.log;

import com.jd.mrd.common.util.JDLog;

/**
 * 日志工具，转发到 JDLog。
 */
public class Logger {

    public static void log(String tag, Object msg) {
        JDLog.debug(tag, msg);
    }

    public static void debug(String tag, Object msg) {
        JDLog.debug(tag, msg);
    }

    public static void info(String tag, Object msg) {
        JDLog.info(tag, msg);
    }

    public static void error(String tag, Object msg) {
        JDLog.error(tag, msg);
    }
}
