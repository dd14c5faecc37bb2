/*
 * Holds one process-wide image memory cache sized from the device's per-app memory class; the
 * holder class creates it on the first getInstance call.
 */
package com.quanotor.payment.generalflow.widget.image;

import android.app.ActivityManager;
import android.content.Context;

import com.talrinor.maframe.are.RunningEnvironment;
import com.talrinor.maframe.cache.ImageMemoryCache;

public class BitmapCache extends ImageMemoryCache {

	private static class InstanceHolder {
		public static BitmapCache instance = new BitmapCache(calcCacheSize());
	}

	private BitmapCache(int paramInt1) {
		super(paramInt1);
	}

	// a quarter of the app's memory class, in bytes
	private static int calcCacheSize() {
		// Example: a memory class of 64 gives 64 × 1048576 / 4 = 16777216 bytes.
		int i = 1048576
				* ((ActivityManager) RunningEnvironment.sAppContext
						.getSystemService(Context.ACTIVITY_SERVICE))
				.getMemoryClass();
		return i / 4;
	}

	public static BitmapCache getInstance() {
		return InstanceHolder.instance;
	}
}
