/*
 * PackageInfo filled in by ZPackageManager.getPackageArchiveInfo, holding the APK path next to the
 * copied package fields.
 */
package com.jd.mrd.nativeapk.common;

import android.content.pm.PackageInfo;

/**
 * 插件APK的PackageInfo，activities中是ZActivityInfo，另外记录APK文件路径。
 */
public class ZPackageInfo extends PackageInfo {

	private String archiveFilePath;

	public String getArchiveFilePath() {
		return archiveFilePath;
	}

	public void setArchiveFilePath(String archiveFilePath) {
		this.archiveFilePath = archiveFilePath;
	}
}
