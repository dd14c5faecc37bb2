/*
 * Loads plugin APK code into a running host by rewriting private framework fields through
 * reflection. loadApplication builds the plugin Application: it copies the host's ContextWrapper
 * state, clones the base context, gives it Resources built from the plugin archive, installs a
 * rebuilt package object and resets the LayoutInflater constructor cache. attachActivity then
 * needs that Application: it pushes the application's Resources and the plugin theme into a host
 * Activity, creates the plugin Activity, copies the host Activity's fields into it and wraps the
 * host's Instrumentation. Most helpers catch their exception, print it and report failure as false
 * or null, so callers must check results.
 */
package com.jd.mrd.nativeapk.engine;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.jd.mrd.nativeapk.common.ZActivityInfo;
import com.jd.mrd.nativeapk.common.ZApplicationInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class ResourcesUtils {

    static final String TAG = "ResourcesUtils";


    /**
     * Builds a fresh theme from the given Resources and stores it in the ContextThemeWrapper
     * mTheme field of the activity, so the activity's theme is resolved against those Resources. A
     * theme of 0 falls back to the framework's Theme style, read from a static field of
     * com.android.internal.R$style. Returns false if any reflective step throws.
     */
    public static boolean applyTheme(Activity activity, Resources resources, int theme) {
        try {
            Resources.Theme newTheme = resources.newTheme();
            if (theme != 0) {
                newTheme.applyStyle(theme, true);
            } else {
                Class<?> cls = Class.forName("com.android.internal.R$style");
                Field field = ResourcesUtils.findField(cls, "Theme");

                theme = (Integer) field.get(null);
                newTheme.applyStyle(theme, true);
            }

            Field field = ResourcesUtils
                    .findField(ContextThemeWrapper.class, "mTheme");
            field.set(activity, newTheme);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * findField only searches fields declared on the exact class passed, so mResources is looked
     * up on the runtime class of the base context and again on ContextThemeWrapper, and both the
     * base context and the activity's own field are overwritten. Only the second lookup is
     * null-checked; a missing field on the base context class ends in the caught exception and
     * false.
     */
    public static boolean replaceActivityResources(Activity activity,
                                                   Resources resources) {
        try {
            Context baseContext = activity.getBaseContext();
            Field field = findField(baseContext.getClass(), "mResources");
            field.set(baseContext, resources);
            field = findField(ContextThemeWrapper.class, "mResources");
            if (field != null) {
                field.set(activity, resources);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Same as the activity variant but touches only the base context, since an Application has no
     * ContextThemeWrapper layer.
     */
    public static boolean replaceApplicationResources(Application app,
                                                      Resources resources) {
        try {
            Context baseContext = app.getBaseContext();
            Field field = findField(baseContext.getClass(), "mResources");
            field.set(baseContext, resources);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the mPackageInfo object held by the wrapper's base context, or null when the lookup
     * or read fails.
     */
    public static Object getPackageInfo(ContextWrapper appWrapper) {

        try {
            Context baseContext = appWrapper.getBaseContext();
            Field field = findField(baseContext.getClass(), "mPackageInfo");
            return field.get(baseContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }



    /**
     * Takes the activity's current Instrumentation and wraps it in a ZInstrumentation that keeps
     * the given class loader. It copies every field declared on Instrumentation from the old
     * object into the wrapper so the wrapper carries the same state, and only then writes it into
     * Activity.mInstrumentation. Returns the installed wrapper, or null if a step threw, in which
     * case the activity keeps its old object.
     */
    public static ZInstrumentation hookInstrumentation(Activity activity,
                                                       ClassLoader classLoader) {

        try {
            Field field = findField(Activity.class, "mInstrumentation");
            Instrumentation instrumentation = (Instrumentation) field
                    .get(activity);
            ZInstrumentation zInstrumentation = new ZInstrumentation(instrumentation);
            zInstrumentation.setClassLoader(classLoader);
            copyFields(zInstrumentation, instrumentation, Instrumentation.class);
            field.set(activity, zInstrumentation);
            return zInstrumentation;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Rejects any null argument, so a field can never be set to null this way; the field is
     * searched only among those declared by cls, which must be the declaring class, not a
     * subclass.
     */
    public static boolean setFieldValue(Object instance, String field,
                                        Object value, Class<?> cls) {
        if (instance == null || field == null || value == null || cls == null) {
            return false;
        }

        try {
            Field f = ResourcesUtils.findField(cls, field);
            f.set(instance, value);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }



    /**
     * addAssetPath returns a cookie that is 0 when the archive at dexPath could not be added, and
     * then no Resources are built. The new Resources use the host application's display metrics
     * and configuration, so density and locale match the host.
     */
    public static Resources createResources(String dexPath, Application context) {

        try {
            AssetManager assetManager = AssetManager.class.newInstance();
            Method method = assetManager.getClass().getMethod("addAssetPath", String.class);
            int cookie = (Integer) method.invoke(assetManager, dexPath);
            if (cookie == 0) {
                return null;
            }
            return new Resources(assetManager, context.getResources().getDisplayMetrics(), context.getResources().getConfiguration());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Linear scan of the fields declared directly on base, inherited ones excluded; every field
     * visited is made accessible along the way, and null is returned when no name matches, which
     * makes a caller's following get or set throw.
     */
    public static Field findField(Class<?> base, String name) {

        for (Field f : base.getDeclaredFields()) {
            if (!f.isAccessible())
                f.setAccessible(true);
            if (!f.getName().equals(name)) {
                continue;
            }
            return f;
        }
        return null;

    }


    // 将src在searchStop类中声明的属性值逐一复制到dest
    public static boolean copyFields(Object dest, Object src, Class<?> searchStop) {
        // Precondition: searchStop must be the class of dest and of src or one of their
        // superclasses, otherwise the walk passes Object and getSuperclass returns null. Null
        // inputs return false; every other call returns true even when single fields fail, because
        // each failure is printed and skipped.
        if (dest == null || src == null)
            return false;

        Class<?> destClass = dest.getClass();
        while (!destClass.equals(searchStop)) {
            destClass = destClass.getSuperclass();
        }
        Class<?> srcClass = src.getClass();
        while (!srcClass.equals(searchStop)) {
            srcClass = srcClass.getSuperclass();
        }

        // Both walks end at searchStop, so only fields declared by that one class are copied,
        // static ones included, and inherited fields need another call with a higher searchStop.
        Field[] fields = destClass.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            if (!fields[i].isAccessible()) {
                fields[i].setAccessible(true);
            }
            try {
                Field srcField = srcClass.getDeclaredField(fields[i].getName());
                if (!srcField.isAccessible()) {
                    srcField.setAccessible(true);
                }
                fields[i].set(dest, srcField.get(src));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Calls copyFields once per class from Activity upward, stopping before Object, so Activity,
     * ContextThemeWrapper, ContextWrapper and Context each have their declared fields copied. The
     * result is that of the last level, which is true whenever both activities are non-null.
     */
    public static boolean copyActivityFields(Activity dest, Activity src) {
        boolean result = false;
        Class<?> searchStop = Activity.class;
        while ((searchStop != null) && !(searchStop.equals(Object.class))) {
            result = copyFields(dest, src, searchStop);
            searchStop = searchStop.getSuperclass();
        }
        return result;
    }


    /**
     * Despite the parameter name, loadApplication passes a base context here. On SDK above 19 the
     * first declared constructor is called with null followed by seven field values read from the
     * original; on older levels the no-argument constructor is used. copyFields then overwrites
     * every field declared on the runtime class with the original's values, giving a shallow copy
     * whose references can be replaced without touching the original. A constructor of another
     * shape throws and yields null.
     */
    public static Object cloneLoadedApk(Object pakcageInfo) {

        try {
            @SuppressWarnings("rawtypes")
            Constructor con = null;
            int version = Build.VERSION.SDK_INT;
            if (version > 19) {
                Constructor[] cons = pakcageInfo.getClass().getDeclaredConstructors();
                if (cons.length >= 1) {
                    con = cons[0];
                }
            } else {
                con = pakcageInfo.getClass().getDeclaredConstructor();
            }
            con.setAccessible(true);
            Class<?> loadedApkClass = pakcageInfo.getClass();
            Object instance = null;
            if (version > 19) {
                instance = con.newInstance(null,
                        findField(pakcageInfo.getClass(), "mMainThread")
                                .get(pakcageInfo),
                        findField(pakcageInfo.getClass(), "mPackageInfo")
                                .get(pakcageInfo),
                        findField(pakcageInfo.getClass(), "mActivityToken")
                                .get(pakcageInfo),
                        findField(pakcageInfo.getClass(), "mUser")
                                .get(pakcageInfo),
                        findField(pakcageInfo.getClass(), "mRestricted")
                                .get(pakcageInfo),
                        findField(pakcageInfo.getClass(), "mDisplay")
                                .get(pakcageInfo),
                        findField(pakcageInfo.getClass(), "mOverrideConfiguration")
                                .get(pakcageInfo)
                );
            } else {
                instance = con.newInstance();
            }
            copyFields(instance, pakcageInfo, loadedApkClass);
            return instance;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Chooses the builder by simple class name, ignoring case: PackageInfo goes to
     * buildPackageInfo, LoadedApk tries buildLoadedApk and falls back to buildLoadedApkCompat when
     * that returns null, and any other class yields null.
     */
    public static Object createPackageObject(Object packageInfo, Context context) {
        String clsName = packageInfo.getClass().getSimpleName();
        if (clsName.equalsIgnoreCase("PackageInfo")) {
            return buildPackageInfo(packageInfo, context);
        } else if (clsName.equalsIgnoreCase("LoadedApk")) {
            Object result = buildLoadedApk(packageInfo, context);
            if (result == null) {
                result = buildLoadedApkCompat(packageInfo, context);
            }
            return result;
        }
        return null;
    }

    /**
     * Invokes the second declared constructor with the original's mActivityThread, mPackageName,
     * the given context and mApplicationInfo; the constructor only has to succeed, since
     * copyFields afterwards overwrites every field declared on the class with the original's
     * values.
     */
    public static Object buildPackageInfo(Object packageInfo, Context context) {

        try {
            Constructor con = packageInfo.getClass().getDeclaredConstructors()[1];
            con.setAccessible(true);
            Class<?> packageInfoClass = packageInfo.getClass();
            Object instance = con.newInstance(
                    findField(packageInfoClass,
                            "mActivityThread").get(packageInfo),
                    findField(packageInfoClass,
                            "mPackageName").get(packageInfo),
                    context,
                    findField(packageInfoClass,
                            "mApplicationInfo").get(packageInfo)
            );
            copyFields(instance, packageInfo, packageInfoClass);
            return instance;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same constructor call and field copy as buildPackageInfo, applied to a LoadedApk; a
     * constructor that does not accept those four arguments throws, and the null result makes
     * createPackageObject try the compat form.
     */
    public static Object buildLoadedApk(Object packageInfo, Context context) {
        try {
            Constructor con =
                    packageInfo
                            .getClass()
                            .getDeclaredConstructors()[1];
            con.setAccessible(true);

            Class<?> loadedApkClass = packageInfo.getClass();

            Object instance = con.newInstance(

                    findField(loadedApkClass,
                            "mActivityThread").get(packageInfo),
                    findField(loadedApkClass,
                            "mPackageName").get(packageInfo),
                    context,
                    findField(loadedApkClass,
                            "mApplicationInfo").get(packageInfo)
            );
            copyFields(instance, packageInfo, loadedApkClass);
            return instance;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Tries two other argument lists on the same second constructor, chosen by SDK level: above 19
     * seven values with null in third position, otherwise the four-value list plus a trailing
     * null. As in the other builders, copyFields then restores all declared fields from the
     * original.
     */
    public static Object buildLoadedApkCompat(Object packageInfo, Context context) {

        try {
            int version = Build.VERSION.SDK_INT;
            Constructor con = packageInfo
                    .getClass()
                    .getDeclaredConstructors()[1];
            con.setAccessible(true);
            Class<?> loadedApkClass = packageInfo.getClass();

            Object instance = null;
            if (version > 19) {
                instance = con.newInstance(
                        findField(loadedApkClass,
                                "mActivityThread").get(packageInfo),
                        findField(loadedApkClass,
                                "mApplicationInfo").get(packageInfo),
                        null,
                        findField(loadedApkClass,
                                "mBaseClassLoader").get(packageInfo),
                        findField(loadedApkClass,
                                "mSecurityViolation").get(packageInfo),
                        findField(loadedApkClass,
                                "mIncludeCode").get(packageInfo),
                        findField(loadedApkClass,
                                "mRegisterPackage").get(packageInfo)
                );
            } else {
                instance = con.newInstance(
                        findField(loadedApkClass,
                                "mActivityThread").get(packageInfo),
                        findField(loadedApkClass,
                                "mPackageName").get(packageInfo),
                        context,
                        findField(loadedApkClass,
                                "mApplicationInfo").get(packageInfo),
                        null
                );
            }

            copyFields(instance, packageInfo, loadedApkClass);
            return instance;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Casts whatever ReflectUtils.newInstance returns for info.name and loader to Activity; an
     * object of another type throws ClassCastException here, uncaught.
     */
    public static Activity loadActivity(ZActivityInfo info, ClassLoader loader) {
        Activity activity = (Activity) ReflectUtils.newInstance(info.name, loader);
        return activity;
    }


    /**
     * Replaces the package object held by the Application's base context with a rebuilt copy whose
     * mApplication points at app and whose mClassLoader is the loader that defined app's class.
     * The copy is written into the base context's mPackageInfo and into Application.mLoadedApk,
     * and the result of that second write is ignored. Only IllegalArgumentException and
     * IllegalAccessException are caught here.
     */
    public static boolean hookLoadedApk(Application app) {
        try {
            Object packageInfo = getPackageInfo(app);
            if (packageInfo == null) {
                return false;
            }
            Object loadedApk = createPackageObject(packageInfo, app);
            if (loadedApk == null) {
                return false;
            }
            findField(loadedApk.getClass(), "mApplication").set(loadedApk, app);
            findField(loadedApk.getClass(), "mClassLoader").set(loadedApk, app.getClass().getClassLoader());
            setPackageInfo(app, loadedApk);
            setFieldValue(app, "mLoadedApk", loadedApk, Application.class);
            return true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Counterpart of getPackageInfo that overwrites mPackageInfo on the wrapper's base context.
     */
    public static boolean setPackageInfo(ContextWrapper appWrapper, Object packageInfo) {
        try {
            Context baseContext = appWrapper.getBaseContext();
            Field field = findField(baseContext.getClass(), "mPackageInfo");
            field.set(baseContext, packageInfo);
            return true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The steps must run in this order. The plugin application first shares the host's base
     * context through the copied ContextWrapper fields; the clone and the mBase swap give it a
     * private context before replaceApplicationResources and hookLoadedApk write into
     * app.getBaseContext(), so those writes leave the host's context untouched. Any failing step,
     * and a null Resources, returns null.
     */
    public static Application loadApplication(ZApplicationInfo info,
                                              Application parent, ClassLoader loader) {
        // 加载待插件的Application
        Application app;
        app = loadApplicationClass(info, loader);
        // 将宿主Application的ContextWrapper属性复制到待插件的Application对象
        if (!copyFields(app, parent, ContextWrapper.class)) {
            return null;
        }
        // 复制待插件的Application对象的mBase（ContextImpl）
        Object packageInfo = cloneLoadedApk(app.getBaseContext());
        if (packageInfo == null) {
            return null;
        }
        // 为packageInfo的mOuterContext属性赋值
        setFieldValue(packageInfo, "mOuterContext", app, packageInfo.getClass());
        // 为ContextWrapper的mBase属性赋值
        setFieldValue(app, "mBase", packageInfo, ContextWrapper.class);
        // 尝试创建插件的Resources对象
        Resources resources = createResources(info.getArchiveFilePath(), parent);
        if (resources != null) {
            // 替换Context中的资源对象
            if (!replaceApplicationResources(app, resources)) {
                return null;
            }
            // 创建新的LoadedApk并替换到Application中
            if (!hookLoadedApk(app)) {
                return null;
            }
            // 重置LayoutInflater的构造方法缓存
            if (!replaceConstructorMap(app) && !clearConstructorMap()) {
                return null;
            }
        } else {
            return null;
        }
        return app;

    }

    /**
     * Installs a new ConstructorMap in the static LayoutInflater.sConstructorMap, which every
     * inflater shares; the app parameter is not read.
     */
    private static boolean replaceConstructorMap(Application app) {
        try {
            findField(LayoutInflater.class, "sConstructorMap").set(null, new ConstructorMap());
            return true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Empties the existing static map instead of replacing it, and needs it to be a HashMap: any
     * other type makes the cast throw and the method return false. Cached constructors are keyed
     * by view class name, so entries resolved through the host loader would otherwise be reused
     * for plugin views of the same name.
     */
    protected static boolean clearConstructorMap() {
        try {
            Field field = ResourcesUtils
                    .findField(LayoutInflater.class, "sConstructorMap");
            ((HashMap) field.get(null)).clear();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * A null className falls back to android.app.Application, created through the same loader.
     */
    public static Application loadApplicationClass(ApplicationInfo info, ClassLoader loader) {
        String name = info.className;
        if (name == null) {
            name = "android.app.Application";
        }
        Application app = (Application) ReflectUtils.newInstance(name, loader);
        return app;
    }

    /**
     * Requires an Application from loadApplication, whose getResources returns the plugin
     * Resources. Those Resources and the plugin theme are first forced into the host parent;
     * copyActivityFields then gives the new activity the parent's fields, including its base
     * context, so the later setPackageInfo writes into the context both activities now share.
     * Helper results are ignored here, and the cache is cleared at the end so views are inflated
     * afresh.
     */
    public static Activity attachActivity(ZActivityInfo info,
                                          Activity parent, ClassLoader classLoader,
                                          Application app) {
        // 获得处理过的Resource对象
        Resources resources = app.getResources();
        // 替换parentActivity的Context对应的Resoureces对象
        replaceActivityResources(parent, resources);
        // 为parentActivity设置主题
        applyTheme(parent, resources, info.getThemeResource());
        Activity activity = loadActivity(info, classLoader);
        // 将parentActivity的各项属性复制到新建Activity
        copyActivityFields(activity, parent);
        // 将新的mActivityInfo属性配置到待插件的Activity对象中
        setFieldValue(activity, "mActivityInfo", info, Activity.class);
        setFieldValue(activity, "mApplication", app, Activity.class);
        // 配置PackageInfo
        setPackageInfo(activity, getPackageInfo(app));
        // Only the parent's mInstrumentation is swapped; the new activity keeps the
        // Instrumentation copied from the parent above.
        attachInstrumentation(activity, parent, info, classLoader);
        clearConstructorMap();
        return activity;

    }

    /**
     * The wrapper is bound only when hookInstrumentation succeeded; otherwise nothing happens and
     * the parent keeps its original Instrumentation.
     */
    public static void attachInstrumentation(Activity activity,
                                             Activity parent, ZActivityInfo info, ClassLoader loader) {
        ZInstrumentation zInstrumentation = hookInstrumentation(parent,
                loader);
        if (zInstrumentation != null) {
            zInstrumentation.bindActivity(activity, info);
        }
    }

    /**
     * Reads Activity.mInstrumentation, returning null if the reflective read throws.
     */
    public static Instrumentation getInstrumentation(Activity activity) {
        try {
            Field field = findField(Activity.class, "mInstrumentation");
            Instrumentation instrumentation = (Instrumentation) field
                    .get(activity);
            return instrumentation;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
