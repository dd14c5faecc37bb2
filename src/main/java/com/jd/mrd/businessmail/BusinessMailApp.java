/*
 * Entry application the host framework drives for this module: it maps a position number to one of
 * two web-page activities and starts that activity from the framework's current top activity.
 * onStart(int) attaches the Bundle saved in onCreate as extras, while onRestart(Bundle, int)
 * attaches the Bundle passed to it.
 */
package com.jd.mrd.businessmail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jd.mrd.businessmail.activity.MailOrderActivity;
import com.jd.mrd.businessmail.activity.SendMailActivity;
import com.jd.mrd.mrdframework.core.app.ActivityApplication;

import java.util.HashMap;

public class BusinessMailApp extends ActivityApplication {

    /**
     * 宿主根据position选择打开哪一个页面，这里保存position与页面的对应关系
     */
    private HashMap<Integer, Class> activityMap = new HashMap<Integer, Class>() {{
        put(0, SendMailActivity.class);
        put(1, MailOrderActivity.class);
    }};
    private Bundle bundler;

    @Override
    protected void onCreate(Bundle bundle) {
        // Kept so a later onStart(int) can forward these extras; it is null until onCreate has
        // run.
        bundler = bundle;
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onStart(final int count) {
        // Bounds the position by the map size: 0 opens the send page, 1 the order page, and 2 or
        // more starts nothing.
        if (count < activityMap.size()) {

            Intent intent = new Intent();
            if (bundler != null) {
                intent.putExtras(bundler);
            }
            intent.setClass((Context) getMicroApplicationContext().getTopActivity().get(), activityMap.get(count));
            getMicroApplicationContext().startActivity(BusinessMailApp.this, intent);
        }
    }

    @Override
    protected void onRestart(Bundle bundle) {
        getMicroApplicationContext().startActivity(this, getEntryClassName());
    }

    @Override
    protected void onRestart(Bundle bundle, int mResultCode) {
        // Same size check as onStart(int), applied to the result code.
        if (mResultCode >= activityMap.size()) return;
        Intent intent = new Intent();
        intent.setClass((Context) getMicroApplicationContext().getTopActivity().get(), activityMap.get(mResultCode));
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        getMicroApplicationContext().startActivity(this, intent);
    }

    @Override
    protected void onStop() {
    }

    @Override
    public String getEntryClassName() {
        return null;
    }

    @Override
    public String getEntryClassName(int position) {
        return null;
    }

}
