/*
 * Runs a plugin activity inside this shell. On create it parses the activity description passed as
 * the "activityInfo" JSON extra, fetches the plugin's class loader and Application from the shared
 * Cache under keys built from the package name, and has the engine build the target activity. The
 * engine's instrumentation then drives the target's onCreate. If the intent or the extra is
 * missing, the shell logs and finishes.
 */
package com.jd.mrd.nativeapk.apk.shell;

import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.util.Log;

import com.jd.mrd.nativeapk.apk.AndroidAppManager;
import com.jd.mrd.nativeapk.apk.utils.Cache;
import com.jd.mrd.nativeapk.common.ZActivityInfo;

import dalvik.system.DexClassLoader;

/**
 * Default Activity Shell
 */
public class FragmentActivityShell extends BaseFragmentActivityShell {
	static final String TAG2;

	static {
		TAG2 = "FragmentActivityShell";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getIntent() != null) {
			String strActivityInfo = getIntent().getStringExtra("activityInfo");
			if (strActivityInfo != null) {
				activityInfo = ZActivityInfo.fromJSONString(strActivityInfo);
				// try to load target activityInfo
				Log.v(TAG2, "targetActivity: " + activityInfo.name);

				// These lookups expect the class loader and Application to have been stored under
				// these keys before this activity starts.
				classLoader = (DexClassLoader) Cache.getInstance().get(
						activityInfo.applicationInfo.packageName
								+ "_" + "ClassLoader");

				AndroidAppManager instance = AndroidAppManager
						.getInstance(getApplication());
				engine = instance.getEngine();
				engine.setDexClassLoader(classLoader);

				Application application = (Application) Cache.getInstance().get(
						activityInfo.applicationInfo.packageName);

				targetActivity = engine.makeActivity(activityInfo, this,
						application);
				// The target is given the shell's intent, so its own getIntent sees the same
				// extras.
				targetActivity.setIntent(getIntent());

				Instrumentation instrumentation = engine
						.getInstrumentation(targetActivity);
				// The target's onCreate runs with the shell's saved state, after its intent is
				// set.
				instrumentation.callActivityOnCreate(targetActivity,
						savedInstanceState);
			} else {
				Log.e(TAG2, "invalid intent!");
				finish();
			}
		} else {
			Log.e(TAG2, "invalid intent!");
			finish();
		}
	}
}
