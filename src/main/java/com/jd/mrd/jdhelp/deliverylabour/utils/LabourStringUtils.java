/*
 * Validates 18-character ID numbers and checks from the embedded birth date whether the holder is
 * at least 18. Both public checks go through getBirthday, which rejects impossible and future
 * dates. isLegalIdCardNum is only an alias of isLegalIdCardNo.
 */
package com.jd.mrd.jdhelp.deliverylabour.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号校验
 */
public class LabourStringUtils {

    /**
     * One weight for each of the first 17 digits; index i multiplies the digit at position i.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11 (0 to 10) to give the expected last character; for
     * example a remainder of 2 expects 'X'.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 手工录入的身份证号是否合法，规则同 isLegalIdCardNo
     */
    public static boolean isLegalIdCardNum(String idNo) {
        return isLegalIdCardNo(idNo);
    }

    /**
     * 18 位身份证号：前 17 位数字，出生日期有效，末位校验码正确（x 不区分大小写）
     */
    public static boolean isLegalIdCardNo(String idNo) {
        if (idNo == null) {
            return false;
        }
        // Trims and upper-cases first, so a lowercase final x passes the pattern and the check
        // comparison.
        String id = idNo.trim().toUpperCase(Locale.ROOT);
        // The pattern also fixes the length at 18, which makes the substring in getBirthday and
        // charAt(17) below in range.
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        // Characters 7 to 14 must form a real, non-future date before the check digit is computed.
        if (getBirthday(id) == null) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Subtracting '0' turns each digit character into its numeric value.
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }

    /**
     * 按身份证号中的出生日期判断是否已满 18 周岁；号码无效时返回 false
     */
    public static boolean isAtLeast18(String idNo) {
        // The length test guards substring(6, 14) in getBirthday. No pattern or check-digit test
        // is done here, so callers validate the number separately.
        if (idNo == null || idNo.trim().length() != 18) {
            return false;
        }
        Date birthday = getBirthday(idNo.trim());
        if (birthday == null) {
            return false;
        }
        Calendar adult = Calendar.getInstance();
        adult.setTime(birthday);
        // Adds 18 calendar years to the birth date. For a birth date of 2000-03-15 the threshold
        // is 2018-03-15, and the result is true on that day and after.
        adult.add(Calendar.YEAR, 18);
        return !adult.getTime().after(new Date());
    }

    private static Date getBirthday(String id) {
        String birth = id.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects dates such as month 13 or day 32 instead of rolling them
        // into the next month.
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            // A birth date later than now counts as invalid, the same as an unparseable one.
            return date.after(new Date()) ? null : date;
        } catch (ParseException e) {
            return null;
        }
    }
}
