package com.jd.mrd.common.util;

/**
 * 同 com.jd.mrd.common.log.LogUtil（这里的页面用这个名字）
 */
public class LogUtil extends com.jd.mrd.common.log.LogUtil {
}
