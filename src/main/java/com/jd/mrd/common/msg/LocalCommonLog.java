/*
 * Appends info messages to hourly files in a log folder on external storage. writeInfoLog names
 * the file after the current hour and passes the message's UTF-8 bytes to writeFile. writeFile
 * checks storage, creates the folder and file when missing, and appends. Failures are logged and
 * swallowed, so callers get no signal.
 */
package com.jd.mrd.common.msg;

import android.os.Environment;

import com.jd.mrd.common.util.DateUtil;
import com.jd.mrd.common.util.JDLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @Description:本地日志记录类
 */
public class LocalCommonLog {
	// 日志写入线程池
	private static ExecutorService executor = Executors.newFixedThreadPool(2);
	
	/**
	 * @Description: 创建日志目录
	 */
	private static void ensureLogDir() {
		File dir = new File(Environment.getExternalStorageDirectory().getPath()
				+ "/JDCoo/log/");
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}
	
	/**
	 * @Description: 检查存储空间
	 */
	private static boolean isStorageAvailable() {
		// When external storage is not mounted, the presence of a /flash/ directory is enough for
		// a write to be attempted.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			File flashFile = new File("/flash/");
			if(flashFile.exists()){
				return true;
			}
			return false;
		}

	}
	
	/**
	 * @Description: 日志写入文件
	 */
	private static boolean writeFile(String path, byte[] data) {
		if (!isStorageAvailable()) {
			return false;
		}
		try {
			ensureLogDir();
			File f = new File(path);
			if (!f.exists()) {
				f.createNewFile();
			}
			// Append mode keeps earlier messages, and no newline is added, so each message must
			// carry its own separator.
			FileOutputStream fo = new FileOutputStream(f, true);
			try {
				fo.write(data);
				fo.flush();
			} finally {
				fo.close();
			}
			return true;
		} catch (Exception e) {
			JDLog.debug("LocalCommonLog", "writeFileError: " + e.toString());
			e.printStackTrace();
			return false;
		}

	}
	
	/**
	 * @Description: 记录info
	 */
	static void writeInfoLog(String message) {
		// Null, empty and whitespace-only messages are dropped before any file access.
		if(message == null || message.trim().length() == 0){
			return;
		}
		// Minutes are fixed at 00, so all messages within one hour share a file: a write at 14:37
		// goes to the file named for 14:00 of that day plus ".log".
		String date = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:00") + ".log";
		String path = Environment.getExternalStorageDirectory().getPath()
				+ "/JDCoo/log/" + date;
		try {
			writeFile(path, message.getBytes("utf-8"));
		} catch (Exception e) {
			JDLog.debug("LocalCommonLog", "writeInfoLog: " + e.toString());
			e.printStackTrace();
		}

	}
	
	public static void log(String message,String params){
	}
}
