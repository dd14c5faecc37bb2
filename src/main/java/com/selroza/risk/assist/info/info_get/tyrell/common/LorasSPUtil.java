/*
 * Stores and reads typed values in Android SharedPreferences. The overloads without a file name
 * all use one file named "OBJECT", whose instance is cached in a static field on first use, while
 * the overloads taking aSPName look up that named file on each call. Writes go through commit()
 * and ignore its result. The string and long writers return true unless an exception is thrown,
 * and the int, float and boolean writers return nothing and let exceptions propagate. Readers
 * return the caller's default when the key is absent.
 */
package com.selroza.risk.assist.info.info_get.tyrell.common;

import android.content.Context;
import android.content.SharedPreferences;

public class LorasSPUtil {
	/**
	 * Set once from the first Context passed in; later calls reuse it whatever context they pass.
	 */
	private static SharedPreferences preferences;  
	/**
	 * synchronized makes the null check and the assignment one step, so concurrent first calls
	 * assign the field only once. A null context on the first call throws NullPointerException.
	 */
	private synchronized static SharedPreferences getSharedPreferences(Context aContext) {
			if (preferences == null) {
				preferences = aContext.getSharedPreferences("OBJECT",
						Context.MODE_PRIVATE);  
			}
		return preferences;
	}
	/**
	 * Not cached here; every call asks the context for the file by name.
	 */
	private static SharedPreferences getSharedPreferences(Context aContext,String aSPName) {
		return aContext.getSharedPreferences(aSPName,Context.MODE_PRIVATE); 
	}
	/**
	 * Returns true even when commit() reports a failed write, because its result is not checked;
	 * false only when an exception, such as one from a null context, is thrown.
	 */
	public static boolean putStringValueByKey(Context aContext, String aKey, String aValue) {
		try{
			getSharedPreferences(aContext).edit().putString(aKey, aValue).commit();
		}catch(Exception e) {
			return false;
		}
		return true;
	}

	public static String getStringFromSharedPreference(Context aContext,
			String aKey, String aDefault) {
		SharedPreferences share = getSharedPreferences(aContext);
		if (share != null) {
			// If the key holds a value of another type, SharedPreferences throws
			// ClassCastException, which this method does not catch.
			return share.getString(aKey, aDefault);
		}
		return aDefault;
	}
	public static boolean putLongValueByKey(Context aContext, String aKey, long aValue) {		
		try{
			getSharedPreferences(aContext).edit().putLong(aKey, aValue).commit();
		}catch(Exception e) {
			return false;
		}
		return true;
	}

	public static long getLongFromSharedPreference(Context aContext,
			String aKey,long aDefault) {
		SharedPreferences share = getSharedPreferences(aContext);
		if (share != null) {
			return share.getLong(aKey, aDefault);
		}
		return aDefault;
	}
	/**
	 * Unlike the string and long writers, this has no try/catch, so a failure reaches the caller.
	 */
	public static void putIntValueByKey(Context aContext, String aKey, int aValue) {
		getSharedPreferences(aContext).edit().putInt(aKey, aValue).commit();
	}

	public static int getIntValueByKey(Context aContext,
			String aKey,int aDefaultValue) {
		SharedPreferences share = getSharedPreferences(aContext);
		if (share != null) {
			return share.getInt(aKey, aDefaultValue);
		}
		return aDefaultValue;
	}
	public static void putFloatValueByKey(Context aContext, String aKey, float aValue) {
		getSharedPreferences(aContext).edit().putFloat(aKey, aValue).commit();
	}

	/**
	 * The default is an int widened to float, so a default of 3 gives 3.0f when the key is
	 * missing.
	 */
	public static float getFloatValueByKey(Context aContext,
			String aKey,int aDefaultValue) {
		SharedPreferences share = getSharedPreferences(aContext);
		if (share != null) {
			return share.getFloat(aKey, aDefaultValue);
		}
		return aDefaultValue;
	}
	public static void putBooleanByKey(Context aContext, String aKey,
			boolean aValue) {
		getSharedPreferences(aContext).edit().putBoolean(aKey, aValue).commit();
	}

	public static boolean getBooleanByKey(Context aContext, String aKey,
			boolean aValue) {
		SharedPreferences share = getSharedPreferences(aContext);
		if (share != null) {
			return share.getBoolean(aKey, aValue);
		}
		return aValue;
	}
	
	/**
	 * Same contract as the "OBJECT" version above, but writes to the file named aSPName.
	 */
	public static boolean putStringValueByKey(Context aContext,String aSPName, String aKey, String aValue) {
		try{
			getSharedPreferences(aContext,aSPName).edit().putString(aKey, aValue).commit();
		}catch(Exception e) {
			return false;
		}
		return true;
	}

	public static String getStringFromSharedPreference(Context aContext,String aSPName,
			String aKey, String aDefault) {
		SharedPreferences share = getSharedPreferences(aContext,aSPName);
		if (share != null) {
			return share.getString(aKey, aDefault);
		}
		return aDefault;
	}
	public static boolean putLongValueByKey(Context aContext,String aSPName, String aKey, long aValue) {		
		try{
			getSharedPreferences(aContext,aSPName).edit().putLong(aKey, aValue).commit();
		}catch(Exception e) {
			return false;
		}
		return true;
	}

	public static long getLongFromSharedPreference(Context aContext,String aSPName,
			String aKey,long aDefault) {
		SharedPreferences share = getSharedPreferences(aContext,aSPName);
		if (share != null) {
			return share.getLong(aKey, aDefault);
		}
		return aDefault;
	}
	public static void putIntValueByKey(Context aContext, String aSPName,String aKey, int aValue) {
		getSharedPreferences(aContext,aSPName).edit().putInt(aKey, aValue).commit();
	}

	public static int getIntValueByKey(Context aContext, String aSPName,
			String aKey,int aDefaultValue) {
		SharedPreferences share = getSharedPreferences(aContext,aSPName);
		if (share != null) {
			return share.getInt(aKey, aDefaultValue);
		}
		return aDefaultValue;
	}
	public static void putFloatValueByKey(Context aContext, String aSPName,String aKey, float aValue) {
		getSharedPreferences(aContext,aSPName).edit().putFloat(aKey, aValue).commit();
	}

	/**
	 * As in the single-file version, the int default is widened to float.
	 */
	public static float getFloatValueByKey(Context aContext, String aSPName,
			String aKey,int aDefaultValue) {
		SharedPreferences share = getSharedPreferences(aContext,aSPName);
		if (share != null) {
			return share.getFloat(aKey, aDefaultValue);
		}
		return aDefaultValue;
	}
	public static void putBooleanByKey(Context aContext, String aSPName,String aKey,
			boolean aValue) {
		getSharedPreferences(aContext,aSPName).edit().putBoolean(aKey, aValue).commit();
	}

	public static boolean getBooleanByKey(Context aContext,String aSPName, String aKey,
			boolean aValue) {
		SharedPreferences share = getSharedPreferences(aContext,aSPName);
		if (share != null) {
			return share.getBoolean(aKey, aValue);
		}
		return aValue;
	}
}
