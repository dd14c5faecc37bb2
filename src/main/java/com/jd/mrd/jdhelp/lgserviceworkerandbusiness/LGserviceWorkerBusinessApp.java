/*
 * Micro-application entry that the framework drives through lifecycle callbacks to open this
 * module's screens. onCreate keeps the launch Bundle, and onStart(int) uses the action as an index
 * into activityMap, starting that activity from the current top activity with the kept Bundle as
 * extras. onRestart(Bundle, int) does the same, but with the Bundle it is given instead of the
 * stored one.
 */
package com.jd.mrd.jdhelp.lgserviceworkerandbusiness;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.jd.mrd.jdhelp.lgserviceworkerandbusiness.activity.ShowWebActivity;
import com.jd.mrd.mrdframework.core.app.ActivityApplication;

public class LGserviceWorkerBusinessApp extends ActivityApplication {

    private Bundle bundler;

    // action index -> activity to start
    private SparseArray<Class> activityMap = new SparseArray<Class>(){
        {
            put(0, ShowWebActivity.class);
        }
    };

    @Override
    protected void onStart() {

    }

    @Override
    protected void onStart(int action) {
        // The size check compares against a one-entry map, so action 0 opens ShowWebActivity and
        // an action of 1 or more does nothing.
        if (action < activityMap.size()) {
            final Intent intent = new Intent();
            if (bundler != null)
                intent.putExtras(bundler);
            // The current top activity supplies the Context the intent is built against.
            intent.setClass((Context) getMicroApplicationContext().getTopActivity().get(), activityMap.get(action));
            getMicroApplicationContext().startActivity(this, intent);
        }
    }

    @Override
    protected void onStop() {
    }

    @Override
    protected void onDestroy(Bundle data) {
    }

    @Override
    protected void onCreate(Bundle data) {
        // Kept so that a later onStart(int) can pass the launch data on as intent extras.
        this.bundler = data;
    }

    @Override
    protected void onRestart(Bundle data) {
        getMicroApplicationContext().startActivity(this, getEntryClassName());
    }

    @Override
    protected void onRestart(Bundle data, int type) {
        if (type < activityMap.size()) {
            final Intent intent = new Intent();
            intent.setClass((Context) getMicroApplicationContext().getTopActivity().get(), activityMap.get(type));
            if (data != null) {
                intent.putExtras(data);
            }
            getMicroApplicationContext().startActivity(this, intent);
        }
    }

    @Override
    public String getEntryClassName() {
        return null;
    }

    @Override
    public String getEntryClassName(int type) {
        return null;
    }

}
