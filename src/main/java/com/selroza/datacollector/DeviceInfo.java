/*
 * Reads app and device facts into one lazily created, process-wide instance and hands them out
 * through getters typed as Object. It also offers static helpers that flatten key and value pairs
 * into a JSONObject. The first getInstance call fixes the context, and reload re-reads every field
 * from it. putValues stores the pairs in argument order, turning null values into empty strings.
 */
package com.selroza.datacollector;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采集上报用的设备信息：应用、设备型号、系统版本等
 */
public class DeviceInfo {
	private static final String OS_TYPE = "android";
	private static final String HTTPDNS_VERSION = "1.0";

	private static DeviceInfo instance;

	private final Context context;
	private String appInfo;
	private String appVersion;
	private String deviceId;
	private String deviceType;
	private String osInfo;
	private String position;
	private float scale;

	private DeviceInfo(Context context) {
		// The application context is preferred because the instance lives in a static field. The
		// fallback covers a context whose getApplicationContext is null.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		reload();
	}

	/**
	 * Synchronized so two threads cannot both create the instance; later calls ignore their
	 * context argument.
	 */
	public static synchronized DeviceInfo getInstance(Context context) {
		if (instance == null) {
			instance = new DeviceInfo(context);
		}
		return instance;
	}

	/**
	 * 重新读取设备信息
	 */
	public void reload() {
		appInfo = context.getPackageName();
		try {
			// Flag 0 asks for no extra package data. Any failure, such as an unknown package name,
			// leaves appVersion as an empty string.
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(appInfo, 0);
			appVersion = packageInfo.versionName;
		} catch (Exception e) {
			appVersion = "";
		}
		// ANDROID_ID may come back null; put stores a null value as an empty string.
		deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		deviceType = Build.MANUFACTURER + " " + Build.MODEL;
		osInfo = Build.VERSION.RELEASE;
		position = "";
		// density is pixels per dp, e.g. 2.0 when 100 dp spans 200 pixels.
		scale = context.getResources().getDisplayMetrics().density;
	}

	public Object getAppInfo() {
		return appInfo;
	}

	public Object getAppVersion() {
		return appVersion;
	}

	public Object getDeviceId() {
		return deviceId;
	}

	public Object getDeviceType() {
		return deviceType;
	}

	public Object getOsType() {
		return OS_TYPE;
	}

	public Object getOsInfo() {
		return osInfo;
	}

	/**
	 * 位置：不采集时为空
	 */
	public Object getPosition() {
		return position;
	}

	public Object getHttpdnsVersion() {
		return HTTPDNS_VERSION;
	}

	public float getScale() {
		return scale;
	}

	/**
	 * 把键值对依次放进 jsonObj：key1, value1, key2, value2 ...
	 */
	public static void putValues(JSONObject jsonObj, String key1, String value1, String key2, Object value2, String key3,
			Object value3, String key4, Object value4, String key5, Object value5, String key6, Object value6,
			String key7, Object value7, String key8, Object value8, String key9, String value9, String key10,
			String value10) {
		// All pairs go through put in argument order, so a repeated key keeps its later value.
		put(jsonObj, key1, value1, key2, value2, key3, value3, key4, value4, key5, value5, key6, value6, key7, value7,
				key8, value8, key9, value9, key10, value10);
	}

	public static void putValues(JSONObject jsonObj, String key1, Object value1, String key2, Object value2, String key3,
			Object value3, String key4, Object value4, String key5, Object value5, String key6, Object value6,
			String key7, Object value7, String key8, String value8, String key9, String value9, String key10,
			String value10, String key11, String value11, String key12, Object value12, String key13, String value13,
			String key14, String value14, String key15, String value15, String key16, String value16) {
		put(jsonObj, key1, value1, key2, value2, key3, value3, key4, value4, key5, value5, key6, value6, key7, value7,
				key8, value8, key9, value9, key10, value10, key11, value11, key12, value12, key13, value13, key14, value14,
				key15, value15, key16, value16);
	}

	private static void put(JSONObject jsonObj, Object... keysAndValues) {
		// Steps two at a time and stops when a key lacks its value, so an odd trailing element is
		// ignored. With five elements, pairs 0–1 and 2–3 are put and index 4 is dropped.
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			try {
				// String.valueOf turns a null key into the text "null". A JSONException, e.g. from
				// a non-finite Double value, skips only that pair.
				jsonObj.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
			} catch (JSONException e) {
				// a key that can't be put is left out
			}
		}
	}
}
