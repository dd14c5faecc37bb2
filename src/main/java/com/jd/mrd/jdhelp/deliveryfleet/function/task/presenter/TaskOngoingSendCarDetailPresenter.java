/*
 * Drives the detail screen of an ongoing transport task item: it loads the item and its cargo scan
 * statistics, and submits driver sign-in, arrive-car and send-car operations with the device's
 * coordinates. requestLocationAndSign stores which operation is pending and gets a location, then
 * either asks the server whether that point lies inside the site's fence or goes straight to
 * retryPendingRequest. The fence answer, or the user's confirm in the wrong-location dialog, then
 * sends the pending operation. Every network reply comes back to onSuccessCallBack, which
 * dispatches on the tag's suffix; a successful operation reloads the item, and a loaded item
 * triggers the statistics request.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.interf.TaskOngoingSendCarDetailContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.CargoScanStatisticsResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.LatLngDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.QueryTransworkItemResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.SimpleNodeAreaResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TaskDriverSignDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkItemDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkItemOperateDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.WrongLocationSignDialog;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.utils.MyLocationUtils;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.stat.StatService;

public class TaskOngoingSendCarDetailPresenter implements TaskOngoingSendCarDetailContract.IPresent, IHttpCallBack {

    /**
     * The tag is the runtime class's simple name, so a subclass would log under its own name.
     */
    public final  String logTag = getClass().getSimpleName();

    private TaskOngoingSendCarDetailContract.IUView view;

    private Activity activity;

    /**
     * Current task item, set by setItemDetail and replaced by each successful detail load; every
     * submit method and reloadItemDetail read it, so it must be set before any of them runs.
     */
    TransWorkItemDetailDto itemDetail;

    /**
     * Site code from the last requestLocationAndSign; it is sent with the fence check and the
     * sign-in, and passed to view.showMessage after a sign-in reply.
     */
    String operateSiteCode;

    /**
     * Coordinates from the last location attempt, 0.0/0.0 when location failed; the submit methods
     * read it, so they depend on requestLocationAndSign having run first.
     */
    LatLngDto latLng;

    /**
     * Operation to send once the location and fence steps pass: "doDriverSign", "doArriveCar" or
     * "doSendCar"; any other value makes retryPendingRequest send nothing.
     */
    private String pendingTag;

    /**
     * The view is cast to the contract's view type, so a BaseIView that does not implement it
     * throws ClassCastException here.
     */
    public TaskOngoingSendCarDetailPresenter(Activity activity,BaseIView view) {
        this.view = (TaskOngoingSendCarDetailContract.IUView)view;
        this. activity =activity;
    }

    @Override
    public <T> void onSuccessCallBack(T model, String TAG) {
        JDLog.log(logTag,"========onSuccessCallBack==========tag:"+TAG+"===data:"+model.toString());
        // Dispatch is by tag suffix, and each branch casts model to the response type of that
        // request.
        if (TAG.endsWith("inNodeArea")){
            SimpleNodeAreaResponseDto dto = ((SimpleNodeAreaResponseDto) model);
            // Code 2 means the site has no fence set up; the user is asked whether to go on, and
            // confirming sends the pending operation.
            if (dto != null && dto.getCode() == 2) {
                showWrongLocationDialog("该网点暂未维护围栏信息\n是否继续操作？");
            }
            // Code 1 with data: outside the fence opens the dialog with an empty message, inside
            // sends the pending operation at once. Other codes do nothing here.
            if (dto != null && dto.getData() != null && dto.getCode() == 1) {
                if (!dto.getData().getInAreaFlag()) {
                    showWrongLocationDialog("");
                } else {
                    retryPendingRequest();//当前按钮进行相应操作司机签到/到车/送车
                }
            }
        }else if (TAG.endsWith("doDriverSign")){
            CommonDto dto = (CommonDto) model;
            // The server message is shown through showError even on success, then the item is
            // reloaded so the screen reflects the new state.
            view.showError(dto.getMessage());
            view.showMessage(operateSiteCode);
            reloadItemDetail();//签到成功刷新
        }else if (TAG.endsWith("getTransWorkItemAndExtendByItemCode")){
            QueryTransworkItemResponseDto  responseDto = (QueryTransworkItemResponseDto)model;
            if (responseDto!=null&&responseDto.getData()!=null){
                // Fresh server data replaces itemDetail, so later operations use it; the
                // statistics request needs this item's codes, so it runs only after the
                // replacement.
                itemDetail = responseDto.getData();
                view.showItemDetail(itemDetail);
                loadCargoScanStatistics();
            }
        }else if (TAG.endsWith("doSendCar")){
            CommonDto dto = (CommonDto)model;
            view.showError(dto.getMessage());
            reloadItemDetail();
        }else if (TAG.endsWith("doArriveCar")){
            CommonDto dto = (CommonDto)model;
            view.showError(dto.getMessage());
            reloadItemDetail();
        } else if (TAG.endsWith("getCargoScanStatistics")) {
            CargoScanStatisticsResponseDto dto = (CargoScanStatisticsResponseDto) model;
            if (dto != null) {
                // dto.data is passed on as it is, without its own null check.
                view.showScanStatistics(dto.data);
            }
        }
    }

    /**
     * 不在围栏内弹窗
     * @param message
     */
    private void showWrongLocationDialog(String message) {

        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older versions check only
        // isFinishing; either way no dialog is shown once the activity is gone.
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
        // Confirm overrides the fence result and sends the pending operation with the same
        // coordinates.
        builder.setPositiveButton("确认",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        //重试按钮对应请求
                        retryPendingRequest();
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

        // Failures only display the message; pendingTag, latLng and itemDetail stay as they were.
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
     * 重试按钮
     */
    public void retryPendingRequest() {


        // Same activity guard as the dialog, so a reply or click arriving after the screen closes
        // sends nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        } else {
            if (activity == null || activity.isFinishing()) {
                return;
            }
        }
        // pendingTag must already be set, meaning requestLocationAndSign has run.
        if (pendingTag.equals("doDriverSign")){//司机签到
            submitDriverSign();
        }else if (pendingTag.equals("doArriveCar")){//到车
            submitArriveCar();
        }else if (pendingTag.equals("doSendCar")){//送车
            submitSendCar();
        }
    }

    /**
     * 定位按钮对应的请求
     */
    public void requestLocationAndSign(String tag,String pendingTag,String operateSiteCode) {
        // Stored before the location request because the callbacks arrive later and read these
        // fields.
        this.pendingTag = pendingTag;
        this.operateSiteCode = operateSiteCode;
        new MyLocationUtils(activity, new MyLocationUtils.MyLocationInter() {
            @Override
            public void locationSuccess(TencentLocation tencentLocation) {
                latLng = new LatLngDto();
                latLng.setLat(tencentLocation.getLatitude());
                latLng.setLng(tencentLocation.getLongitude());
                // A fence check runs only when the clicked control's fence flag equals 2; both
                // begin and end sign-in controls share the sign-in flag. Example: "btn_send_car"
                // with sendCarFence 2 sends the fence check; with sendCarFence null or 1 the
                // send-car request goes out at once.
                if ((TextUtils.equals(tag, "layout_begin_sign_status")||TextUtils.equals(tag, "tv_end_sign_status"))&&itemDetail.getDriverSignFence()!=null&&itemDetail.getDriverSignFence()==2){//司机签到
                    DeliveryFleetSendRequestControl.doSignLocationInAreaDto(activity,TaskOngoingSendCarDetailPresenter.this,latLng,TaskOngoingSendCarDetailPresenter.this.operateSiteCode);
                }else if (TextUtils.equals(tag, "btn_send_car")&&itemDetail.getSendCarFence()!=null&&itemDetail.getSendCarFence()==2){//送车
                    DeliveryFleetSendRequestControl.doSignLocationInAreaDto(activity,TaskOngoingSendCarDetailPresenter.this,latLng,TaskOngoingSendCarDetailPresenter.this.operateSiteCode);
                }else if (TextUtils.equals(tag, "btn_arrive_car")&&itemDetail.getArriveCarFence()!=null&&itemDetail.getArriveCarFence()==2){//到车
                    DeliveryFleetSendRequestControl.doSignLocationInAreaDto(activity,TaskOngoingSendCarDetailPresenter.this,latLng,TaskOngoingSendCarDetailPresenter.this.operateSiteCode);
                }else {
                    retryPendingRequest();
                }
            }

            @Override
            public void locationError() {
                // On location failure the coordinates become 0.0/0.0 and the same routing runs;
                // fence cases show an error first and still send the check with those zero
                // coordinates.
                latLng = new LatLngDto();
                latLng.setLat(0.0);
                latLng.setLng(0.0);
                if ((TextUtils.equals(tag, "layout_begin_sign_status")||TextUtils.equals(tag, "tv_end_sign_status"))&&itemDetail.getDriverSignFence()!=null&&itemDetail.getDriverSignFence()==2){//司机签到
                    view.showError("获取定位信息失败!");
                    DeliveryFleetSendRequestControl.doSignLocationInAreaDto(activity,TaskOngoingSendCarDetailPresenter.this,latLng,TaskOngoingSendCarDetailPresenter.this.operateSiteCode);
                }else if (TextUtils.equals(tag, "btn_send_car")&&itemDetail.getSendCarFence()!=null&&itemDetail.getSendCarFence()==2){//送车
                    view.showError("获取定位信息失败!");
                    DeliveryFleetSendRequestControl.doSignLocationInAreaDto(activity,TaskOngoingSendCarDetailPresenter.this,latLng,TaskOngoingSendCarDetailPresenter.this.operateSiteCode);
                }else if (TextUtils.equals(tag, "btn_arrive_car")&&itemDetail.getArriveCarFence()!=null&&itemDetail.getArriveCarFence()==2){//到车
                    view.showError("获取定位信息失败!");
                    DeliveryFleetSendRequestControl.doSignLocationInAreaDto(activity,TaskOngoingSendCarDetailPresenter.this,latLng,TaskOngoingSendCarDetailPresenter.this.operateSiteCode);
                }else {
                    retryPendingRequest();
                }
            }
        }).getLocation(0);
    }

    /**
     * 刷新详情数据
     */
    public void reloadItemDetail() {

        // Reloads by transport work code and item code; the reply lands in the
        // getTransWorkItemAndExtendByItemCode branch, which also refreshes the statistics.
        DeliveryFleetSendRequestControl.getTransWorkItemDetail(activity,itemDetail.getTransWorkCode(),itemDetail.getTransWorkItemCode(),this);
    }

    /**
     * 获取装卸明细
     */
    public void loadCargoScanStatistics() {

        // No request when there is no item, the item code is empty, or the transfer number is
        // null.
        if (itemDetail != null && !TextUtils.isEmpty(itemDetail.getTransWorkItemCode()) && itemDetail.getTransferNum()!=null) {

            DeliveryFleetSendRequestControl.getCargoScanStatistics(activity,itemDetail.getTransWorkItemCode(),itemDetail.getTransferNum(),this);
        }
    }

    /**
     * 司机签到
     */
    public void submitDriverSign() {

        // Built from state set by earlier steps (itemDetail, latLng, operateSiteCode) plus the
        // driver code and carrier type from CommonBase.
        TaskDriverSignDto dto = new TaskDriverSignDto();
        dto.setTransWorkCode(itemDetail.getTransWorkCode());
        dto.setDriverCode(CommonBase.getDriverCode());
        dto.setLng(latLng.getLng());
        dto.setLat(latLng.getLat());
        dto.setCarrierType(CommonBase.getCarrierType());
        dto.setOperateSiteCode(operateSiteCode);
        dto.setTransWorkItemCode(itemDetail.getTransWorkItemCode());
        DeliveryFleetSendRequestControl.doTaskDriverSign(activity,TaskOngoingSendCarDetailPresenter.this,dto);
    }

    /**
     * 进行送车的操作
     */
    public void submitSendCar() {

        // The analytics event is recorded before the request, so it counts attempts, not
        // successes.
        StatService.trackCustomKVEvent(activity, "doing set out", null);
        TransWorkItemOperateDto transWorkItemOperateDto = new TransWorkItemOperateDto();
        transWorkItemOperateDto.setCarrierDriverCode(CommonBase.getDriverCode());
        transWorkItemOperateDto.setTransWorkItemCode(itemDetail.getTransWorkItemCode());
        transWorkItemOperateDto.setCarrierType(CommonBase.getCarrierType());
        transWorkItemOperateDto.setLng(latLng.getLng());
        transWorkItemOperateDto.setLat(latLng.getLat());
        DeliveryFleetSendRequestControl.doTfcSendCar(activity,TaskOngoingSendCarDetailPresenter.this,transWorkItemOperateDto);

    }

    /**
     * 进行到车的操作
     */
    public void submitArriveCar() {

        // Same shape as submitSendCar; only the event name and the request sent differ.
        StatService.trackCustomKVEvent(activity, "doing arrive", null);
        TransWorkItemOperateDto transWorkItemOperateDto = new TransWorkItemOperateDto();
        transWorkItemOperateDto.setCarrierDriverCode(CommonBase.getDriverCode());
        transWorkItemOperateDto.setTransWorkItemCode(itemDetail.getTransWorkItemCode());
        transWorkItemOperateDto.setCarrierType(CommonBase.getCarrierType());
        transWorkItemOperateDto.setLng(latLng.getLng());
        transWorkItemOperateDto.setLat(latLng.getLat());
        DeliveryFleetSendRequestControl.doTfcArriveCar(activity,TaskOngoingSendCarDetailPresenter.this,transWorkItemOperateDto);

    }



    /**
     * Must be called before any operation, since the location callbacks read the fence flags from
     * itemDetail.
     */
    public void setItemDetail(TransWorkItemDetailDto transWorkItemDetailDto) {

        this.itemDetail = transWorkItemDetailDto;
    }

}
