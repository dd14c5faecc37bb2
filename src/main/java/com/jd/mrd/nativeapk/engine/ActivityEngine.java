/*
 * Holds a plugin's DexClassLoader and forwards activity creation and instrumentation lookup to
 * ResourcesUtils. makeActivity passes the loader field as it stands, so setDexClassLoader must be
 * called first; until then the loader is null.
 */
package com.jd.mrd.nativeapk.engine;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;

import com.jd.mrd.nativeapk.common.ZActivityInfo;

import dalvik.system.DexClassLoader;

/**
 * 用插件的类加载器创建插件Activity，并把它挂到宿主的壳Activity上。
 */
public class ActivityEngine {

    private DexClassLoader dexClassLoader;

    public void setDexClassLoader(DexClassLoader dexClassLoader) {
        this.dexClassLoader = dexClassLoader;
    }

    public DexClassLoader getDexClassLoader() {
        return dexClassLoader;
    }

    public Activity makeActivity(ZActivityInfo info, Activity parent, Application app) {
        return ResourcesUtils.attachActivity(info, parent, dexClassLoader, app);
    }

    public Instrumentation getInstrumentation(Activity activity) {
        return ResourcesUtils.getInstrumentation(activity);
    }
}
