/*
 * Micro-application entry that opens a screen from activityMap, whose only entry, index 0, is
 * DriverSignActivity. onCreate stores the launch bundle, which onStart(int) attaches as extras, so
 * it must run first for them to be passed. Each launch uses the current top activity as the
 * intent's context and starts through the micro-application context. onRestart with an index opens
 * the matching screen with the restart bundle instead.
 */
package com.jd.mrd.jdhelp.tc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.jd.mrd.jdhelp.function.tc.driversign.activity.DriverSignActivity;
import com.jd.mrd.mrdframework.core.app.ActivityApplication;

public class DriverApp extends ActivityApplication {
    private Bundle bundler;

    /**
     * Keys must stay contiguous from 0, since the bounds checks compare the index with size().
     */
    private SparseArray<Class> activityMap = new SparseArray<Class>() {
        {
            put(0, DriverSignActivity.class);
        }
    };

    @Override
    protected void onCreate(Bundle bundler) {
        this.bundler = bundler;
    }

    @Override
    protected void onStart() {
        onStart(0);
    }

    // 按index启动activityMap中对应的界面
    @Override
    protected void onStart(int index) {
        // An index at or past the map size starts nothing.
        if(index < activityMap.size()){
            Intent intent = new Intent();
            if(bundler != null){
                intent.putExtras(bundler);
            }
            intent.setClass((Context) getMicroApplicationContext().getTopActivity().get(), activityMap.get(index));
            getMicroApplicationContext().startActivity(this, intent);
        }
    }

    @Override
    protected void onStop() {

    }

    @Override
    protected void onRestart(Bundle bundle) {
        getMicroApplicationContext().startActivity(this, getEntryClassName());
    }

    @Override
    protected void onRestart(Bundle bundle, int index) {
        // Uses the bundle passed here, not the one stored by onCreate.
        if(index >= activityMap.size()) return;
        //此时可以通过一个变量表示是哪个页面变量决定
        Intent intent = new Intent();
        intent.setClass((Context) getMicroApplicationContext().getTopActivity().get(), activityMap.get(index));
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        getMicroApplicationContext().startActivity(this, intent);
    }

    @Override
    protected void onDestroy(Bundle bundle) {

    }

    @Override
    public String getEntryClassName() {
        return null;
    }

    @Override
    public String getEntryClassName(int index) {
        return null;
    }
}
