/*
 * Wraps Gson conversion between JSON text and objects or lists. Each call creates a new Gson, and
 * any exception is printed and then swallowed.
 */
package com.quanotor.payment.generalflow.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON序列化反序列化工具
 *
 */
public class JsonUtil {

    public static <T> List<T> jsonToList(String json, Type type) {
        if (!TextUtils.isEmpty(json)) {
            try {
                return new Gson().fromJson(json, type);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        // Empty JSON or a failed parse gives a new empty ArrayList instead of null.
        return new ArrayList<>();
    }

    public static <T> T jsonToObject(String json, Class<T> claz) {
        if (!TextUtils.isEmpty(json)) {
            try {
                return new Gson().fromJson(json, claz);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        // Unlike jsonToList, empty or unparseable input here gives null.
        return null;
    }

    public static <T> String listToJson(List<T> models, Type type) {
        if (!ListUtil.isEmpty(models)) {
            try {
                return new Gson().toJson(models, type);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        // An empty string is returned, not "[]", when ListUtil.isEmpty reports the list empty or
        // serialization fails.
        return "";
    }

    public static <T> String objectToJson(T model, Class<T> claz) {
        if (model != null) {
            try {
                return new Gson().toJson(model, claz);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        return "";
    }
}
