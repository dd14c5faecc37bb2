/*
 * A micro application that opens one of three sorting-center screens by index and can forward a
 * bundle of extras. onCreate stores the bundle, and onStart(index) later copies it into the
 * launching intent.
 */
package com.jd.mrd.jdhelp.sortingcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jd.mrd.jdhelp.sortingcenter.activity.MyTaskListActivity;
import com.jd.mrd.jdhelp.sortingcenter.activity.TemporaryWorkerInfoActivity;
import com.jd.mrd.jdhelp.sortingcenter.activity.TodoTaskListActivity;
import com.jd.mrd.mrdframework.core.app.MicroApplication;

public class SortingCenterApp extends MicroApplication {

    private Bundle bundler;
    /**
     * The array order sets the index mapping: 0 opens the worker info screen, 1 the to-do task
     * list and 2 my task list.
     */
    private Class[] clazzs = { TemporaryWorkerInfoActivity.class, TodoTaskListActivity.class,
        MyTaskListActivity.class	};

    @Override
    public String getEntryClassName() {
        return null;
    }

    @Override
    public String getEntryClassName(int index) {
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        bundler = bundle;
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onStart(int index) {
        // An index equal to or past the array length starts nothing.
        if (index < clazzs.length) {
            Intent intent = new Intent();
            if(bundler != null){
                intent.putExtras(bundler);
            }
            // The intent's context is the framework's current top activity.
            intent.setClass((Context) getMicroApplicationContext().getTopActivity().get(), clazzs[index]);
            getMicroApplicationContext().startActivity(this,intent);
        }
    }

    @Override
    protected void onRestart(Bundle bundle) {

        // getEntryClassName always returns null in this class, so this restart path starts
        // nothing.
        if (getEntryClassName() != null) {
            getMicroApplicationContext().startActivity(this, getEntryClassName());
        }
    }

    @Override
    protected void onStop() {

    }

    @Override
    protected void onDestroy(Bundle bundle) {

    }

    @Override
    protected void onRestart(Bundle bundler, int index) {
        // Unlike onStart, this uses the bundle passed to the restart rather than the one stored in
        // onCreate.
        if (index < clazzs.length) {
            Intent intent = new Intent();
            intent.setClass((Context) getMicroApplicationContext().getTopActivity().get(), clazzs[index]);
            if(bundler != null){
                intent.putExtras(bundler);
            }
            getMicroApplicationContext().startActivity(this,intent);
        }
    }

}
