/*
 * Static text helpers for label layout and validation: splitting remarks and addresses into lines,
 * measuring text width, checking numbers, and trimming or defaulting strings. getDmsCodeSubIndex
 * measures a code with the per-character widths from getMap and leaves the width that fits in the
 * static firstLineSpace. getFirstLineSpace reads that value back, so call it after
 * getDmsCodeSubIndex; it reflects only the latest call.
 */
package com.jd.mrd.bbusinesshalllib.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    private static int firstLineSpace;

    /**
     * 判断str是否为数字
     * @param str
     * @return
     */
    public static boolean isNumeric(String str){
        boolean result = false;
        Pattern pattern = Pattern.compile("-?[0-9]+\\.?[0-9]*");
        String bigStr;
        try {
            // BigDecimal rejects blanks, letters and null, and that NullPointerException is caught
            // too. Its toString can switch to exponent form, which the pattern rejects: "1e3"
            // becomes "1E+3" and "0.0000001" becomes "1E-7", while "+5" becomes "5" and passes.
            bigStr = new BigDecimal(str).toString();
        } catch (Exception e) {
            return result;//异常 说明包含非数字。
        }
        Matcher isNum = pattern.matcher(bigStr);
        if( !isNum.matches() ){
            return result;
        }
        return true;
    }

    /**
     * 备注拆分行
     * @param remark
     * @return
     */
    public static String[] splitRemark(String remark) {
        if (TextUtils.isEmpty(remark)) {
            return null;
        }
        String[] _remark = null;
        // Counts chars, not getStringLen widths. Up to 12 stays one line; 13-24 gives 12 plus the
        // rest; 25-48 gives 12, 12 and the rest; over 48 gives 12, 12, 24 and the rest. For
        // example, a 30-char remark splits 12/12/6.
        if (remark.length() <= 12) {
            _remark = new String[1];
            _remark[0] = remark;
        } else if (remark.length() > 12 && remark.length() <= 24) {
            _remark = new String[2];
            _remark[0] = remark.subSequence(0, 12).toString();
            _remark[1] = remark.substring(12);
        } else if (remark.length() > 24 && remark.length() <= 48) {
            _remark = new String[3];
            _remark[0] = remark.subSequence(0, 12).toString();
            _remark[1] = remark.substring(12, 24);
            _remark[2] = remark.substring(24);
        } else if (remark.length() > 48) {
            _remark = new String[4];
            _remark[0] = remark.subSequence(0, 12).toString();
            _remark[1] = remark.substring(12, 24);
            _remark[2] = remark.substring(24, 48);
            _remark[3] = remark.substring(48);
        }
        return _remark;
    }

    public static String[] getSenderAdress(String address) {
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        String[] _address = null;
        // Up to 63 chars stay on one line; longer text splits into the first 63 and all the rest.
        if (address.length() <= 63) {
            _address = new String[1];
            _address[0] = address;
        } else if (address.length() > 63) {
            _address = new String[2];
            _address[0] = address.subSequence(0, 63).toString();
            _address[1] = address.substring(63);

        }
        return _address;
    }

    /**
     * 按宽度将地址拆分为多行，最后一行放剩余全部内容
     */
    public static List<String> splitReceiverAddress(String cnstr, int _Left, int _Right, int height) {
        if (TextUtils.isEmpty(cnstr)) {
            return null;
        }

        List<String> result = new ArrayList<String>();
        int tmplen = 0;
        String tmpstr = null;
        int cntLength = 0;

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < cnstr.length(); i++) {
            // Once height-1 lines are filled, the text from i onward becomes one last line; a
            // height of 1 or less returns the whole string as a single entry.
            if (result.size() >= height -1) {
                result.add(cnstr.substring(i));
                break;
            } else {
                tmpstr = cnstr.substring(i, i + 1);
                tmplen = getStringLen(tmpstr);
            }
            cntLength = cntLength + tmplen;
            // Line width is summed with getStringLen. For example, "ABCDE" with _Right 4 and
            // height 3 gives "ABCD" then "E".
            if (cntLength > _Right) {
                result.add(sb.toString());
                sb.setLength(0);
                sb.append(tmpstr);
                cntLength = 0 + tmplen;
                // The char that overflowed starts the new line, so when it is the last char it
                // must be flushed here or it would never be added.
                if (i == cnstr.length() -1) {
                    result.add(sb.toString());
                }
            } else {
                sb.append(tmpstr);
                if (i == cnstr.length() -1) {
                    result.add(sb.toString());
                    sb.setLength(0);
                    cntLength = 0;
                }
            }

        }
        return result;
    }

    public static int getStringLen(String str) {
        if (str == null) {
            str = " ";
        }
        int valueLength = 0;
        char c;
        for (int i = 0; i < str.length(); i++) {
            c = str.charAt(i);
            // Chars up to 255 count as 1 and all others, such as Chinese characters, count as 2;
            // null is measured as one space, giving 1.
            if (c>=0 && c<= 255) {
                valueLength ++;
            } else {
                valueLength += 2;
            }
        }
        return valueLength;
    }

    public static int getDmsCodeSubIndex(String dmsNo, int Limit) {
        String key = null;
        Map<String, Integer> maps = StringUtil.getMap();
        int i = 0, width = 0;
        while (i < dmsNo.length()) {
            for (Map.Entry<String, Integer> entry : maps.entrySet()) {
                key = entry.getKey();
                // Characters missing from the map, such as lowercase letters, add no width; dmsNo
                // must not be null.
                if (key.equals(dmsNo.substring(i, i + 1))) {
                    width += entry.getValue();
                    // Returns the index of the first char that pushes the sum past Limit and keeps
                    // the sum before it. For example, "AB1" with Limit 50: A gives 30, B brings it
                    // to 57, so it returns 1 and firstLineSpace is 30.
                    if (width > Limit) {
                        firstLineSpace = width - entry.getValue();
                        return i;
                    }

                }
            }
            i += 1;
        }
        // Everything fit, so the index is the full length and the total width is kept.
        firstLineSpace = width;
        return i;
    }

    public static int getFirstLineSpace() {
        return firstLineSpace;
    }

    public static Map<String, Integer> getMap() {
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put("A", 30);
        map.put("B", 27);
        map.put("C", 30);
        map.put("D", 28);
        map.put("E", 25);
        map.put("F", 24);
        map.put("G", 31);
        map.put("H", 26);
        map.put("I", 8);
        map.put("J", 23);
        map.put("K", 27);
        map.put("L", 23);
        map.put("M", 33);
        map.put("N", 27);
        map.put("O", 32);
        map.put("P", 26);
        map.put("Q", 32);
        map.put("R", 26);
        map.put("S", 26);
        map.put("T", 28);
        map.put("U", 27);
        map.put("V", 29);
        map.put("W", 42);
        map.put("X", 30);
        map.put("Y", 32);
        map.put("Z", 25);
        map.put("0", 25);
        map.put("1", 15);
        map.put("2", 23);
        map.put("3", 23);
        map.put("4", 25);
        map.put("5", 23);
        map.put("6", 23);
        map.put("7", 23);
        map.put("8", 23);
        map.put("9", 23);
        map.put("-", 16);
        return map;
    }

    /**
     *
     * @param dmsno
     * @return :计算DmsNo占用宽度
     */
    public static int obtainLength(String dmsno) {
        if (dmsno == null) {
            return 0;
        }
        // Each char counts 24 regardless of the getMap table, so the result is the length times
        // 24.
        int len = 0;
        for (int j = 0; j < dmsno.length(); j++) {
            len += 24;
        }
        return len;
    }

    /**
     * null串数据返回为空串
     * @param data
     * @return
     */
    public static String replaceNull(String data) {
        return TextUtils.isEmpty(data) ? "" : data;
    }

    /**
     * 截取第一个“-”之前的部分
     * @param data
     * @return
     */
    public static String removeUnderLine(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        if (data.indexOf("-") != -1) {
            // Keeps the text before the first hyphen, e.g. "A12-3-4" gives "A12" and "-X" gives an
            // empty string.
            return data.substring(0, data.indexOf("-"));
        } else {
            return data;
        }
    }
}
