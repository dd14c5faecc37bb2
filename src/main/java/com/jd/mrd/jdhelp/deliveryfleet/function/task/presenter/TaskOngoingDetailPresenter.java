/*
 * Loads the task in progress, checks the driver's position and ends the task.
 * loadOngoingTransWorkDetail queries by driver and carrier type, and the first entry of the
 * returned list becomes workDetail. requestLocation then sends its fix to the area check with
 * operate type 30. An in-area answer ends the task at once; an out-of-area answer or a failed fix
 * first asks in a dialog. workDetail and location are held in fields between these asynchronous
 * steps, and a successful end triggers refreshView.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.interf.TaskOngoingDetailIContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.FinishTaskRequestDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.LocationInAreaDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.LocationInAreaResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TaskOngoingDetailResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkQueryOngoingDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.WrongLocationSignDialog;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.utils.MyLocationUtils;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.tencent.map.geolocation.TencentLocation;

public class TaskOngoingDetailPresenter implements TaskOngoingDetailIContract.IPresent, MyLocationUtils.MyLocationInter, IHttpCallBack {
    public final String tag = getClass().getSimpleName();
    private TaskOngoingDetailIContract.IUView view;
    private Activity activity;
    /**
     * Set only by a non-empty detail response; finishTask and locationSuccess read it, so it must
     * be loaded before either runs.
     */
    TransWorkDetailDto workDetail;
    FinishTaskRequestDto finishRequest;
    /**
     * Last fix from locationSuccess; locationError clears it, and finishTask sends 0.0, 0.0 when
     * it is null.
     */
    private TencentLocation location;


    public TaskOngoingDetailPresenter(Activity activity, BaseIView view) {
        this.view = (TaskOngoingDetailIContract.IUView) view;
        this.activity = activity;
    }

    /**
     * No task code is set on this query, only the driver code and carrier type. The reply arrives
     * under a tag ending in queryTransWorkDetailByDriver.
     */
    public void loadOngoingTransWorkDetail() {
        TransWorkQueryOngoingDetailDto transWorkQueryOngoingDetailDto = new TransWorkQueryOngoingDetailDto();
        transWorkQueryOngoingDetailDto.setDriverCode(CommonBase.getUserCode());
        transWorkQueryOngoingDetailDto.setCarrierType(CommonBase.getCarrierType());
        DeliveryFleetSendRequestControl.getTransWorkOngoingDetailByCodeAndDriver(activity, this, transWorkQueryOngoingDetailDto);
    }

    /**
     * Returns without sending when the activity is gone or finishing, using the same API-level
     * split as showLocationDialog. The mileage sent is the detail's begin mileage, and the
     * coordinates are 0.0, 0.0 when there is no fix.
     */
    public void finishTask() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        } else {
            if (activity == null || activity.isFinishing()) {
                return;
            }
        }
        finishRequest = new FinishTaskRequestDto();
        finishRequest.setCarrierType(CommonBase.getCarrierType());
        finishRequest.setCarrierDriverCode(CommonBase.getUserCode());
        finishRequest.setMileage(workDetail.getWorkBeginMileage());
        if (location != null) {
            finishRequest.setLat(location.getLatitude());
            finishRequest.setLng(location.getLongitude());
        } else {
            finishRequest.setLat(0.0);
            finishRequest.setLng(0.0);
        }
        finishRequest.setTransWorkCode(workDetail.getTransWorkCode());
        DeliveryFleetSendRequestControl.finishTransWork(activity, this, finishRequest);
    }

    public void requestLocation() {
        MyLocationUtils locationUtils = new MyLocationUtils(activity, this);
        locationUtils.getLocation(0);
    }

    @Override
    public <T> void onSuccessCallBack(T data, String tag) {
        JDLog.log(this.tag, "========onSuccessCallBack==========tag:" + tag + "===data:" + data.toString());
        if (tag.endsWith("queryTransWorkDetailByDriver")) {
            TaskOngoingDetailResponseDto taskDetailResponseDto = (TaskOngoingDetailResponseDto) data;
            if (taskDetailResponseDto == null || taskDetailResponseDto.getData() == null
                    || taskDetailResponseDto.getData().isEmpty()) {
            } else {
                // Only the first entry is kept; any further entries are ignored.
                workDetail = (TransWorkDetailDto) taskDetailResponseDto.getData().get(0);
                view.showDetail(workDetail);
            }
        } else if (tag.endsWith("judgeLocationIsInArea")) {
            LocationInAreaResponseDto locationInAreaResponseDto = (LocationInAreaResponseDto) data;
            if (locationInAreaResponseDto == null || locationInAreaResponseDto.getData() == null) {
            } else {
                LocationInAreaDto locationInAreaDto = locationInAreaResponseDto.getData();
                // inArea 1 ends the task without asking, 2 opens the confirmation dialog, and any
                // other value does nothing.
                if (locationInAreaDto.getInArea().intValue() == 1) {
                    finishTask();
                } else if (locationInAreaDto.getInArea().intValue() == 2) {
                    showLocationDialog("当前位置未到规定地点\n是否结束任务？");
                }
            }
        }
        // Kept as a separate if; a tag can end with only one of these suffixes, so at most one
        // branch runs. A successful end lets the view reload.
        if (tag.endsWith("endTransWork")) {
            view.refreshView();
        }
    }

    private void showLocationDialog(String message) {
        //isDestroyed() 仅在 API 17 及以上可用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        } else {
            if (activity == null || activity.isFinishing()) {
                return;
            }
        }
        // Confirming calls finishTask, which checks the activity again before it sends.
        WrongLocationSignDialog.Builder localBuilder = new WrongLocationSignDialog.Builder(activity)

                .setMessage(message);

        localBuilder.setPositiveButton("确认",

                new DialogInterface.OnClickListener() {
                    // Confirming ends the task anyway, with zero coordinates if the fix failed.
                    public void onClick(DialogInterface dialog, int paramAnonymousInt) {
                        dialog.dismiss();
                        finishTask();

                    }
                });

        localBuilder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    // Cancelling only closes the dialog; the task stays in progress.
                    public void onClick(DialogInterface dialog, int paramAnonymousInt) {
                        dialog.dismiss();

                    }
                });
        localBuilder.create().show();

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
     * Saves the fix for finishTask and sends it to the area check. The operate type here is 30,
     * against 20 in the not-started flow.
     */
    @Override
    public void locationSuccess(TencentLocation location) {
        this.location = location;
        LocationInAreaDto locationInAreaDto = new LocationInAreaDto();
        locationInAreaDto.setCarrierDriverCode(CommonBase.getUserCode());
        locationInAreaDto.setTransWorkCode(workDetail.getTransWorkCode());
        locationInAreaDto.setOperateType(30);
        locationInAreaDto.setLng(location.getLongitude());
        locationInAreaDto.setLat(location.getLatitude());
        DeliveryFleetSendRequestControl.locationInAreaDto(activity, this, locationInAreaDto);

    }

    /**
     * Clearing the old fix means a confirmed end sends 0.0, 0.0.
     */
    @Override
    public void locationError() {
        location = null;
        showLocationDialog("获取定位信息失败\n是否继续操作？");
    }
}
