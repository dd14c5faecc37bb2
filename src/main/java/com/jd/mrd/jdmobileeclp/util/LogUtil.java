package com.jd.mrd.jdmobileeclp.util;

/**
 * 同 com.jd.mrd.jdhelp.util.LogUtil（这里的页面用这个名字）
 */
public class LogUtil extends com.jd.mrd.jdhelp.util.LogUtil {
}
