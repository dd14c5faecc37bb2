/*
 * Installs a process-wide uncaught-exception handler once and remembers the latest screen for the
 * log line. Screens may call setActivity repeatedly; each call replaces the remembered screen and
 * the catch flag. Only the first call installs the handler and keeps the previous default handler
 * to delegate to.
 */
package com.jd.mrd.security.sdk;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * 未捕获异常处理：记录当前界面，发生未捕获异常时写日志。
 * catchException 为 true 时，后台线程的异常只记日志、不结束应用；
 * 主线程的异常（界面已无法继续运行）以及 catchException 为 false 时交给系统默认处理。
 */
public class ExceptionKit {

    /**
     * The reference is weak, so a destroyed screen can still be garbage-collected; the log then
     * shows "?".
     */
    private static WeakReference<Activity> currentActivity;
    private static volatile boolean catchException;
    /**
     * This is captured at install time and may be null, in which case an exception that is not
     * swallowed is only logged.
     */
    private static Thread.UncaughtExceptionHandler defaultHandler;
    private static boolean installed;

    public static synchronized void setActivity(Activity activity, boolean catchException) {
        currentActivity = new WeakReference<Activity>(activity);
        ExceptionKit.catchException = catchException;
        // Without this guard, a second call would capture this class's own handler as
        // defaultHandler, and handle would then call itself without end.
        if (!installed) {
            installed = true;
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable ex) {
                    handle(thread, ex);
                }
            });
        }
    }

    private static void handle(Thread thread, Throwable ex) {
        Activity activity = currentActivity == null ? null : currentActivity.get();
        Log.e("ExceptionKit", "uncaught exception in "
                + (activity == null ? "?" : activity.getClass().getName()), ex);
        // A background-thread exception with catchException set is logged and dropped; that thread
        // ends but the app keeps running. Main-thread exceptions are always passed on.
        if (catchException && thread != android.os.Looper.getMainLooper().getThread()) {
            return;
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
