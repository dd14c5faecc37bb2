/*
 * The older-named logger forwards to JDLog.debug, so it writes nothing unless Configuration.debug
 * is true.
 */
package com.jd.mrd.common.log;

import com.jd.mrd.common.util.JDLog;

/**
 * 日志工具（旧版本名称），转发到 JDLog。
 */
public class CommonLog {

    public static void log(String tag, Object msg) {
        JDLog.debug(tag, msg);
    }
}
