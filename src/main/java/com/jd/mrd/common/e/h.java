package com.jd.mrd.common.e;

/**
 * 字符串判空（旧版本的类名与方法名）。
 */
public class h {

    /** null 或空串返回 true */
    public static boolean lI(String str) {
        return str == null || str.length() == 0;
    }
}
