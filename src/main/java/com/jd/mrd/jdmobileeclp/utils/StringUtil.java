package com.jd.mrd.jdmobileeclp.utils;

/**
 * 同 com.jd.mrd.common.util.StringUtil（这里的页面用这个名字）
 */
public class StringUtil extends com.jd.mrd.common.util.StringUtil {
}
