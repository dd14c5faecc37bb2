/*
 * Writes byte arrays to files on external storage. writeFile returns silently unless
 * isStorageAvailable finds the storage mounted or a /flash/ directory present. It then calls
 * createAppDirs so the JDCoo folders exist, and only after that replaces and writes the target
 * file.
 */
package com.jd.mrd.common.file;

import android.os.Environment;

import com.jd.mrd.common.util.JDLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 
 * <br>
 * 类描述:文件读写.
 * 
 */
public class FileIOUtils {
	/**
	 * 获取外存储是否挂载
	 */
	public static boolean isStorageAvailable() {
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			return true;
		} else if (new File("/flash/").exists()) {
			return true;
		}
		return false;
	}

	public static void writeFile(String path, byte[] buffer) {
		if (!isStorageAvailable()) {
			return;
		}
		FileOutputStream myout = null;
		File f = null;
		try {
			createAppDirs();
			f = new File(path);
			// 已存在则删除后重新创建
			if (!f.exists()) {
				f.createNewFile();
			} else {
				// An existing file is deleted and recreated, so the new bytes fully replace the
				// old content.
				f.delete();
				f.createNewFile();
			}
			myout = new FileOutputStream(f);
			myout.write(buffer);
		} catch (Exception e) {
			// On failure the partly written file is removed, so no truncated content stays at
			// path.
			if (f.exists()) {
				f.delete();
			}
			JDLog.log("file", "writeFileError: " + e.toString());
			e.printStackTrace();
		} finally {
			try {
				if (myout != null) {
					myout.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public static void createAppDirs() {
		// Only the JDCoo folder itself is made with mkdir; the cache and share subfolders use an
		// existence check and mkdirs.
		new File(Environment.getExternalStorageDirectory().getPath() + "/JDCoo")
				.mkdir();
		File cachePath = new File(Environment.getExternalStorageDirectory()
				.getPath() + "/JDCoo/cache/");
		if (!cachePath.exists()) {
			cachePath.mkdirs();
		}
		File share = new File(Environment.getExternalStorageDirectory()
				.getPath() + "/JDCoo/share/");
		if (!share.exists()) {
			share.mkdirs();
		}
	}
}
