/*
 * Gathers facts about the device and the host app: the last known location, optionally encrypted,
 * whether the camera can be opened, whether an activity is destroyed on older API levels, and the
 * app's version and package name. The location methods go through getLocation. The package queries
 * go through getPackageInfo, which yields null on failure.
 */
package com.talrinor.payment.quanotor.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.talrinor.payment.quanotor.util.crypto.RsaEncryptor;

import java.util.List;

/**
 * 一些设备信息相关的方法
 */
public class DeviceInfoUtil {
	/**
	 * 获取位置信息
     */
	public static Location getLocation(Context context) {
		// Any exception below leaves the location null, so callers always get either a fix or
		// null.
		Location location = null;
		try {
			LocationManager locationManager = getLocationManager(context);
			if (locationManager == null){
				QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "locationManager is null");
				return null;
			}
			// Passing true returns only the enabled providers.
			List<String> providers = locationManager.getProviders(true);
			if (providers == null){
				QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "providers is null");
				return null;
			}
			if (providers.isEmpty()){
				QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "providers is empty");
				return null;
			}
			String selectedProvider;
			// Preference order is GPS, then network, then passive.
			if (providers.contains(LocationManager.GPS_PROVIDER)) {
				selectedProvider = LocationManager.GPS_PROVIDER;
			} else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
				selectedProvider = LocationManager.NETWORK_PROVIDER;
			} else if (providers.contains(LocationManager.PASSIVE_PROVIDER)) {
				selectedProvider = LocationManager.PASSIVE_PROVIDER;
			} else {
				QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "没有可用的位置提供器");
				return null;
			}
			// Either fine or coarse permission is enough; with neither, the method returns null
			// before getLastKnownLocation is called.
			if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				return null;
			}
			location = locationManager.getLastKnownLocation(selectedProvider);
			// If the chosen provider has no cached fix, the network provider's last fix is tried.
			if (location == null) {
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		} catch (Exception e) {
			e.printStackTrace();
			QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "Exception:" + e.getMessage());
		}
		return location;
	}

	/**
	 * @return 检测相机服务是否可用。
     */
	public static boolean isCameraAvailable() {
		boolean cameraAvailable = true;
		Camera camera = null;
		try {
			// A failure to open the camera or to apply its parameters lands in the catch and makes
			// the result false.
			camera = Camera.open();
			camera.setParameters(camera.getParameters());
		} catch (Exception e) {
			cameraAvailable = false;
		}

		// The camera is released on both outcomes so the check does not keep it held.
		if (camera != null) {
			camera.release();
		}
		return cameraAvailable;
	}

	/**
	 * 由于isDestroyed只有sdk 17以上才有，防止在小于17的手机上出现问题
	  */
	public static boolean isActivityDestroyed(Activity activity, boolean defaultValue) {
		try {
			// isDestroyed exists only from API 17; below that, or if the call throws, the caller's
			// defaultValue is returned.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				return activity.isDestroyed();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defaultValue;
	}

	public static String getEncryptedLocation(Context context) {
		Location location = DeviceInfoUtil.getLocation(context);
		if (null == location){
			QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "location is null");
			return "";
		}
		// Longitude comes first, then latitude, joined by a comma, so a fix at 39.9 N, 116.3 E
		// gives "116.3,39.9".
		String latAndLng = location.getLongitude() + "," + location.getLatitude();
		if (TextUtils.isEmpty(latAndLng)){
			return "";
		}
		// The text is encrypted with the key inside RsaEncryptor; with no location the result is
		// an empty string.
		return RsaEncryptor.encryptWithBuiltInKey(latAndLng);
	}

	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	public static String getPackageName(Context context) {
		return getPackageInfo(context).packageName;
	}

	/**
	 * @return 当前应用是否是商城应用
     */
	public static boolean isJdMallApp(Context context) {
		PackageInfo packageInfo = getPackageInfo(context);
		// Null package info maps to an empty name, so the check returns false.
		String packageName = packageInfo != null ? packageInfo.packageName : "";
		return "com.weltetia.app.mall".equals(packageName);
	}

	public static boolean isJrApp(Context context) {
		PackageInfo packageInfo = getPackageInfo(context);
		String packageName = packageInfo != null ? packageInfo.packageName : "";
		return "com.jd.jrapp".equals(packageName);
	}

	public static boolean isTheStoreApp(Context context) {
		PackageInfo packageInfo = getPackageInfo(context);
		String packageName = packageInfo != null ? packageInfo.packageName : "";
		return "com.thestore.main".equals(packageName);
	}

	private static LocationManager getLocationManager(Context context) {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Any failure, such as the package not being found, is printed and turned into null.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(),
					16384);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
