/*
 * Micro-application that launches activities chosen by index from activityMap, where index 0, the
 * default, opens MenuReservatinActivity. onCreate keeps the launch bundle, and each start path
 * copies a bundle into the intent as extras and resolves the class against the framework's current
 * top activity.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity.MenuReservatinActivity;
import com.jd.mrd.mrdframework.core.app.ActivityApplication;

public class ReservationTcAndStorehouseApp extends ActivityApplication {
    private Bundle bundler;
    //默认打开0
     private SparseArray<Class> activityMap = new SparseArray<Class>() {
        {
            this.put(0, MenuReservatinActivity.class);
          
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
    
    @Override
    protected void onStart(int index) {
        // Indexes at or past the map's size are ignored, so with its single entry only index 0
        // starts an activity.
        if (index < activityMap.size()) {
            Intent i = new Intent();
            if (bundler != null) {
                i.putExtras(bundler);
            }
            i.setClass((Context) getMicroApplicationContext().getTopActivity().get(), activityMap.get(index));
            getMicroApplicationContext().startActivity(this, i);
        }
    }

    @Override
    protected void onRestart(Bundle bundler) {
        // Restarting without an index passes getEntryClassName() to the framework, and that method
        // returns null here.
        this.getMicroApplicationContext().startActivity(this, getEntryClassName());
    }

    @Override
    protected void onRestart(Bundle bundler, int index) {
        // Same bound as onStart(int), but the extras come from the bundle passed in here rather
        // than the one stored by onCreate.
        if (index >= activityMap.size()) {
            return;
        }

        Intent i = new Intent();
        i.setClass((Context) getMicroApplicationContext().getTopActivity().get(), activityMap.get(index));
        if (bundler != null) {
            i.putExtras(bundler);
        }
        this.getMicroApplicationContext().startActivity(this, i);
    }

    @Override
    protected void onStop() {

    }

    @Override
    public String getEntryClassName() {
        return null;
    }

    @Override
    protected void onDestroy(Bundle bundler) {

    }

    @Override
    public String getEntryClassName(int index) {
        return null;
    }
    

}
