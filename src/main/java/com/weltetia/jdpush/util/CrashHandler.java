/*
 * Uncaught-exception handler that logs the full stack trace with the thread name. It then passes
 * the exception to the handler that was the default when the singleton was first created. If there
 * was no such handler, or it is this same object, it kills the process itself.
 */
package com.weltetia.jdpush.util;

import com.weltetia.jdpush.log.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 推送进程的未捕获异常处理：记下异常堆栈，再交给安装前的默认处理器（没有时结束进程）。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        Log.e(TAG, "uncaught exception in " + thread.getName() + "\n" + writer);
        if (defaultHandler != null && defaultHandler != this) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }
}
