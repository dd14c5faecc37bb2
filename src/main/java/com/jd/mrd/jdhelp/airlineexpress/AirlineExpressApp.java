/*
 * Micro application that starts one of five airline express screens, chosen by a numeric method
 * id. onCreate keeps its bundle, and onStart(methodId) sends that bundle as extras, while
 * onRestart(bundle, methodId) sends the bundle passed in instead. Both build the intent against
 * the framework's top activity and launch it through the micro application context.
 */
package com.jd.mrd.jdhelp.airlineexpress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jd.mrd.jdhelp.airlineexpress.activity.ExcepetionRegisterActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.PickUpReceiveListActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.PickUpRegisterListActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.ReceiveGoodsConnectListActivity;
import com.jd.mrd.jdhelp.airlineexpress.activity.SendGoodsRegisterActivity;
import com.jd.mrd.mrdframework.core.app.ActivityApplication;

/**
 * 航空快递
 *
 */
public class AirlineExpressApp extends ActivityApplication {

    /**
     * Indexed by methodId: 0 opens ReceiveGoodsConnectListActivity and 4 opens
     * ExcepetionRegisterActivity. Both launch methods ignore ids of 5 or more.
     */
    private Class[] activityClasses = {
        ReceiveGoodsConnectListActivity.class, SendGoodsRegisterActivity.class,
        PickUpRegisterListActivity.class, PickUpReceiveListActivity.class,
        ExcepetionRegisterActivity.class};

    private Bundle savedBundle;

    @Override
    protected void onCreate(Bundle bundle) {
        // Kept so that every later onStart(methodId) sends the same extras.
        savedBundle = bundle;
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onStart(int methodId) {
        if (methodId < activityClasses.length) {
            Intent intent = new Intent();
            if (savedBundle != null) {
                intent.putExtras(savedBundle);
            }
            intent.setClass((Context) getMicroApplicationContext().getTopActivity().get(), activityClasses[methodId]);
            getMicroApplicationContext().startActivity(this, intent);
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
        // getEntryClassName returns null in this class, so this restart launches nothing.
        if (getEntryClassName() != null) {
            getMicroApplicationContext().startActivity(this, getEntryClassName());
        }
    }

    @Override
    protected void onRestart(Bundle arg0, int methodId) {
        if (methodId >= activityClasses.length) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass((Context) getMicroApplicationContext().getTopActivity().get(), activityClasses[methodId]);
        if (arg0 != null) {
            intent.putExtras(arg0);
        }
        getMicroApplicationContext().startActivity(this, intent);
    }

    @Override
    public String getEntryClassName() {
        return null;
    }

    @Override
    public String getEntryClassName(int methodId) {
        return null;
    }
}
