/*
 * Checks that the file exists and yields at least one activity, and has AndroidAppManager load it.
 * It then starts the host's FragmentActivityShell with the plugin's first activity described as
 * JSON.
 */
package com.jd.mrd.nativeapk.apk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.jd.mrd.nativeapk.apk.shell.FragmentActivityShell;
import com.jd.mrd.nativeapk.common.ZActivityInfo;
import com.jd.mrd.nativeapk.common.ZPackageInfo;
import com.jd.mrd.nativeapk.common.ZPackageManager;

import java.io.File;

/**
 * 从本地APK文件启动插件应用：解析APK，准备类加载器和插件Application，
 * 然后通过FragmentActivityShell打开插件的第一个Activity。
 * APK不存在或无法加载时返回false，由调用方改走已注册的应用描述。
 */
public class AndroidAppLoader {
	static final String TAG = "AndroidAppLoader";

	private Activity activity;

	public AndroidAppLoader(Activity activity) {
		this.activity = activity;
	}

	public boolean launch(String apkPath, Bundle b) {
		return launch(apkPath, b, 0);
	}

	public boolean launch(String apkPath, Bundle b, int flag) {
		// A missing Activity or path, a path that is not a regular file, an archive without
		// activities, or a failed load all return false before anything is started.
		if (activity == null || apkPath == null) {
			return false;
		}
		File file = new File(apkPath);
		if (!file.isFile()) {
			return false;
		}
		try {
			ZPackageInfo packageInfo = new ZPackageManager(activity)
					.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
			if (packageInfo == null || packageInfo.activities == null
					|| packageInfo.activities.length == 0) {
				return false;
			}
			// The manager is a process-wide singleton; the Application passed here matters only
			// when it is first created.
			AndroidAppManager manager = AndroidAppManager.getInstance(activity
					.getApplication());
			if (!manager.load(packageInfo)) {
				return false;
			}
			// Only the first declared activity is launched. An element that is not a ZActivityInfo
			// would throw here and end in the catch, returning false.
			ZActivityInfo activityInfo = (ZActivityInfo) packageInfo.activities[0];
			Intent intent = new Intent(activity, FragmentActivityShell.class);
			if (b != null) {
				intent.putExtras(b);
			}
			// The shell receives the activity as a JSON string under "activityInfo", next to the
			// caller's extras.
			intent.putExtra("activityInfo", activityInfo.toJSONString());
			// A flag of 0 adds no Intent flags, and that is what launch(apkPath, b) passes.
			if (flag != 0) {
				intent.addFlags(flag);
			}
			activity.startActivity(intent);
			return true;
		} catch (Throwable e) {
			// 插件无法加载（类加载器、资源或反射失败）
			Log.e(TAG, "launch failed: " + apkPath, e);
			return false;
		}
	}
}
