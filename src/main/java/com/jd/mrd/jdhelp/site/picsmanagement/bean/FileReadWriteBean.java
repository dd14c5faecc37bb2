/*
 * Small file helpers that create an empty file if it is absent, overwrite a file with a string's
 * bytes, and read a whole file back as UTF-8 text. Errors are swallowed: a failed create is
 * ignored, a failed write or read prints a stack trace, and a failed read returns an empty string.
 */
package com.jd.mrd.jdhelp.site.picsmanagement.bean;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.http.util.EncodingUtils;

/**
 * 文件操作 包括写入文件、读出文件、
 * 
 *
 */
public class FileReadWriteBean {
	public static final String TAG = "FileReadWriteBean";

	private Context context;

	public FileReadWriteBean(Context context) {
		this.context = context;
	}

	// 在SD卡创建文本文件
	public void CreateText(String path) {
		File file = new File(path);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (Exception e) {
				// 创建失败时忽略
			}
		}
	}

	// 写文件到SD卡中
	public void writeFileSdcard(String path, String message) {
		FileOutputStream fout = null;
		try {
			fout = new FileOutputStream(path);
			// getBytes uses the platform default charset, while readFileSdcard decodes as UTF-8.
			byte[] bytes = message.getBytes();
			fout.write(bytes);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fout != null) {
				try { fout.close(); } catch (Exception ignored) { }
			}
		}
	}

	// 读SD卡文件
	public String readFileSdcard(String path) {
		String res = "";
		FileInputStream fin = null;
		try {
			fin = new FileInputStream(path);
			// The buffer is sized from available() and filled by a single read call.
			int length = fin.available(); // 判断file输入流需要读的byte长度;
			byte[] buffer = new byte[length]; // 定义byte数组，用来读取文件;
			fin.read(buffer); // 开始读文件，读到buffer数组中;
			res = EncodingUtils.getString(buffer, "UTF-8"); // 将从文件中读到的数据转换成编码格式为"UTF-8"的字符串;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fin != null) {
				try { fin.close(); } catch (Exception ignored) { }
			}
		}
		return res;
	}

}
