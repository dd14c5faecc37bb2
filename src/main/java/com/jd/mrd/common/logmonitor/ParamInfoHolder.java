/*
 * Process-wide holder of device and app details for log uploads. collectDeviceInfo queries
 * DeviceUtils, the package info and the default display, and stores each result as a ParamInfo
 * named after its upload field. MonitorLogUpload.init then reads these through the getters. Every
 * field stays null until collectDeviceInfo runs, and each run replaces all of them with new
 * objects.
 */
package com.jd.mrd.common.logmonitor;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.jd.mrd.common.device.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

public class ParamInfoHolder {
	private ParamInfo packageName;
	private ParamInfo appVersion;
	private ParamInfo osName;
	private ParamInfo osVersion;

	private Map<String, String> paramMap = new HashMap<String, String>();

	private ParamInfo ipAddress;
	private ParamInfo deviceMode;
	private ParamInfo deviceImei;
	private ParamInfo deviceImsi;
	private ParamInfo codeVersion;
	private ParamInfo deviceScreen;
	private static  boolean initialized;

	private ParamInfoHolder() {
	}

	public ParamInfo getDeviceMode() {
		return deviceMode;
	}

	public void setDeviceMode(ParamInfo deviceMode) {
		this.deviceMode = deviceMode;
	}

	public ParamInfo getDeviceImei() {
		return deviceImei;
	}

	public void setDeviceImei(ParamInfo deviceImei) {
		this.deviceImei = deviceImei;
	}

	public ParamInfo getDeviceImsi() {
		return deviceImsi;
	}

	public void setDeviceImsi(ParamInfo deviceImsi) {
		this.deviceImsi = deviceImsi;
	}

	public ParamInfo getCodeVersion() {
		return codeVersion;
	}

	public void setCodeVersion(ParamInfo codeVersion) {
		this.codeVersion = codeVersion;
	}

	public ParamInfo getDeviceScreen() {
		return deviceScreen;
	}

	public void setDeviceScreen(ParamInfo deviceScreen) {
		this.deviceScreen = deviceScreen;
	}

	private static ParamInfoHolder instance;

	public static ParamInfoHolder getInstance() {
		if (instance == null) {
			synchronized (ParamInfoHolder.class) {
				if (instance == null) {
					instance = new ParamInfoHolder();
				}
			}
		}
		return instance;
	}

	/**
	 * osName is always the literal "android". The numeric OS version and version code become
	 * strings by concatenation. The package info is fetched twice, once for versionCode and once
	 * for packageName.
	 */
	public void collectDeviceInfo(Context ctx) {
		/***
		 * 采集设备型号
		 */
		this.setDeviceMode(new ParamInfo("deviceMode", DeviceUtils.getDeviceModel()));
		/**
		 * 采集imei号
		 */
		this.setDeviceImei(new ParamInfo("deviceImei", DeviceUtils.getImei(ctx)));

		/***
		 * 采集 imsi号
		 */
		this.setDeviceImsi(new ParamInfo("deviceImsi", DeviceUtils.getImsi(ctx)));

		/***
		 * 采集 系统名称 （android or ios）
		 */
		this.setOsName(new ParamInfo("osName", "android"));
		/***
		 * 采集Android手机系统版本号
		 */
		this.setOsVersion(new ParamInfo("osVersion", DeviceUtils.getOsVersion() + ""));

		/***
		 * 采集 ip地址
		 */
		this.setIpAddress(new ParamInfo("ipAddress", DeviceUtils.getIpAddress()));

		/***
		 * 采集设备分辨率
		 */
		WindowManager windowManager =  (WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int screenWidth  = display.getHeight();
		int screenHeight = display.getWidth();
		// The value joins the display's height, then its width, with "*": for example, height 1920
		// and width 1080 give "1920*1080".
		this.setDeviceScreen(new ParamInfo("deviceScreen", screenWidth + "*" + screenHeight));

		/***
		 * 采集 应用版本号
		 */
		this.setAppVersion(new ParamInfo("appVersion", DeviceUtils.getVersionName(ctx)));

		/***
		 * 采集 代码版本号
		 */
		this.setCodeVersion(new ParamInfo("codeVersion",
				DeviceUtils.getPackageInfo(ctx).versionCode + ""));

		/***
		 * 采集 包名
		 */
		this.setPackageName(new ParamInfo("packageName", DeviceUtils.getPackageInfo(ctx).packageName));
	}

	public ParamInfo getPackageName() {
		return packageName;
	}

	public void setPackageName(ParamInfo packageName) {
		this.packageName = packageName;
	}

	public ParamInfo getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(ParamInfo appVersion) {
		this.appVersion = appVersion;
	}

	public ParamInfo getOsName() {
		return osName;
	}

	public void setOsName(ParamInfo osName) {
		this.osName = osName;
	}

	public ParamInfo getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(ParamInfo osVersion) {
		this.osVersion = osVersion;
	}


	public ParamInfo getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(ParamInfo ipAddress) {
		this.ipAddress = ipAddress;
	}

}
