/*
 * Maps integer activity IDs sent by the platform to activity classes and starts them.
 * getEntryClassName(int) and onRestart(Bundle, int) both look up activityMap, which holds IDs 0
 * through 10. onRestart builds an explicit Intent from the current top activity, copies any extras
 * from the bundle and hands it to the micro-application context to start. The other lifecycle
 * hooks do nothing except log.
 */
package com.jd.mrd.jdhelp.multistage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jd.mrd.mrdframework.core.app.ActivityApplication;

import java.util.HashMap;

/**
 * 平台与app交互,提供生命周期的处理
 */
public class MultistageApp extends ActivityApplication {
    /**
     * Keys must stay contiguous from 0. Both lookups guard only by comparing against size(), so an
     * ID of 11 or more is rejected just because there are 11 entries. A gap in the keys would let
     * a smaller, missing ID through to a null class.
     */
    private HashMap<Integer, Class> activityMap = new HashMap<Integer, Class>() {
	{
	    put(0, com.jd.mrd.jdhelp.multistage.function.receipt.activity.ReceiptActivity.class);
        put(1, com.jd.mrd.jdhelp.multistage.function.send.activity.SendActivity.class);
	    put(2, com.jd.mrd.jdhelp.multistage.function.receipt.activity.ReceiptTaskActivity.class);
        put(3, com.jd.mrd.jdhelp.multistage.function.pickup.activity.PickUpTaskActivity.class);
        put(4, com.jd.mrd.jdhelp.multistage.function.pickup.activity.PickupOperateActivity.class);
        put(5, com.jd.mrd.jdhelp.multistage.function.receipt.activity.ReceiptCancelCheckActivity.class);
        put(6, com.jd.mrd.jdhelp.multistage.function.receipt.activity.ReceiptCancelApplyActivity.class);
        put(7, com.jd.mrd.jdhelp.multistage.function.receipt.activity.OrderDetailActivity.class);
        put(8, com.jd.mrd.jdhelp.multistage.function.pickup.activity.PickUpTaskDetailInfo.class);
        put(9, com.jd.mrd.jdhelp.multistage.function.smartdispatcher.activity.SmartDispatcherEntryActivity.class);
        put(10, com.jd.mrd.jdhelp.largedelivery.function.receipt.activity.DeliveryPersonReceiptActivity.class);
	}

    };

    @Override
    public String getEntryClassName() {
	return null;
    }

    @Override
    public String getEntryClassName(int appID) {
        // For example, appID 3 passes (3 < 11) and yields the name of PickUpTaskActivity, while
        // appID 11 returns null.
        if (appID < activityMap.size()) {
            return activityMap.get(appID).getName();
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onStart() {

    }

    @Override
    protected void onStop() {

    }

    /**
     * 处理onDestory事件
     * 
     * @param data
     */
    @Override
    protected void onDestroy(Bundle data) {
    }

    @Override
    protected void onStart(int action) {
	Log.i("InstallAndRepairApp", "=========InstallAndRepairApp=====onStart===========");
    }

    /**
     * 处理onRestart事件
     * 
     * @param data
     */
    @Override
    protected void onRestart(Bundle data) {
	getMicroApplicationContext().startActivity(this, getEntryClassName());
    }

    @Override
    protected void onRestart(Bundle data, int activityID) {
	if (activityID >= activityMap.size()) {
	    return;
	}
	Intent intent = new Intent();
	// The top activity serves as the Context for the explicit Intent, so a launch here needs an
	// activity already on top.
	intent.setClass((Context) getMicroApplicationContext().getTopActivity().get(),
		activityMap.get(activityID));
	if (data != null) {
	    intent.putExtras(data);
	}
	getMicroApplicationContext().startActivity(this, intent);
    }
}
