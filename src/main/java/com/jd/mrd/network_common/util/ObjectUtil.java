/*
 * Renders any object as fastjson JSON text, and null as "null".
 */
package com.jd.mrd.network_common.util;

/**
 * 对象的文字表示（JSON）。
 */
public class ObjectUtil {

    public static String toString(Object object) {
        return object == null ? "null" : MyJSONUtil.toJSONString(object);
    }
}
