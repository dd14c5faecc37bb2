/*
 * Adds a default pattern and a null-tolerant format helper to the shared date utility it extends.
 * format returns an empty string when either the date or the formatter is null, instead of
 * throwing.
 */
package com.jd.mrd.jdmobileeclp.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期解析和格式化；parse 见 com.jd.mrd.common.util.DateUtil（解析失败返回 null）。
 */
public class DateUtils extends com.jd.mrd.common.util.DateUtil {

    /**
     * 接口返回的日期格式
     */
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd";

    /**
     * 按给定格式输出日期；date 为 null 时返回空串
     */
    public static String format(Date date, SimpleDateFormat format) {
        if (date == null || format == null) {
            return "";
        }
        return format.format(date);
    }
}
