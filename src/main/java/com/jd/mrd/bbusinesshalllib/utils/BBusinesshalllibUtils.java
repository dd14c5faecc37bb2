/*
 * Static helpers for form input: pattern checks on ID card, mobile and landline strings, rounding
 * a double to three decimals, switching an EditText between editable and locked, and turning the
 * current or a given time into text. makeLovelyDate relies on getStartTimeOfDay to label a date
 * relative to today's local midnight.
 */
package com.jd.mrd.bbusinesshalllib.utils;

import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BBusinesshalllibUtils {

    /**
     * 身份证的正则表达式
     *
     * @param idCard
     * @return
     */
    public static boolean is18ByteIdCard(String idCard) {
        // Accepts exactly 18 characters: a non-zero first digit, five digits, a year starting 18,
        // 19, 2x or 3x, a month 01-12, a two-character day token, three digits, and a final digit
        // or X/x. A null idCard throws NullPointerException from matcher.
        String reg = "^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(idCard);
        if (matcher.matches()) {
            return true;
        }

        return false;
    }

    /**
     * 保留小数点后3位有效数字，然后由String转换为double类型
     * @param number
     * @return
     */
    public static double formateNumber(double number) {
        DecimalFormat format = new DecimalFormat("#.000");
        // Rounds with DecimalFormat's default half-even mode, e.g. 1.23456 formats to "1.235"; 0.5
        // formats to ".500", which still parses back to 0.5.
        return Double.parseDouble(format.format(number));
    }

    /**
     * 根据参数设置EditText是否可编辑
     *
     * @param editText
     * @param enableInput
     */
    public static void setEditTextEnable(EditText editText, boolean enableInput) {
        if (!enableInput) {
            // Disabling also clears the text, and TYPE_NULL keeps the soft keyboard from opening.
            editText.setText("");
        }
        editText.setFocusable(enableInput);
        editText.setFocusableInTouchMode(enableInput);
        editText.setLongClickable(enableInput);
        editText.setInputType(enableInput ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL);
    }

    /**
     * 生成当前时间戳（毫秒）
     */
    public static String dateTimeMsec() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String currentTimeStr = simpleDateFormat.format(new Date());
        return currentTimeStr;
    }

    public static String makeLovelyDate(Date date) {
        if (date == null) {
            return "";
        }
        String res = "";

        SimpleDateFormat shortDateDF = new SimpleDateFormat("MM月dd日");
        SimpleDateFormat atTimeDF = new SimpleDateFormat(" HH:mm");

        long midnightTime = getStartTimeOfDay();
        long time = date.getTime() - midnightTime;

        // Gives fractional days since today's midnight. For example, 30 hours later gives 1.25 and
        // so "明天", while 2 hours before midnight gives about -0.08, which floors to -1 and gives
        // "昨天".
        double dValue = time / 24.0 / 3600.0 / 1000.0;
        // 向下取整，使今天零点之前的时间落在前一天
        int day = new Double(Math.floor(dValue)).intValue();

        switch (day) {
            case -1:
                res = "昨天";
                break;
            case 0:
                res = "今天";
                break;
            case 1:
                res = "明天";
                break;
            case 2:
                res = "后天";
                break;
            default:
                res = shortDateDF.format(date);
                break;
        }
        // atTimeDF's pattern starts with a space, so label and time come out as "今天 08:30".
        res += atTimeDF.format(date);
        return res;
    }

    public static long getStartTimeOfDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 判断手机号码
     *
     * @param number
     * @return
     */
    public static boolean isMobile(String number) {
        // Null or empty input returns false; otherwise only a leading "1" and a length of 11 are
        // required.
        return !TextUtils.isEmpty(number) && number.startsWith("1")
                && number.length() == 11;
    }

    /**
     * 固话的正则表达式
     *
     * @param tel
     * @return
     */
    public static boolean isPhone(String tel) {
        // Matches 7 to 20 characters that start and end with a digit, with digits, commas or
        // hyphens in between.
        return !TextUtils.isEmpty(tel) && tel.matches("^[\\d]{1}[0-9,-]{5,18}[\\d]{1}$");
    }
}
