/*
 * Converts any value to display text. Numbers go through BigDecimal, so trailing zeros and
 * exponent notation disappear.
 */
package com.jd.mrd.jdhelp.railwayexpress.utils;

import java.math.BigDecimal;

/**
 * 界面显示用的取值转文字
 */
public class RailWayExpressStringUtil {

    /**
     * null 显示为 ""；数字去掉末尾多余的 0（如 12.50 -> "12.5"，3.0 -> "3"）；其余取 toString
     */
    public static String format(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Number) {
            try {
                // The number's toString is parsed, so a Double prints its decimal form. For
                // example 1.0E10 becomes "10000000000" rather than scientific notation.
                return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
            } catch (NumberFormatException e) {
                // NaN、Infinity 等原样显示
                return value.toString();
            }
        }
        return value.toString();
    }

    /**
     * valueOf, formatText and formatNumber are aliases that all return format(value).
     */
    public static String valueOf(Object value) {
        return format(value);
    }

    public static String formatText(Object value) {
        return format(value);
    }

    public static String formatNumber(Object value) {
        return format(value);
    }
}
