/*
 * String level tags sent as the exceptionLevel field of monitor log uploads.
 */
package com.jd.mrd.common.logmonitor;

/**
 * 日志监控级别
 *
 */
public class MonitorLogLevel {


    public static final String EXCEPTION_LEVEL_INFO = "info";

    public static final String EXCEPTION_LEVEL_DEBUG = "debug";

}
