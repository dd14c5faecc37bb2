package com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;
import com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.interf.HistoryTaskDetailIContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.view.HistoryTaskItemDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TaskDetailResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkItemDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

/**
 * Loads one transport work by its code and pushes the result to the detail screen, then opens the
 * item screen for a tapped row. It acts as its own HTTP callback, so replies come back through
 * onSuccessCallBack, which filters by tag suffix. The returned detail is kept in taskDetail, which
 * openItemDetail later indexes into. Because of that, openItemDetail needs a successful load
 * first. Failures and network errors are handled alike, by showing the message text.
 */
public class HistoryTaskDetailPresenter implements HistoryTaskDetailIContract.IPresent, IHttpCallBack {

    public final String tag = getClass().getSimpleName();

    private Context context;
    private HistoryTaskDetailIContract.IUView view;
    private TransWorkDetailDto taskDetail;

    public HistoryTaskDetailPresenter(Context context, BaseIView view) {
        // The view is cast to the detail contract here, so passing a BaseIView that does not
        // implement it throws ClassCastException at construction rather than on the first reply.
        this.view = (HistoryTaskDetailIContract.IUView) view;
        this.context = context;
    }

    public void loadDetailByCode(String transWorkCode) {
        DeliveryFleetSendRequestControl.queryTransWorkDetailByCode(context, this, transWorkCode);
    }

    public void openItemDetail(int index) {
        // The index is the adapter position of the tapped row, so it must match the order of
        // getTransWorkItems(). The two bundle keys are the ones HistoryTaskItemDetailActivity
        // reads back.
        Intent itemDetailIntent = new Intent(context, HistoryTaskItemDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("transWorkCode",taskDetail.getTransWorkCode());
        bundle.putString("transWorkItemCode" ,taskDetail.getTransWorkItems().get(index)
                .getTransWorkItemCode());
        itemDetailIntent.putExtras(bundle);
        context.startActivity(itemDetailIntent);
    }

    @Override
    public <T> void onSuccessCallBack(T data, String tag) {
        JDLog.debug(this.tag, "========onSuccessCallBack==========tag:" + tag + "===data:" + data.toString());
        // Only replies whose tag ends with the request name are handled; any other tag reaching
        // this callback is ignored.
        if (tag.endsWith("queryTransWorkDetailByCode")) {
            TaskDetailResponseDto responseDto = TaskDetailResponseDto.class.cast(data);
            taskDetail = responseDto.getData();
            if (responseDto != null && responseDto.getData() != null){
                view.showTaskDetail(taskDetail);
            }
        }
    }

    @Override
    public void onFailureCallBack(String msg, String tag) {
        view.showMessage(msg);
    }

    @Override
    public void onStartCallBack(String tag) {

    }

    @Override
    public void onCancelCallBack(String tag) {

    }

    @Override
    public void onError(NetworkError error, String msg, String tag) {
        // Errors go through the same path as failures, so the user sees the message with no
        // distinction between the two.
        view.showMessage(msg);
    }
}
