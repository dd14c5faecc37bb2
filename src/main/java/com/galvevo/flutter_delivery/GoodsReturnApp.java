/*
 * Micro-application that MetaInfo registers, which launches FlutterMainActivity on top of the
 * framework's current top activity. onCreate keeps the launch bundle, and onStart(index) forwards
 * it as intent extras. onRestart(bundle, index) forwards the bundle it receives instead. In both,
 * index selects from entryClasses, and an index past the end starts nothing.
 */
package com.galvevo.flutter_delivery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jd.mrd.mrdframework.core.app.ActivityApplication;

public class GoodsReturnApp extends ActivityApplication {

    /**
     * Only index 0 maps to an activity; onStart(1) or onRestart(b, 1) does nothing.
     */
    private Class[] entryClasses = {FlutterMainActivity.class};
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle bundle) {
        // Kept so that a later onStart(index) can copy these extras into the launch intent.
        this.bundle = bundle;
    }

    @Override
    protected void onStart() {

    }

    @Override
    protected void onStart(int index) {
        if (index >= entryClasses.length) {
        } else {
            Intent mIntent = new Intent();
            if (bundle != null) {
                mIntent.putExtras(bundle);
            }
            // The framework's top activity, read through get(), is cast to Context and serves as
            // the intent's source context.
            mIntent.setClass((Context) this.getMicroApplicationContext().getTopActivity().get(), entryClasses[index]);
            this.getMicroApplicationContext().startActivity(this, mIntent);
        }
    }

    @Override
    protected void onStop() {

    }

    @Override
    protected void onDestroy(Bundle bundle) {

    }

    @Override
    protected void onRestart(Bundle bundle) {
        if (this.getEntryClassName() != null) {
            this.getMicroApplicationContext().startActivity(this, this.getEntryClassName());
        }
    }

    @Override
    protected void onRestart(Bundle bundle, int index) {
        // Unlike onStart(index), this path uses the bundle given to the restart, not the one saved
        // in onCreate.
        if (index >= entryClasses.length) {
            return;
        } else {
            Intent mIntent = new Intent();
            mIntent.setClass((Context) this.getMicroApplicationContext().getTopActivity().get(), entryClasses[index]);
            if (bundle != null) {
                mIntent.putExtras(bundle);
            }
            this.getMicroApplicationContext().startActivity(this, mIntent);
        }
    }

    @Override
    public String getEntryClassName(int index) {
        return null;
    }

    @Override
    public String getEntryClassName() {
        return null;
    }
}
