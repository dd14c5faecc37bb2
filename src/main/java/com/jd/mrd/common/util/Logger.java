package com.jd.mrd.common.util;

/**
 * 同 com.jd.mrd.common.log.Logger（这里的页面用这个名字）
 */
public class Logger extends com.jd.mrd.common.log.Logger {
}
