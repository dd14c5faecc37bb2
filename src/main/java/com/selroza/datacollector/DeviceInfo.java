package com.selroza.datacollector;

import android.content.Context;

import com.quanotor.payment.generalflow.net.callback.RequestCallback;
import com.quanotor.payment.generalflow.net.request.RequestCall;
import okhttp3.OkHttpClient;
import org.json.JSONObject;

public class DeviceInfo {
	private Object appInfo;
	private Object appVersion;
	private Object deviceId;
	private Object deviceType;
	private Object osType;
	private Object osInfo;
	private Object position;
	private Object httpdnsVersion;
	private OkHttpClient okHttpClient;
	private float scale;

	public static DeviceInfo getInstance(Context context) {
		return null;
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
		return osType;
	}

	public Object getOsInfo() {
		return osInfo;
	}

	public Object getPosition() {
		return position;
	}

	public Object getHttpdnsVersion() {
		return httpdnsVersion;
	}

	public static void putValues(JSONObject jsonObj, String text, String release, String text2, Object appInfo, String text3, Object appVersion, String text4, Object deviceId, String text5, Object deviceType, String arg11, Object osType, String arg13, Object osInfo, String arg15, Object position, String arg17, String funcList, String arg19, String appDeviceId) {
	}

	public static void putValues(JSONObject jsonObj, String text, Object appInfo, String text2, Object appVersion, String text3, Object deviceId, String text4, Object deviceType, String text5, Object osType, String arg11, Object osInfo, String arg13, Object position, String arg15, String ip, String arg17, String arg18, String arg19, String cacheHit, String arg21, String protocol, String arg23, Object httpdnsVersion, String arg25, String domain, String arg27, String ttl, String arg29, String funcList, String arg31, String appDeviceId) {
	}

	public void reload() {
	}

	public OkHttpClient getOkHttpClient() {
		return okHttpClient;
	}

	public void execute(RequestCall requestCall, RequestCallback callback) {
	}

	public float getScale() {
		return scale;
	}
}
