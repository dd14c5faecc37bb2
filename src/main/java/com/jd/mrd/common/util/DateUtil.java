/*
 * Formats dates and timestamps with SimpleDateFormat under Locale.CHINA and parses text back.
 * Every format overload ends in format(Date, String), which builds a new formatter for each call.
 * Times are epoch milliseconds shown in the default time zone.
 */
package com.jd.mrd.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析。
 */
public class DateUtil {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String format(Date date, String pattern) {
        // A null date gives an empty string instead of an exception.
        if (date == null) {
            return "";
        }
        // A fresh SimpleDateFormat per call means no formatter instance is shared between threads,
        // since the class is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String format(long time, String pattern) {
        return format(new Date(time), pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String formatDate(long time, String pattern) {
        return format(new Date(time), pattern);
    }

    public static String formatTime(long time, String pattern) {
        return format(new Date(time), pattern);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatDateTime(long time) {
        return format(new Date(time), DEFAULT_PATTERN);
    }

    /** yyyy-MM-dd HH:mm */
    public static String formatTimestamp(long time) {
        return format(new Date(time), "yyyy-MM-dd HH:mm");
    }

    /** 解析失败返回 null */
    public static Date parse(String text, String pattern) {
        // Both null text and text that does not match the pattern give null, so callers must
        // null-check the result.
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
