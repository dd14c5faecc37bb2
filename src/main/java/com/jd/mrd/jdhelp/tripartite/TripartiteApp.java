/*
 * Maps a menu index to the activity that index opens and starts it through the micro-application
 * context. onCreate fills the clazzs table and keeps its saved bundle for later onStart calls. The
 * table's slots line up with the indexes 0 to 6 set in TripartiteMenu. The start and restart paths
 * without an index do nothing, because onStart() is empty and getEntryClassName returns null.
 */
package com.jd.mrd.jdhelp.tripartite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jd.mrd.jdhelp.tripartite.function.bidding.activity.BiddingHomePageActivity;
import com.jd.mrd.jdhelp.tripartite.function.settlement.activity.SettlementMainActivity;
import com.jd.mrd.mrdframework.core.app.ActivityApplication;

public class TripartiteApp extends ActivityApplication {

    /**
     * The array position equals the menu index passed to onStart and onRestart, so the array
     * length of 7 bounds the indexes that open a page.
     */
    private Class[] clazzs = {BiddingHomePageActivity.class,null,null,null,null,null, SettlementMainActivity.class};
    private Bundle bundler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        bundler = savedInstanceState;
        // 入口 1-5 的页面在 deliveryfleet 模块中，按类名加载
        try {
            // One try covers all five lookups, so the first failure leaves that slot and every
            // later one null. For example, a missing class at slot 3 leaves slots 3 to 5 unset.
            clazzs[1] = Class.forName("com.jd.mrd.jdhelp.deliveryfleet.activity.GetTaskActivity");
            clazzs[2] = Class.forName("com.jd.mrd.jdhelp.deliveryfleet.function.task.view.TaskOngoingDetailActivity");
            clazzs[3] = Class.forName("com.jd.mrd.jdhelp.deliveryfleet.activity.ExceptionManagementActivity");
            clazzs[4] = Class.forName("com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.view.HistoryTaskListActivity");
            clazzs[5] = Class.forName("com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view.TaskVehicleMainActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStart() {

    }

    @Override
    protected void onRestart(Bundle savedInstanceState) {
        String className = getEntryClassName();
        if (className != null) {
            getMicroApplicationContext().startActivity(this, className);
        }
    }

    @Override
    protected void onStart(int index) {
        if (index < clazzs.length){
            Intent intent = new Intent();
            intent.putExtra("IS_DELIVERY_FLEET",false);
            if(bundler!=null){
                // Extras from the bundle kept in onCreate are added after the flag, so a saved
                // IS_DELIVERY_FLEET value would override false.
                intent.putExtras(bundler);
            }
            intent.setClass((Context) getMicroApplicationContext().getTopActivity().get(), clazzs[index]);
            getMicroApplicationContext().startActivity(this, intent);
        }
    }

    @Override
    protected void onRestart(Bundle savedInstanceState, int index) {
        if (index >= clazzs.length){
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("IS_DELIVERY_FLEET",false);
        intent.setClass((Context) getMicroApplicationContext().getTopActivity().get(), clazzs[index]);
        // This path uses the bundle passed to this restart, not the one kept from onCreate.
        if (savedInstanceState != null){
            intent.putExtras(savedInstanceState);
        }
        getMicroApplicationContext().startActivity(this, intent);
    }

    @Override
    protected void onStop() {

    }

    @Override
    protected void onDestroy(Bundle extraData) {

    }

    @Override
    public String getEntryClassName() {
        return null;
    }

    @Override
    public String getEntryClassName(int index) {
        return null;
    }
}
