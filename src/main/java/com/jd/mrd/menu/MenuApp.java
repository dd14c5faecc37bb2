/*
 * Entry micro-application of the menu module. It keeps the bundle it gets in onCreate. On start or
 * restart it opens MenuBaseNewActivity with that bundle as extras, using the framework's top
 * activity as the Intent's context. The one-argument restart first replaces the stored bundle; the
 * two-argument restart reuses the older one.
 */
package com.jd.mrd.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jd.mrd.menu.activity.MenuBaseNewActivity;
import com.jd.mrd.mrdframework.core.app.ActivityApplication;

public class MenuApp extends ActivityApplication {

    /**
     * Extras for the launched activity; when it is null, the activity starts with no extras.
     */
    private Bundle bundler;

    @Override
    public String getEntryClassName(int code) {
        // Every code maps to the same activity.
        return MenuBaseNewActivity.class.getName();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        this.bundler = bundle;
    }

    @Override
    protected void onDestroy(Bundle bundle) {

    }

    @Override
    protected void onRestart(Bundle bundle, int code) {
        Intent intent = new Intent();
        if(bundler!=null) {
            intent.putExtras(bundler);
        }
        // The top activity supplies the package context for the Intent, so one must exist when
        // this runs.
        intent.setClass(this.getMicroApplicationContext().getTopActivity().get(), MenuBaseNewActivity.class);
        this.getMicroApplicationContext().startActivity(this,intent);
    }

    @Override
    protected void onStart() {
        Intent intent = new Intent();
        if(bundler!=null) {
            intent.putExtras(bundler);
        }
        intent.setClass(this.getMicroApplicationContext().getTopActivity().get(), MenuBaseNewActivity.class);
        this.getMicroApplicationContext().startActivity(this,intent);

    }

    @Override
    protected void onStop() {
    }

    @Override
    protected void onStart(int code) {
    }
    @Override
    protected void onRestart(Bundle bundle) {
        this.bundler=bundle;
        Intent intent = new Intent();
        if(bundler!=null) {
            intent.putExtras(bundler);
        }
        intent.setClass(this.getMicroApplicationContext().getTopActivity().get(), MenuBaseNewActivity.class);
        this.getMicroApplicationContext().startActivity(this,intent);
    }

    @Override
    public String getEntryClassName() {
        // Unlike the coded form, this one names no entry class.
        return null;
    }



}
