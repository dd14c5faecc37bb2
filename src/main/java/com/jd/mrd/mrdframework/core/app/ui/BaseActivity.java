/*
 * Records in onCreate the light app that was on top when the screen was created; mApp stays null
 * when the framework was not initialised.
 */
package com.jd.mrd.mrdframework.core.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.jd.mrd.mrdframework.core.app.MicroApplication;

/**
 * 轻应用界面基类：mApp 为打开本界面时在前台的轻应用（没有时为入口应用）。
 */
public abstract class BaseActivity extends Activity {

    protected MicroApplication mApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once, after super.onCreate, so later changes of the top app do not change mApp.
        mApp = FrameworkUi.currentApp();
    }

    public void toast(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }
}
