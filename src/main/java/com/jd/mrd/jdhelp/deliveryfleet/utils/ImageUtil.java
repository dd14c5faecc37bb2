/*
 * Maps picker or document Uris to filesystem paths and decodes image files at reduced size.
 * getImageAbsolutePath first branches on the provider authority for document Uris on KitKat and
 * later, and otherwise on the Uri scheme. Every content lookup goes through getDataColumn, which
 * reads the media DATA column and yields null when nothing is found.
 */
package com.jd.mrd.jdhelp.deliveryfleet.utils;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 图片路径及解码工具
 */
public class ImageUtil {

	/**
	 * 是否有可写的外部存储
	 */
	public static boolean hasSDcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 按路径解码图片，宽高超过 1000 像素时按 2 的幂缩小
	 */
	public static Bitmap getBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Uses the same halving scheme as the compressor with a 1000 px limit. A 2500x1800 image
		// gives 1250 at size 2 and 625x450 at size 4, so it decodes at sample size 4. An
		// undecodable path makes the final decodeFile return null.
		while (options.outWidth / sampleSize > 1000 || options.outHeight / sampleSize > 1000) {
			sampleSize *= 2;
		}
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 由相册/文件选择返回的 Uri 取得图片的绝对路径，取不到时返回 null
	 */
	@SuppressLint("NewApi")
	public static String getImageAbsolutePath(Context context, Uri imageUri) {
		if (context == null || imageUri == null) {
			return null;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, imageUri)) {
			String authority = imageUri.getAuthority();
			if ("com.android.externalstorage.documents".equals(authority)) {
				// The document id is split at ':' into a volume part and a relative path. Only the
				// primary volume is mapped onto the external storage root; other volumes fall
				// through to null.
				String[] split = DocumentsContract.getDocumentId(imageUri).split(":");
				if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
					return Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			} else if ("com.android.providers.downloads.documents".equals(authority)) {
				String id = DocumentsContract.getDocumentId(imageUri);
				try {
					// The downloads document id must be numeric. A non-numeric id makes
					// Long.valueOf throw NumberFormatException, which yields null.
					Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
					return getDataColumn(context, contentUri, null, null);
				} catch (NumberFormatException e) {
					return null;
				}
			} else if ("com.android.providers.media.documents".equals(authority)) {
				// Only ids whose type part is "image" are looked up, by _ID in the external images
				// table; other media types return null.
				String[] split = DocumentsContract.getDocumentId(imageUri).split(":");
				if ("image".equals(split[0]) && split.length > 1) {
					return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
				}
			}
			return null;
		}
		// Content Uris that are not document Uris, or any Uri before KitKat, are queried directly
		// for their DATA column.
		if ("content".equalsIgnoreCase(imageUri.getScheme())) {
			return getDataColumn(context, imageUri, null, null);
		}
		if ("file".equalsIgnoreCase(imageUri.getScheme())) {
			return imageUri.getPath();
		}
		return null;
	}

	/**
	 * Runs a one-column query and returns the DATA value of the first row. A null or empty cursor,
	 * or any exception, gives null, and the cursor is closed in finally.
	 */
	private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		Cursor cursor = null;
		String column = MediaStore.Images.Media.DATA;
		try {
			cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(column));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
