/*
 * Acts as the module's application object, which the framework drives through lifecycle callbacks.
 * It owns a table of entry activities indexed by a position or mode number. The bundle handed to
 * onCreate is kept and later attached as extras when onStart launches the entry screen. Launch
 * intents use the framework's current top activity as their context.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jd.mrd.jdhelp.prewarehousedelivery.activity.PreWarehouseMainActivity;
import com.jd.mrd.mrdframework.core.app.ActivityApplication;

/**
 * 模块的实现类
 */
public class PreWarehouseDeliveryApp extends ActivityApplication {
    private Class[] entryActivities = new Class[]{
            PreWarehouseMainActivity.class

    };
    private Bundle savedBundle;

    @Override
    protected void onCreate(Bundle bundle) {
        savedBundle=bundle;
    }

    @Override
    protected void onStart() {

    }

    /**
     * timepos is an index into entryActivities, and the table holds one class, so only 0 launches
     * anything. Any larger value is silently ignored.
     */
    @Override
    protected void onStart(int timepos) {
        if (timepos < entryActivities.length) {

            Intent intent = new Intent();
            if (savedBundle != null) {
                intent.putExtras(savedBundle);
            }
            // The top activity is read through a reference that may have been cleared, so get()
            // can return null if no activity is on top.
            intent.setClass((Context) getMicroApplicationContext().getTopActivity().get(), entryActivities[timepos]);
            getMicroApplicationContext().startActivity(this, intent);
        }
    }

    @Override
    protected void onStop() {

    }

    @Override
    protected void onRestart(Bundle bundle) {
        if (getEntryClassName() != null) {
            getMicroApplicationContext().startActivity(this, getEntryClassName());
        }
    }

    /**
     * The same launch as onStart, except that the extras come from the bundle passed to this call
     * rather than from the one saved in onCreate.
     */
    @Override
    protected void onRestart(Bundle bundle, int mode) {
        if(mode >= entryActivities.length) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass((Context) getMicroApplicationContext().getTopActivity().get(),entryActivities[mode]);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        getMicroApplicationContext().startActivity(this,intent);
    }

    @Override
    protected void onDestroy(Bundle bundle) {

    }

    @Override
    public String getEntryClassName() {
        return null;
    }

    @Override
    public String getEntryClassName(int mode) {
        return null;
    }


}
