/*
 * Keeps per-key driver inspection data in one private preferences file behind a single shared
 * instance. Code lists are stored as JSON under the caller's key, and box counts as ints under
 * "box_" plus the same key, so both can exist for one key. All writes use apply and return before
 * the data reaches disk.
 */
package com.jd.mrd.jdhelp.deliveryfleet.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 司机验货的本地缓存（单例，偏好文件 "DriverInspectSpfs"）：
 * 已扫描的包裹号列表以 json 保存，清流箱数量以整数保存，键由调用方拼接
 */
public class DriverInspectSpfs {

	private static DriverInspectSpfs instance = null;
	private static final String BOX_PREFIX = "box_";
	private SharedPreferences preferences;

	private DriverInspectSpfs(Context context) {
		// The application context is taken so the shared instance does not hold on to the caller's
		// activity.
		preferences = context.getApplicationContext().getSharedPreferences("DriverInspectSpfs", Context.MODE_PRIVATE);
	}

	public static DriverInspectSpfs getInstance(Context context) {
		if (instance == null) {
			synchronized (DriverInspectSpfs.class) {
				if (instance == null) {
					instance = new DriverInspectSpfs(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 已扫描的包裹号列表，没有缓存时返回 null
	 */
	public List<String> getCodeList(String key) {
		String json = preferences.getString(key, "");
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		return JSON.parseArray(json, String.class);
	}

	public void saveCodeList(String key, List<String> codes) {
		preferences.edit().putString(key, JSON.toJSONString(codes)).apply();
	}

	public void removeSpfs(String key) {
		preferences.edit().remove(key).apply();
	}

	/**
	 * 清流箱数量，没有缓存时返回 null
	 */
	public Integer getBoxNumber(String key) {
		// contains tells an absent count, returned as null, apart from a stored 0.
		if (!preferences.contains(BOX_PREFIX + key)) {
			return null;
		}
		return preferences.getInt(BOX_PREFIX + key, 0);
	}

	public void addBoxNumber(String key, Integer number) {
		if (number == null) {
			removeBoxNumber(key);
			return;
		}
		preferences.edit().putInt(BOX_PREFIX + key, number).apply();
	}

	public void removeBoxNumber(String key) {
		preferences.edit().remove(BOX_PREFIX + key).apply();
	}
}
