/*
 * Loads the driver's ongoing vehicle job, keeps it in currentJob, and tells the view what to show
 * and which button text to use. Finish and rollback requests are sent only while the activity is
 * still alive. Every response comes back through the same IHttpCallBack methods and is routed by
 * the suffix of the request tag. A successful load also switches the host TaskVehicleMainActivity
 * to page 1, so the activity passed in must be that class.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.presenter;

import android.app.Activity;
import android.os.Build;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.interf.TaskVehicleDetailIContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleDetailMiniDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleJobResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehiclePhotoFinishDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view.TaskVehicleMainActivity;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

public class TaskVehicleDetailPresenter implements TaskVehicleDetailIContract.IPresent, IHttpCallBack {

    /**
     * Simple class name, used as the debug log tag.
     */
    public final String tag = getClass().getSimpleName();

    private Activity activity;

    private CarriageVehicleJobDto currentJob;

    private TaskVehicleDetailIContract.IUView view;

    public TaskVehicleDetailPresenter(Activity activity, BaseIView view) {
        // Throws ClassCastException unless the view also implements the contract's IUView.
        this.view = (TaskVehicleDetailIContract.IUView) view;
        this.activity = activity;
    }

    public void loadOngoingJob() {
        DeliveryFleetSendRequestControl.getOngoingCarriageVehicleJobByPin(activity,this);
    }

    public void finishVehicleJob(CarriageVehiclePhotoFinishDto carriageVehicleJobDto) {
        // Activity.isDestroyed exists only from API 17, so older devices check isFinishing alone;
        // the request is dropped if the screen is closing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if(activity == null || activity.isFinishing() || activity.isDestroyed()){
                return;
            }
        } else {
            if(activity == null || activity.isFinishing()){
                return;
            }
        }
        DeliveryFleetSendRequestControl.doFinishVehicleJob(activity,this,carriageVehicleJobDto);
    }

    public void rollbackVehicleJob(CarriageVehicleJobDto carriageVehicleJobDto) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if(activity == null || activity.isFinishing() || activity.isDestroyed()){
                return;
            }
        } else {
            if(activity == null || activity.isFinishing()){
                return;
            }
        }
        // Sends the code of the job stored by the last successful load, so loadOngoingJob must
        // have succeeded before this is called.
        DeliveryFleetSendRequestControl.doRollbackVehicleJob(activity,this,currentJob.getVehicleJobCode());
    }

    public void updateButtonText() {
        if(currentJob == null){
            return;
        }
        // Running sum of job statuses; it stays 0 only if every entry's status is 0.
        int position = 0;
        // Example: statuses [10, 0] have no 50 and sum to 10, giving mode 2. [0, 0] or an empty
        // list sum to 0, giving mode 0. Any 50 returns mode 1 at once.
        for(CarriageVehicleDetailMiniDto detailMiniDto:currentJob.getCarriageVehicleDetailList()){
            if(detailMiniDto.getJobStatus() == 50){
                view.showButtonText("结束任务",1);
                return;
            } else{
                position = position +  detailMiniDto.getJobStatus();
            }
        }
        if(position==0){
            view.showButtonText("退回任务",0);
            return;
        }else{
            view.showButtonText("结束任务",2);
            return ;
        }
    }

    @Override
    public <T> void onSuccessCallBack(T t, String s) {
        // Calls t.toString(), so t must be non-null here.
        JDLog.debug(tag,"========onSuccessCallBack==========tag:"+s+"===data:"+t.toString());
        if (s.endsWith("getOngoingCarriageVehicleJobByPin")) {
            // The job is stored before the liveness check, so later calls still see it even if the
            // screen is closing.
            currentJob = ((CarriageVehicleJobResponseDto) t).getData();
            if(activity==null || activity.isFinishing()){
                return;
            }
            updateButtonText();
            view.showTaskDetail(currentJob);
            ((TaskVehicleMainActivity)activity).onPageSelected(1);
        } else if(s.endsWith("doRollbackVehicleJob")){
            view.finishTaskSuccess();
        } else if(s.endsWith("doFinishVehicleJob")){
            view.finishTaskSuccess();
        }
    }

    @Override
    public void onFailureCallBack(String s, String s1) {
        // Failures of the ongoing-job load stay silent; every other failure message is shown as a
        // toast.
        if(s1.endsWith("getOngoingCarriageVehicleJobByPin")){
            return;
        }
        view.showToast(s);
    }

    @Override
    public void onError(NetworkError networkError, String s, String s1) {
        view.showToast(s);
    }

    @Override
    public void onCancelCallBack(String s) {

    }

    @Override
    public void onStartCallBack(String s) {

    }
}
