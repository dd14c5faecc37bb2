/*
 * Loads a task that has not started yet and starts it after a location check. queryTransWorkDetail
 * stores workDetail, then requestLocation sends its fix to the area check with operate type 20. An
 * in-area answer starts the task at once; an out-of-area answer or a failed fix first asks the
 * user in a dialog. workDetail and location are kept in fields between these asynchronous steps,
 * so the detail must have loaded before a location result or a start arrives. A successful start
 * triggers refreshView.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.interf.TaskNotStartDetailIContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.LocationInAreaDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.LocationInAreaResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.StartTaskRequestDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TaskDetailResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkQueryDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.WrongLocationSignDialog;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.utils.MyLocationUtils;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.tencent.map.geolocation.TencentLocation;

public class TaskNotStartDetailPresenter implements TaskNotStartDetailIContract.IPresent, MyLocationUtils.MyLocationInter, IHttpCallBack {
    public final String tag = getClass().getSimpleName();
    private TaskNotStartDetailIContract.IUView view;
    private Activity activity;
    StartTaskRequestDto startRequest;
    private TransWorkDetailDto workDetail;
    /**
     * Last fix from locationSuccess; locationError clears it. When it is null, startTransWork
     * sends 0.0, 0.0.
     */
    private TencentLocation location;


    public TaskNotStartDetailPresenter(Activity activity, BaseIView view) {
        this.view = (TaskNotStartDetailIContract.IUView) view;
        this.activity = activity;
    }

    /**
     * The query is keyed on the task code plus the current user code and carrier type. The reply
     * returns under a tag ending in queryTransWorkDetailByCodeAndDriver.
     */
    public void queryTransWorkDetail(String transWordCode) {
        TransWorkQueryDetailDto transWorkQueryDetailDto = new TransWorkQueryDetailDto();
        transWorkQueryDetailDto.setTransWorkCode(transWordCode);
        transWorkQueryDetailDto.setDriverCode(CommonBase.getUserCode());
        transWorkQueryDetailDto.setCarrierType(CommonBase.getCarrierType());
        DeliveryFleetSendRequestControl.getTransWorkDetailByCodeAndDriver(activity, this, transWorkQueryDetailDto);
    }

    @Override
    public <T> void onSuccessCallBack(T data, String tag) {
        JDLog.log(this.tag, "========onSuccessCallBack==========tag:" + tag + "===data:" + data.toString());
        if (tag.endsWith("queryTransWorkDetailByCodeAndDriver")) {
            TaskDetailResponseDto taskDetailResponseDto = (TaskDetailResponseDto) data;
            // workDetail takes the response data, null included, before the check below, and later
            // location and start steps read it.
            workDetail = taskDetailResponseDto.getData();
            if (taskDetailResponseDto == null || taskDetailResponseDto.getData() == null) {
            } else {
                view.showDetail(workDetail);
            }
        } else if (tag.endsWith("beginTransWork")) {
            view.refreshView();
        } else if (tag.endsWith("judgeLocationIsInArea")) {
            LocationInAreaResponseDto locationInAreaResponseDto = (LocationInAreaResponseDto) data;
            if (locationInAreaResponseDto == null || locationInAreaResponseDto.getData() == null) {
            } else {
                LocationInAreaDto locationInAreaDto = locationInAreaResponseDto.getData();
                // inArea 1 starts the task without asking, 2 shows the confirmation dialog, and
                // any other value does nothing.
                if (locationInAreaDto.getInArea().intValue() == 1) {
                    startTransWork();
                } else if (locationInAreaDto.getInArea().intValue() == 2) {
                    showLocationDialog("当前定位不在围栏内\n是否继续操作？");
                }
            }
        }


    }


    /**
     * No dialog is shown on a finishing or destroyed activity, because attaching a window there
     * fails. isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older versions check
     * isFinishing alone.
     */
    private void showLocationDialog(String message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        } else {
            if (activity == null || activity.isFinishing()) {
                return;
            }
        }
        WrongLocationSignDialog.Builder localBuilder = new WrongLocationSignDialog.Builder(activity)

                .setMessage(message);

        localBuilder.setPositiveButton("确认",

                new DialogInterface.OnClickListener() {
                    // Confirming starts the task even though the position was outside the area or
                    // unknown.
                    public void onClick(DialogInterface dialog, int paramAnonymousInt) {
                        dialog.dismiss();
                        startTransWork();
                    }
                });

        localBuilder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    // Cancelling only closes the dialog; the task stays not started and no field
                    // changes.
                    public void onClick(DialogInterface dialog, int paramAnonymousInt) {
                        dialog.dismiss();

                    }
                });
        localBuilder.create().show();
    }

    /**
     * Builds the request from workDetail, so a loaded detail is required. The mileage sent is the
     * detail's begin mileage.
     */
    public void startTransWork() {
        startRequest = new StartTaskRequestDto();
        startRequest.setCarrierType(CommonBase.getCarrierType());
        startRequest.setCarrierDriverCode(CommonBase.getUserCode());
        startRequest.setMileage(workDetail.getWorkBeginMileage());
        // Without a fix, for example after locationError, the coordinates are sent as 0.0, 0.0.
        if (location != null) {
            startRequest.setLat(location.getLatitude());
            startRequest.setLng(location.getLongitude());
        } else {
            startRequest.setLat(0.0);
            startRequest.setLng(0.0);
        }

        startRequest.setTransWorkCode(workDetail.getTransWorkCode());
        DeliveryFleetSendRequestControl.beginTransWork(activity, this, startRequest);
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

    /**
     * Passes 0 through as given; the result arrives in locationSuccess or locationError.
     */
    public void requestLocation() {
        MyLocationUtils locationUtils = new MyLocationUtils(activity, this);
        locationUtils.getLocation(0);
    }

    /**
     * Stores the fix for startTransWork, then asks the server whether it lies inside the task's
     * area. The answer comes back under a tag ending in judgeLocationIsInArea.
     */
    @Override
    public void locationSuccess(TencentLocation location) {
        this.location = location;
        LocationInAreaDto locationInAreaDto = new LocationInAreaDto();
        locationInAreaDto.setCarrierDriverCode(CommonBase.getUserCode());
        locationInAreaDto.setTransWorkCode(workDetail.getTransWorkCode());
        locationInAreaDto.setOperateType(20);
        locationInAreaDto.setLng(location.getLongitude());
        locationInAreaDto.setLat(location.getLatitude());
        DeliveryFleetSendRequestControl.locationInAreaDto(activity, this, locationInAreaDto);

    }

    /**
     * Clearing the field makes a confirmed start send zero coordinates instead of an older fix.
     */
    @Override
    public void locationError() {
        location = null;
        showLocationDialog("获取定位信息失败\n是否继续操作？");
    }
}
