package com.jd.mrd.jdmobileeclp.util;

/**
 * 日志输出，实现见 com.jd.mrd.jdhelp.util.LogUtil。
 */
public class LogUtil extends com.jd.mrd.jdhelp.util.LogUtil {
}
