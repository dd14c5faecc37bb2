/*
 * Adds toJson and fromJson names over MyJSONUtil's fastjson calls, so both spellings give the same
 * result.
 */
package com.jd.mrd.network_common.util;

/**
 * 旧名称：同 MyJSONUtil，另有 toJson / fromJson 写法。
 */
public class JsonUtils extends MyJSONUtil {

    public static String toJson(Object object) {
        return toJSONString(object);
    }

    public static <T> T fromJson(String text, Class<T> clazz) {
        return parseObject(text, clazz);
    }
}
