/*
 * Converts hex text to bytes and bytes to strings in a named charset, with hexCharValue supplying
 * each hex digit's value to hexToBytes.
 */
package com.jd.mrd.jdhelp.largedelivery.utils;

import java.io.UnsupportedEncodingException;

public class ByteUtil {

    private ByteUtil() {
    }

    /**
     * Converts a hexadecimal string into a byte array.
     * 
     * @param hex
     *            - string to parse
     * @return bytes - bytes from this hex string
     */
    public static byte[] hexToBytes(String hex) {
        byte[] results = null;

        if (hex != null) {

            // Odd-length input gets a trailing "0", so "abc" gives the two bytes 0xAB and 0xC0;
            // null input gives null.
            int length = (hex.length() + 1) / 2;
            results = new byte[length];

            if ((hex.length() & 0x01) == 0x01) {
                hex += "0";
            }

            for (int i = 0; i < results.length; i++) {
                int index = i * 2;
                // Each pair is read high digit first, and characters that are not hex digits count
                // as 0.
                byte bl = hexCharValue(hex.charAt(index + 1));
                byte bh = hexCharValue(hex.charAt(index));
                results[i] = (byte) (bh << 4 | bl);
            }
        }
        return results;
    }

    public static String bytesToString(byte[] bytes, String charsetName) {
        // Returns null when the charset name is not supported.
        String result = null;
        try {
            result = new String(bytes, charsetName);
        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }

    public static String bytesToLatin1(byte[] bytes) {
        return bytesToString(bytes, "ISO-8859-1");
    }

    public static String bytesToUtf8(byte[] bytes) {
        return bytesToString(bytes, "UTF-8");
    }

    public static byte hexCharValue(char ch) {
        final int min = 'a';
        final int max = 'f';
        final int caps = 'A';
        final int num = '0';
        int result = 0;
        // Maps 'a' to 'f' and 'A' to 'F' onto 10 to 15, and '0' to '9' onto 0 to 9; any other
        // character yields 0.
        if (ch <= max && ch >= min) {
            result = ch - min + 0xa;
        } else if (ch <= 'F' && ch >= caps) {
            result = ch - caps + 0xa;
        } else if (ch <= '9' && ch >= num) {
            result = ch - num;
        }
        return (byte) result;
    }

}
