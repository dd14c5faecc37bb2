/*
 * Parses int, long and float values from text without throwing: null, empty or "null" in any case
 * give zero, surrounding spaces are trimmed, and unparsable text prints a stack trace and also
 * gives zero.
 */
package com.jd.mrd.jdhelp.largedelivery.utils;

import android.text.TextUtils;

/**
 * 数字相关工具类
 * 
 */
public final class IntegerUtil {

    private IntegerUtil() {

    }

    public static int parseIntSafe(String value) {

        if (TextUtils.isEmpty(value) || value.equalsIgnoreCase("null")) {
            return 0;
        }

        int result = 0;

        try {
            // For example " 42 " gives 42, while "12.5" or a number outside the int range gives 0.
            result = Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            result = 0;
        }

        return result;

    }

    public static long parseLongSafe(String value) {
        if (TextUtils.isEmpty(value) || value.equalsIgnoreCase("null")) {
            return 0L;
        }

        long result = 0L;

        try {
            result = Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            result = 0L;
        }

        return result;
    }

    public static float parseFloatSafe(String value) {
        if (TextUtils.isEmpty(value) || value.equalsIgnoreCase("null")) {
            return 0f;
        }

        float result;

        try {
            // Float.parseFloat also accepts forms such as "1e3" or "NaN", which come back as those
            // values.
            result = Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            result = 0f;
        }

        return result;
    }

}
