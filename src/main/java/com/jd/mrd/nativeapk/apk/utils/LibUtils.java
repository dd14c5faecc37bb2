/*
 * Extracts a plugin APK's native libraries for the device ABI into a per-package directory under
 * the app's files dir, namely filesDir/apk.data/<package>/lib. Files already there with matching
 * size and modification time are skipped. Each extracted file is stamped with its entry's time, so
 * unchanged libraries are not copied again on later runs.
 */
package com.jd.mrd.nativeapk.apk.utils;

import android.content.Context;
import android.os.Build;

import com.jd.mrd.nativeapk.common.ZPackageInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class LibUtils {
	/**
	 * Returns the library directory path, or null if it can't be created or extraction throws.
	 */
	public static String prepareNativeLibs(Context context,ZPackageInfo packageInfo){
		String nativeLibDirPath = getNativeLibDir(context, packageInfo);
		File nativeLibDir = new File(nativeLibDirPath);
		// mkdirs returns false when the directory already exists, so isDirectory accepts that
		// case.
		if (nativeLibDir.mkdirs() || nativeLibDir.isDirectory()) {
			try {
				extractLibs(new File(packageInfo.getArchiveFilePath()), Build.CPU_ABI, nativeLibDir);
				return nativeLibDirPath;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		} else {
			return null;
		}


	}

	private static String getNativeLibDir(Context context, ZPackageInfo packageInfo) {
		String apkDataDir = getApkDataDir(context);
		// The package name comes from the first activity, so packageInfo needs at least one
		// activity.
		String packageName = packageInfo.activities[0].applicationInfo.packageName;
		String nativeLibDir = apkDataDir + File.separator + packageName;
		return nativeLibDir + File.separator + "lib";
	}

	private static String getApkDataDir(Context context) {
		return context.getFilesDir() + File.separator + "apk.data";
	}

	// extracts entries of the form lib/<abi>/lib*.so that are missing or changed
	private static void extractLibs(File dex, String abi, File nativeLibRootDir) throws IOException {
		String str1 = "lib/";
		int i = str1.length();
		int j = abi.length();
		String str2 = "lib";
		int k = str2.length();
		String str3 = ".so";
		int l = str3.length();
		// Minimum entry length, 4+2+3+1+3 = 13 characters; it only rejects short names before the
		// exact checks below.
		int i1 = i + 2 + k + 1 + l;

		ZipFile zipFile = new ZipFile(dex);
		try {
		Enumeration<? extends ZipEntry> e = zipFile.entries();

		while (e.hasMoreElements()) {
			ZipEntry entry = e.nextElement();
			if (entry.isDirectory())
				continue;
			String zipFileEntry = entry.getName();
			if (zipFileEntry.length() < i1 || !zipFileEntry.endsWith(str3)
					|| !zipFileEntry.startsWith(str1))
				continue;

			int lastSep = zipFileEntry.lastIndexOf('/');
			if (lastSep >= 0) {
				if (!zipFileEntry.regionMatches(lastSep + 1, str2, 0, k))
					continue;
				// The last slash must come right after the ABI. For example, abi "armeabi" gives
				// 4+7 = 11, matching "lib/armeabi/libfoo.so", whose last '/' is at index 11.
				if (lastSep != i + j)
					continue;
				if (!zipFileEntry.regionMatches(i, abi, 0, j))
					continue;
			} else {
				continue;
			}

			String libName = zipFileEntry.substring(lastSep + 1);
			String libPath = nativeLibRootDir.getPath() + File.separator + libName;

			File libFile = new File(libPath);
			if (libFile.exists()
					&& libFile.length() == entry.getSize()
					&& libFile.lastModified() == entry.getTime())
				continue;

			extractEntry(zipFile, entry, nativeLibRootDir, libFile);
		}
		} finally {
			zipFile.close();
		}
	}

	private static void extractEntry(ZipFile zipFile, ZipEntry entry,
									 File nativeLibRootDir, File fname) throws IOException {
		InputStream fis = null;
		try {
			fis = zipFile.getInputStream(entry);
			if (!MiscUtils.copyToFile(fis, fname))
				throw new IOException("Couldn't create cached binary "
						+ fname + " in " + nativeLibRootDir);
			// Matching the entry time lets the size-and-time check in extractLibs skip this file
			// next time.
			fname.setLastModified(entry.getTime());
		} finally {
			MiscUtils.closeQuietly(fis);
		}
	}
}
