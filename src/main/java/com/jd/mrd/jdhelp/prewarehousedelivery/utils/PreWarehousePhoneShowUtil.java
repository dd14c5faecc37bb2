/*
 * Turns a raw phone string into display text, masking only numbers that are exactly eleven digits
 * after trimming.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.utils;

import android.text.TextUtils;

/**
 * 手机号展示：11 位手机号中间 4 位显示为 *，如 13812345678 -> 138****5678，其它号码原样显示
 */
public class PreWarehousePhoneShowUtil {

    public static String formatPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // Trimming first means surrounding spaces do not prevent masking, and whitespace-only
        // input comes back as an empty string.
        String trimmed = phone.trim();
        if (trimmed.length() == 11 && TextUtils.isDigitsOnly(trimmed)) {
            // Keeps characters 0–2 and 7–10, that is, the first three and the last four digits.
            return trimmed.substring(0, 3) + "****" + trimmed.substring(7);
        }
        return trimmed;
    }
}
