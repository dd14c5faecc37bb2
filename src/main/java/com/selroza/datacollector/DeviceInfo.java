package com.selroza.datacollector;

public class DeviceInfo {
	private java.lang.Object appInfo;
	private java.lang.Object appVersion;
	private java.lang.Object deviceId;
	private java.lang.Object deviceType;
	private java.lang.Object osType;
	private java.lang.Object osInfo;
	private java.lang.Object position;
	private java.lang.Object httpdnsVersion;
	private okhttp3.OkHttpClient okHttpClient;
	private float scale;

	public static com.selroza.datacollector.DeviceInfo getInstance(android.content.Context context) {
		return null;
	}

	public java.lang.Object getAppInfo() {
		return appInfo;
	}

	public java.lang.Object getAppVersion() {
		return appVersion;
	}

	public java.lang.Object getDeviceId() {
		return deviceId;
	}

	public java.lang.Object getDeviceType() {
		return deviceType;
	}

	public java.lang.Object getOsType() {
		return osType;
	}

	public java.lang.Object getOsInfo() {
		return osInfo;
	}

	public java.lang.Object getPosition() {
		return position;
	}

	public java.lang.Object getHttpdnsVersion() {
		return httpdnsVersion;
	}

	public static void putValues(org.json.JSONObject jsonObj, java.lang.String arg1, java.lang.String release, java.lang.String arg3, java.lang.Object appInfo, java.lang.String arg5, java.lang.Object appVersion, java.lang.String arg7, java.lang.Object deviceId, java.lang.String arg9, java.lang.Object deviceType, java.lang.String arg11, java.lang.Object osType, java.lang.String arg13, java.lang.Object osInfo, java.lang.String arg15, java.lang.Object position, java.lang.String arg17, java.lang.String funcList, java.lang.String arg19, java.lang.String appDeviceId) {
	}

	public static void putValues(org.json.JSONObject jsonObj, java.lang.String arg1, java.lang.Object appInfo, java.lang.String arg3, java.lang.Object appVersion, java.lang.String arg5, java.lang.Object deviceId, java.lang.String arg7, java.lang.Object deviceType, java.lang.String arg9, java.lang.Object osType, java.lang.String arg11, java.lang.Object osInfo, java.lang.String arg13, java.lang.Object position, java.lang.String arg15, java.lang.String ip, java.lang.String arg17, java.lang.String arg18, java.lang.String arg19, java.lang.String cacheHit, java.lang.String arg21, java.lang.String protocol, java.lang.String arg23, java.lang.Object httpdnsVersion, java.lang.String arg25, java.lang.String domain, java.lang.String arg27, java.lang.String ttl, java.lang.String arg29, java.lang.String funcList, java.lang.String arg31, java.lang.String appDeviceId) {
	}

	public void reload() {
	}

	public okhttp3.OkHttpClient getOkHttpClient() {
		return okHttpClient;
	}

	public void execute(com.quanotor.payment.generalflow.net.request.RequestCall arg0, com.quanotor.payment.generalflow.net.callback.RequestCallback callback) {
	}

	public float getScale() {
		return scale;
	}
}
