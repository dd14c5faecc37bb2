/*
 * Keeps a background service collecting device locations from the Tencent location SDK and
 * uploading them in batches for the vehicle currently on a dispatch. Each location callback
 * records a track point only while dispatching is true and carNo is set. Every 12th callback
 * gathers the stored point lists from DeliveryFleetConstants and sends them with
 * DeliveryFleetSendRequestControl.uploadlatlin. The dispatch state and plate come from the
 * dispatch screen's broadcasts and from network replies handled in onSuccessCallBack. clearBuffers
 * empties both the local lists and their copies in DeliveryFleetConstants. The service also runs
 * in the foreground, reposts an ongoing notification, and binds with ProtectService so that each
 * one restarts the other when their connection drops.
 */
package com.jd.mrd.jdhelp.deliveryfleet.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.activity.LocationCollectionActivity;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CarriageJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetTaskListBean;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetTaskListResponse;
import com.jd.mrd.jdhelp.deliveryfleet.bean.PageDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.VehicleGisTrackDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleNumberResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeliveryFleetService extends Service implements IHttpCallBack, TencentLocationListener {

    // 定位管理器
    private TencentLocationManager locationManager;
    /**
     * Guards requestLocationUpdates so the listener is registered at most once per service
     * instance.
     */
    private boolean locationRequested;
    private double latitude = 0, longitude = 0;
    /**
     * Points recorded during the current dispatch. The same list object is handed to
     * DeliveryFleetConstants.setTempLocation, and it is emptied at each 12-callback flush and by
     * clearBuffers.
     */
    private List<VehicleGisTrackDto> tempLocations = new ArrayList<>();
    /**
     * Formats the upload-success time sent in the time_data broadcast.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private NotificationManager notificationManager = null;
    /**
     * Counts location callbacks. When it is a multiple of 12, including 0 on the very first
     * callback, a batch upload runs and the count restarts from 0.
     */
    private int tickCount = 0;
    // 上传频率的次数每次+1,作用是更新车牌号
    private int batchCount =0;
    /**
     * Filled by prepareTaskRequest with the app user name, today's time range, job mode 1 and the
     * status list.
     */
    private GetTaskListBean taskListBean = new GetTaskListBean();
    private PageDto pageDto = new PageDto();
    private int currentPage = 1;
    private List<Integer> jobStatusList = new ArrayList<>();
    private MyBinder binder =null;
    private MyServiceConnection connection =null;
    private View floatingView =null;
    private WindowManager windowManager;
    /**
     * Plate stamped on every recorded point. It is set by the send.ok broadcast or by a network
     * reply, and it must be non-empty for any point to be recorded.
     */
    private String carNo;
    /**
     * True while a dispatch is active, and only then are points recorded.
     */
    private boolean dispatching;
    /**
     * Points gathered for the current upload. A new list replaces it at each flush, and it is
     * emptied when an upload succeeds or the buffers are cleared.
     */
    private List<VehicleGisTrackDto> uploadBuffer = new ArrayList<>();


    @Override
    public void onCreate() {
        super.onCreate();
        binder = new MyBinder();
        connection = new MyServiceConnection();
        locationManager = TencentLocationManager.getInstance(this);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        configureLocationManager();
        requestLocationUpdates();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Registers the receiver for the dispatch screen's send and arrive actions on each start
        // command.
        IntentFilter intentFilter =new IntentFilter("com.jd.mrd.jdhelp.deliveryfleet.activity.DispatchCarActivity.send.ok");
        intentFilter.addAction("com.jd.mrd.jdhelp.deliveryfleet.activity.DispatchCarActivity.arrive.ok");
        registerReceiver(receiver,intentFilter);
        // Both branches put the service in the foreground with id 1001 and an empty Notification.
        // From API 18 on, it also starts GrayInnerService, which uses the same id.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR2){
            startForeground(1001,new Notification());
        }else{
            startService(new Intent(this,GrayInnerService.class));
            startForeground(1001,new Notification());
        }
        Log.e("xxxxx","De onStartCommand 开始绑定保护进程");
	    // Starts ProtectService and binds to it with BIND_IMPORTANT. If that binding drops,
	    // MyServiceConnection starts it and binds again.
	    startService(new Intent(this,ProtectService.class));
	    bindService(new Intent(this,ProtectService.class),connection,Context.BIND_IMPORTANT);
	    // START_STICKY asks the system to recreate the service after it is killed, without
	    // redelivering the intent.
	    return Service.START_STICKY;
    }

    /**
     * Enters the foreground with id 1001, then leaves it at once, removing its notification, and
     * stops itself.
     */
    public static class GrayInnerService extends Service{

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(1001,new Notification());
            stopForeground(true);
            stopSelf(); //结束当前的service
            return super.onStartCommand(intent, flags, startId);
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        } }


    /**
     * 请求定位更新（仅请求一次）
     */
    private void requestLocationUpdates() {
        // The flag is set before the request, so a later call does nothing even if this request
        // threw.
        if (!locationRequested) {
            locationRequested = true;
            // Asks for a fix every 10 seconds with direction included. The 12-callback flush and
            // the 15-flush plate query in onLocationChanged are counted in these callbacks.
            TencentLocationRequest request = TencentLocationRequest.create().
                    setRequestLevel(0)
                    .setAllowDirection(true)
                    .setInterval(10*1000);
            if (locationManager != null) {
                try {
                    locationManager.requestLocationUpdates(request, this);
                } catch (Exception e) {
                    Toast.makeText(DeliveryFleetService.this, "启动定位异常了", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }



    /**
     * 设置坐标系，必须在调用TencentLocationManager.getInstance(context)之后再执行
     */
    private void configureLocationManager() {
        try {
            if (null != locationManager) {
                locationManager.setCoordinateType(0);
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            Toast.makeText(DeliveryFleetService.this, "e = " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(DeliveryFleetService.this, "e1 = " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // Asks the system to start this service again before the current instance is torn down.
        startService(new Intent(this,
                DeliveryFleetService.class));
        stopLocationUpdates();
        if (receiver!=null) {
            unregisterReceiver(receiver);
        }
        //关闭弹窗
        if (windowManager != null && floatingView != null) {
            windowManager.removeView(floatingView);
        }
        super.onDestroy();

    }

    /**
     * 移除定位监听器
     */
    private void stopLocationUpdates() {
        locationManager.removeUpdates(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Reposts the ongoing notification on every callback, whether or not the fix succeeded.
        showNotification();
        if (error == TencentLocation.ERROR_OK) {
            if(tempLocations==null){
                tempLocations = new ArrayList<>();
            }
            // A point is recorded only during a dispatch with a known plate, and the list is then
            // stored again in DeliveryFleetConstants.
            if (dispatching&&!TextUtils.isEmpty(carNo)) {
                tempLocations.add(buildTrackDto(location));
                DeliveryFleetConstants.setTempLocation(tempLocations);
            }
        } else {
            String msg = "定位失败: " + reason;
            // 定位失败
            JDLog.log("uploadLocation", "code = " + error);
        }

        // Queries the plate whenever batchCount is a multiple of 15, then resets it to 0. This
        // includes the first callback, when batchCount is still 0. A count of 15 takes 15 × 12 =
        // 180 callbacks, about 30 minutes at the requested 10-second interval.
        if(batchCount%15==0){
            //查询车牌
            queryVehicleNumber();
            batchCount=0;
        }

        // Flushes on callbacks 1, 13, 25 and so on, when tickCount is 0, which is about every 2
        // minutes at the requested interval. batchCount counts these flushes.
        if (tickCount % 12 == 0) {
            tickCount = 0;
            batchCount++;
            // A new list each flush, so a list already handed to an earlier upload is not modified
            // here.
            uploadBuffer =new ArrayList<>();
            // Points are copied into uploadBuffer before tempLocations is cleared below, so the
            // copy keeps them even if the stored list is tempLocations itself.
            List<VehicleGisTrackDto> tempUpload=DeliveryFleetConstants.getTempUploadGis();
            if (tempUpload!=null&&!tempUpload.isEmpty()) {
                uploadBuffer.addAll(DeliveryFleetConstants.getTempUploadGis());
            }
            if(tempLocations==null){
                tempLocations = new ArrayList<>();
            }
            tempLocations.clear();
            DeliveryFleetConstants.setTempLocation(tempLocations);
            // Appends whatever getUploadGis returns as well.
            List<VehicleGisTrackDto> locations =DeliveryFleetConstants.getUploadGis();
            if (locations!=null&&!locations.isEmpty()) {
                uploadBuffer.addAll(locations);
            }
            if (!uploadBuffer.isEmpty()) {
                // The combined batch is stored with setLocation before the request.
                // onSuccessCallBack replaces it with the emptied buffer once the upload succeeds.
                DeliveryFleetConstants.setLocation(uploadBuffer);
                Log.e("DeliveryFleetService", "onLocationChanged" + uploadBuffer.toString());
                DeliveryFleetSendRequestControl.uploadlatlin(uploadBuffer, this, this);
            }
        }
        // Incremented after both checks, so the next callback sees a count one higher.
        tickCount++;
    }
    /**
     * Fills the task-list request, then asks for the plate by the carrier user code. The reply
     * arrives in onSuccessCallBack's getVehicleNumberByCarrierUserCode branch.
     */
    private void queryVehicleNumber(){
        prepareTaskRequest();

        DeliveryFleetSendRequestControl.getVehicleNumberByCarrierUserCode(this,this);
    }

    /**
     * Resets paging to page 1 with 15 per page and limits the job query to status 10 between 00:00
     * and 23:59 of the device's current date.
     */
    private void prepareTaskRequest() {
        currentPage=1;
        jobStatusList.clear();
        //运输中
        jobStatusList.add(10);
        taskListBean.setUserKey(CommonBase.getAppUsername());
        taskListBean.setBeginTime(parseDateTime(getCurrentDate()+ " 00:00"));
        taskListBean.setEndTime(parseDateTime(getCurrentDate()+" 23:59"));
        taskListBean.setJobMode(1);
        taskListBean.setJobStatusList(jobStatusList);
        pageDto.setCurrentPage(currentPage);
        pageDto.setPageSize(15);

    }

    /**
     * 获取本机当天日期
     */
    public String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
    /**
     * Parses yyyy-MM-dd HH:mm in the default time zone. On a parse failure it prints the stack
     * trace and returns null.
     */
    public Date parseDateTime(String dateString) {
        SimpleDateFormat dateFormat =new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date =null;
        try {
            date =dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    private void showNotification() {
        Intent i = new Intent(this, LocationCollectionActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK is needed because the activity is started from a service, which has no task of
        // its own.
        PendingIntent intent = PendingIntent.getActivity(this, 1, i, 16);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle("京东物流").setContentText("正在保存您的发车任务坐标")
                .setContentIntent(intent).setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_HIGH).setOngoing(true)
                .setSmallIcon(R.drawable.icon);
        // The fixed id 19222 makes each call replace the previous notification instead of adding
        // another.
        notificationManager.notify(19222, builder.build());
    }

    /**
     * Builds a point from a fix, stamped with carNo, the app user name as gpsId and the current
     * device time. It also broadcasts the point's JSON under location_data.
     */
    private VehicleGisTrackDto buildTrackDto(TencentLocation location){
        VehicleGisTrackDto track =new VehicleGisTrackDto();
        track.setLng(location.getLongitude());
        track.setLat(location.getLatitude());
        try {
            track.setVehicleNumber(carNo);
            track.setGpsNo("APP-WL-ANDROID");
            // Multiplies the speed by 3.6 and truncates the result, so 10 m/s becomes 36 and 8.5
            // m/s becomes 30.
            track.setSpeed((int) (location.getSpeed() * 3.6f));
            track.setGpsId(CommonBase.getAppUsername());
            // The direction is truncated to whole degrees, so 123.9 becomes 123.
            track.setCourse((int) location.getDirection());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the device clock at build time, not the time of the fix itself.
        track.setTime(new Date());
        // 记录当前缓冲中的坐标
        Intent intent = new Intent(
                "com.jd.mrd.jdhelp.deliveryfleet.location");
        // setPackage limits the broadcast to receivers in this app.
        intent.setPackage(getPackageName());
        String location_data = MyJSONUtil
                .toJSONString(track);
        intent.putExtra("location_data",
                location_data);
        sendBroadcast(intent);

        return track;
    }
    @Override
    public <T> void onSuccessCallBack(T t, String url) {
        // Branches on the URL suffix of the completed request: batch upload, task list or vehicle
        // number.
        if (url.endsWith("pushVehicleGisTrackBatch")) {
            Log.e("DeliveryFleetService", "onSuccess");
            if (uploadBuffer !=null) {
                // time_data is the success time in yyyy-MM-dd HH:mm:ss, then spaces and a tab,
                // then x and the batch size; a batch of 12 ends in x12.
                String time_data = dateFormat.format(new Date(System.currentTimeMillis())) + "    \t" + "x" + uploadBuffer.size();
                // 发送广播
                Intent intent = new Intent("com.jd.mrd.jdhelp.deliveryfleet.myprovider");
                intent.setPackage(getPackageName());
                intent.putExtra("time_data", time_data);
                sendBroadcast(intent);
            }

            // Empties the buffer and stores the empty list, so those points are not sent again.
            uploadBuffer.clear();
            DeliveryFleetConstants.setLocation(uploadBuffer);
        }else if (url.endsWith("getCarriageJobPageByDriver")){
            GetTaskListResponse taskListResponse = (GetTaskListResponse) t;
            // The first job with status 10 wins. If its plate equals carNo, the buffers are kept;
            // otherwise carNo switches to that plate and both buffers are cleared. A non-empty
            // result with no status-10 job leaves dispatching false and carNo unchanged, and an
            // empty result changes nothing.
            if(taskListResponse!=null&&taskListResponse.getData()!=null){
                if (taskListResponse.getData().getResult()!=null&&!taskListResponse.getData().getResult().isEmpty()) {
                    //相当于，不放行
                    dispatching=false;
                    for (CarriageJobDto dto:taskListResponse.getData().getResult()) {
                        // 如果有运输中的任务，切换到放行
                        if (dto.getJobStatus()==10) {
                            dispatching=true;
                            if (carNo!=null&&carNo.equals(dto.getCarLicense())) {
                                break;
                            }
                            carNo=dto.getCarLicense();
                            clearBuffers();
                            break;
                        }
                    }
                }
            }else{
                // A missing response or data ends the dispatch and drops the buffered points.
                dispatching=false;
                clearBuffers();

            }
        }else if (url.endsWith("getVehicleNumberByCarrierUserCode")){
            CarriageVehicleNumberResponseDto dto =(CarriageVehicleNumberResponseDto) t;
            // A non-empty plate starts or continues a dispatch with that plate, and an empty one
            // ends it. Both cases clear the buffers, even when the plate is unchanged.
            if (!TextUtils.isEmpty(dto.getData())) {
                dispatching=true;
                carNo =dto.getData();
                clearBuffers();
            }else{
                dispatching=false;
                clearBuffers();
            }
        }
    }
    /**
     * Empties both lists in place and stores them again, so DeliveryFleetConstants holds the same
     * emptied lists.
     */
    private void clearBuffers(){
        uploadBuffer.clear();
        DeliveryFleetConstants.setLocation(uploadBuffer);
        tempLocations.clear();
        DeliveryFleetConstants.setTempLocation(tempLocations);
    }
    @Override
    public void onFailureCallBack(String url, String result) {
        Log.i("info", result);
    }

    @Override
    public void onStartCallBack(String url) {
    }

    @Override
    public void onStatusUpdate(String url, int statusCode, String msg) {
    }

    @Override
    public void onCancelCallBack(String url) {
    }

    @Override
    public void onError(NetworkError error, String url, String obj) {

    }
    /**
     * Returned by onBind; it answers getServiceName with this class's simple name.
     */
    class MyBinder extends IDeliveryFleet.Stub{

        @Override
        public String getServiceName() {
            return DeliveryFleetService.class.getSimpleName();
        }
    }

    class MyServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("xxxxx","保护服务已连接绑定");
        }

        /**
         * Restarts and rebinds ProtectService as soon as the binding is lost, reusing the same
         * connection object.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("xxxxx","保护服务断开绑定");
            //断开连接后，马上开启绑定
            startService(new Intent(DeliveryFleetService.this,ProtectService.class));
            bindService(new Intent(DeliveryFleetService.this,ProtectService.class),connection,Context.BIND_IMPORTANT);
        }
    }

    private BroadcastReceiver receiver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action =intent.getAction();
            // send.ok starts a dispatch. Old points are dropped first, carNo comes from the carNo
            // extra, and a missing plate is looked up over the network.
            if("com.jd.mrd.jdhelp.deliveryfleet.activity.DispatchCarActivity.send.ok".equals(action)){
                clearBuffers();
                dispatching=true;
                carNo =intent.getStringExtra("carNo");
                if (TextUtils.isEmpty(carNo)) {
                    queryVehicleNumber();
                }
            }else if ("com.jd.mrd.jdhelp.deliveryfleet.activity.DispatchCarActivity.arrive.ok".equals(action)){
                uploadPendingLocations();
            }
        }
    };

    /**
     * 到货时，最后的坐标点的上传补充
     * **/
    private void uploadPendingLocations() {
        // On arrival, sends whatever is stored in DeliveryFleetConstants at once instead of
        // waiting for the next flush. It builds a local list, so uploadBuffer is untouched, and it
        // clears tempLocations after copying the stored points.
        List<VehicleGisTrackDto> list =new ArrayList<>();
        List<VehicleGisTrackDto> tempUpload=DeliveryFleetConstants.getTempUploadGis();
        if (tempUpload!=null&&!tempUpload.isEmpty()) {
            list.addAll(DeliveryFleetConstants.getTempUploadGis());
        }
        tempLocations.clear();
        DeliveryFleetConstants.setTempLocation(tempLocations);
        List<VehicleGisTrackDto> locations =DeliveryFleetConstants.getUploadGis();
        if (locations!=null&&!locations.isEmpty()) {
            list.addAll(locations);
        }
        if (!list.isEmpty()) {
            DeliveryFleetConstants.setLocation(list);
            Log.e("DeliveryFleetService", "onLocationChanged" + list.toString());
            DeliveryFleetSendRequestControl.uploadlatlin(list, this, this);
        }

    }
}
