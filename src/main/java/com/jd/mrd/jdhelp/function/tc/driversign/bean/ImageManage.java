/*
 * Singleton that loads images from disk at reduced resolution and turns them into small JPEG
 * files. compressImage first reads only the image bounds and lets BitmapSampler pick a sample size
 * for 1028x1920. It then re-encodes as JPEG at falling quality until the output is about 100 KB or
 * less, decodes that output, and writes it at quality 50 to a timestamped file under tempFile on
 * external storage, returning the new path. The private thumbnail loader instead scales with
 * computeScale and turns the bitmap upright from its EXIF orientation. createDir and delete create
 * and remove folders.
 */
package com.jd.mrd.jdhelp.function.tc.driversign.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.function.installAndrepair.util.BitmapSampler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理类
 */
public class ImageManage {

	/**
	 * Created eagerly when the class loads; the private constructor leaves getInstance as the only
	 * way to reach it.
	 */
	private static ImageManage mInstance=new ImageManage();

	private ImageManage(){

	}

	/**
	 * Returns 1 when either target side is 0 or the image already fits; otherwise it rounds each
	 * side's ratio and keeps the smaller one, e.g. a 4000x3000 image against 1080x1920 gives
	 * round(3.70)=4 and round(1.56)=2, so 2.
	 */
	private int computeScale(Options opts, int 屏幕宽度, int 屏幕高度){
		int 缩放率 = 1;
		if (屏幕宽度 == 0 || 屏幕高度 == 0)
			return 缩放率;

		int 图片宽度 = opts.outWidth;
		int 图片高度 = opts.outHeight;

		if (图片宽度 > 屏幕宽度 || 图片高度 > 屏幕高度) {
			int 行缩放率 = Math.round((float) 图片宽度 / (float) 屏幕宽度);
			int 列缩放率 = Math.round((float) 图片高度 / (float) 屏幕高度);

			缩放率 = 行缩放率 < 列缩放率 ? 行缩放率 : 列缩放率;
		}
		return 缩放率;
	}

	/**
	 * 图片加载并缩略
	 * */
	private Bitmap decodeThumbBitmapForFile(String filePath, int viewwidth,
			int viewheight) {
		Bitmap bmp = null;
		Bitmap newbmp = null;
		Options opts = null;
		opts = new Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels, so
		// computeScale has real sizes to work from.
		opts.inJustDecodeBounds = true;
		// 先判断 图片尺寸的正确性 以及合法性 inJustDecodeBounds为true 不为尺寸分配内存 只返回resoeution
		BitmapFactory.decodeFile(filePath, opts);
		int scale = computeScale(opts, viewwidth, viewheight);
		opts.inSampleSize = scale;

		// Must be reset before the real decode, or decodeFile would again return no bitmap.
		opts.inJustDecodeBounds = false;
		// 设置好缩放原则 SampleSize后、 对真实bitmap划分内存
		int degree = readPictureDegree(filePath);
		try {
			bmp = BitmapFactory.decodeFile(filePath, opts);
			// readPictureDegree yields only 0, 90, 180 or 270, so any nonzero value means a
			// rotation is needed.
			if (Math.abs(degree) > 0) {
				newbmp = rotateBitmap(degree, bmp);
				// The original is recycled only when a rotated copy exists; if rotation ran out of
				// memory the unrotated bitmap is kept.
				if (newbmp != null) {
					bmp.recycle();
				} else {
					newbmp = bmp;
				}
			}
		} catch (java.lang.OutOfMemoryError e) {
			System.gc();
			Logger.log("image", "加载图片内存溢出！");
		}

		// Gives the rotated bitmap when there is one, else the plain decode, and null if decoding
		// failed or ran out of memory.
		return newbmp != null ? newbmp : bmp;
	}

	public static ImageManage getInstance(){
		return mInstance;
	}

	/**
	 * Maps EXIF orientation to clockwise degrees; normal, mirrored or unknown orientations, and
	 * unreadable files, all give 0.
	 */
	private int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Returns null instead of throwing when the rotated copy cannot be allocated; the caller keeps
	 * the source bitmap in that case.
	 */
	private Bitmap rotateBitmap(int angle, Bitmap orgBitmap) {
		Bitmap newBitmap = null;
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		try {
			newBitmap = Bitmap.createBitmap(orgBitmap, 0, 0,
					orgBitmap.getWidth(), orgBitmap.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
			Logger.log("image", "内存溢出!");
		}
		return newBitmap;
	}

	/**
	 * 转换图片压缩
	 * */
	public String compressImage(String path) {
		Bitmap image = null;
		String tempFilePaht = null;

		Options opts = null;
		opts = new Options();
		opts.inJustDecodeBounds = true;
		// 先判断 图片尺寸的正确性 以及合法性 inJustDecodeBounds为true 不为尺寸分配内存 只返回resoeution

		BitmapFactory.decodeFile(path, opts);
		int scale = BitmapSampler.computeSampleSize(opts, 1028, 1920);
		opts.inSampleSize = scale;

		opts.inJustDecodeBounds = false;
		image = BitmapFactory.decodeFile(path,opts);
		
		// A missing or undecodable file leaves image null, and the method then returns null
		// without writing anything.
		if (image != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// 读取图片质量压缩到100KB
			int quality = 100;
			// 压缩图片质量
			image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			// Size is checked in whole KB by integer division, so output under 101 KB ends the
			// loop; each pass encodes at the current quality and then lowers it by 10, and the
			// loop stops after the pass at quality 0.
			while (baos.toByteArray().length / 1024 > 100) {
				// 控制输出流
				baos.reset();
				// 循环调小质量
				image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
				quality -= 10;
				if (quality < 0) {
					break;
				}
			}
			Logger.log("DriverSignActivity", "压缩后文件大小为：" + (baos.toByteArray().length / 1024) + "kb");
			// The full-size decode is freed before the compressed bytes are decoded, so only one
			// large bitmap is held at a time.
			image.recycle();
			image = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
			createDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tempFile");
			// Named by the current millisecond; a file left with the same name is deleted first.
			String fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tempFile/" + System.currentTimeMillis() + ".jpg";
			File tempFile = new File(fileName);
			if(tempFile.exists()){
				tempFile.delete();
			}
			FileOutputStream fileOutputStream = null;
			try {
				fileOutputStream = new FileOutputStream(new File(fileName));
				image.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream);
				image.recycle();
				fileOutputStream.close();
				image = null;
				fileOutputStream = null;
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
				Logger.log("ShowImageActivity", "压缩时临时文件找不到！");
				return null;
			}

			tempFilePaht = fileName;
			Logger.log("ShowImageActivity", "压缩后文件路径为：" + tempFilePaht);
			
		}
		return tempFilePaht;
	}

	/** 创建文件夹 */
	public void createDir(String path) {
		File f = new File(path);
		if (!f.exists()) {
			f.mkdirs();
		}
	}
	
	/**
	 * Deletes children before their directory, since a directory must be empty to be removed; a
	 * path that does not exist is left alone.
	 */
	public void delete(File tempFile) {
		if(tempFile.isFile()){
	        tempFile.delete();
	        return;
	    }
	 	
	    if(tempFile.isDirectory()){
	        File[] childFiles = tempFile.listFiles();
	        if(childFiles == null || childFiles.length == 0){
	        	tempFile.delete();
	            return;
	        }
	       
	        for(int i = 0; i < childFiles.length; i++){
	            delete(childFiles[i]);
	        }
	        tempFile.delete();
	    }
	}
}
