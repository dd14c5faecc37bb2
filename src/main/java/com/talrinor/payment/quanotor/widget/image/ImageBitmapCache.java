/*
 * Process-wide in-memory bitmap cache whose capacity is a quarter of the app's memory class,
 * created lazily on first getInstance.
 */
package com.talrinor.payment.quanotor.widget.image;

import android.app.ActivityManager;
import android.content.Context;

import com.talrinor.maframe.are.RunningEnvironment;
import com.talrinor.maframe.cache.ImageMemoryCache;

public class ImageBitmapCache extends ImageMemoryCache {
	private ImageBitmapCache(int size) {
		super(size);
	}
	
	public static ImageBitmapCache getInstance() {
		return InstanceHolder.instance;
	}
	
	private static class InstanceHolder {
		/**
		 * The holder class is initialised only on first access, and the JVM makes that
		 * initialisation thread-safe. RunningEnvironment.sAppContext must be set by then.
		 */
		public static ImageBitmapCache instance = new ImageBitmapCache(computeCacheSize());
	}
	
	private static int computeCacheSize() {
		int memoryCacheSize = 0;// b
		int memoryCapacity = 0; //MB
		memoryCapacity = ((ActivityManager) RunningEnvironment.sAppContext.getSystemService(
				Context.ACTIVITY_SERVICE)).getMemoryClass();
		
		// 1/4 of memory
		memoryCacheSize = (1024 * 1024 * memoryCapacity) / 4;
		return memoryCacheSize;
	}
	
}
