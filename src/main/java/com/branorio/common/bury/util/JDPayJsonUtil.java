package com.branorio.common.bury.util;

import com.google.gson.Gson;

public class JDPayJsonUtil {
	public static Object jsonToObject(String json, Class<?> clazz) {
		try {
			return new Gson().fromJson(json, clazz);
		} catch (Exception e) {
			return null;
		}
	}

	public static String objectToJson(Object object, Class<?> clazz) {
		try {
			return new Gson().toJson(object, clazz);
		} catch (Exception e) {
			return null;
		}
	}
}
