/*
 * Adds a decimal-places check and an ID-card alias to the labour module's string checks.
 */
package com.jd.mrd.jdhelp.railwayexpress.utils;

/**
 * 录入校验：身份证号校验同临时工模块，另加小数位数校验
 */
public class LabourStringUtils extends com.jd.mrd.jdhelp.deliverylabour.utils.LabourStringUtils {

    /**
     * 非负数字，小数最多 scale 位（如 scale 为 2："12"、"12.5"、"12.50"、"12." 合法，"12.345" 不合法）
     */
    public static boolean isValidDecimal(String value, int scale) {
        if (value == null) {
            return false;
        }
        // With scale above 0 the integer part may be empty, so ".5" passes; with scale 0 or less
        // only whole digit strings pass. A sign is never accepted.
        String regex = scale > 0 ? "\\d*(\\.\\d{0," + scale + "})?" : "\\d+";
        String text = value.trim();
        // The empty string and a lone dot are excluded explicitly because the pattern by itself
        // would accept both.
        return text.length() > 0 && !".".equals(text) && text.matches(regex);
    }

    public static boolean isValidIdCard(String idCard) {
        // Delegates to the inherited isLegalIdCardNo.
        return isLegalIdCardNo(idCard);
    }
}
