/*
 * Holds only fields: four HTML entity character arrays, a Random, a 72-character alphabet, sixteen
 * zero characters, a MessageDigest and a public ellipsis entity string.
 */
package com.jd.mrd.jdhelp.installandrepair.util;

import java.security.MessageDigest;
import java.util.Random;

public final class StringUtil {

    private static final char[] quotEntity = "&quot;".toCharArray();

    private static final char[] ampEntity = "&amp;".toCharArray();

    private static final char[] ltEntity = "&lt;".toCharArray();

    private static final char[] gtEntity = "&gt;".toCharArray();

    private static Random random = new Random();

    /**
     * Digits appear twice, once before the lower-case and once before the upper-case letters.
     */
    private static char[] digitsAndLetters =
            "0123456789abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private static final char[] zeroChars = "0000000000000000".toCharArray();

    private static MessageDigest digest;

    public static String ellipsis = "&#133";
}
