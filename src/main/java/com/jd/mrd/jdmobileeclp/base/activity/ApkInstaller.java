/*
 * Hands a downloaded APK to the system installer only when MiscUtils.verifyApk finds that its
 * signature matches this app's own.
 */
package com.jd.mrd.jdmobileeclp.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jd.mrd.nativeapk.apk.utils.MiscUtils;

import java.io.File;

/**
 * 安装下载好的新版本：安装包的签名须与当前程序相同，否则不安装
 */
final class ApkInstaller {

	private ApkInstaller() {
	}

	/**
	 * 签名相符时交给系统安装程序并返回 true
	 */
	static boolean install(Activity activity, String apkPath) {
		// A null or empty path returns false without any signature check.
		if (apkPath == null || apkPath.length() == 0) {
			return false;
		}
		boolean verified = MiscUtils.verifyApk(
				MiscUtils.getAppSignature(activity, activity.getPackageName()), apkPath);
		if (!verified) {
			return false;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// ACTION_VIEW with the package-archive MIME type opens the system package installer.
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		activity.startActivity(intent);
		return true;
	}
}
