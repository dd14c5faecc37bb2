/*
 * Runs as a started foreground service that subscribes to Tencent location fixes in onCreate. On
 * each successful fix it does the work chosen by the project_no preference, which is read once
 * when the service is constructed. For distribution it buffers coordinates and posts them in
 * batches. For installAndrepair it broadcasts the position inside the app and polls for new tasks,
 * and for site it polls unread system messages. Server replies come back through
 * onSuccessCallBack, which turns a positive message or task count into a status-bar notification.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.location.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.jd.las.jdams.phone.info.message.MessageRequestInfo;
import com.jd.las.jdams.phone.info.message.MessageResponse;
import com.jd.las.jdams.phone.info.message.MessageResponseInfo;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.bean.RequestBean;
import com.jd.mrd.jdhelp.function.installAndrepair.function.main.MainMeunActivity;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.BusinessNewTask;
import com.jd.mrd.jdhelp.function.login.model.POSGPSCoordinate;
import com.jd.mrd.jdhelp.function.site.bean.SiteConstants;
import com.jd.mrd.jdhelp.function.site.message.activity.MessageActivity;
import com.jd.mrd.jdhelp.function.site.sign.bean.SiteHttpRequestBean;
import com.jd.mrd.jdhelp.http.AfinalManager;
import com.jd.mrd.jdhelp.http.AfinalManager.IAfinalHttpRequestListener;
import com.jd.mrd.jdhelp.http.HttpSetting;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.request.RequestExecutor;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class is its own listener for Afinal HTTP results, network_common callbacks and Tencent
 * location updates; of these, only onSuccessCallBack, onFailureCallBack and onLocationChanged do
 * any work.
 */
public class GpsService extends Service implements IAfinalHttpRequestListener, HttpCallback, TencentLocationListener {
    /**
     * Holds the most recent fix, written by both the batching path and the broadcasting path.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;

    /**
     * Counts installAndrepair fixes since the last broadcast; it returns to 0 each time a
     * broadcast is sent.
     */
    private int broadcastCounter = 0;

    private int broadcastInterval = 10;

    /**
     * Counts fixes buffered since the last batch upload; it resets to 0 when a batch is posted.
     */
    private int uploadCounter = 0;

    /**
     * Defaults to 10, and onLocationChanged replaces it with JdHelpApp.statusCode whenever that
     * value is positive.
     */
    private int uploadInterval = 10;

    /**
     * Collects coordinates until the next batch upload, then is emptied.
     */
    private JSONArray locationBatch = new JSONArray();


    // 更新站点消息的次数
    private int messageCounter = 0;

    // 设置更新站点消息的频率
    private int messageInterval = 2;

    // 日志标签
    private String logTag = getClass().getSimpleName();

    //项目id
    private String projectNo = PreferenceHelper.getPreferences().getString("project_no", "");
    /**
     * notifyManager is created lazily for new-task notices, while notificationManager is set in
     * initNotification for message notices; both come from the NOTIFICATION_SERVICE system
     * service.
     */
    private NotificationManager notifyManager;
    private NotificationManager notificationManager;
    /**
     * Shared template for message notices; showMessageNotification refills and re-posts it on each
     * call.
     */
    private Notification notification;
    /**
     * Makes requestLocation register for updates at most once per service instance.
     */
    private boolean locationRequested;
    private TencentLocationManager locationManager;

    /**
     * Binding is not supported, so the service is only used in its started form.
     */
    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    /**
     * locationManager must be assigned before configureCoordinateType and requestLocation run,
     * because both skip their work when it is null.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initNotification();
        locationManager = TencentLocationManager.getInstance(this);
        configureCoordinateType();
        requestLocation();
        // This local notification shadows the field and serves only the foreground start; its id 1
        // keeps it apart from the id 0 used by the other notices.
        Notification notification = new Notification(R.drawable.icon, "Foreground Service Started.", System.currentTimeMillis());
        startForeground(1, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Delegates to Service with the flags argument replaced by a fixed value; the returned
        // value tells the system how to restart the service.
        return super.onStartCommand(intent, 1, startId);
    }

    @Override
    public void onStartCallBack(String path) {

    }

    @Override
    public void onReLogin(String path) {

    }

    @Override
    public void onFailureCallBack(String errorNo, String strMsg) {
        // Failures are only logged; nothing is retried from here.
        Log.i("info", strMsg);
    }

    @Override
    public <T> void onSuccessCallBack(T t, String path) {

        // Replies are routed by path: a path ending in getSysMessageUnRequest is a message poll,
        // and every other path is cast to a new-task result.
        if (path.endsWith("getSysMessageUnRequest")) {
            Logger.log(logTag, "======onSuccessCallBack======tag:" + path + "===t:" + t.toString());
            // The reply is parsed at two levels: an outer WGResponse with code 0 carries a JSON
            // string in data, which parses into a MessageResponse whose code 200 marks success.
            WGResponse wgResponse = JsonUtil.fromJson(t.toString(), WGResponse.class);
            if (wgResponse.getCode() == 0) {
                String data = wgResponse.getData();
                Logger.log(logTag, "===data:" + data);
                MessageResponse messageRespone = JsonUtil.fromJson(data, MessageResponse.class);
                if (messageRespone != null && messageRespone.getCode() == 200) {
                    List<MessageResponseInfo> pageList = messageRespone.getPageList();
                    if (pageList != null && pageList.size() > 0) {
                        // Only the first page entry's allCount is read; for example, allCount 3
                        // produces the notice "您有3条新消息请注意查看！".
                        if (pageList.get(0).getAllCount() > 0) {
                            showMessageNotification("您有" + pageList.get(0).getAllCount() + "条新消息请注意查看！");
                        }
                    }
                } else {
                    Logger.log(logTag, "===messageRespone.getMessage:"
                            + (messageRespone == null ? null : messageRespone.getMessage()));
                }
            } else {
                Logger.log(logTag, "=====wgResponse.getMsg()===" + wgResponse.getMsg());
            }
        } else {
            BusinessNewTask newTask = (BusinessNewTask) t;
            Log.i("info", "========" + newTask.toString());
            // A positive task count is stored through setState on the app instance and then
            // announced; a count of zero leaves the state unchanged and shows nothing.
            if (Integer.valueOf(newTask.getTaskCount()) > 0) {
                JdHelpApp.getInstance().setState(Integer.valueOf(newTask.getTaskCount()));
                showOrderNotification(this, "您有新的预约单，请查看！", 0);
            }
        }

    }

    @Override
    public void onCancelCallBack(String path) {

    }

    @Override
    public void onError(NetworkError networkError, String tag, String url) {

    }

    @Override
    public void onSuccess(Object obj, String path) {


    }

    @Override
    public void onError(String errorNo) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDestroy() {
        // Removes this listener before the service is torn down, so no more fixes are delivered to
        // it.
        stopLocationUpdates();
        super.onDestroy();

    }

    /**
     * 初始化系统消息通知
     */
    private void initNotification() {

        // Built once in onCreate with the default sound and auto-cancel; the title, text and tap
        // action are filled in by showMessageNotification.
        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        notification = new Notification();
        notification.icon = R.drawable.icon;
        notification.tickerText = "京东帮系统消息";
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
    }

    /**
     * 显示新的订单消息
     */
    private void showOrderNotification(Context context, String title, int notificationId) {
        // The manager is created on the first order notice and kept for later calls.
        if (this.notifyManager == null) {
            // 创建 NotificationManager
            this.notifyManager = (NotificationManager) context
                    .getSystemService(context.NOTIFICATION_SERVICE);
        }
        int icon = R.drawable.icon;// 图标

        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        Notification notification = new Notification(icon, title, System.currentTimeMillis());
        // 设置通知的事件消息
        CharSequence contentTitle = "待预约：";
        CharSequence contentText = title;
        // In normal ringer mode the notice plays the default sound; in silent or vibrate mode it
        // vibrates instead.
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        } else {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // 点击通知后的Intent
        Intent notificationIntent;
        // Tapping the notice opens MainMeunActivity with type set to "notification" and with the
        // title text.
        notificationIntent = new Intent(context, MainMeunActivity.class);
        notificationIntent.putExtra("type", "notification");
        notificationIntent.putExtra("title", title);

        PendingIntent contentItent = PendingIntent.getActivity(context, 0,
                notificationIntent, 0);

        notification.setLatestEventInfo(context, contentTitle, contentText,
                contentItent);
        // This notice is posted under id 0, the same id that showMessageNotification uses, so a
        // newer notice of either kind replaces the older one.
        notifyManager.notify(notificationId, notification);
    }

    @Override
    public void onStatusUpdate(String provider, int status, String extras) {
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        Logger.log(logTag, "=====onLocationChanged=====");
        // Only successful fixes do work; the tc project takes no action.
        if (error == TencentLocation.ERROR_OK) {
            // 定位成功
            if (projectNo.equals("distribution")) {
                //配送
                if (JdHelpApp.statusCode > 0) {
                    // The upload interval is refreshed on every fix, so a new positive statusCode
                    // takes effect with the next modulo check.
                    uploadInterval = JdHelpApp.statusCode;
                }
                uploadLocationBatch(location);
            } else if (projectNo.equals("tc")) {
                //同城
            } else if (projectNo.equals("installAndrepair")) {
                //安维
                broadcastLocation(location);
            } else if (projectNo.equals("site")) {
                //站点
                fetchSysMessages();
            }
        } else {
            // 定位失败
            StringBuilder sb = new StringBuilder();
            sb.append("定位失败: ").append(reason);
            // A failed fix leaves every counter and the batch unchanged.
            Log.v("uploadLocation", "code = " + error);
        }
    }

    /**
     * 收集坐标，达到次数后批量上传
     */
    private void uploadLocationBatch(TencentLocation location) {
        // With an interval of 10, fixes 1 to 9 are only buffered, and fix 10 is appended and then
        // the whole batch of 10 is posted.
        uploadCounter++;
        if (uploadCounter % uploadInterval == 0) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            POSGPSCoordinate cors = new POSGPSCoordinate();
            cors.setGPS_LATITUDE(latitude + "");
            cors.setGPS_LONGITUDE(longitude + "");
            locationBatch.add(cors);
            // 将提交请求封装为对象httpsetting
            HttpSetting setting = new HttpSetting();
            setting.setUrl(ApiConstants.UPLOAD_LOCATION_URL);
            // The batch is serialized into the request body here, so the clear below does not
            // empty the posted data.
            setting.setPostParams(locationBatch.toJSONString());
            setting.setFunctionId("UPLOAD_OPERATOR_LOCATION_Bat_App");
            AfinalManager.httpRequestTask(setting, GpsService.this, GpsService.this);
            locationBatch.clear();
            // The counter and the batch are reset together, so the next cycle starts from an empty
            // buffer.
            uploadCounter = 0;
        } else {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            POSGPSCoordinate cors = new POSGPSCoordinate();
            cors.setGPS_LATITUDE(latitude + "");
            cors.setGPS_LONGITUDE(longitude + "");
            locationBatch.add(cors);
        }
    }

    //消息通知栏
    private void showMessageNotification(String title) {
        // Refreshes the timestamp on the shared template before it is re-posted.
        notification.when = System.currentTimeMillis();
        Intent notificationIntent = new Intent(this, MessageActivity.class);
        // FLAG_CANCEL_CURRENT cancels any earlier pending intent for MessageActivity and creates a
        // new one for this notice.
        PendingIntent contentItent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        notification.setLatestEventInfo(this, this.getResources().getString(R.string.app_name), title, contentItent);
        this.notificationManager.notify(0, notification);
    }

    private void requestLocation() {
        // The flag is set before registration is attempted.
        if (!locationRequested) {
            locationRequested = true;
            TencentLocationRequest request = TencentLocationRequest.create()
                    .setRequestLevel(0)
                    .setInterval(30 * 1000);
            if (locationManager != null) {
                try {
                    // Registers this service as the listener; any exception is ignored, and
                    // because the flag is already set, registration is not attempted again.
                    locationManager.requestLocationUpdates(request, this);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 将中国的WGS-84坐标系强制使用GCJ-02坐标系。
     */
    private void configureCoordinateType() {
        try {
            if (locationManager != null) {
                locationManager.setCoordinateType(1);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopLocationUpdates() {
        // Relies on locationManager having been assigned in onCreate.
        locationManager.removeUpdates(this);
    }


    /**
     * 广播
     */
    private void broadcastLocation(TencentLocation location) {
        broadcastCounter++;
        // With an interval of 10, fixes 10, 20 and so on are broadcast, after which the counter
        // resets to 0.
        if (broadcastCounter % broadcastInterval == 0) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Log.i("info", "Lat===========" + latitude);
            Log.i("info", "Long==============" + longitude);
            Intent intent = new Intent();
            // A coordinate of exactly 0 is sent as an empty string.
            intent.putExtra("lat", latitude == 0 ? "" : latitude + "");
            intent.putExtra("lon", longitude == 0 ? "" : longitude + "");
            intent.setAction("mrd.android.jdhelp.location");
            // Setting the package limits delivery to receivers in this app;
            // LocationBroadcastReceiver reads the same lat and lon extras.
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
            broadcastCounter = 0;
        }
        // After a reset the counter is 0, so new tasks are fetched on counts 2, 4, 6 and 8 and
        // again on the broadcast fix.
        if (broadcastCounter % 2 == 0) {
            fetchNewTasks();
        }
    }

    //新任务
    private void fetchNewTasks() {
        Map<String, Object> map2 = new HashMap<String, Object>();
        map2.put("method", "getNewTasks4OpenSevV3");
        map2.put("service", "com.jd.las.im.appserver.service.msg.RemindService");
        RequestBean<BusinessNewTask> request = new RequestBean<BusinessNewTask>(BusinessNewTask.class);
        request.setBodyMap(map2);
        request.setTag("NewTask");
        request.setCallBack(this);
        request.setShowDialog(false);
        request.setTypeReference(new NewTaskTypeReference(this));
        // The request is sent only when the request headers carry a pin or a wsKey; its reply goes
        // to the non-message branch of onSuccessCallBack.
        if (!TextUtils.isEmpty(request.getHeaderMap().get(
                "pin"))
                || !TextUtils.isEmpty(request.getHeaderMap().get(
                "wsKey"))) {
            RequestExecutor.execute(request, this);
        }
    }

    /**
     * 获取站点消息
     */
    private void fetchSysMessages() {
        // 时间计数
        messageCounter++;
        // The counter resets only after a request is sent; while login data is missing it keeps
        // growing and the check passes again on every even count.
        if (messageCounter % messageInterval == 0) {
            if (JdHelpApp.loginResponse != null) {
                if (!TextUtils.isEmpty(JdHelpApp.loginResponse.getErp())) {
                    MessageRequestInfo messageRequestInfo = new MessageRequestInfo();
                    messageRequestInfo.setJdAccount(PreferenceHelper.getPreferences().getString("app_username",
                            ""));
                    messageRequestInfo.setMac(SiteConstants.PHONE_MACC);
                    // Any '#' characters are stripped from the area id and the operate center id
                    // before they are sent.
                    messageRequestInfo.setAreaId(JdHelpApp.loginResponse.getAreaId().replace("#", ""));
                    messageRequestInfo.setOperateCenterId(JdHelpApp.loginResponse.getOperateCenterId().replace("#", ""));
                    JSONArray array = new JSONArray();
                    // The param field is a JSON array holding one element, the JSON string of the
                    // request info.
                    array.add(JsonUtil.toJson(messageRequestInfo));
                    SiteHttpRequestBean bean = new SiteHttpRequestBean<String>();
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("service", "com.jd.las.jdams.phone.action.message.MessageAction");
                    map.put("method", "getSysMessageUnRequest");
                    Logger.log(logTag, "====getSysMessageUnRequest==param:" + array.toString());
                    map.put("param", array.toString());
                    // The method name in this tag is what onSuccessCallBack matches to recognize
                    // the reply.
                    bean.setTag("getSysMessageUnRequest");
                    bean.setBodyMap(map);
                    bean.setCallBack(this);
                    bean.setType(101);
                    RequestExecutor.execute(bean, this);
                    // 重置计数
                    messageCounter = 0;
                }
            }
        }
    }

}
