/*
 * Compares signing certificates. getAppSignature reads an installed package's first signature as a
 * hex string, and verifyApk accepts an archive only when every signed entry carries a certificate
 * with that same string. copyToFile writes to a .tmp file, syncs it and renames it into place, so
 * a failed write does not touch the destination.
 */
package com.jd.mrd.nativeapk.apk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 安装包签名校验：比较下载的APK的签名证书与当前应用的签名。
 */
public class MiscUtils {

	/**
	 * 返回已安装包的第一个签名（十六进制字符串），取不到时返回null。
	 */
	public static String getAppSignature(Context context, String packageName) {
		try {
			// Any lookup failure, such as an unknown package name, is caught and ends in null.
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName,
					PackageManager.GET_SIGNATURES);
			// Only the first signature is used, so a package with several signers is compared by
			// its first one.
			if (info.signatures != null && info.signatures.length > 0) {
				return info.signatures[0].toCharsString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * APK的JAR签名证书中有一个与signature相同时返回true。
	 */
	public static boolean verifyApk(String signature, String apkPath) {
		if (signature == null || apkPath == null) {
			return false;
		}
		JarFile jarFile = null;
		try {
			jarFile = new JarFile(apkPath, true);
			// An archive without a manifest entry is rejected before any entry is read.
			JarEntry entry = jarFile.getJarEntry("AndroidManifest.xml");
			if (entry == null) {
				return false;
			}
			// 证书只有在条目被完整读出后才可取得
			byte[] buffer = new byte[8192];
			Enumeration<JarEntry> entries = jarFile.entries();
			while (entries.hasMoreElements()) {
				entry = entries.nextElement();
				// Directories and META-INF files are skipped, because the JAR signature files are
				// not themselves signed entries.
				if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
					continue;
				}
				InputStream is = jarFile.getInputStream(entry);
				try {
					// Reading to the end lets JarFile check the entry's digest. A mismatch throws
					// SecurityException, which the catch turns into false.
					while (is.read(buffer) != -1) {
					}
				} finally {
					is.close();
				}
				Certificate[] certs = entry.getCertificates();
				// An unsigned entry makes the whole archive fail.
				if (certs == null) {
					return false;
				}
				boolean matched = false;
				// Each certificate is encoded the same way as in getAppSignature, so the strings
				// are comparable; one match among an entry's certificates is enough.
				for (Certificate cert : certs) {
					String s = new Signature(cert.getEncoded()).toCharsString();
					if (signature.equals(s)) {
						matched = true;
					}
				}
				if (!matched) {
					return false;
				}
			}
			// Reached only when every non-directory entry outside META-INF has matched.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (jarFile != null) {
				try {
					jarFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * 把输入流写到文件（先写临时文件再改名），成功返回true。
	 */
	public static boolean copyToFile(InputStream in, File destFile) {
		File tmp = new File(destFile.getPath() + ".tmp");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(tmp);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) >= 0) {
				out.write(buffer, 0, n);
			}
			out.flush();
			// sync forces the bytes to storage before the rename makes the file visible under its
			// final name.
			out.getFD().sync();
		} catch (IOException e) {
			e.printStackTrace();
			closeQuietly(out);
			tmp.delete();
			return false;
		}
		closeQuietly(out);
		// An existing destination that cannot be deleted stops the copy, and the temporary file is
		// removed.
		if (destFile.exists() && !destFile.delete()) {
			tmp.delete();
			return false;
		}
		return tmp.renameTo(destFile);
	}

	/**
	 * Close errors are dropped, which suits cleanup paths where the result has already been
	 * decided.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// 忽略
			}
		}
	}
}
