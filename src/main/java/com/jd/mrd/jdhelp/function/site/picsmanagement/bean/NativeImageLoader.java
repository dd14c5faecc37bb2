/*
 * Loads local image files as bitmaps through one shared instance, which keeps decoded bitmaps in
 * an LRU memory cache keyed by file path. loadNativeImage answers from the cache at once. On a
 * miss it decodes on a three-thread pool, downsampling to the requested size and applying the EXIF
 * rotation, then posts the result to the caller's callback through a Handler and caches it.
 * Bitmaps that leave the cache through eviction, clearCache or removal are recycled, so holders
 * must stop drawing them. compressImage is a separate path that writes a downsampled JPEG copy
 * into a temp folder on external storage.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;

import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.function.installAndrepair.util.ImageSampler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地图片更加路径,从内存或SDCard加载图片
 */
public class NativeImageLoader {

	/**
	 * Keys are file paths and sizes are counted in kilobytes, matching the capacity set in the
	 * constructor.
	 */
	private LruCache<String, Bitmap> mMemoryCache;
	/**
	 * Created eagerly when the class loads, so getInstance needs no locking.
	 */
	private static NativeImageLoader mInstance = new NativeImageLoader();
	/**
	 * At most three files decode at once; further loads wait in the pool's queue.
	 */
	private ExecutorService mImageThreadPool = Executors.newFixedThreadPool(3);

	private NativeImageLoader() {
		// 获取应用程序最大可用内存
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		// The capacity is a quarter of the heap limit in KB, so a 256 MB limit gives 262144 KB and
		// a cache of 65536 KB.
		int cacheSize = maxMemory / 4;

		// 给LruCache分配最大可用内存的1/4
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// This must be in KB to match the capacity: a 1000x1000 ARGB_8888 bitmap has 4000
				// row bytes and counts as 3906.
				return value.getRowBytes() * value.getHeight() / 1024;
			}

			@Override
			protected void entryRemoved(boolean evicted, String key,
										Bitmap oldValue, Bitmap newValue) {
				super.entryRemoved(evicted, key, oldValue, newValue);
				// This runs for evictions, explicit removals and evictAll alike, so every bitmap
				// that leaves the cache is recycled.
				oldValue.recycle();
			}
		};
	}

	/**
	 * 向缓存中添加Bitmap
	 * 
	 * @param path
	 * @param bitmap
	 */
	final synchronized void addBitmapToMemoryCache(String path, Bitmap bitmap) {
		// The first bitmap cached for a path wins; later ones and nulls are ignored, so a cached
		// entry is never replaced.
		if (getBitmapFromMemCache(path) == null) {
			if (bitmap != null)
				mMemoryCache.put(path, bitmap);
		}
	}

	/**
	 * 计算inSampleSize，用于压缩图片
	 * 
	 * @param options
	 * @param width
	 * @param height
	 * @return
	 */
	private int computeScale(BitmapFactory.Options options,
			int width, int height) {
		int inSampleSize = 1;

		// Zero arrives when loadNativeImage gets no Point, and the image then decodes at full
		// size.
		if (width == 0 || height == 0) {
			return inSampleSize;
		}

		int bitmapWidth = options.outWidth;
		int bitmapHeight = options.outHeight;
		if (bitmapWidth > width || bitmapHeight > height) {
			int widthScale = Math.round((float) bitmapWidth / (float) width);
			int heightScale = Math.round((float) bitmapHeight / (float) height);
			inSampleSize = widthScale;
			// The smaller of the two rounded ratios is kept: a 4000x3000 image for 1000x1000 gives
			// 4 and 3, so the result is 3.
			if (widthScale >= heightScale) {
				inSampleSize = heightScale;
			}
		}
		return inSampleSize;
	}

	/**
	 * 根据计算的inSampleSize，得到压缩后图片
	 * 
	 * @param pathName
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	final Bitmap decodeThumbBitmapForFile(String pathName, int reqWidth,
			int reqHeight) {
		Bitmap bm = null;
		// 首先不加载图片,仅获取图片尺寸
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// 当为true的时候不会真的解码图片，不会申请内存，只会读取图片的宽高信息
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);
		// This only works after the bounds-only decode above has filled outWidth and outHeight.
		options.inSampleSize = computeScale(options, reqWidth, reqHeight);
		// 当为false的时候会真实加载图片
		options.inJustDecodeBounds = false;
		int angle = 0;
		Bitmap bitmap1 = null;
		Bitmap bitmap2 = null;
		// EXIF orientations other than plain 90, 180 or 270 rotations give 0, and the image is
		// then used as stored.
		angle = readPictureDegree(pathName);

		try {
			bitmap1 = BitmapFactory.decodeFile(pathName,options);
			if (Math.abs(angle) > 0) {
				// rotateBitmap returns null when memory runs out; the unrotated bitmap is then
				// kept rather than failing the load.
				bitmap2 = rotateBitmap(angle, bitmap1);
				if (bitmap2 != null) {
					bitmap1.recycle();
					bitmap1 = bitmap2;
				}
			}
			if (bitmap2 != null) {
				bm = bitmap2;
			} else {
				bm = bitmap1;
			}
		} catch (OutOfMemoryError e) {
			// After an out-of-memory error the method returns null, and the callback receives
			// null.
			System.gc();
			Logger.log("image", "加载图片内存溢出！");
		}
		return bm;
	}

	/**
	 * 从内存缓存中获取一个Bitmap
	 * 
	 * @param key
	 * @return
	 */
	private Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

	public static NativeImageLoader getInstance() {

		return mInstance;
	}

	/**
	 * 读取图片属性：旋转的角度
	 * 
	 * @param path
	 *            图片绝对路径
	 * @return degree旋转的角度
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
	 * 旋转图片
	 * 
	 * @param angle
	 * @param bitmap
	 * @return 旋转后的Bitmap，内存不足时为null
	 */
	private Bitmap rotateBitmap(int angle, Bitmap bitmap) {
		Bitmap returnBm = null;
		// 根据旋转角度，生成旋转矩阵
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		try {
			// 将原始图片按照旋转矩阵进行旋转，并得到新的图片
			returnBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
			Logger.log("image", "内存溢出!");
		}
		return returnBm;
	}

	/*
	 * 释放缓存图片内存,用完及时释放，以节省手机内存资源
	 */
	public void clearCache() {
		if (mMemoryCache != null && mMemoryCache.size() > 0) {
			Logger.log("image", "mMemoryCache.size()" + mMemoryCache.size());
			// entryRemoved recycles each evicted bitmap, so views still showing one must reload
			// it.
			mMemoryCache.evictAll();
			Logger.log("image", "mMemoryCache.size()" + mMemoryCache.size());
		}
	}

	/**
	 * Downsamples to fit 1080x1920, re-encodes as JPEG quality 50 and writes a new temp file.
	 * Returns the new path, or null if the source cannot be decoded or the write fails.
	 */
	public String compressImage(String image) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(image, options);

		// The bounds read above feeds the sample size, so the full decode is scaled to fit
		// 1080x1920.
		options.inSampleSize = ImageSampler.calculateInSampleSize(options, 1080,
				1920);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(image, options);
		if (bitmap == null) {
			return null;
		} else {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			// The JPEG is encoded at quality 50 in memory and decoded back; the result is encoded
			// at quality 50 again when written to the file below.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os);
			bitmap.recycle();// 回收源图片
			ByteArrayInputStream is = new ByteArrayInputStream(os
					.toByteArray());
			bitmap = BitmapFactory.decodeStream(is, null, null);// 根据流生成新的图片
			createDir(Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/tempFile");// 创建目录
			// Names come from the current millisecond, so a file left by a call in the same
			// millisecond is deleted and overwritten.
			image = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/tempFile/" + System.currentTimeMillis() + ".jpg";
			File file = new File(image);
			if(file.exists()){
				file.delete();
			}
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(new File(image));
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
				bitmap.recycle();// 回收
				System.gc();
			} catch (Exception e) {
				e.printStackTrace();
				Logger.log("ShowImageActivity", "压缩时临时文件找不到！");
				// The partly written file is removed, so a null return leaves no stray output.
				file.delete();
				return null;
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			Logger.log("ShowImageActivity", "压缩后文件路径为：" + image);
			return image;
		}
	}

	/**
	 * 创建保存的临时文件夹
	 */
	public void createDir(String path) {
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	/**
	 * Returns the cached bitmap at once and calls no callback. On a miss it returns null and later
	 * delivers the result, possibly null, through back.onImageLoader. The Handler binds to the
	 * calling thread's Looper, so this must be called from a thread that has one, usually the UI
	 * thread.
	 */
	public Bitmap loadNativeImage(final String path,
								  Point point, final NativeImageCallBack back) {
		// 先获取内存中的Bitmap
		Bitmap bitmap = getBitmapFromMemCache(path);

		// 定义Handler对象
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				back.onImageLoader((Bitmap) msg.obj, path);
			}
		};

		// 若该Bitmap不在内存缓存中，则启用线程异步加载
		if (bitmap == null) {
			final Point finalPoint = point;
			mImageThreadPool.execute(new Runnable() {
				@Override
				public void run() {
					Bitmap mBitmap = decodeThumbBitmapForFile(path,
							finalPoint == null ? 0 : finalPoint.x,
							finalPoint == null ? 0 : finalPoint.y);
					// 通过Handler返回图片视图
					Message msg = handler.obtainMessage();
					msg.obj = mBitmap;
					// The callback is sent before the bitmap is cached, so it may run while the
					// entry is still missing.
					handler.sendMessage(msg);

					// 将图片加入到内存缓存
					if (mBitmap != null) {
						addBitmapToMemoryCache(path, mBitmap);
					}
				}
			});
		}
		return bitmap;
	}

	public Bitmap loadNativeImage(final String path, final NativeImageCallBack back) {
		// With no Point the target size is 0x0, which turns off downsampling.
		return loadNativeImage(path, null, back);
	}

	/**
	 * The callback runs on the thread that called loadNativeImage, not on a pool thread.
	 */
	public interface NativeImageCallBack {
		/**
		 * 当子线程加载完了本地的图片，将Bitmap和图片路径回调在此方法中
		 * 
		 * @param bitmap
		 * @param path
		 */
		public void onImageLoader(Bitmap bitmap, String path);
	}


	/**
	 * 移除缓存的bitmap并回收内存.
	 * @param key
	 */
	public synchronized void removeImageCache(String key) {
		if(key != null) {
			if (mMemoryCache != null ) {
				// LruCache.remove returns the cached bitmap or null when the key is absent.
				Bitmap bitmap = mMemoryCache.remove(key);
				if (bitmap != null) {
					bitmap.recycle();
				}
			}
		}
	}
}
