package com.jd.mrd.jdmobileeclp.util;

/**
 * 日期解析和格式化，同 DateUtils。
 */
public class DateUtil extends DateUtils {

    /**
     * 接口返回的日期格式
     */
    public static final String inputPattern = DEFAULT_FORMAT;
}
