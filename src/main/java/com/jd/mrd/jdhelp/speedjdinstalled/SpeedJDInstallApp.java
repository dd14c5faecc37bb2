/*
 * A micro application that maps a start index to an activity and launches it on top of the
 * framework's current top activity. Only index 0 is mapped, to GrabOneListActivity. onCreate keeps
 * its bundle, and onStart(int) later adds that bundle as extras. onRestart(Bundle, int) uses the
 * bundle it is given instead. Any index from the map's size upward launches nothing.
 */
package com.jd.mrd.jdhelp.speedjdinstalled;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jd.mrd.jdhelp.speedjdinstalled.function.grabone.activity.GrabOneListActivity;
import com.jd.mrd.mrdframework.core.app.ActivityApplication;

import java.util.HashMap;

/**
 * 极速装机
 */
public class SpeedJDInstallApp extends ActivityApplication {
	
	private Bundle bundler;

	/**
	 * Maps an index to an activity class. The map's size sets the upper limit checked by onStart
	 * and onRestart.
	 */
	private HashMap<Integer, Class> activityMap = new HashMap<Integer, Class>() {
        {
            put(0, GrabOneListActivity.class);
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        // Kept so that a later onStart(int) can forward these extras.
        bundler = bundle;
    }

    @Override
    protected void onStart(int n) {

        if (n < activityMap.size()) {
            Intent intent = new Intent();
            if (bundler != null) {
                intent.putExtras(bundler);
            }
            // The context for the intent comes from the framework's current top activity.
            intent.setClass((Context) getMicroApplicationContext().getTopActivity().get(), activityMap.get(n));
            getMicroApplicationContext().startActivity(this, intent);
        }
    }

    /**
     * Starts whatever getEntryClassName() returns, and in this class that is null.
     */
    @Override
    protected void onRestart(Bundle bundle) {
        // 处理Application的onRestart生命周期
         getMicroApplicationContext().startActivity(this, getEntryClassName());
    }

    @Override
    protected void onRestart(Bundle bundle, int n) {
        // 处理Application的onRestart生命周期
        if (n >= activityMap.size()){
            return;
        }
        Intent intent = new Intent();
        intent.setClass((Context) getMicroApplicationContext().getTopActivity().get(), activityMap.get(n));
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        getMicroApplicationContext().startActivity(this, intent);
    }

    @Override
    protected void onStart() {
        //处理Application的onStart生命周期
    }

    @Override
    protected void onStop() {
        // 处理Application的onStop生命周期
    }

    @Override
    protected void onDestroy(Bundle bundle) {
        // 处理Application的onDestroy生命周期
    }

    /**
     * Both entry-name methods return null, and onRestart(Bundle) passes that value to
     * startActivity.
     */
    @Override
    public String getEntryClassName() {
        return null;
    }

    @Override
    public String getEntryClassName(int n) {
        return null;
    }


}
