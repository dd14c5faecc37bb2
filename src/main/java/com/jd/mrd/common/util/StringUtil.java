/*
 * Provides null-safe string checks, line-by-line consumption of a text buffer, and slicing or
 * joining of byte arrays. It also counts how many trailing bytes form an incomplete UTF-8
 * character.
 */
package com.jd.mrd.common.util;

import java.nio.charset.Charset;

/**
 * 字符串与字节数组工具。
 */
public class StringUtil {

    /** null 或长度为 0 */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** null、空串或只含空白字符 */
    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isWhitespace decides blankness, so "  \t" counts as blank.
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** null 转为空串 */
    public static String emptyIfNull(String str) {
        return str == null ? "" : str;
    }

    /** null 转为空串 */
    public static String nullToEmpty(String str) {
        return emptyIfNull(str);
    }

    /**
     * 从缓冲区头部取出一行（不含换行符），并把这一行连同换行符从缓冲区删除。
     * 没有换行符时取出全部内容。
     */
    public static String readLine(StringBuffer buffer) {
        int index = buffer.indexOf("\n");
        String line;
        if (index < 0) {
            // An empty buffer returns "" and stays empty, which looks the same as reading an empty
            // line from "\n".
            line = buffer.toString();
            buffer.setLength(0);
        } else {
            line = buffer.substring(0, index);
            // Removes the line and its newline, so repeated calls walk the buffer one line at a
            // time.
            buffer.delete(0, index + 1);
        }
        // Strips one trailing carriage return so CRLF lines come back clean. For example,
        // "ab\r\ncd" yields "ab" and leaves "cd".
        if (line.endsWith("\r")) {
            line = line.substring(0, line.length() - 1);
        }
        return line;
    }

    /** 缓冲区中换行符的个数 */
    public static int countNewlines(CharSequence buffer) {
        int count = 0;
        for (int i = 0; i < buffer.length(); i++) {
            if (buffer.charAt(i) == '\n') {
                count++;
            }
        }
        return count;
    }

    /** 截取 src 从 begin 开始 count 个字节 */
    public static byte[] subBytes(byte[] src, int begin, int count) {
        // Out-of-range begin or count throws rather than being clamped.
        byte[] bs = new byte[count];
        System.arraycopy(src, begin, bs, 0, count);
        return bs;
    }

    /** 拼接两个字节数组，first 可为 null */
    public static byte[] concatBytes(byte[] first, byte[] second, Charset charset) {
        // When one side is null or empty, the other array itself is returned. The result may
        // therefore share storage with an argument, and it is null when both inputs are null.
        if (first == null || first.length == 0) {
            return second;
        }
        if (second == null || second.length == 0) {
            return first;
        }
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /**
     * 结尾处未完整的 UTF-8 字符所占的字节数（0 表示以完整字符结尾）。
     */
    public static int countTrailingHighBytes(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return 0;
        }
        int i = bytes.length - 1;
        int continuation = 0;
        // 向前跳过续字节 10xxxxxx
        while (i >= 0 && (bytes[i] & 0xC0) == 0x80 && continuation < 3) {
            continuation++;
            i--;
        }
        if (i < 0) {
            // Every byte was a continuation byte, so their count is returned. For example, {0x80}
            // gives 1.
            return continuation;
        }
        int lead = bytes[i] & 0xFF;
        int need;
        if ((lead & 0x80) == 0) {
            // A single-byte character means nothing is pending, so 0 is returned.
            return 0;
        } else if ((lead & 0xE0) == 0xC0) {
            need = 1;
        } else if ((lead & 0xF0) == 0xE0) {
            need = 2;
        } else if ((lead & 0xF8) == 0xF0) {
            need = 3;
        } else {
            // Any other lead byte is not a valid start byte and counts as complete.
            return 0;
        }
        // Too few continuation bytes after the lead means the lead plus those bytes are
        // unfinished. For example, E4 BD has need 2 and continuation 1, so it returns 2; E4 BD A0
        // returns 0.
        return continuation < need ? continuation + 1 : 0;
    }
}
