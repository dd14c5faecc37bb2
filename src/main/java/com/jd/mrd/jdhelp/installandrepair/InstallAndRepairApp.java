/*
 * Launches this module's screens for the host framework, which uses numeric function ids.
 * activityMap links each id to an activity class. onCreate stores a bundle that
 * onStart(functionId) later copies into the launch intent, while onRestart(b, functionId) uses the
 * bundle passed to it. Both launch methods ignore ids at or beyond the map's size. Each one sets
 * the intent's target against the framework's current top activity and starts it through the micro
 * application context.
 */
package com.jd.mrd.jdhelp.installandrepair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jd.mrd.jdhelp.installandrepair.function.ExtendedWarrantyPageWebView;
import com.jd.mrd.jdhelp.installandrepair.function.chargestandard.activity.ChargeStandardActivity;
import com.jd.mrd.jdhelp.installandrepair.function.jdmcontact.activity.JDMContactActivity;
import com.jd.mrd.jdhelp.installandrepair.function.myachievement.activity.MyAchievementActivity;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.activity.MyServiceMainActivity;
import com.jd.mrd.jdhelp.installandrepair.function.qualification.activity.QualificationNewActivity;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.activity.TrainAndExamMainActivity;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.pickup.activity.PickUpActivity;
import com.jd.mrd.mrdframework.core.app.ActivityApplication;

import java.util.HashMap;

public class InstallAndRepairApp extends ActivityApplication {

    /**
     * 下单
     */
    private final static int FUNCTIONMYSERVICE = 0;
    /**
     * 我的服务
     */
    private final static int FUNCTIONSERVEDMYORDER = 1;

    /**
     * 我的业绩
     */
    private final static int FUNCTIONMYACHIEVEMENT = 2;

    /**
     * 收费标准
     */
    private final static int FUNCTIONCHARGESTANDARD = 3;

    /**
     * 金牌标准
     */
    private final static int FUNCTIONJDMCONTACT = 4;

    /**
     * 去取货
     */
    private final static int FUNCTIONPICKUP = 5;
    /**
     * 延保标准页
     */
    private final static int FUNCTIONEXTENDEDWARRANTY = 6;

    /**
     * 培训考试
     */
    private final static int FUNCTIONTRAIN = 7;

    /**
     * 在线考试
     */
    private final static int FUNCTIONEXAM = 8;

    /**
     * Set only in onCreate and reused as extras on every later onStart(functionId); when null, the
     * intent carries no extras.
     */
    private Bundle bundler;

    /**
     * 组件页面存放
     */
    private HashMap<Integer, Class> activityMap = new HashMap<Integer, Class>() {
        {
            // Ids 0 and 1 open the same activity. Keys run from 0 to 8 with no gaps, which is what
            // the size-based id check in both launch methods relies on.
            put(FUNCTIONMYSERVICE, MyServiceMainActivity.class);
            put(FUNCTIONSERVEDMYORDER, MyServiceMainActivity.class);
            put(FUNCTIONMYACHIEVEMENT, MyAchievementActivity.class);
            put(FUNCTIONCHARGESTANDARD, ChargeStandardActivity.class);
            put(FUNCTIONJDMCONTACT, JDMContactActivity.class);
            put(FUNCTIONPICKUP, PickUpActivity.class);
            put(FUNCTIONEXTENDEDWARRANTY, ExtendedWarrantyPageWebView.class);
            put(FUNCTIONTRAIN, TrainAndExamMainActivity.class);
            put(FUNCTIONEXAM, QualificationNewActivity.class);
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        this.bundler = bundle;
    }


    @Override
    protected void onStart(int functionId) {
        // The map holds nine entries, so ids 0 to 8 launch and an id of 9 or more does nothing.
        if (functionId < activityMap.size()) {
            Intent intent = new Intent();
            if (bundler != null) {
                intent.putExtras(bundler);
            }
            // The top activity is cast to Context to build the explicit intent, so the framework
            // must report an activity here.
            intent.setClass((Context) getMicroApplicationContext().getTopActivity().get(), activityMap.get(functionId));
            getMicroApplicationContext().startActivity(this, intent);
        }
    }

    @Override
    protected void onStart() {

    }


    @Override
    protected void onRestart(Bundle b) {
        getMicroApplicationContext().startActivity(this, getEntryClassName());
    }

    @Override
    protected void onRestart(Bundle b, int functionId) {
        // Uses the same id rule as onStart(functionId), but the extras come from b rather than the
        // stored bundle.
        if (functionId >= activityMap.size()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass((Context) getMicroApplicationContext().getTopActivity().get(),
                activityMap.get(functionId));
        if (b != null) {
            intent.putExtras(b);
        }
        getMicroApplicationContext().startActivity(this, intent);
    }

    @Override
    protected void onStop() {

    }

    @Override
    protected void onDestroy(Bundle bundle) {

    }

    @Override
    public String getEntryClassName(int functionId) {
        return null;
    }

    @Override
    public String getEntryClassName() {
        return null;
    }


}
