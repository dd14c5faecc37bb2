/*
 * Handles driver sign-in from the send-car detail screen: it gets a location, asks the server
 * whether that point lies inside the operating site's fence, then submits the sign-in. The
 * presenter is its own location listener and HTTP callback, so requestLocationAndSign,
 * locationSuccess, the fence reply in onSuccessCallBack and submitDriverSign run as one chain over
 * the shared itemDetail, latLng and operateSiteCode fields. Unlike the ongoing-task presenter,
 * every sign-in goes through the fence check, and a location failure stops the chain with an
 * error.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.interf.TaskSendCarDetailContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.LatLngDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.SimpleNodeAreaResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TaskDriverSignDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkItemDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.WrongLocationSignDialog;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.utils.MyLocationUtils;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.tencent.map.geolocation.TencentLocation;

public class TaskSendCarDetailPresenter implements TaskSendCarDetailContract.IPresent, MyLocationUtils.MyLocationInter, IHttpCallBack {

    /**
     * The tag is the runtime class's simple name, so a subclass would log under its own name.
     */
    public final  String logTag = getClass().getSimpleName();

    private TaskSendCarDetailContract.IUView view;

    private Activity activity;

    /**
     * Task item whose codes go into the sign-in; it must be set through setItemDetail before the
     * chain runs.
     */
    TransWorkItemDetailDto itemDetail;

    String operateSiteCode;

    /**
     * Set only by locationSuccess, so submitDriverSign relies on a location having been obtained
     * first.
     */
    LatLngDto latLng;

    public TaskSendCarDetailPresenter(Activity activity, BaseIView view) {
        this.view = (TaskSendCarDetailContract.IUView)view;
        this. activity =activity;
    }

    @Override
    public <T> void onSuccessCallBack(T model, String TAG) {
        JDLog.log(logTag,"========onSuccessCallBack==========tag:"+TAG+"===data:"+model.toString());
        // Dispatch is by tag suffix, and each branch casts model to that request's response type.
        if (TAG.endsWith("inNodeArea")){
            SimpleNodeAreaResponseDto dto = ((SimpleNodeAreaResponseDto) model);
            // Code 2 means the site has no fence set up; the user may confirm and sign in anyway.
            if (dto != null && dto.getCode() == 2) {
                showWrongLocationDialog("该网点暂未维护围栏信息\n是否继续操作？");
            }
            // Code 1 with data: outside the fence opens the dialog with an empty message, inside
            // signs in at once; other codes do nothing.
            if (dto != null && dto.getData() != null && dto.getCode() == 1) {
                if (!dto.getData().getInAreaFlag()) {
                    showWrongLocationDialog("");
                } else {
                    submitDriverSign();//司机签到
                }
            }
        }else if (TAG.endsWith("doDriverSign")){
            // A sign-in reply only passes the site code to the view; the reply body is not read.
            view.showMessage(operateSiteCode);
        }
    }

    /**
     * 不在围栏内弹窗
     * @param message
     */
    private void showWrongLocationDialog(String message) {

        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older versions check only
        // isFinishing; no dialog is shown once the activity is gone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        } else {
            if (activity == null || activity.isFinishing()) {
                return;
            }
        }
        WrongLocationSignDialog.Builder builder = new WrongLocationSignDialog.Builder(activity);
        builder.setMessage(message);
        // Confirm overrides the fence result and submits the sign-in with the coordinates already
        // held.
        builder.setPositiveButton("确认",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        //重试按钮对应请求
                        submitDriverSign();
                    }
                });

        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onFailureCallBack(String errormessage, String TAG) {

        // Failures only display the message; no field is reset.
        view.showError(errormessage);
    }

    @Override
    public void onCancelCallBack(String TAG) {

    }

    @Override
    public void onError(NetworkError error, String errormessage, String TAG) {

        view.showError(errormessage);
    }

    @Override
    public void onStartCallBack(String TAG) {

    }

    /**
     * 司机签到
     */
    public void submitDriverSign() {

        // Reads itemDetail, latLng and operateSiteCode set by earlier steps, plus the driver code
        // and carrier type from CommonBase.
        TaskDriverSignDto dto = new TaskDriverSignDto();
        dto.setTransWorkCode(itemDetail.getTransWorkCode());
        dto.setDriverCode(CommonBase.getDriverCode());
        dto.setLng(latLng.getLng());
        dto.setLat(latLng.getLat());
        dto.setCarrierType(CommonBase.getCarrierType());
        dto.setOperateSiteCode(operateSiteCode);
        dto.setTransWorkItemCode(itemDetail.getTransWorkItemCode());
        DeliveryFleetSendRequestControl.doTaskDriverSign(activity,TaskSendCarDetailPresenter.this,dto);
    }

    /**
     * 请求司机签到请求
     */
    public void requestLocationAndSign(String operateSiteCode) {
        // Stored before the location request because the callback reads it later.
        this.operateSiteCode = operateSiteCode;
        new MyLocationUtils(activity, TaskSendCarDetailPresenter.this).
                getLocation(0);
    }

    @Override
    public void locationSuccess(TencentLocation tencentLocation) {
        latLng = new LatLngDto();
        latLng.setLat(tencentLocation.getLatitude());
        latLng.setLng(tencentLocation.getLongitude());
        // Every successful location goes to the server fence check; the sign-in is sent from its
        // reply or from the dialog.
        DeliveryFleetSendRequestControl.doSignLocationInAreaDto(activity,TaskSendCarDetailPresenter.this,latLng,TaskSendCarDetailPresenter.this.operateSiteCode);
    }

    @Override
    public void locationError() {
        // The site code is cleared and no fence check or sign-in is sent; the user must start
        // again.
        operateSiteCode="";
        view.showError("获取定位信息失败，无法进行签到操作!");
    }

    /**
     * Must be called before a sign-in, since submitDriverSign reads the item's codes.
     */
    public void setItemDetail(TransWorkItemDetailDto transWorkItemDetailDto) {

        this.itemDetail = transWorkItemDetailDto;
    }
}
