package com.jd.mrd.jdmobileeclp.utils;

/**
 * 字符串工具（nullToEmpty 等），实现见 com.jd.mrd.common.util.StringUtil。
 */
public class StringUtil extends com.jd.mrd.common.util.StringUtil {
}
