/*
 * Micro-application that opens one of the activities in clazzs by position, using the current top
 * activity as the Intent's context. onCreate keeps its bundle so onStart(int) can pass it as
 * extras, while onRestart(Bundle, int) uses the bundle it is given instead. A position at or past
 * the array length starts nothing.
 */
package com.jd.mrd.jdhelp.gardenentrysignin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jd.mrd.jdhelp.gardenentrysignin.activity.SignInSubMenuActivity;
import com.jd.mrd.mrdframework.core.app.ActivityApplication;

public class SignInApp extends ActivityApplication {
    /**
     * Indexed by position; SignInSubMenuActivity is the only entry, so only position 0 opens
     * anything.
     */
    private Class[] clazzs = { SignInSubMenuActivity.class};

    private Bundle bundler;

    @Override
    protected void onCreate(Bundle bundle) {
        bundler = bundle;
    }

    @Override
    protected void onStart() {

    }

    @Override
    public String getEntryClassName() {
        return null;
    }

    @Override
    protected void onStart(int position) {
        if (position < clazzs.length) {
            Intent intent = new Intent();
            // Extras come from the bundle saved in onCreate, not from the caller.
            if (bundler != null) {
                intent.putExtras(bundler);
            }
            Context context = (Context) getMicroApplicationContext().getTopActivity().get();
            intent.setClass(context, clazzs[position]);
            getMicroApplicationContext().startActivity(this, intent);
        }
    }

    @Override
    protected void onStop() {

    }

    @Override
    protected void onRestart(Bundle data) {
        if (getEntryClassName() != null) {
            getMicroApplicationContext().startActivity(this, getEntryClassName());
        }
    }

    @Override
    public String getEntryClassName(int i) {
        return null;
    }

    @Override
    protected void onRestart(Bundle bundle, int position) {

        if (position >= clazzs.length) {
            return;
        }
        Intent intent = new Intent();
        Context context = (Context) getMicroApplicationContext().getTopActivity().get();
        intent.setClass(context, clazzs[position]);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        getMicroApplicationContext().startActivity(this, intent);
    }

    @Override
    protected void onDestroy(Bundle data) {

    }
}
