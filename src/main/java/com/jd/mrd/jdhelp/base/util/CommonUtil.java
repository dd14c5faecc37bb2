/*
 * Static helpers shared across screens: opening the dialer, hiding the soft keyboard, dp-to-pixel
 * conversion, device, network and app-version details, JSON client and identity strings, random
 * ids and date formatting. The methods keep no state. Several are plain aliases that forward to
 * another method here: hideKeyboard, getAppVersionName, getDeviceScreen and the three id methods.
 * Every version lookup goes through getPackageInfo, so a null context or a failed package lookup
 * gives "" or 0 instead of an exception. getIdentity also reads the current account and pin from
 * CommonBase.
 */
package com.jd.mrd.jdhelp.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jd.mrd.mrdframework.core.MrdApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.UUID;

/**
 * 各页面共用的小工具：拨打电话、收起软键盘、尺寸换算、设备与版本信息、日期格式化、唯一编号。
 */
public class CommonUtil {

	/**
	 * 打开拨号界面并填好号码（不直接拨出）
	 */
	public static void callPhone(Context context, String phone) {
		if (context == null || TextUtils.isEmpty(phone)) {
			return;
		}
		// ACTION_DIAL only fills the number into the dialer, so no call permission is needed.
		// Spaces around the number are trimmed before the tel: URI is built.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
		// Starting an activity from a non-Activity context, such as the application, needs
		// FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 收起 view 所在窗口的软键盘
	 */
	public static void hideSoftInput(View view, Context context) {
		if (view == null || context == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// The token of any view attached to the window works. Flag 0 hides the keyboard no
			// matter how it was shown.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void hideKeyboard(View view, Context context) {
		hideSoftInput(view, context);
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10dp at density
		// 2.75 gives 27.5 + 0.5 = 28.0, so the result is 28px rather than 27.
		return (int) (dpValue * scale + 0.5f);
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getClientType() {
		return "android";
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info != null ? info.versionName : "";
	}

	public static String getAppVersionName(Context context) {
		return getVersionName(context);
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info != null ? info.versionCode : 0;
	}

	/**
	 * 本应用的版本号
	 */
	public static int getAppVersionCode() {
		// Uses the application instance, so it works where no Context is at hand. It returns 0
		// when the package lookup fails.
		return getVersionCode(MrdApplication.getInstance());
	}

	private static PackageInfo getPackageInfo(Context context) {
		if (context == null) {
			return null;
		}
		try {
			// Flags 0 asks for no extra sections. A NameNotFoundException is mapped to null, the
			// same as a null context.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * 屏幕分辨率，如 1080*1920
	 */
	public static String getScreenResolution(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	public static String getDeviceScreen(Context context) {
		return getScreenResolution(context);
	}

	/**
	 * 本机 IPv4 地址：优先取 WLAN 地址，取不到时遍历网卡；都没有时返回空串
	 */
	public static String getIpAddress(Context context) {
		try {
			WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			if (wifiManager != null && wifiManager.isWifiEnabled()) {
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				// A Wi-Fi radio that is on but not connected reports 0, which falls through to the
				// interface scan below.
				int ip = wifiInfo != null ? wifiInfo.getIpAddress() : 0;
				if (ip != 0) {
					// The int stores the first octet in its lowest byte, so the bytes are read
					// from low to high. For example, 0x0100A8C0 becomes 192.168.0.1.
					return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
				}
			}
			// This is the fallback when Wi-Fi gives no address. It returns the first non-loopback
			// IPv4 address in the order the system lists the interfaces, so with several active
			// interfaces the pick is not fixed.
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			// 无权限或无网络
		}
		// Reached when no address matched or when any step threw.
		return "";
	}

	/**
	 * 客户端信息（JSON）：客户端类型、系统版本、机型、应用版本
	 */
	public static String getClientInfo(Context context) {
		JSONObject json = new JSONObject();
		try {
			json.put("client", getClientType());
			json.put("osVersion", getOsVersion());
			// JSONObject.put with a null value drops the key instead of storing null.
			json.put("model", Build.MODEL);
			json.put("appVersion", getVersionName(context));
		} catch (JSONException e) {
			// 不会发生
		}
		return json.toString();
	}

	/**
	 * 调用者身份（JSON）：登录账号、pin、客户端信息
	 */
	public static String getIdentity(Context context) {
		JSONObject json = new JSONObject();
		try {
			// Account and pin come from CommonBase's current login. If either is null, that key is
			// left out of the JSON.
			json.put("account", CommonBase.getAppUsername());
			json.put("pin", CommonBase.getPin());
			json.put("client", getClientType());
			json.put("appVersion", getVersionName(context));
		} catch (JSONException e) {
			// 不会发生
		}
		return json.toString();
	}

	/**
	 * 不带连字符的随机 UUID
	 */
	public static String getUUID() {
		// The result is 32 hex characters: the 36-character UUID text with its four hyphens
		// removed.
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * getUniqueId, createUniqueId and generateRequestId are aliases of getUUID. Each call yields a
	 * new value.
	 */
	public static String getUniqueId() {
		return getUUID();
	}

	public static String createUniqueId() {
		return getUUID();
	}

	public static String generateRequestId() {
		return getUUID();
	}

	/**
	 * 毫秒时间转为 yyyy-MM-dd，null 时返回空串
	 */
	public static String formatDate(Long time) {
		if (time == null) {
			return "";
		}
		// A new SimpleDateFormat is created on each call because instances are not thread-safe.
		// The device's default time zone applies.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
	}

	/**
	 * 毫秒时间转为 yyyy-MM-dd HH:mm:ss，null 时返回空串
	 */
	public static String formatDateTime(Long time) {
		if (time == null) {
			return "";
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
	}
}
