/*
 * Screens device identifiers (IMEI, MAC address and the value checked by the Aid methods) with two
 * kinds of test. The Legal methods check length and character content. The Default methods reject
 * placeholder values that are all '0', one repeated character, or found on a fixed list. MAC input
 * is first stripped of ':', '-' and ',' by mac2mac12, so both tests see the bare form. The Default
 * methods need a non-null, non-empty value, which a passing Legal check guarantees.
 */
package com.selroza.risk.assist.info.certInfo_get.common;

public class MercuryADIPUtil {
    /**
     * Placeholder IMEIs, compared by exact string equality after the all-zero and all-same checks.
     */
    private static final String[] ImeiDefault = {"a12345678901234", "123456789012345"};
    /**
     * Placeholder MACs in bare 12-character form; because they are compared with mac2mac12 output,
     * "02:00:00:00:00:00" matches the first entry.
     */
    private static final String[] MacDefault = {"020000000000", "525400123456", "123456789012"};

    public static boolean isImeiLegal(String imei) {
        if (imei == null ||
                imei.length() < 1) {
            return false;
        }
        // Accepts 14 to 18 characters, at least 13 of which must be digits, so up to five other
        // characters may appear. For example, "12-345678-901234" has 16 characters and 14 digits,
        // so it passes.
        if (imei.length() < 14 || imei.length() > 18) {
            return false;
        }
        char[] imeiChars = imei.toCharArray();
        int legal = 0;
        for (char imeiChar : imeiChars) {
            if ('0' <= imeiChar && '9' >= imeiChar) {
                legal++;
            }
        }
        return legal >= 13;
    }

    public static boolean isMacLegal(String mac) {
        // Null is tested before mac2mac12, whose replace calls need a non-null string.
        String mac12 = mac == null ? null : mac2mac12(mac);
        if (null == mac12 || mac12.length() < 1) {
            return false;
        }
        // After separators are removed, 11 to 13 characters are accepted, and at least 11 of them
        // must be hex digits.
        if (mac12.length() < 11 || mac12.length() > 13) {
            return false;
        }
        char[] macChar12 = mac12.toCharArray();
        int legal = 0;
        // The three ranges do not overlap, so each character adds at most 1 to legal, and case is
        // not checked.
        for (char aMacChar12 : macChar12) {
            if ('0' <= aMacChar12 && '9' >= aMacChar12) {
                legal++;
            }
            if ('a' <= aMacChar12 && 'f' >= aMacChar12) {
                legal++;
            }
            if ('A' <= aMacChar12 && 'F' >= aMacChar12) {
                legal++;
            }
        }
        return legal >= 11;
    }

    public static boolean isAidLegal(String aid) {
        if (null == aid || aid.length() < 1) {
            return false;
        }
        // Only length is tested: any 15, 16 or 17 characters pass.
        return !(aid.length() < 15 || aid.length() > 17);
    }

    public static boolean isImeiDefault(String imei) {
        // isAllZero runs first and returns true on an empty string, so isAllEqual, which reads
        // charAt(0), never sees an empty value.
        if (isAllZero(imei)) return true;
        if (isAllEqual(imei)) return true;
        for (String deviceIdDefault : ImeiDefault) {
            if (deviceIdDefault.equals(imei)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMacDefault(String mac) {
        // There is no null check here, unlike in isMacLegal, so mac must be non-null.
        String mac12 = mac2mac12(mac);
        if (isAllZero(mac12)) return true;
        if (isAllEqual(mac12)) return true;
        for (String aMacDefault : MacDefault) {
            if (aMacDefault.equals(mac12)) {
                return true;
            }
        }
        return false;
    }


    public static boolean isAidDefault(String aid) {
        if (isAllZero(aid)) return true;
        if (isAllEqual(aid)) return true;
        return false;
    }

    public static String mac2mac12(String mac) {
        // Removes every ':', '-' and ',' anywhere in the string; other characters, such as spaces,
        // stay.
        String mac12 = mac.replace(":", "");
        mac12 = mac12.replace("-", "");
        mac12 = mac12.replace(",", "");
        return mac12;
    }

    /**
     * 适用于12位MAC地址
     */
    public static String mac2mac17(String mac12, char sep) {
        // Any length other than 12 is returned unchanged. With sep ':', "001A2B3C4D5E" becomes
        // "00:1A:2B:3C:4D:5E".
        if (mac12.length() != 12) {
            return mac12;
        }
        char[] mac17 = new char[17];
        mac17[0] = mac12.charAt(0);
        mac17[1] = mac12.charAt(1);
        mac17[2] = sep;
        mac17[3] = mac12.charAt(2);
        mac17[4] = mac12.charAt(3);
        mac17[5] = sep;
        mac17[6] = mac12.charAt(4);
        mac17[7] = mac12.charAt(5);
        mac17[8] = sep;
        mac17[9] = mac12.charAt(6);
        mac17[10] = mac12.charAt(7);
        mac17[11] = sep;
        mac17[12] = mac12.charAt(8);
        mac17[13] = mac12.charAt(9);
        mac17[14] = sep;
        mac17[15] = mac12.charAt(10);
        mac17[16] = mac12.charAt(11);
        return new String(mac17);
    }

    /**
     * 检验字符串内每个字符是不是都是’0‘
     */
    private static boolean isAllZero(String n) {
        // An empty string gives true, because the loop body never runs.
        char[] s = n.toCharArray();
        for (char aS : s) {
            if (aS != '0') {
                return false;
            }
        }
        return true;
    }

    /**
     * 检验字符串内每个字符是不是都相同
     */
    private static boolean isAllEqual(String n) {
        // n must have at least one character, or charAt(0) throws.
        char t = n.charAt(0);
        char[] s = n.toCharArray();
        for (char aS : s) {
            if (aS != t) {
                return false;
            }
        }
        return true;
    }
}
