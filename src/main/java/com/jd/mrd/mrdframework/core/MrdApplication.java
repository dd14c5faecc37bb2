/*
 * Keeps one framework object per host Application. init wraps the host's context and builds the
 * light-app runtime, and later code reads both through the static getInstance. getInstance returns
 * null until init has run, so callers such as the UI base classes check for that.
 */
package com.jd.mrd.mrdframework.core;

import android.app.Application;

import com.jd.mrd.app.impl.MicroApplicationContextImpl;

/**
 * 框架入口：包住宿主 Application（ContextWrapper），模块代码经 getInstance() 取 Context，
 * 经 getAppContext()/getAppManager()/getAppLauncher() 取轻应用运行环境。
 * 由 AppConfig 在宿主 Application.onCreate 中调用 init 创建。
 */
public class MrdApplication extends Application {

    private static MrdApplication instance;

    private MicroApplicationContext microApplicationContext;

    private Application hostApplication;

    /**
     * 以宿主 Application 创建框架实例；同一 Application 重复调用返回已有实例
     */
    public static synchronized MrdApplication init(Application application) {
        // A second call with the same host returns the existing object. A different Application
        // object replaces it with a new instance and a new runtime, while references taken earlier
        // from getInstance keep pointing at the old one.
        if (instance == null || instance.hostApplication != application) {
            MrdApplication mrdApplication = new MrdApplication();
            // attachBaseContext makes this self-built Application usable as a Context by
            // delegating to the host's context.
            mrdApplication.attachBaseContext(application.getApplicationContext() != null
                    ? application.getApplicationContext() : application);
            mrdApplication.microApplicationContext = new MicroApplicationContextImpl(application);
            mrdApplication.hostApplication = application;
            instance = mrdApplication;
        }
        return instance;
    }

    public static MrdApplication getInstance() {
        return instance;
    }

    public MicroApplicationContext getAppContext() {
        return microApplicationContext;
    }

    /**
     * 同 getAppContext
     */
    public MicroApplicationContext getAppManager() {
        return microApplicationContext;
    }

    /**
     * 同 getAppContext
     */
    public MicroApplicationContext getAppLauncher() {
        return microApplicationContext;
    }
}
