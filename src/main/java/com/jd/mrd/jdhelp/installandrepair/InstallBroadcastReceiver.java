/*
 * Reacts to location broadcasts by polling the server for new orders and reporting the position,
 * then turns positive replies into sound or vibration notifications and in-app broadcasts.
 * onReceive counts broadcasts that carry both coordinates: every second one sends three order
 * queries, and every tenth also uploads the location, all with this receiver as the callback.
 * onSuccessCallBack routes each reply by the suffix of its tag and calls showNotification, which
 * picks a sound by message type and attaches a tap action.
 */
package com.jd.mrd.jdhelp.installandrepair;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.bean.BusinessNewTask;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.BusinessSpeedNewOrder;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.BusinessSpeedOrder;
import com.jd.mrd.jdhelp.speedjdinstalled.util.SpeedJDInstalledSendRequestControl;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

/**
 * 定位回调接收器
 */
public class InstallBroadcastReceiver extends BroadcastReceiver implements IHttpCallBack {

    /**
     * 已收到的定位广播次数
     */
    private static int receiveCount=0;
    /**
     * Created on the first notification and reused for later ones.
     */
    private NotificationManager notificationManager;

    /**
     * 接收定位广播，定期查询新订单并上传位置
     *
     * @param context
     * @param intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String latitude = intent.getStringExtra("lat");
        String longitude = intent.getStringExtra("lon");
        // A broadcast missing either coordinate is dropped before it is counted, because the
        // location report needs both values.
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            return;
        }
        // The counter is static, so the count carries across receiver instances rather than
        // restarting with each object.
        receiveCount++;

        // Counts 2, 4, 6, 8 and 10 trigger the three order queries, so they run on every second
        // counted broadcast.
        if(receiveCount%2==0){
            InstallAndRepairSendRequsetControl.requestNewTasks(MrdApplication.getInstance(), this);
            SpeedJDInstalledSendRequestControl.getSpeedOrderNum(MrdApplication.getInstance(), this);
            SpeedJDInstalledSendRequestControl.getOrderNew(MrdApplication.getInstance(), this);
        }
        // At count 10 the location is also reported and the counter returns to 0, which starts a
        // new cycle of ten. The reset comes after the modulo-2 check, so the tenth broadcast still
        // queries orders.
        if(receiveCount%10==0){
            InstallAndRepairSendRequsetControl.reportLocation(longitude, latitude,MrdApplication.getInstance(), this);
            receiveCount=0;
        }

    }

    @Override
    public <T> void onSuccessCallBack(T data, String tag) {
        JDLog.log("loaction", "onSuccess");
        // Tags are matched by suffix, so a request tag only has to end with the expected name.
        if(tag.endsWith("newTask")){
            BusinessNewTask businessNewTask=(BusinessNewTask)data;
            // A positive task count posts a notification and broadcasts install_new_order with
            // orderType 1 for any in-app listener.
            if(Integer.valueOf(businessNewTask.getTaskCount())>0){
                showNotification(MrdApplication.getInstance(),"您有新的预约单，请查看！",0,null,0);
                final Intent intent = new Intent("install_new_order");
                intent.putExtra("orderType", 1);
                MrdApplication.getInstance().sendBroadcast(intent);
            }

        }else if(tag.endsWith("getSpeedOrderNum")){
            BusinessSpeedOrder businessSpeedOrder=(BusinessSpeedOrder)data;
            // The two delivery counts are checked separately, so one reply can post both
            // notifications.
            if(businessSpeedOrder.getPaSuccessPostNum()>0){
                showNotification(MrdApplication.getInstance(),"【妥投通知】您有待预约服务单已成功妥投，请点击查看！",0,null,1);
            }
            if(businessSpeedOrder.getPfSuccessPostNum()>0){
                showNotification(MrdApplication.getInstance(),"【妥投通知】您有待反馈服务单已成功妥投，请点击查看！",0,null,2);
            }
        }else if(tag.endsWith("getOrderNew_tag")){
           BusinessSpeedNewOrder businessSpeedNewOrder=(BusinessSpeedNewOrder)data;
            if(Integer.valueOf(businessSpeedNewOrder.getOrderNew())>0){
                // This is the only call that passes a route string, which becomes the where extra
                // of the tap intent; the other calls pass null. The follow-up broadcast uses
                // orderType 0, where the task reply uses 1.
                showNotification(MrdApplication.getInstance(),"【抢单通知】亲，有新订单啦，快去抢单吧！",0,"jdhelp_00002&&grab-order",3);
                final Intent intent = new Intent("install_new_order");
                intent.putExtra("orderType", 0);
                MrdApplication.getInstance().sendBroadcast(intent);
            }

        }
    }

    /**
     * Failures, errors, start and cancel events are ignored; the next counted broadcast sends the
     * queries again.
     */
    @Override
    public void onFailureCallBack(String s, String s1) {

    }

    @Override
    public void onError(NetworkError networkError, String s, String s1) {

    }

    @Override
    public void onStartCallBack(String s) {

    }

    @Override
    public void onCancelCallBack(String s) {

    }

    /**
     * messageType selects the sound: 0 is a new task, 1 and 2 are the two delivery types, and 3 is
     * a new order. Any other value falls back to the new-task sound.
     */
    private void showNotification(Context context,String content,int id,String url,int messageType){
        Uri uri;
        switch (messageType){
            case 0:
                uri = Uri.parse("android.resource://" + MrdApplication.getInstance().getPackageName() + "/" + R.raw.install_new_task);
                break;
            case 1:
                uri = Uri.parse("android.resource://" + MrdApplication.getInstance().getPackageName() + "/" + R.raw.install_pa_success);
                break;
            case 2:
                uri = Uri.parse("android.resource://" + MrdApplication.getInstance().getPackageName() + "/" + R.raw.install_pf_success);
                break;
            case 3:
                uri = Uri.parse("android.resource://" + MrdApplication.getInstance().getPackageName() + "/" + R.raw.install_bnew);
                break;
            default:
                uri = Uri.parse("android.resource://" + MrdApplication.getInstance().getPackageName() + "/" + R.raw.install_new_task);

        }

        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        Notification notification = new Notification(R.drawable.installandrepair_icon, content, System.currentTimeMillis());
        int ringerMode = audioManager.getRingerMode();
        // The chosen sound plays only in normal ringer mode; silent and vibrate modes get the
        // default vibration instead.
        if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            notification.sound = uri;
        } else {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        Intent intent = new Intent();
        intent.putExtra("type", "notification");
        intent.putExtra("where",url);
        intent.setAction("mrd.android.jdhelp.main");
        // Tapping sends a broadcast, not an activity launch. With request code 0 and
        // FLAG_UPDATE_CURRENT, every notification shares one PendingIntent whose extras are
        // replaced by the latest call.
        PendingIntent intent2 = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setLatestEventInfo(context, "示例快运：", content, intent2);
        // Every call site passes id 0, so each new notification replaces the one shown before,
        // including the second delivery notice from the same reply.
        notificationManager.notify(id,notification);
    }
}
