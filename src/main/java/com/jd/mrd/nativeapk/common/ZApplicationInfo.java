/*
 * Copies an ApplicationInfo and remembers the plugin APK path; ZPackageManager and ZActivityInfo
 * build it so each plugin component can reach its archive.
 */
package com.jd.mrd.nativeapk.common;

import android.content.pm.ApplicationInfo;

/**
 * 插件的ApplicationInfo，另外记录插件APK文件的路径。
 */
public class ZApplicationInfo extends ApplicationInfo {

	private String archiveFilePath;

	public ZApplicationInfo() {
	}

	public ZApplicationInfo(ApplicationInfo orig, String archiveFilePath) {
		super(orig);
		this.archiveFilePath = archiveFilePath;
	}

	public String getArchiveFilePath() {
		return archiveFilePath;
	}

	public void setArchiveFilePath(String archiveFilePath) {
		this.archiveFilePath = archiveFilePath;
	}
}
