/*
 * Thin static wrappers around fastjson's JSON class. Several names forward to the same call, so
 * fromJson and parseObject(String, Class) behave the same, and so do the four list methods.
 */
package com.jd.mrd.jdhelp.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * JSON 与 Java 对象互转（fastjson）。
 */
public class JsonUtil {

    /** 对象转 JSON 字符串 */
    public static String toJson(Object obj) {
        return JSON.toJSONString(obj);
    }

    /** JSON 字符串转对象 */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    /**
     * Returns fastjson's JSONObject, so values come back as fastjson types such as JSONObject,
     * JSONArray or Integer rather than as beans.
     */
    public static JSONObject parseObject(String json) {
        return JSON.parseObject(json);
    }

    public static JSONObject toJSONObject(String json) {
        return JSON.parseObject(json);
    }

    /** JSON 数组字符串转列表 */
    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public static <T> List<T> fromJsonArray(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    /** JSON 对象字符串转 Map */
    public static Map<String, Object> parseMap(String json) {
        // This compiles because fastjson's JSONObject implements Map<String, Object>, and the
        // returned map is that JSONObject itself.
        return JSON.parseObject(json);
    }
}
