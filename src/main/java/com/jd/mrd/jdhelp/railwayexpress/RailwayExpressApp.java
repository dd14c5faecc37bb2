/*
 * Opens one of six railway-express activities chosen by a start code, which indexes
 * activityClasses. onCreate keeps the launch Bundle, and onStart(int) copies it into the intent as
 * extras. onRestart(Bundle, int) does the same with the bundle it receives. Each intent is built
 * from the framework's current top activity. Both entry-class methods return null, so
 * onRestart(Bundle) starts nothing.
 */
package com.jd.mrd.jdhelp.railwayexpress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jd.mrd.jdhelp.railwayexpress.activity.AbnormalRegisterActivity;
import com.jd.mrd.jdhelp.railwayexpress.activity.AdditionalRecordingActivity;
import com.jd.mrd.jdhelp.railwayexpress.activity.PGCListActivity;
import com.jd.mrd.jdhelp.railwayexpress.activity.PGRListActivity;
import com.jd.mrd.jdhelp.railwayexpress.activity.RGCListActivity;
import com.jd.mrd.jdhelp.railwayexpress.activity.SGRListActivity;
import com.jd.mrd.mrdframework.core.app.ActivityApplication;

public class RailwayExpressApp extends ActivityApplication {

    private android.os.Bundle extras;

    @Override
    public String getEntryClassName(int index) {
        return null;
    }

    /**
     * The order sets the mapping: start code 0 opens RGCListActivity and code 5 opens
     * AbnormalRegisterActivity. Codes of 6 or more are ignored.
     */
    private Class[] activityClasses = {RGCListActivity.class, SGRListActivity.class,
            PGRListActivity.class, PGCListActivity.class, AdditionalRecordingActivity.class, AbnormalRegisterActivity.class};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Bundle is kept as given and reused for every later onStart(int).
        this.extras = savedInstanceState;
    }

    @Override
    protected void onStart(int startCode) {
        if (startCode < activityClasses.length) {
            Intent intent = new Intent();
            if (extras != null) {
                intent.putExtras(extras);
            }
            // The class is resolved against the activity currently on top, taken from the
            // framework's reference.
            intent.setClass((Context) (this.getMicroApplicationContext()).getTopActivity().get(), activityClasses[startCode]);
            this.getMicroApplicationContext().startActivity(this, intent);
    }
    }


    @Override
    protected void onStart() {

    }

    @Override
    protected void onStop() {

    }


    @Override
    protected void onRestart(Bundle bundle) {
        // getEntryClassName() returns null, so this branch never runs.
        if (getEntryClassName() != null) {
            this.getMicroApplicationContext().startActivity(this, getEntryClassName());
        }
    }

    @Override
    protected void onRestart(Bundle bundle, int startCode) {
        // Uses the same upper bound as onStart(int). Here the extras come from the restart bundle,
        // not the one saved in onCreate.
        if (startCode >= activityClasses.length) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass((Context) this.getMicroApplicationContext().getTopActivity().get(), activityClasses[startCode]);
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
}
