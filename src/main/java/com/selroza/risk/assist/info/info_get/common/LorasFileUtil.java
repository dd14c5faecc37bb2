/*
 * Wraps java.io file operations and the Android storage permission check for paths on external
 * storage. Each method reports failure by returning false or null instead of throwing, so callers
 * must check results. writeString and readString add charset conversion on top of writeBytes and
 * readBytes.
 */
package com.selroza.risk.assist.info.info_get.common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class LorasFileUtil {
	// Storage Permissions
	private static final int REQUEST_EXTERNAL_STORAGE = 1;
	/**
	 * Computed once when the class loads, with a trailing "/" so file names can be appended
	 * directly.
	 */
	public static final String sdUrl = Environment.getExternalStorageDirectory().getAbsolutePath()+"/";
	private static String[] PERMISSIONS_STORAGE = {
			"android.permission.WRITE_EXTERNAL_STORAGE",
			"android.permission.READ_EXTERNAL_STORAGE"};



	
    /** 
     * Checks if the app has permission to write to device storage 
     *
     * @param activity 用于获取权限等，必须保证activity的生命周期还有效
     */
    public static boolean checkFilePermission(Activity activity) {
        // Check if we have write permission 
        int write_permission = activity.checkCallingOrSelfPermission(PERMISSIONS_STORAGE[0]);
		int read_permission = activity.checkCallingOrSelfPermission(PERMISSIONS_STORAGE[1]);
		// Returns true only when both the read and the write permission are granted to the caller
		// or this app.
		if (write_permission != PackageManager.PERMISSION_GRANTED||(read_permission!= PackageManager.PERMISSION_GRANTED)) {
        	return false;
        } else {
			return true;
		}
    }

	/**
	 *        创建目录，若目录存在，则什么都不做。
	 * */
	public static boolean createDirIfNotExist(String dirName) {
		File file = new File(dirName);
		if (file.isDirectory() && file.exists()) {
			return true;
		}
		try {
			// If the path already exists as a regular file, mkdirs returns false.
			return file.mkdirs();
		} catch (Exception e) {
			return false;
		}
	}
    
	/**
	 *        创建文件，若文件存在，则什么都不做
	 * */
	public static boolean createFileIfNotExist(String fileName) {
		File file = new File(fileName);
		// Any existing path counts, even a directory, so true does not prove that a regular file
		// exists.
		if (file.exists()) {
			return true;
		} else {
			try {
				return file.createNewFile();
			} catch (Exception e) {
				return false;
			}
		}

	}
	
	/**
	 *        删除文件，若文件存在
	 * */
	public static boolean deleteFileIfExist(String fileName) {
		File file = new File(fileName);
		if (file.exists()) {
			try {
				return file.delete();
			} catch (Exception e) {
				return false;
			}
		} else {
			// A missing file counts as success, so repeated deletes all return true.
			return true;
		}
	}
	
	/**
	 *        写文件
	 * */
	public static boolean writeBytes(String path, byte[] content) {
		try {
			// Opens without append, so any existing content is replaced.
			FileOutputStream out = new FileOutputStream(path);
			try {
				out.write(content);
			} finally {
				out.close();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}
	
	/**
	 *        读文件
	 * */
	public static byte[] readBytes(String path) {
		try {
			FileInputStream in = new FileInputStream(path);
			try {
				// The buffer is sized from available() and filled by a single read call.
				byte[] content = new byte[in.available()];
				in.read(content);
				return content;
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
	
	
	/**
	 *        写文件
	 * */
	public static void writeString(String filename,String content,String charset){
		try{
			boolean isSuccess = writeBytes(filename, content.getBytes(charset));
			// Success or failure is only printed to standard output, and nothing is returned.
			System.out.println(isSuccess);
		}catch(Exception e){
			System.out.println(e.getMessage());
		}
	}
	
	
	/**
	 *        读文件
	 * */
	public static String readString(String filename,String charset){
		String str = null;
		byte[] fd = readBytes(filename);
		try{
			
			// When readBytes returned null or the charset is unknown, the exception is swallowed
			// and null is returned.
			str = new String(fd, charset);
		}catch(Exception e){

		}
		return str;
	}
	
}
