/*
 * Receives network results for a task-detail screen. No method here sends a request; results
 * arrive only through the callback methods. A success whose tag ends with
 * queryTransWorkDetailByCodeAndDriver is unwrapped, and its detail object goes to showDetail.
 * Failures and errors pass their message text to showError.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.presenter;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.interf.TaskDetailIContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TaskDetailResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkDetailDto;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

public class TaskDetailPresenter implements TaskDetailIContract.IPresent, IHttpCallBack {
    public String tag;
    private TaskDetailIContract.IUView view;

    public TaskDetailPresenter(BaseIView view) {
        this.view = (TaskDetailIContract.IUView) view;
    }

    @Override
    public <T> void onSuccessCallBack(T data, String tag) {
        JDLog.log(this.tag, "========onSuccessCallBack==========tag:" + tag + "===data:" + data.toString());
        // Matching on the suffix lets a tag carry a prefix. Any other tag is ignored, and the view
        // is not updated.
        if (tag.endsWith("queryTransWorkDetailByCodeAndDriver")) {
            TaskDetailResponseDto taskDetailResponseDto = (TaskDetailResponseDto) data;
            TransWorkDetailDto transWorkDetailDto = taskDetailResponseDto.getData();
            // A response without a data body leaves the view unchanged, and no error is shown for
            // it.
            if (taskDetailResponseDto == null || taskDetailResponseDto.getData() == null) {
            } else {
                view.showDetail(transWorkDetailDto);

            }
        }


    }

    @Override
    public void onFailureCallBack(String msg, String tag) {
        view.showError(msg);
    }


    @Override
    public void onError(NetworkError error, String msg, String tag) {
        view.showError(msg);
    }

    @Override
    public void onCancelCallBack(String tag) {

    }

    @Override
    public void onStartCallBack(String tag) {

    }
}
