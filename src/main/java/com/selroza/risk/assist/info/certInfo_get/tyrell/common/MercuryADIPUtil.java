/*
 * Plausibility checks for device identifiers. The *Legal methods test the length and count digit
 * or hex characters. The *Default methods flag values that are all zeros, one repeated character,
 * or an exact entry in a fixed placeholder list. MAC strings are first normalized by mac2mac12,
 * which strips ':', '-' and ',', so "aa:bb:cc:dd:ee:ff" and "aabbccddeeff" are treated alike;
 * mac2mac17 puts a separator back after every two characters. An empty string counts as all zeros,
 * so the *Default methods report it as a default.
 */
package com.selroza.risk.assist.info.certInfo_get.tyrell.common;

/**
 * ADIP相关工具方法集
 * 
 *
 */
public class MercuryADIPUtil {

    /**
     * Matched exactly and case-sensitively against the whole identifier.
     */
    private final static String[] ImeiDefault = { "a12345678901234", "123456789012345" };
    private final static String[] MacDefault = { "020000000000", "525400123456", "123456789012" };

    /**
     * 判断IMEI是否合法
     * 
     * @param imei
     * @return true:合法 false:不合法
     */
    public static boolean isImeiLegal(String imei) {
        if (imei == null) {
            return false;
        } else if (imei.length() < 1) {
            return false;
        }
        // Requires 14 to 18 characters with at least 13 ASCII digits, and other characters are
        // allowed. For example, "a12345678901234" (15 chars, 14 digits) passes here but also
        // matches ImeiDefault, so callers check both.
        if (imei.length() < 14 || imei.length() > 18) {
            return false;
        }
        char[] c = imei.toCharArray();
        int intCount = 0;
        for (char element : c) {
            if ('0' <= element && '9' >= element) {
                intCount++;
            }
        }
        if (intCount < 13) {
            return false;
        }

        return true;
    }

    /**
     * 判断Mac是否合法
     * 
     * @param mac
     * @return true:合法 false:不合法
     */
    public static boolean isMacLegal(String mac) {
        if (mac == null) {
            return false;
        }
        mac = mac2mac12(mac);
        if (mac.length() < 1) {
            return false;
        }
        // Length is checked after the separators are stripped; for example, "aa:bb:cc:dd:ee:ff"
        // becomes 12 characters.
        if (mac.length() < 11 || mac.length() > 13) {
            return false;
        }
        char[] c = mac.toCharArray();
        int intCount = 0;
        // Counts hex digits in either case and needs at least 11, so a 12-character value may
        // still contain one non-hex character.
        for (char element : c) {
            if ('0' <= element && '9' >= element) {
                intCount++;
            }
            if ('a' <= element && 'f' >= element) {
                intCount++;
            }
            if ('A' <= element && 'F' >= element) {
                intCount++;
            }
        }
        if (intCount < 11) {
            return false;
        }

        return true;
    }

    /**
     * 判断Aid是否合法
     * 
     * @param aid
     * @return true:合法 false:不合法
     */
    public static boolean isAidLegal(String aid) {
        if (aid == null) {
            return false;
        } else if (aid.length() < 1) {
            return false;
        }
        // Only the length is checked (15 to 17 characters); the characters themselves are not
        // inspected.
        if (aid.length() < 15 || aid.length() > 17) {
            return false;
        }

        return true;
    }

    /**
     * 判断IMEI是否是默认值
     * 
     * @return true:默认值 false:不是默认值
     */
    public static boolean isImeiDefault(String imei) {
        // Checks run in order: all zeros, then a single repeated character, then the placeholder
        // list. The first match returns true.
        if (isAllZero(imei)) {
            return true;
        } else if (isAllEqual(imei)) { // imei是否是重复值
            return true;
        } else {
            for (String s : ImeiDefault) {
                if (s.equals(imei)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断Mac地址是否是默认值
     * 
     * @return true:默认值 false:不是默认值
     */
    public static boolean isMacDefault(String mac) {
        // Separators are stripped before comparing, so "02:00:00:00:00:00" matches the list entry
        // "020000000000".
        mac = mac2mac12(mac);
        if (isAllZero(mac)) { // mac是否是全零
            return true;
        } else if (isAllEqual(mac)) { // mac是否是重复值
            return true;
        } else {
            for (String s : MacDefault) {
                if (s.equals(mac)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断Aid是否是默认值
     * 
     * @return true:默认值 false:不是默认值
     */
    public static boolean isAidDefault(String aid) {
        // There is no placeholder list for Aid; only all-zero and repeated-character values count
        // as defaults.
        if (isAllZero(aid)) { // aid是否是全零
            return true;
        } else if (isAllEqual(aid)) { // aid是否是重复值
            return true;
        } else {
            return false;
        }
    }

    /**
     * 将mac地址中的":" "-" ","去掉
     * 
     * @return
     */
    public static String mac2mac12(String s) {
        // Removes every occurrence of each separator, not only those between pairs.
        s = s.replace(":", "").replace("-", "").replace(",", "");
        return s;
    }

    /**
     * mac补充为17位
     * 
     * @return
     */
    public static String mac2mac17(String mac, char cSeparate) {
        // Only 12-character input is reformatted and anything else is returned unchanged; for
        // example, mac2mac17("aabbccddeeff", ':') gives "aa:bb:cc:dd:ee:ff".
        if (mac.length() != 12) {
            return mac;
        }
        char[] b = { mac.charAt(0), mac.charAt(1), cSeparate, mac.charAt(2), mac.charAt(3), cSeparate, mac.charAt(4), mac.charAt(5), cSeparate, mac.charAt(6),
                mac.charAt(7), cSeparate, mac.charAt(8), mac.charAt(9), cSeparate, mac.charAt(10), mac.charAt(11) };
        return new String(b);
    }

    /*
     * ----------------------------------- 内部依赖函数 -----------------------------------
     */
    /**
     * 判断序列是否全零
     * 
     * @return true:全零 false:不是全零
     */
    private static boolean isAllZero(String s) {
        // An empty string has no non-'0' character and returns true, which is why empty
        // identifiers count as defaults.
        char[] c = s.toCharArray();
        for (char element : c) {
            if (element != '0') {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断序列是否全部同一字符
     * 
     * @return true:是同一字符 false:不是同一字符
     */
    private static boolean isAllEqual(String s) {
        // charAt(0) throws on an empty string. The callers reach this only after isAllZero has
        // returned false, which rules out an empty input.
        final char tmpChar = s.charAt(0);
        char[] c = s.toCharArray();
        for (char element : c) {
            if (element != tmpChar) {
                return false;
            }
        }
        return true;
    }

}
