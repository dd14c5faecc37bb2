/*
 * Loads each plugin package once per process. load builds a DexClassLoader over the archive,
 * writing optimized dex under files/apk.data/<package>/dex, with the host's class loader as
 * parent. It then asks ResourcesUtils for the plugin Application, calls its onCreate, and caches
 * the loader and the Application in Cache. The singleton also owns the ActivityEngine used by the
 * shell activities. Because load is synchronized, concurrent launches of one package cannot build
 * it twice.
 */
package com.jd.mrd.nativeapk.apk;

import android.app.Application;
import android.util.Log;

import com.jd.mrd.nativeapk.apk.utils.Cache;
import com.jd.mrd.nativeapk.apk.utils.LibUtils;
import com.jd.mrd.nativeapk.common.ZApplicationInfo;
import com.jd.mrd.nativeapk.common.ZPackageInfo;
import com.jd.mrd.nativeapk.engine.ActivityEngine;
import com.jd.mrd.nativeapk.engine.ResourcesUtils;

import java.io.File;

import dalvik.system.DexClassLoader;

/**
 * 管理已加载的插件：每个包的类加载器缓存在 packageName + "_ClassLoader"，
 * 插件Application缓存在 packageName 之下（见Cache）。
 */
public class AndroidAppManager {
	static final String TAG = "AndroidAppManager";

	/**
	 * The first getInstance call fixes the Application; arguments passed later are ignored.
	 */
	private static AndroidAppManager instance;

	private Application application;
	private ActivityEngine engine;

	private AndroidAppManager(Application application) {
		this.application = application;
		this.engine = new ActivityEngine();
	}

	public static synchronized AndroidAppManager getInstance(Application application) {
		if (instance == null) {
			instance = new AndroidAppManager(application);
		}
		return instance;
	}

	public ActivityEngine getEngine() {
		return engine;
	}

	/**
	 * 为插件包准备类加载器和Application，已加载过的包直接返回true。
	 */
	public synchronized boolean load(ZPackageInfo packageInfo) {
		if (packageInfo == null || packageInfo.activities == null
				|| packageInfo.activities.length == 0) {
			return false;
		}
		// The package name comes from the first activity's applicationInfo and keys both cache
		// entries.
		String packageName = packageInfo.activities[0].applicationInfo.packageName;
		Cache cache = Cache.getInstance();
		// Both entries must be present. If only one is, the package is loaded again and both
		// entries are overwritten.
		if (cache.get(packageName + "_ClassLoader") != null && cache.get(packageName) != null) {
			return true;
		}
		try {
			File dexDir = new File(application.getFilesDir() + File.separator + "apk.data"
					+ File.separator + packageName + File.separator + "dex");
			// mkdirs also returns false when the folder already exists, so only a path that is
			// still not a directory counts as failure.
			if (!dexDir.mkdirs() && !dexDir.isDirectory()) {
				return false;
			}
			String libDir = LibUtils.prepareNativeLibs(application, packageInfo);
			// The parent is the host class loader, so under standard parent delegation, classes
			// the host already has are resolved there first.
			DexClassLoader classLoader = new DexClassLoader(packageInfo.getArchiveFilePath(),
					dexDir.getAbsolutePath(), libDir, application.getClassLoader());
			ZApplicationInfo applicationInfo = new ZApplicationInfo(
					packageInfo.activities[0].applicationInfo, packageInfo.getArchiveFilePath());
			Application app = ResourcesUtils.loadApplication(applicationInfo, application,
					classLoader);
			if (app == null) {
				return false;
			}
			// Entries are written before app.onCreate. If onCreate throws, the catch removes both
			// again, so a later call retries the whole load.
			cache.put(packageName + "_ClassLoader", classLoader);
			cache.put(packageName, app);
			app.onCreate();
			return true;
		} catch (Throwable e) {
			Log.e(TAG, "load failed: " + packageInfo.getArchiveFilePath(), e);
			cache.remove(packageName + "_ClassLoader");
			cache.remove(packageName);
			return false;
		}
	}
}
