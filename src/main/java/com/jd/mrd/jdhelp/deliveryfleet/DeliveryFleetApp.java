/*
 * The delivery-fleet sub-application for the framework. It maps an integer index to one of a fixed
 * list of activity classes and launches that activity through the micro application context,
 * forwarding a bundle. onCreate keeps its bundle for later onStart(int) calls, while
 * onRestart(Bundle, int) uses the bundle it is given. Both getEntryClassName overloads return
 * null, so the index-free onRestart launches nothing. The remaining lifecycle callbacks are empty.
 */
package com.jd.mrd.jdhelp.deliveryfleet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jd.mrd.jdhelp.deliveryfleet.activity.DispatchCarActivity;
import com.jd.mrd.jdhelp.deliveryfleet.activity.DriverSignForPopActivity;
import com.jd.mrd.jdhelp.deliveryfleet.activity.ExceptionManagementActivity;
import com.jd.mrd.jdhelp.deliveryfleet.activity.GetTaskActivity;
import com.jd.mrd.jdhelp.deliveryfleet.activity.LocationCollectionActivity;
import com.jd.mrd.jdhelp.deliveryfleet.activity.TaskListActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.view.B2BJobListActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.view.CDispatchTaskListActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.view.CarriagePlanListActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.view.TaskLogListActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.blockchain.view.SignCheckActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view.TaskVehicleMainActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.view.HistoryTaskListActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.view.RecyclingBoxListActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.TaskOngoingDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view.TransferApplyActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view.TransferReceiveActivity;
import com.jd.mrd.mrdframework.core.app.ActivityApplication;

/**
 * 配送车队app
 */
public class DeliveryFleetApp extends com.jd.mrd.mrdframework.core.app.ActivityApplication {

    /**
     * Bundle from onCreate, applied as extras in onStart(int); it may be null.
     */
    private Bundle bundler;
    /** 需要启动的activity */
    private Class[] clazzs = {
                                GetTaskActivity.class,// 取任务
                                TaskOngoingDetailActivity.class,// 进行中任务
                                ExceptionManagementActivity.class,// 异常与故障管理
                                HistoryTaskListActivity.class,// 历史干线任务
                                TaskVehicleMainActivity.class,// 任务车辆
                                B2BJobListActivity.class,// 领取回传
                                CarriagePlanListActivity.class,// 托运计划
                                CDispatchTaskListActivity.class,// 宅配卸装车任务
                                DriverSignForPopActivity.class,// 签收回单
                                DispatchCarActivity.class,//出发列表
                                TaskListActivity.class,//任务列表
                                TransferApplyActivity.class,//司机转交申请
                                TransferReceiveActivity.class,//转交接收
                                RecyclingBoxListActivity.class,//循环箱
                                SignCheckActivity.class,//创建签名
                                LocationCollectionActivity.class,//定位收集设置
                                TaskLogListActivity.class//驾驶日志
                            };

    @Override
    public String getEntryClassName(int index) {
        return null;
    }

    @Override
    protected void onCreate(Bundle bundler) {
        this.bundler = bundler;

    }

    @Override
    protected void onDestroy(Bundle bundler) {

    }

    @Override
    protected void onStart() {

    }

    @Override
    protected void onStop() {


        }

    @Override
    protected void onStart(int activityIndex) {
        // Only the upper bound is checked; an index of 17 or more does nothing.
        if (activityIndex < clazzs.length) {
            Intent it = new Intent();
            if (bundler != null) {
                it.putExtras(bundler);
            }
            // The current top activity supplies the Context for setClass.
            Context currAct = (Context) getMicroApplicationContext().getTopActivity().get();
            it.setClass(currAct, clazzs[activityIndex]);
            // The intent is started through the framework context, with this application passed
            // alongside it.
            getMicroApplicationContext().startActivity(this, it);
        }

    }

    @Override
    protected void onRestart(Bundle bundler) {
        // With getEntryClassName returning null, this branch never runs.
        if (getEntryClassName() != null)
            getMicroApplicationContext().startActivity(this, getEntryClassName());
    }

    @Override
    protected void onRestart(Bundle bundle, int activityIndex) {
        // Same bound as onStart(int), but the extras come from the bundle argument, not the stored
        // one.
        if (activityIndex >= clazzs.length) {
            return;
        }
        Intent it = new Intent();
        Context topAct = (Context) getMicroApplicationContext().getTopActivity().get();
        it.setClass(topAct, clazzs[activityIndex]);
        if (bundle != null) {
            it.putExtras(bundle);
        }
        getMicroApplicationContext().startActivity(this, it);
    }

    @Override
    public String getEntryClassName() {
        return null;
    }
}
