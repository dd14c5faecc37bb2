/*
 * Thin wrappers around Gson for parsing and serialising; each call builds a fresh Gson instance.
 */
package com.fenrelin.fidosdk.utils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {

	public static <T> T parseJson(String json, Class<T> classOfT)
	{
		Gson gson = new Gson();
		return gson.fromJson(json, classOfT);
	}
	/**
	 * @param obj 对象
	 * @param caseType 1: FieldNamingPolicy.IDENTITY
	 * 				   2: FieldNamingPolicy.UPPER_CAMEL_CASE
	 ***/
	public static String toJson(Object obj, int caseType)
	{
		String result = "";
		Gson gson;
		// Any caseType other than 1 or 2 returns "" rather than throwing.
		if(caseType == 1)
		{
			gson = new Gson();
			result = gson.toJson(obj);
		}
		else if(caseType == 2)
		{
			// UPPER_CAMEL_CASE capitalises the first letter of each field name, so a field resp is
			// written as "Resp".
			gson = new GsonBuilder().setFieldNamingPolicy
					(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
			result = gson.toJson(obj);
		}
		return result;
	}
}
