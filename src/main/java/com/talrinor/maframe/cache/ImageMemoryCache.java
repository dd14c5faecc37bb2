/*
 * Keeps bitmaps in an LRU cache measured in bytes, 4 MiB unless a positive size is given. Empty or
 * null keys are ignored by every method, and a recycled bitmap found on a read is removed.
 */
package com.talrinor.maframe.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

/**
 * 图片内存缓存，按字节数限制大小，最久未用的先被移除。
 */
public class ImageMemoryCache {
	private static final int DEFAULT_SIZE = 4 * 1024 * 1024;

	private final LruCache<String, Bitmap> mCache;

	public ImageMemoryCache(int maxSize) {
		mCache = new LruCache<String, Bitmap>(maxSize > 0 ? maxSize : DEFAULT_SIZE) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Size is row bytes times height; for example, a bitmap 100 pixels high with 400
				// row bytes counts 40,000 toward the limit.
				return value == null ? 0 : value.getRowBytes() * value.getHeight();
			}
		};
	}

	public ImageMemoryCache() {
		this(DEFAULT_SIZE);
	}

	public Bitmap getBitmap(String key) {
		if (TextUtils.isEmpty(key)) {
			return null;
		}
		Bitmap bitmap = mCache.get(key);
		// A recycled bitmap can no longer be drawn, so it is evicted and reported as a miss.
		if (bitmap != null && bitmap.isRecycled()) {
			mCache.remove(key);
			return null;
		}
		return bitmap;
	}

	public void saveBitmap(String key, Bitmap bitmap) {
		if (TextUtils.isEmpty(key) || bitmap == null) {
			return;
		}
		mCache.put(key, bitmap);
	}

	public void removeBitmap(String key) {
		if (!TextUtils.isEmpty(key)) {
			mCache.remove(key);
		}
	}

	public void clear() {
		mCache.evictAll();
	}
}
