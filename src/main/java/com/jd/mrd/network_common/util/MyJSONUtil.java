/*
 * Static pass-throughs to fastjson's JSON class. Only the single-argument parseObject adds logic,
 * turning strings, JSONObjects and other objects into one JSONObject.
 */
package com.jd.mrd.network_common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

/**
 * fastjson 的薄封装。
 */
public class MyJSONUtil {

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * 字符串按 JSON 解析；其他对象转成 JSONObject。
     */
    public static JSONObject parseObject(Object object) {
        if (object == null) {
            return null;
        }
        if (object instanceof String) {
            return JSON.parseObject((String) object);
        }
        // An existing JSONObject is returned as is, not copied.
        if (object instanceof JSONObject) {
            return (JSONObject) object;
        }
        // The object must serialise to a JSON object: a List, for example, becomes a JSONArray,
        // and this cast then throws ClassCastException.
        return (JSONObject) JSON.toJSON(object);
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    public static <T> T parseObject(String text, TypeReference<T> typeReference) {
        return JSON.parseObject(text, typeReference);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return JSON.parseArray(text, clazz);
    }
}
