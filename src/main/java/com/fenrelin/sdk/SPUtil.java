/*
 * Stores and reads small typed values in SharedPreferences, either in a default file named jdcnsp
 * or in a file whose name the caller passes. The default file's handle is cached in a static field
 * on first use, so the Context passed on later calls is not used to look it up again. The
 * named-file overloads look their file up on every call. Every write goes through commit, which
 * writes synchronously, and the getters return the supplied default when a key is missing.
 */
package com.fenrelin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil
{
	/**
	 * Cached handle for the default file. A null Context on the very first call fails; later calls
	 * never touch the Context they receive.
	 */
	private static SharedPreferences preferences;

	/**
	 * 获取默认的 SharedPreferences sp
	 */
	private static synchronized SharedPreferences getSharedPreferences(Context context)
	{
		// The check sits inside a synchronized method, so the lookup and assignment happen once
		// even under concurrent first calls.
		if (preferences == null)
		{
			preferences = context.getSharedPreferences("jdcnsp", Context.MODE_PRIVATE);
		}
		return preferences;
	}

	/**
	 * 获取指定名称的 SharedPreferences sp
	 */
	private static SharedPreferences getSharedPreferences(Context context,String spTempName)
	{
		// Android returns the same instance for the same name, so repeated lookups of one name see
		// the same data.
		return context.getSharedPreferences(spTempName, Context.MODE_PRIVATE);
	}

	/**
	 * 将String类型的value值存储到SharedPreferences中
	 */
	public static boolean putStringValueByKey(Context context,String key, String value)
	{
		try
		{
			// The boolean that commit returns is dropped; true here only means no exception was
			// thrown.
			getSharedPreferences(context).edit().putString(key, value).commit();
			return true;
		} catch (Exception e)
		{
			return false;
		}
	}

	public static String getStringFromSharedPreference(Context context,String key,
			String defaultValue)
	{
		SharedPreferences preferences = getSharedPreferences(context);
		if (preferences != null)
		{
			// A key that was written with a different type makes getString throw
			// ClassCastException instead of returning the default.
			return preferences.getString(key, defaultValue);
		}
		return defaultValue;
	}

	/**
	 * 将long型的数据存入SharedPreferences
	 */
	public static boolean putLongValueByKey(Context context,String key, long times)
	{
		try
		{
			getSharedPreferences(context).edit().putLong(key, times).commit();
			return true;
		} catch (Exception e)
		{
			return false;
		}
	}

	public static long getLongFromSharedPreference(Context context,String key, long defaultTime)
	{
		SharedPreferences preferences = getSharedPreferences(context);
		if (preferences != null)
		{
			return preferences.getLong(key, defaultTime);
		}
		return defaultTime;
	}

	public static void putIntValueByKey(Context context,String key, int value)
	{
		// Unlike the String and long puts, the int, float and boolean puts do not catch
		// exceptions, so a failure reaches the caller.
		getSharedPreferences(context).edit().putInt(key, value).commit();
	}

	public static int getIntValueByKey(Context context,String key, int defaultValue)
	{
		SharedPreferences preferences = getSharedPreferences(context);
		if (preferences != null)
		{
			return preferences.getInt(key, defaultValue);
		}
		return defaultValue;
	}

	public static void putFloatValueByKey(Context context,String key, float value)
	{
		getSharedPreferences(context).edit().putFloat(key, value).commit();
	}

	/**
	 * The int default is widened to float, so 3 becomes 3.0f.
	 */
	public static float getFloatValueByKey(Context context,String key, int defaultValue)
	{
		SharedPreferences preferences = getSharedPreferences(context);
		if (preferences != null)
		{
			return preferences.getFloat(key, defaultValue);
		}
		return defaultValue;
	}

    /**
     * Despite its name, the third argument is the value stored, not a fallback.
     */
    public static void putBooleanByKey(Context context,String key, boolean defaultValue)
    {
        getSharedPreferences(context).edit().putBoolean(key, defaultValue).commit();
    }

	public static boolean getBooleanByKey(Context context,String key, boolean defaultValue)
	{
		SharedPreferences preferences = getSharedPreferences(context);
		if (preferences != null)
		{
			return preferences.getBoolean(key, defaultValue);
		}
		return defaultValue;
	}




	/**
	 * 将String类型的value值存储到SharedPreferences中
	 */
	public static boolean putStringValueByKey(Context context,String spTempName,String key, String value)
	{
		try
		{
			// Same as the default-file version but on the file named spTempName, which is created
			// on the first write if it does not exist.
			getSharedPreferences(context,spTempName).edit().putString(key, value).commit();
			return true;
		} catch (Exception e)
		{
			return false;
		}
	}

	public static String getStringFromSharedPreference(Context context,String spTempName,String key,
			String defaultValue)
	{
		SharedPreferences preferences = getSharedPreferences(context,spTempName);
		if (preferences != null)
		{
			return preferences.getString(key, defaultValue);
		}
		return defaultValue;
	}

	/**
	 * 将long型的数据存入SharedPreferences
	 */
	public static boolean putLongValueByKey(Context context, String spTempName,String key, long times)
	{
		try
		{
			getSharedPreferences(context,spTempName).edit().putLong(key, times).commit();
			return true;
		} catch (Exception e)
		{
			return false;
		}
	}

	public static long getLongFromSharedPreference(Context context,String spTempName,String key,
			long defaultTime)
	{
		SharedPreferences preferences = getSharedPreferences(context,spTempName);
		if (preferences != null)
		{
			return preferences.getLong(key, defaultTime);
		}
		return defaultTime;
	}

	public static void putIntValueByKey(Context context,String spTempName,String key, int value)
	{
		getSharedPreferences(context,spTempName).edit().putInt(key, value).commit();
	}

	public static int getIntValueByKey(Context context,String spTempName,String key, int defaultValue)
	{
		SharedPreferences preferences = getSharedPreferences(context,spTempName);
		if (preferences != null)
		{
			return preferences.getInt(key, defaultValue);
		}
		return defaultValue;
	}

	public static void putFloatValueByKey(Context context,String spTempName,String key, float value)
	{
		getSharedPreferences(context,spTempName).edit().putFloat(key, value).commit();
	}

	/**
	 * As in the default-file getter, the int default is widened to float before it is returned.
	 */
	public static float getFloatValueByKey(Context context,String spTempName,String key, int defaultValue)
	{
		SharedPreferences preferences = getSharedPreferences(context,spTempName);
		if (preferences != null)
		{
			return preferences.getFloat(key, defaultValue);
		}
		return defaultValue;
	}

	public static void putBooleanByKey(Context context,String spTempName,String key, boolean defaultValue)
	{
		// Here too the boolean argument is the value written, not a default.
		getSharedPreferences(context,spTempName).edit().putBoolean(key, defaultValue).commit();
	}

	public static boolean getBooleanByKey(Context context,String spTempName,String key, boolean defaultValue)
	{
		SharedPreferences preferences = getSharedPreferences(context,spTempName);
		if (preferences != null)
		{
			return preferences.getBoolean(key, defaultValue);
		}
		return defaultValue;
	}
}
