/*
 * Whole-file text helpers over java.io.File, always in UTF-8. I/O failures are caught, printed and
 * reported as false or null instead of thrown, so callers must check return values.
 */
package cn.com.belnovio.pki.api.android.ext.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 订单文件读写（UTF-8 文本）
 */
public class FileUtil {
	private static final String CHARSET = "UTF-8";

	protected FileUtil() {
	}

	/**
	 * 覆盖写入，父目录不存在时创建
	 */
	public static boolean savefile(String path, String content) {
		OutputStream out = null;
		try {
			File file = new File(path);
			File parent = file.getParentFile();
			if (parent != null && !parent.exists()) {
				// The mkdirs result is ignored; if it fails, opening the stream throws and the
				// method returns false.
				parent.mkdirs();
			}
			out = new FileOutputStream(file);
			// Null content throws NullPointerException, which is not caught here.
			out.write(content.getBytes(CHARSET));
			out.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 读出整个文件；文件不存在或读取失败时返回 null
	 */
	public static String getStrByFile(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// Reads the whole file into memory before decoding, so a multi-byte character split
			// across buffers still decodes correctly.
			while ((n = in.read(buf)) != -1) {
				bos.write(buf, 0, n);
			}
			return new String(bos.toByteArray(), CHARSET);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 重命名；原文件不存在或目标已存在时返回 false
	 */
	public static boolean modifyFileName(String oldPath, String newPath) {
		File oldFile = new File(oldPath);
		File newFile = new File(newPath);
		if (!oldFile.exists() || newFile.exists()) {
			return false;
		}
		// renameTo can also fail, for example across file systems, and that false is returned as
		// is.
		return oldFile.renameTo(newFile);
	}

	/**
	 * 删除文件；文件不存在时返回 false
	 */
	public static boolean deleteFile(String path) {
		File file = new File(path);
		// Also false when deletion fails, such as for a non-empty directory.
		return file.exists() && file.delete();
	}
}
