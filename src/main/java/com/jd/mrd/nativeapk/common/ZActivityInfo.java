/*
 * Copies a plugin activity's ActivityInfo together with its APK path, and converts it to and from
 * a JSON string. toJSONString writes a fixed subset of fields. fromJSONString reads the same keys
 * back into a new object whose ZApplicationInfo shares the archive path.
 */
package com.jd.mrd.nativeapk.common;

import android.content.pm.ActivityInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件的ActivityInfo，另外记录插件APK文件的路径；可转成JSON字符串放进Intent。
 */
public class ZActivityInfo extends ActivityInfo {

	/**
	 * Path of the plugin APK. fromJSONString also copies it into the attached ZApplicationInfo.
	 */
	private String archiveFilePath;

	public ZActivityInfo() {
	}

	public ZActivityInfo(ActivityInfo orig, String archiveFilePath) {
		super(orig);
		this.archiveFilePath = archiveFilePath;
		// The application info is replaced by a ZApplicationInfo copy only when one is present, so
		// that copy carries the same archive path.
		if (orig.applicationInfo != null) {
			this.applicationInfo = new ZApplicationInfo(orig.applicationInfo, archiveFilePath);
		}
	}

	public String getArchiveFilePath() {
		return archiveFilePath;
	}

	public void setArchiveFilePath(String archiveFilePath) {
		this.archiveFilePath = archiveFilePath;
	}

	/**
	 * Fields not listed here do not survive the round trip. Null strings are left out, because
	 * JSONObject.put removes the key for a null value.
	 */
	public String toJSONString() {
		JSONObject json = new JSONObject();
		try {
			json.put("name", name);
			json.put("packageName", packageName);
			json.put("theme", theme);
			json.put("launchMode", launchMode);
			json.put("screenOrientation", screenOrientation);
			json.put("archiveFilePath", archiveFilePath);
			if (applicationInfo != null) {
				json.put("appPackageName", applicationInfo.packageName);
				json.put("appClassName", applicationInfo.className);
				json.put("appTheme", applicationInfo.theme);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * Always returns an info with a ZApplicationInfo attached. When str is not valid JSON, the
	 * error is printed and the fields stay at null strings and zero ints.
	 */
	public static ZActivityInfo fromJSONString(String str) {
		ZActivityInfo info = new ZActivityInfo();
		ZApplicationInfo appInfo = new ZApplicationInfo();
		info.applicationInfo = appInfo;
		try {
			JSONObject json = new JSONObject(str);
			info.name = json.optString("name", null);
			info.packageName = json.optString("packageName", null);
			info.theme = json.optInt("theme");
			info.launchMode = json.optInt("launchMode");
			info.screenOrientation = json.optInt("screenOrientation");
			info.archiveFilePath = json.optString("archiveFilePath", null);
			// A missing appPackageName falls back to the activity's packageName.
			appInfo.packageName = json.optString("appPackageName", info.packageName);
			appInfo.className = json.optString("appClassName", null);
			appInfo.theme = json.optInt("appTheme");
			appInfo.setArchiveFilePath(info.archiveFilePath);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}
}
