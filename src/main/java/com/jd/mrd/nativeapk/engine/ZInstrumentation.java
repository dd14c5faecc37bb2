/*
 * Wraps an existing Instrumentation, holding the original and the plugin class loader and, once
 * bindActivity runs, the plugin activity, its info and the package info parsed from its archive.
 */
package com.jd.mrd.nativeapk.engine;

import android.app.Activity;
import android.app.Instrumentation;

import com.jd.mrd.nativeapk.common.ZActivityInfo;
import com.jd.mrd.nativeapk.common.ZPackageInfo;
import com.jd.mrd.nativeapk.common.ZPackageManager;

public class ZInstrumentation extends Instrumentation {

    Instrumentation baseInstrumentation;
    ZPackageInfo packageInfo;
    ClassLoader classLoader;
    private ZActivityInfo activityInfo;
    private Activity activity;

    public ZInstrumentation(Instrumentation instrumentation) {
        baseInstrumentation = instrumentation;
    }

    /**
     * The archive path is read from info, so info must be non-null; the class loader is set
     * separately by hookInstrumentation before binding.
     */
    public void bindActivity(Activity activity, ZActivityInfo info) {
        this.activityInfo = info;
        this.activity = activity;
        packageInfo = new ZPackageManager(activity).getPackageArchiveInfo(
                activityInfo.getArchiveFilePath(), 1);
    }

    public void setClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    class ZActivityResult {
    }

}
