/*
 * Gson-based JSON conversion backed by one shared Gson instance, which is possible because Gson is
 * thread-safe.
 */
package com.jd.mrd.network_common.util;

import com.google.gson.Gson;

/**
 * 用 Gson 的 JSON 转换。
 */
public class GsonTools {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
