/*
 * File helpers for an Android app: permission checks for external storage, creating or deleting
 * paths, and whole-file reads and writes of bytes or text. Each helper reports failure through its
 * return value (false or null) instead of throwing. The string helpers are thin layers over
 * writeBytes and readBytes, converting with the charset name the caller gives.
 */
package com.selroza.risk.assist.info.info_get.tyrell.common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class LorasFileUtil {

	// Storage Permissions
	private static final int REQUEST_EXTERNAL_STORAGE = 1;
	private static String[] PERMISSIONS_STORAGE = { "android.permission.WRITE_EXTERNAL_STORAGE",
	        "android.permission.READ_EXTERNAL_STORAGE" };

	/**
	 * Built once when the class loads, with a trailing "/" so file names can be appended directly.
	 */
	public static final String sdUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

	public static boolean checkFilePermission(Activity activity) {
		// Both storage permissions must be granted; the first one missing ends the check with
		// false.
		int permission1 = activity.checkCallingOrSelfPermission(PERMISSIONS_STORAGE[0]);
		if (permission1 != PackageManager.PERMISSION_GRANTED) {
			return false;
		}
		int permission2 = activity.checkCallingOrSelfPermission(PERMISSIONS_STORAGE[1]);
		if (permission2 != PackageManager.PERMISSION_GRANTED) {
			return false;
		}
		return true;
	}

	public static boolean createDirIfNotExist(String sDirPath) {
		File dir = new File(sDirPath);
		boolean ex = false;
		// An existing directory counts as success; if the path exists as a regular file, mkdirs
		// returns false.
		if (dir.isDirectory() && dir.exists()) {
			ex = true;
		} else {
			try {
				ex = dir.mkdirs();
			} catch (Exception e) {
				ex = false;
			}
		}
		return ex;
	}

	public static boolean createFileIfNotExist(String sFilePath) {
		File file = new File(sFilePath);
		boolean ex = false;
		// Any existing path counts as success, including a directory with that name.
		if (!file.exists()) {
			try {
				ex = file.createNewFile();
			} catch (Exception e) {
				ex = false;
			}
		} else {
			ex = true;
		}
		return ex;
	}

	public static boolean deleteFileIfExist(String sFilePath) {
		File file = new File(sFilePath);
		boolean ex = false;
		if (file.exists()) {
			try {
				ex = file.delete();
			} catch (Exception e) {
				ex = false;
			}
		} else {
			// A path that is already absent counts as a successful delete.
			ex = true;
		}
		return ex;
	}

	public static boolean writeBytes(String sPth, byte[] buf) {
		try {
			// FileOutputStream truncates an existing file, so the whole content is replaced.
			FileOutputStream os = new FileOutputStream(sPth);
			try {
				os.write(buf);
			} finally {
				os.close();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public static byte[] readBytes(String sPth) {
		try {
			FileInputStream is = new FileInputStream(sPth);
			try {
				// The buffer is sized from available() and filled with a single read call.
				int m = is.available();
				byte[] readbytes = new byte[m];
				is.read(readbytes);
				return readbytes;
			} finally {
				is.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	public static void writeString(String sPth, String content, String charsetName) {
		try {
			boolean b = LorasFileUtil.writeBytes(sPth, content.getBytes(charsetName));
			System.out.println(b);
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

	public static String readString(String sPth, String charsetName) {
		// If readBytes fails it returns null, the String constructor then throws, and the catch
		// below leaves str as null.
		byte[] bs = LorasFileUtil.readBytes(sPth);
		String str = null;
		try {
			str = new String(bs, charsetName);
		} catch (Exception e) {
		}
		return str;
	}

}
