/*
 * Application subclass that stores the application context in a static field during onCreate.
 */
package com.jd.mrd.businessmail;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
    private static Context appContext= null;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext=getApplicationContext();
    }
}
