package com.selroza.risk.assist.info.info_get.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class LorasSPUtil {

	// 数据保存类，可以保存字符串，布尔，int，long和float
	private static SharedPreferences preferences;

	/**
	 *  获取一个公共的SharePreferences对象
	 * @param _mCntext
	 * @return
	 */
	private synchronized static SharedPreferences getSharedPreferences(Context _mCntext){
		if(preferences == null){
			preferences = _mCntext.getSharedPreferences("OBJECT", Context.MODE_PRIVATE);
		}
		return preferences;
	}
	
	private static SharedPreferences getSharedPreferences(Context _mCntext,String date_name){
		return _mCntext.getSharedPreferences(date_name, Context.MODE_PRIVATE);
	}

	/**
	 * 保存字符串数据
	 * @param _mCntext
	 * @param key
	 * @param value
	 * @return
	 */
	@SuppressLint("CommitPrefEdits")
	public static boolean putStringValueByKey(Context _mCntext, String key, String value){
		try {
			SharedPreferences preference = getSharedPreferences(_mCntext);
			preference.edit().putString(key, value).commit();
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 读取字符串数据
	 * @param _mCntext
	 * @param key
	 * @return
	 */
	public static String getStringFromSharedPreference(Context _mCntext, String key, String default_value){
		SharedPreferences preference = getSharedPreferences(_mCntext);
		if(preference != null){
			return preference.getString(key, default_value);
		}
		return default_value;
	}

	/**
	 * 保存long数据
	 * @param _mCntext
	 * @param key
	 * @param value
	 * @return
	 */
	@SuppressLint("CommitPrefEdits")
	public static boolean putLongValueByKey(Context _mCntext, String key, long value){
		try {
			SharedPreferences preference = getSharedPreferences(_mCntext);
			preference.edit().putLong(key, value).commit();
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 读取long数据
	 * @param _mCntext
	 * @param key
	 * @return
	 */
	public static long getLongFromSharedPreference(Context _mCntext, String key, long default_value){
		SharedPreferences preference = getSharedPreferences(_mCntext);
		if(preference != null){
			return preference.getLong(key, default_value);
		}
		return default_value;
	}

	/**
	 * 保存int数据
	 * @param _mCntext
	 * @param key
	 * @param value
	 */
	@SuppressLint("CommitPrefEdits")
	public static void putIntValueByKey(Context _mCntext, String key, int value){
		SharedPreferences preference = getSharedPreferences(_mCntext);
		preference.edit().putInt(key, value).commit();
	}

	/**
	 * 获取int数据
	 * @param _mCntext
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static int getIntValueByKey(Context _mCntext, String key, int defValue){
		SharedPreferences preference = getSharedPreferences(_mCntext);
		if(preference != null){
			return preference.getInt(key, defValue);
		}
		return defValue;
	}

	/**
	 * 保存float数据
	 * @param _mCntext
	 * @param key
	 * @param defValue
	 */
	@SuppressLint("CommitPrefEdits")
	public static void putFloatValueByKey(Context _mCntext, String key, float defValue){
		SharedPreferences preference = getSharedPreferences(_mCntext);
		preference.edit().putFloat(key, defValue).commit();
	}

	/**
	 * 获取float数据
	 * @param _mCntext
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static float getFloatValueByKey(Context _mCntext, String key, int defValue){
		SharedPreferences preference = getSharedPreferences(_mCntext);
		if(preference != null){
			return preference.getFloat(key, defValue);
		}
		return defValue;
	}

	/**
	 * 保存boolean数据
	 * @param _mCntext
	 * @param key
	 * @param defValue
	 */
	@SuppressLint("CommitPrefEdits")
	public static void putBooleanByKey(Context _mCntext, String key, boolean defValue){
		SharedPreferences preference = getSharedPreferences(_mCntext);
		preference.edit().putBoolean(key, defValue).commit();
	}

	/**
	 * 获取boolean数据
	 * @param _mCntext
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static boolean getBooleanByKey(Context _mCntext, String key, boolean defValue){
		SharedPreferences preference = getSharedPreferences(_mCntext);
		if(preference != null){
			return preference.getBoolean(key, defValue);
		}
		return defValue;
	}

	//==========================  下面这几个方法是带了一个date_name的， 意思相当于数据库中的一个"表" =========================
	/**
	 * 保存字符串数据
	 * @param _mCntext
	 * @param date_name
	 * @param key
	 * @param value
	 * @return
	 */
	@SuppressLint("CommitPrefEdits")
	public static boolean putStringValueByKey(Context _mCntext, String date_name, String key, String value){
		try {
			SharedPreferences preference = getSharedPreferences(_mCntext, date_name);
			preference.edit().putString(key, value).commit();
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 读取字符串数据
	 * @param _mCntext
	 * @param date_name
	 * @param key
	 * @return
	 */
	public static String getStringFromSharedPreference(Context _mCntext, String date_name, String key, String default_value){
		SharedPreferences preference = getSharedPreferences(_mCntext, date_name);
		if(preference != null){
			return preference.getString(key, default_value);
		}
		return default_value;
	}

	/**
	 * 保存long数据
	 * @param _mCntext
	 * @param date_name
	 * @param key
	 * @param value
	 * @return
	 */
	@SuppressLint("CommitPrefEdits")
	public static boolean putLongValueByKey(Context _mCntext, String date_name, String key, long value){
		try {
			SharedPreferences preference = getSharedPreferences(_mCntext, date_name);
			preference.edit().putLong(key, value).commit();
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 读取long数据
	 * @param _mCntext
	 * @param date_name
	 * @param key
	 * @return
	 */
	public static long getLongFromSharedPreference(Context _mCntext, String date_name, String key, long default_value){
		SharedPreferences preference = getSharedPreferences(_mCntext, date_name);
		if(preference != null){
			return preference.getLong(key, default_value);
		}
		return default_value;
	}

	/**
	 * 保存int数据
	 * @param _mCntext
	 * @param date_name
	 * @param key
	 * @param value
	 */
	@SuppressLint("CommitPrefEdits")
	public static void putIntValueByKey(Context _mCntext, String date_name, String key, int value){
		SharedPreferences preference = getSharedPreferences(_mCntext, date_name);
		preference.edit().putInt(key, value).commit();
	}

	/**
	 * 获取int数据
	 * @param _mCntext
	 * @param date_name
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static int getIntValueByKey(Context _mCntext, String date_name, String key, int defValue){
		SharedPreferences preference = getSharedPreferences(_mCntext, date_name);
		if(preference != null){
			return preference.getInt(key, defValue);
		}
		return defValue;
	}

	/**
	 * 保存float数据
	 * @param _mCntext
	 * @param date_name
	 * @param key
	 * @param defValue
	 */
	@SuppressLint("CommitPrefEdits")
	public static void putFloatValueByKey(Context _mCntext, String date_name, String key, float defValue){
		SharedPreferences preference = getSharedPreferences(_mCntext, date_name);
		preference.edit().putFloat(key, defValue).commit();
	}

	/**
	 * 获取float数据
	 * @param _mCntext
	 * @param date_name
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static float getFloatValueByKey(Context _mCntext, String date_name, String key, int defValue){
		SharedPreferences preference = getSharedPreferences(_mCntext, date_name);
		if(preference != null){
			return preference.getFloat(key, defValue);
		}
		return defValue;
	}

	/**
	 * 保存boolean数据
	 * @param _mCntext
	 * @param date_name
	 * @param key
	 * @param defValue
	 */
	@SuppressLint("CommitPrefEdits")
	public static void putBooleanByKey(Context _mCntext, String date_name, String key, boolean defValue){
		SharedPreferences preference = getSharedPreferences(_mCntext, date_name);
		preference.edit().putBoolean(key, defValue).commit();
	}

	/**
	 * 获取boolean数据
	 * @param _mCntext
	 * @param date_name
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static boolean getBooleanByKey(Context _mCntext, String date_name, String key, boolean defValue){
		SharedPreferences preference = getSharedPreferences(_mCntext, date_name);
		if(preference != null){
			return preference.getBoolean(key, defValue);
		}
		return defValue;
	}
}
