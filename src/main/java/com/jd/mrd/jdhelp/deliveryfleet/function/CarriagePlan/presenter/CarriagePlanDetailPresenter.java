package com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.presenter;

import android.content.Context;
import android.content.Intent;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;
import com.jd.mrd.jdhelp.deliveryfleet.bean.BillInCarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.interf.CarriagePlanDetailIContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.model.BillStatus;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.model.CarriagePlanDetailResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.model.CarriagePlanRollBackDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.model.SendCarByPlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.view.DeliveryActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryscheduling.view.SchedulingActivity;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.utils.FleetCustomDialog;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.Date;

/**
 * Drives the detail screen of one carriage plan. It reads the plan code from the launching Intent,
 * fetches that plan's details and keeps the result in detail, which every later action reads.
 * Roll-back and send-car each show a FleetCustomDialog and send their request only from its
 * positive button. Every reply comes back through the IHttpCallBack methods, which route it to the
 * view by tag suffix. loadDetail must succeed before any action that reads detail.
 */
public class CarriagePlanDetailPresenter implements CarriagePlanDetailIContract.IPresent,IHttpCallBack {
    private Context context;
    private CarriagePlanDetailIContract.IUView view;
    /**
     * Stays null until a detail reply with data arrives; isAllExamined, confirmRollBack, rollBack,
     * openDelivery, confirmSendCar and sendCar all dereference it and throw NullPointerException
     * before then.
     */
    private CarriagePlanDto detail;
    private String carriagePlanCode;
    private CarriagePlanDto request = new CarriagePlanDto();
    // 类名
    public final String logTag = getClass().getSimpleName();

    /**
     * The cast throws ClassCastException unless the view implements the detail IUView; if the
     * carriagePlanCode extra is missing, the code is null.
     */
    public CarriagePlanDetailPresenter(Context context, BaseIView IView,Intent intent) {
        this.view = (CarriagePlanDetailIContract.IUView) IView;
        this.context = context;
        carriagePlanCode =intent.getStringExtra("carriagePlanCode");
    }

    /**
     * Reads the driver code from CommonBase again on every call, so a reload picks up the current
     * driver; the answer arrives in onSuccessCallBack.
     */
    public void loadDetail() {
        request.setCarriagePlanCode(carriagePlanCode);
        request.setDriverCode(CommonBase.getDriverCode());
        DeliveryFleetSendRequestControl.getCarriagePlanDetailByDriver(context, this, request);
    }

    /**
     * A null examine state counts as unexamined, and so does state 2. Example: states 1 and null
     * give false, states 1 and 1 give true, and an empty bill list gives true.
     */
    public boolean isAllExamined(){
        for(BillInCarriagePlanDto billInCarriagePlanDto:detail.getOrderInPlanList()){
            if(billInCarriagePlanDto.getExamineState()==null||billInCarriagePlanDto.getExamineState()==BillStatus.EXAMINE_STATE_UNSUBMIT){
                return false;
            }
        }
        return true;
    }
    @Override
    public <T> void onSuccessCallBack(T pObj, String pTag) {
        JDLog.debug(logTag, "========onSuccessCallBack==========tag:" + pTag + "===data:" + pObj.toString());
        // A detail reply whose data is null is ignored, so any earlier detail stays in place and
        // the screen does not change.
        if (pTag.endsWith("getOneCarriagePlanDetails")) {
            CarriagePlanDetailResponseDto response = (CarriagePlanDetailResponseDto)pObj;
            if (response != null && response.getData() != null) {
                detail = response.getData();
                view.showDetail(detail);
            }
        }else  if (pTag.endsWith("rollBackCarriagePlan")) {
            // Only signals the view; the presenter neither reloads nor clears detail.
            view.showRollBackSuccess();
        }else  if (pTag.endsWith("doSendCarByCarriagePlan")) {
            view.showSendCarSuccess();
        }
    }

    @Override
    public void onCancelCallBack(String pTag) {

    }

    @Override
    public void onFailureCallBack(String pTag, String pError) {
        // Every request failure reaches showError with the request tag as its argument, whichever
        // action it came from.
        view.showError(pTag);
    }

    @Override
    public void onError(NetworkError pErrorCode, String pTag, String pError) {
        view.showError(pTag);
    }

    @Override
    public void onStartCallBack(String pTag) {

    }
    /**
     * Sends only the plan code taken from the launching Intent, so it does not need detail to be
     * loaded.
     */
    public void openScheduling(){
        Intent intent = new Intent();
        intent.setClass(context, SchedulingActivity.class);
        intent.putExtra("carriagePlanCode",carriagePlanCode);
        context.startActivity(intent);
    }
    /**
     * The message uses detail's plan code; rollBack runs only from the confirm button, which also
     * closes the dialog.
     */
    public void confirmRollBack(){
        FleetCustomDialog.Builder builder = new FleetCustomDialog.Builder(context);
        builder.setMessage(detail.getCarriagePlanCode() + "\n" + "将退回!");
        builder.setTitle("运输计划");
        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface dialog, int whichButton) {
                rollBack();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    public void rollBack(){
        CarriagePlanRollBackDto carriagePlanRollBackDto = new CarriagePlanRollBackDto();
        carriagePlanRollBackDto.setCarriagePlanCode(detail.getCarriagePlanCode());
        carriagePlanRollBackDto.setOperateTime(new Date());
        DeliveryFleetSendRequestControl.rollBackCarriagePlan(context,this,carriagePlanRollBackDto);
    }
    public void openDelivery(){
        // 所有运输单均已投递或拒收时，视为已投递过
        boolean ret  = true;
        // Example: bill states 10 and 20 keep ret true, so only the notice dialog appears; states
        // 10 and 40 break at 40 and open DeliveryActivity instead. An empty bill list also counts
        // as already delivered.
        for (BillInCarriagePlanDto billInCarriagePlanDto:detail.getOrderInPlanList()){
            if(billInCarriagePlanDto.getTransbillState()!=BillStatus.STATE_DELIEVERY&&billInCarriagePlanDto.getTransbillState()!=BillStatus.STATE_REJECT){
                ret =false;
                break;
            }
        }
            if(ret){
        FleetCustomDialog.Builder builder = new FleetCustomDialog.Builder(context);
            builder.setMessage("该运输计划已进行过投递操作");
            builder.setTitle("投递");
            builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
                public void onClick(android.content.DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            }else{
                Intent intent = new Intent(context, DeliveryActivity.class);
                // The whole loaded plan, including its bills, travels as the carriagePlanDetail
                // extra.
                intent.putExtra("carriagePlanDetail",detail);
                context.startActivity(intent);
            }
    }
    public void confirmSendCar(){
        FleetCustomDialog.Builder builder = new FleetCustomDialog.Builder(context);
        // When any bill is unexamined, the dialog has only a button that closes it, so no send-car
        // request can be made from here.
        if(!isAllExamined()){
            builder.setMessage("本运输计划所含包裹" + "\n" + "尚未全部验货" + "\n" + "无法进行发车操作");
            builder.setTitle("发车");
            builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
                public void onClick(android.content.DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }else{
        builder.setMessage("本运输计划将成功发车");
        builder.setTitle("发车");
        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface dialog, int whichButton) {
                sendCar();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        }
    }
    private void sendCar(){
        // Sets only the plan code, the device time and the operator code; onSuccessCallBack turns
        // a doSendCarByCarriagePlan reply into showSendCarSuccess.
        SendCarByPlanDto sendCarByPlanDto = new SendCarByPlanDto();
        sendCarByPlanDto.setCarriagePlanCode(detail.getCarriagePlanCode());
        sendCarByPlanDto.setSendCarTime(new Date());
        sendCarByPlanDto.setOperateUserCode(CommonBase.getDriverCode());
        DeliveryFleetSendRequestControl.SendCarByPlanDto(context,this,sendCarByPlanDto);
    }
}
