/*
 * Static process-wide state for the payment flow, built on RunningEnvironment: service addresses,
 * device and app facts, a per-session random key with its RSA-encrypted form, a token and screen
 * size. Getters that need the inherited sAppContext return empty or false while it is null. The
 * session keys, token and two primary URLs can be saved to and restored from an instance-state
 * Bundle.
 */
package com.quanotor.payment.generalflow.core;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.quanotor.payment.generalflow.util.crypto.RsaPublicEncryptor;
import com.talrinor.maframe.are.RunningEnvironment;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.SecureRandom;
import java.util.Enumeration;

/**
 * 通用流程 SDK 的运行环境：服务地址、设备信息、会话密钥与屏幕参数
 */
public class SdkEnvironment extends RunningEnvironment {
	/**
	 * The nested Bundle key shared by saveAppDataInfo and restoreAppDataInfo; both must use it.
	 */
	private static final String APP_DATA_INFO = "GENERAL_FLOW_APP_DATA_INFO";

	// 服务端地址：开发 / 预发 / 生产
	public static String devServiceUrl = "http://dev.example/service/";
	public static String preServiceUrl = "https://pre.example/service/";
	public static String prodServiceUrl = "https://checkout.example/service/";
	/**
	 * All three start at the production address. Only serverUrl and serverUrlBackup are saved and
	 * restored with instance state.
	 */
	public static String serverUrl = prodServiceUrl;
	public static String serverUrlBackup = prodServiceUrl;
	public static String backupUrl = prodServiceUrl;
	public static String smsUrl = "https://checkout.example/sms/";
	public static String h5JudgeUrl = "https://checkout.example/service/";
	public static String bankListUrl = "https://checkout.example/bankList/";
	public static String realNameUrl = "https://gateway.example/realName/";

	/** 屏幕高度、宽度（像素）与密度（dpi），由 CPActivity 首次测量后写入 */
	public static int loginState;
	public static int payState;
	public static int resultCode;
	/**
	 * Zero means unmeasured: initialize fills both only while either is zero, so values already
	 * set are kept.
	 */
	public static int screenWidth;
	public static int screenHeight;

	/**
	 * Evaluated once when the class initializes; later network changes leave it unchanged.
	 */
	public static String ipAddress = getLocalIPAddress();

	/** 本次会话的 DES 密钥及其 RSA 密文 */
	public static String randomKey = "";
	public static String encryptedKey = "";
	/**
	 * Starts null, and in this class only restoreAppDataInfo assigns it.
	 */
	public static String token;
	public static Activity currentActivity;

	/**
	 * Guards sRefCount so concurrent increments and decrements are not lost.
	 */
	private static final Object REF_LOCK = new Object();
	private static int sRefCount;

	public static void initialize(Application application) {
		RunningEnvironment.init(application);
		if (sAppContext != null && (screenWidth == 0 || screenHeight == 0)) {
			DisplayMetrics dm = sAppContext.getResources().getDisplayMetrics();
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
		}
	}

	public static boolean isDebuggable() {
		if (sAppContext == null) {
			return false;
		}
		try {
			return (sAppContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isNetworkAvailable() {
		return checkNetWork();
	}

	/**
	 * 生成新的会话密钥，并用内置公钥加密后供服务端解出
	 */
	public static void initEncryptedKey() {
		// The key is replaced before encrypting. If encryption returns null, the new key stays but
		// encryptedKey becomes empty rather than null.
		randomKey = randomKey(16);
		String encrypted = RsaPublicEncryptor.encrypt(randomKey);
		encryptedKey = encrypted == null ? "" : encrypted;
	}

	/**
	 * Draws each character uniformly from 62 letters and digits with SecureRandom; 16 characters
	 * give 62^16 combinations, about 2^95.
	 */
	private static String randomKey(int length) {
		String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
		SecureRandom random = new SecureRandom();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			sb.append(chars.charAt(random.nextInt(chars.length())));
		}
		return sb.toString();
	}

	public static String getProductModel() {
		return Build.MODEL;
	}

	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 设备的 MAC 地址（取不到时为空串）
	 */
	public static String getUserPin() {
		// Returns the wlan0 interface's hardware address as upper-case hex pairs joined by colons,
		// for example bytes 10 and -1 give 0A:FF. It returns empty when the interface is absent or
		// has no address, or when enumeration throws.
		try {
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			while (en != null && en.hasMoreElements()) {
				NetworkInterface nif = en.nextElement();
				if (!"wlan0".equalsIgnoreCase(nif.getName())) {
					continue;
				}
				byte[] mac = nif.getHardwareAddress();
				if (mac == null) {
					return "";
				}
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					if (sb.length() > 0) {
						sb.append(':');
					}
					// %02X prints a negative byte as its unsigned value, so -1 becomes FF.
					sb.append(String.format("%02X", b));
				}
				return sb.toString();
			}
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * 设备标识（ANDROID_ID）
	 */
	public static String getDeviceId3() {
		if (sAppContext == null) {
			return "";
		}
		try {
			String id = Settings.Secure.getString(sAppContext.getContentResolver(), Settings.Secure.ANDROID_ID);
			// A null ANDROID_ID is mapped to empty, so callers never get null.
			return id == null ? "" : id;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getAppPackageName() {
		return sAppContext == null ? "" : sAppContext.getPackageName();
	}

	public static String getAppVersionName() {
		if (sAppContext == null) {
			return "";
		}
		try {
			return sAppContext.getPackageManager().getPackageInfo(sAppContext.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getLocalIPAddress() {
		try {
			// Returns the first non-loopback IPv4 address in interface enumeration order, skipping
			// IPv6. It returns empty when none exists or enumeration throws.
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			while (en != null && en.hasMoreElements()) {
				Enumeration<InetAddress> inet = en.nextElement().getInetAddresses();
				while (inet.hasMoreElements()) {
					InetAddress ip = inet.nextElement();
					if (!ip.isLoopbackAddress() && ip instanceof Inet4Address) {
						return ip.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
		}
		return "";
	}

	public static void saveAppDataInfo(Bundle outState) {
		if (outState == null) {
			return;
		}
		// Screen size, states and currentActivity are not saved.
		Bundle data = new Bundle();
		data.putString("randomKey", randomKey);
		data.putString("encryptedKey", encryptedKey);
		data.putString("token", token);
		data.putString("serverUrl", serverUrl);
		data.putString("serverUrlBackup", serverUrlBackup);
		outState.putBundle(APP_DATA_INFO, data);
	}

	public static void restoreAppDataInfo(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			return;
		}
		Bundle data = savedInstanceState.getBundle(APP_DATA_INFO);
		// A Bundle saved without saveAppDataInfo leaves all fields untouched.
		if (data == null) {
			return;
		}
		// Each getString falls back to the current value, so a missing key or a saved null leaves
		// that field unchanged.
		randomKey = data.getString("randomKey", randomKey);
		encryptedKey = data.getString("encryptedKey", encryptedKey);
		token = data.getString("token", token);
		serverUrl = data.getString("serverUrl", serverUrl);
		serverUrlBackup = data.getString("serverUrlBackup", serverUrlBackup);
	}

	public static void incrementRefCount() {
		synchronized (REF_LOCK) {
			sRefCount++;
		}
	}

	public static void decrementRefCount() {
		synchronized (REF_LOCK) {
			// Clamps at zero: an extra decrement at count 0 leaves it at 0.
			if (sRefCount > 0) {
				sRefCount--;
			}
		}
	}

	/**
	 * 收银台关闭：释放当前页面引用
	 */
	public static void shutdown() {
		// Only the Activity reference is dropped; the keys, token and URLs keep their values.
		currentActivity = null;
	}
}
