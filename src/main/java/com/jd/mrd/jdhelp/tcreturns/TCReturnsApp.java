/*
 * Framework micro-application that starts activities by index from activityMap, whose only entry,
 * index 0, is ReturnsListActivity. onCreate keeps the saved Bundle, and onStart copies any stored
 * extras into the Intent it starts. The indexed onRestart uses the Bundle passed to it instead.
 * Each Intent is built against the framework's current top activity as its Context.
 */
package com.jd.mrd.jdhelp.tcreturns;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.jd.mrd.jdhelp.tcreturns.activity.ReturnsListActivity;
import com.jd.mrd.mrdframework.core.app.ActivityApplication;

public class TCReturnsApp extends ActivityApplication {
    private Bundle bundle;

    /**
     * Index-to-activity table; both indexed launch paths ignore any index at or beyond its size,
     * so index 1 starts nothing.
     */
    private SparseArray<Class> activityMap = new SparseArray<Class>() {
        {
            put(0, ReturnsListActivity.class);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Kept only so the indexed onStart can forward its extras later.
        bundle = savedInstanceState;
    }

    @Override
    protected void onStart() {
        onStart(0);
    }

    @Override
    protected void onStart(int index) {
        // onStart() passes index 0; any index of 1 or more returns before an Intent is built.
        if (index >= activityMap.size()) {
            return;
        }
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass((Context) this.getMicroApplicationContext().getTopActivity().get(), activityMap.get(index));
        this.getMicroApplicationContext().startActivity(this, intent);
    }

    @Override
    protected void onRestart(Bundle bundle) {
        String entryClassName = this.getEntryClassName(); // 获取应用入口类名
        if (entryClassName != null) {
            this.getMicroApplicationContext().startActivity(this, entryClassName);
        }
    }

    @Override
    protected void onRestart(Bundle bundle, int index) {
        if (index >= activityMap.size()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass((Context) this.getMicroApplicationContext().getTopActivity().get(), activityMap.get(index));
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        this.getMicroApplicationContext().startActivity(this, intent);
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

    @Override
    protected void onStop() {

    }

}
