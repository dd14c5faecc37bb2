/*
 * Static helpers for location settings, phone masking, view visibility and photo handling. The
 * photo helpers chain together: a file is read at reduced size and low JPEG quality, then either
 * scanned for a barcode with ZXing, or turned by its EXIF angle and written back as JPEG.
 * rotateAndSaveImage runs decode, rotate and save in that order over one path, so the file on disk
 * is replaced. Bitmaps passed to rotateBitmap may be recycled, so callers keep only its return
 * value.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.jd.mrd.jdhelp.base.BaseFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {

	/**
	 * Parses the string form of the API level; returns 0 if it is not a number.
	 */
	public static int getSdkVersion() {
		int currentapiVersion = 0;
		try {
			currentapiVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
		} catch (NumberFormatException exception) {
		}
		return currentapiVersion;
	}

	/**
	 * Masks only values whose trimmed length is 11: first three chars, four asterisks, then the
	 * chars from index 7, e.g. "12345678901" gives "123****8901"; anything else, null included,
	 * comes back unchanged.
	 */
	public static String maskPhoneNumber(String cellNo) {

		if (cellNo != null && !"".equals(cellNo)
				&& cellNo.trim().length() == 11) {
			String temp = "";
			int index = 0;
			temp = cellNo.trim().substring(index, index + 3);
			temp = temp + "****";
			temp = temp + cellNo.trim().substring(7);
			return temp;
		} else {
			return cellNo;
		}

	}

	/**
	 * 判断GPS是否开启
	 * @param context
	 * @return true 表示开启
	 */
	public static boolean isGpsEnabled(Context context) {
		LocationManager lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		// Checks only the GPS provider, so network location being on still gives false.
		boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		return gps;
	}

	/**
	 * 打开系统定位设置页面
	 * @param fragment
	 */
	public static void openLocationSettings(BaseFragment fragment) {
		Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// Started from the fragment, so the result returns to that fragment's onActivityResult
		// with request code 100.
		fragment.startActivityForResult(intent, 100);
	}

	/*
	 * 设置linearlayout中只显示前几个子view
	 */
	public static void setChildrenVisible(LinearLayout layout, int param) {
		// Hides every child, then shows the first param of them; a param of 0 or less leaves all
		// hidden, and a param above the child count makes getChildAt return null, whose exception
		// is caught and printed after the existing children are shown.
		try {
			for (int i = 0; i < layout.getChildCount(); i++) {
				layout.getChildAt(i).setVisibility(View.GONE);
			}

			for (int i = 0; i < param; i++) {
				layout.getChildAt(i).setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the ARGB pixels row by row (stride srcw) into a luminance source, binarizes it, and
	 * lets MultiFormatReader try every format it supports; returns the text, or null when no
	 * barcode is found.
	 */
	public static String decodeQrCode(Bitmap srcBm) {
		int srch = srcBm.getHeight();
		int srcw = srcBm.getWidth();
		int[] pixels = new int[srcw * srch];
		srcBm.getPixels(pixels, 0, srcw, 0, 0, srcw, srch);
		RGBLuminanceSource source = new RGBLuminanceSource(srcw, srch, pixels);

		BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
		MultiFormatReader reader = new MultiFormatReader();
		Result result = null;

		try {
			result = reader.decode(binaryBitmap);
		} catch (NotFoundException e) {
			e.printStackTrace();
		}

		if (result != null) {
			return result.getText();
		}

		return null;
	}
	/**
	 * 缩放、压缩照片
	 */
	static Bitmap decodeScaledBitmap(final String fileName) {
		Bitmap srcBitmap = null;
		Bitmap retun_bitmap = null;
		try {
			
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// This first decode only fills outHeight and outWidth; no pixels are loaded.
			options.inJustDecodeBounds = true;
			srcBitmap = BitmapFactory.decodeFile(fileName, options);
			
			final int REQUIRED_SIZE = 400;
			int scale = 1;
			
			// Sample size comes from height alone: 1600 px gives 1600/400 = 4, while anything
			// under 800 px ends as 1, full size.
			scale = options.outHeight / REQUIRED_SIZE;
			if (scale <= 0) scale = 1;	// photo is very small, take it
			options.inSampleSize = scale;

			options.inJustDecodeBounds = false;
			srcBitmap = BitmapFactory.decodeFile(fileName, options);


			// 压缩照片
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Re-encodes as JPEG at quality 30 and decodes those bytes back, so the returned
			// bitmap carries that quality loss; the sampled bitmap is recycled once encoded.
			srcBitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
			srcBitmap.recycle();
			srcBitmap = null;

			// 解码
			byte[] datas = baos.toByteArray();
			ByteArrayInputStream bais = new ByteArrayInputStream(datas);
			baos = null;
			
			retun_bitmap = BitmapFactory.decodeStream(bais, null, null);


			return retun_bitmap;

		} catch (Exception ex) {
		}
		// Any exception, such as a file that can't be decoded, yields null.
		return null;
	}
	/**
	 * 读取照片exif信息中的旋转角度
	 */
	public static int readExifRotation(String filePath) {
		int degree = 0;
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(filePath);
			// A missing tag counts as normal; flipped or transposed orientations also fall to the
			// default and give 0.
			int orientation = exif.getAttributeInt(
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
			default:
				break;
			}
		} catch (IOException e) {
			// An unreadable file leaves degree at 0.
			e.printStackTrace();
		}
		return degree;
	}
	/**
	 * 旋转照片到预览的角度
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap resultBitmap = null;
		try {
			// filter=true smooths the rotated pixels; a 90 or 270 rotation swaps width and height.
			resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
			resultBitmap = null;
		}
		// On out-of-memory, or when createBitmap hands back the same instance, the input is
		// returned untouched; otherwise the input is recycled and only the returned bitmap may be
		// used.
		if (resultBitmap == null) resultBitmap = bitmap;
		if (bitmap != resultBitmap) {
			bitmap.recycle();
			bitmap = null;
		}
		return resultBitmap;
	}
	/**
	 * 保存照片
	 */
	public static void saveBitmap(Bitmap b, String strFileName) {
		// Splits at the last slash: "a/b/c.jpg" gives directory "a/b/" and name "c.jpg".
		int index = strFileName.lastIndexOf("/") + 1;
		String yt_dir = strFileName.substring(0, index);
		String file_name = strFileName.substring(index);
		
		File dir = new File(yt_dir);
		if (!dir.exists())
            dir.mkdirs();
		
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(new File(yt_dir, file_name));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return;
		}
		// Writes JPEG at quality 50 over any existing file; if the stream couldn't be opened the
		// method has already returned without writing.
		b.compress(Bitmap.CompressFormat.JPEG, 50, fos);
		try {
			fos.flush();
			fos.close();
			fos = null;
		} catch (IOException e) {
		}
	}

	public static void rotateAndSaveImage(String picFileFullName, int degree) {
		// A null or empty path is ignored.
		if(TextUtils.isEmpty(picFileFullName))
			return;
		Bitmap bitmap = null, bitmap2 = null;
		try {
			// The file is rewritten in place with the downscaled, re-compressed image, even at
			// degree 0; if it can't be decoded, the resulting exception is caught and the file is
			// left as it was.
			bitmap = decodeScaledBitmap(picFileFullName);
			bitmap2 = rotateBitmap(bitmap, degree);
			saveBitmap(bitmap2, picFileFullName);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// rotateBitmap already recycles the source when it returns a new bitmap
			if (bitmap2 != null)
				bitmap2.recycle();
			else if (bitmap != null)
				bitmap.recycle();
		}
	}
	
}
