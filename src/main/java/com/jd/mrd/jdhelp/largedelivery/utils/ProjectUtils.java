/*
 * Classifies and normalizes delivery order numbers and maps status codes to Chinese labels.
 * classifyOrderNo tests the upper-cased, trimmed number against several regular expressions. It
 * uses isValidCheckDigit for the POS patterns and startsWithQ for the last case. normalizeOrderNo
 * combines that result with getOrderPrefix and isVersionFormat to strip suffixes. isSpecialOrder
 * inspects fixed positions in QR code content, and the other helpers are standalone checks.
 */
package com.jd.mrd.jdhelp.largedelivery.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProjectUtils {
    private ProjectUtils() {
    }

    /**
     * 分析订单类型
     *
     * @param orderNo 面单单号
     * @return -1-失败 1-正常POS单  2-特殊或者终端单 ;3-NFC
     */
    public static int classifyOrderNo(String orderNo) {
        // orderNo must be non-null, and the result stays -1 when no branch matches. The order of
        // the checks decides the result. For example, 12345678 matches the pattern for 8 or more
        // digits and gives 1. 1042900004705-504-1-4 fails the digit-only and alphanumeric patterns
        // because of its dashes, and the terminal pattern gives 2.
        int iRet = -1;
        orderNo = orderNo.toUpperCase().trim();
        //pos单号，校验码为0-6，长度12位以上的数字
        Pattern pat_pos = Pattern.compile("^[1-9][0-9]{10,}[0-6]$", Pattern.CASE_INSENSITIVE);
        Matcher mat_pos = pat_pos.matcher(orderNo);
        //面单单号，8位以上数字
        Pattern pat_paper = Pattern.compile("^[1-9]\\d{7,}$", Pattern.CASE_INSENSITIVE);
        Matcher mat_paper = pat_paper.matcher(orderNo);
        //终端单号 1042900004705-504-1-4
        Pattern pat_other2 = Pattern.compile("^[0-9]\\d{7,}-\\d+-\\d+-[0-9A-Z]*$", Pattern.CASE_INSENSITIVE);
        Matcher mat_other2 = pat_other2.matcher(orderNo);
        //特殊单号，9位以上数字+N+数字+S+数字+(H+数字字母)
        Pattern pat_other3 = Pattern.compile("^[0-9]\\d{8,}N\\d+S\\d+(H[0-9A-Z]+)?$", Pattern.CASE_INSENSITIVE);
        Matcher mat_other3 = pat_other3.matcher(orderNo);

        // Unlike pat_pos, this pattern allows a leading zero, and both need at least 12 characters
        // ending in a digit from 0 to 6.
        Pattern pat_pos2 = Pattern.compile("^[0-9]{11,}[0-6]$", Pattern.CASE_INSENSITIVE);
        Matcher mat_pos2 = pat_pos2.matcher(orderNo);
        //6-50位数字加字母组成的单号
        Pattern pat_paper_new = Pattern.compile("[A-Za-z0-9]{6,50}", Pattern.CASE_INSENSITIVE);
        Matcher mat_paper_new = pat_paper_new.matcher(orderNo);

        if (mat_paper.matches()) {
            iRet = 1;//面单号
        } else if (mat_pos.matches() && isValidCheckDigit(orderNo)) {
            iRet = 1;//pos单号
        } else if (mat_pos2.matches() && isValidCheckDigit(orderNo)) {
            iRet = 1;//pos单号
        } else if (mat_paper_new.matches()) {
            iRet = 1;
        } else if (mat_other2.matches() || mat_other3.matches()) {
            iRet = 2;//终端单号或特殊单号 特殊
        } else if (startsWithQ(orderNo)) {
            iRet = 3;//NFC单
        }
        return iRet;
    }

    protected static boolean startsWithQ(String orderNo) {
        if (TextUtils.isEmpty(orderNo)) {
            return false;
        }
        // Upper-casing means a lowercase q also counts.
        if (orderNo.toUpperCase().startsWith("Q")) {
            return true;
        }
        return false;
    }

    /**
     * 检查正向pos单号校验码是否符合标准
     *
     * @return true-符合，false-不符合
     */
    public static boolean isValidCheckDigit(String orderNo) {
        // Only 12 to 19 characters are checked, which keeps the parsed prefix within long range.
        // The last digit must equal the prefix modulo 7. For example, in 123456789013, 12345678901
        // % 7 is 3, so the number passes.
        if ((orderNo.length() > 11) && (orderNo.length() < 20)) {
            String s = orderNo.substring(0, orderNo.length() - 1);
            long num1 = Long.parseLong(s);
            long num2 = Long.parseLong(orderNo.substring(orderNo.length() - 1, orderNo.length()));
            //以9999开头的单号不验证直接返回true
            if (orderNo.substring(0, 4).equals("9999")) {
                return true;
            }
            long yushu = num1 % 7;
            if (yushu == num2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Codes are compared as exact text, so null, unknown codes or codes with spaces give the empty
     * string.
     */
    public static String getStatusText(String status) {
        String statusText = "";
        if ("1".equals(status)) {
            statusText = "配送";
        } else if ("2".equals(status)) {
            statusText = "妥投";
        } else if ("3".equals(status)) {
            statusText = "拒收";
        } else if ("4".equals(status)) {
            statusText = "再投";
        } else if ("44".equals(status)) {
            statusText = "半收";
        } else if ("300".equals(status)) {
            statusText = "退款";
        } else if ("-2".equals(status)) {
            statusText = "锁定";
        } else if ("-3".equals(status)) {
            statusText = "取消";
        }
        return statusText;
    }

    /**
     * 验证字符是否为空
     */
    public static boolean isNullOrEmpty(String text) {
        // The literal text "null" also counts as empty.
        if (text == null || "null".equals(text) || "".equals(text))
            return true;
        return false;
    }

    /**
     * 判断单号位终端单号(版本号格式)
     */
    public static boolean isVersionFormat(String orderNo) {
        orderNo = orderNo.toUpperCase().trim();
        //版本号单号
        Pattern pat_other = Pattern.compile("^V\\w*N\\d+S\\d+H[0-9A-Z]*$", Pattern.CASE_INSENSITIVE);
        Matcher mat_other = pat_other.matcher(orderNo);
        if (mat_other.matches()) {
            return true;
        }
        return false;
    }

    /**
     * 获取单号前缀
     *
     * @return 订单前缀
     */
    public static String getOrderPrefix(String orderNo) {
        String prefixOrderNo;
        // The dash branch applies only when a dash appears after the first character, and it keeps
        // the original case: 1042900004705-504-1-4 gives 1042900004705. Otherwise the upper-cased
        // text before the first N is returned: 123456789N1S1 gives 123456789. If there is no N
        // either, the whole upper-cased number comes back.
        if (orderNo.indexOf("-") > 0) {
            prefixOrderNo = orderNo.split("-")[0];
        } else {
            prefixOrderNo = orderNo.toUpperCase().split("N")[0];
        }
        return prefixOrderNo;
    }

    /**
     * 标准化单号,使单号只包含简单数字、字母
     *
     * @param input 输入的单号
     * @return 标准单号
     */
    public static String normalizeOrderNo(String input) {
        // Type 2 numbers are cut to their prefix. Any other number in version format loses
        // everything from its last N, and the rest come back unchanged.
        int orderType = ProjectUtils.classifyOrderNo(input);
        if (orderType == 2) {
            input = ProjectUtils.getOrderPrefix(input);
        } else if (ProjectUtils.isVersionFormat(input)) {
            // The cut is made at the last N, so V12N3S4H5 becomes V12. Upper-casing ASCII text
            // keeps its length, so the index also fits the original string.
            input = input.substring(0, input.toUpperCase().lastIndexOf("N"));
        }
        return input;
    }

    /**
     * 测试二维码是否特殊单号,首先查找特殊单号标识
     *
     * @param qrContent 二维码内容
     * @return true-是特殊单号标识
     */
    public static boolean isSpecialOrder(String qrContent) {
        if (TextUtils.isEmpty(qrContent)) {
            return false;
        }

        boolean isSpecial = false;
        //特殊标识1
        Pattern pat = Pattern.compile("^.{113}[0][0][0][1][0].*$", Pattern.CASE_INSENSITIVE);
        Matcher mat = pat.matcher(qrContent);
        if (mat.matches()) {
            isSpecial = true;
        }

        //特殊标识2
        pat = Pattern.compile("^.{113}[0][0][0][1][2].*$", Pattern.CASE_INSENSITIVE);
        mat = pat.matcher(qrContent);
        if (mat.matches()) {
            isSpecial = true;
        }

        return isSpecial;
    }


}
