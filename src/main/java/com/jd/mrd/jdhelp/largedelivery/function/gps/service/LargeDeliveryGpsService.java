/*
 * Runs an Android service that turns each Tencent location fix into a GISBean in a shared buffer
 * and uploads the buffer once the send interval has passed. onCreate starts location updates with
 * the default intervals, starts a worker thread running SignTask and requests the config list with
 * itself as the callback. A gis entry in that list can replace the intervals and restart the
 * updates. Bound clients get the instance through MsgBinder to read the last fix or stop the
 * worker.
 */
package com.jd.mrd.jdhelp.largedelivery.function.gps.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.function.gps.bean.GISBean;
import com.jd.mrd.jdhelp.largedelivery.function.gps.bean.GisContolBean;
import com.jd.mrd.jdhelp.largedelivery.function.gps.bean.LDConfBean;
import com.jd.mrd.jdhelp.largedelivery.function.gps.bean.LDConfResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.DistanceRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.sign.util.SignTask;
import com.jd.mrd.jdhelp.largedelivery.utils.DataConvertUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.Vector;

public class LargeDeliveryGpsService extends Service implements IHttpCallBack, TencentLocationListener {

    //腾讯地图管理器
    private TencentLocationManager locationManager;

    //坐标缓存
    private Vector<GISBean> locationBuffer;

    /**
     * Started in onCreate and interrupted only by stopWorker; onDestroy does not touch it.
     */
    private Thread workerThread;
    //当前最新的一个坐标
    private TencentLocation lastLocation;

    //存储的间隔
    private int saveInterval = 1;

    //上传的间隔
    private int sendInterval = 2;

    /**
     * Set when the service object is created, so the first upload needs a full send interval from
     * creation.
     */
    private long lastSendTime = System.currentTimeMillis();

    /**
     * 为 1 时使用普通间隔上传，其他值使用多式联运间隔上传
     */
    public static int mode;

    private static DistanceRequestBean distanceBean;

    @Override
    public void onCreate() {
        super.onCreate();

        //创建对象
        locationManager = TencentLocationManager.getInstance(this);
        //设置坐标系类型
        configureCoordinateType();

        // Starts with the default saveInterval of 1 s, which gives a 1000 ms request interval,
        // until the config arrives and applyGisControl restarts the updates.
        startLocationUpdates();

        //创建工作线程
        SignTask signTask = new SignTask(this);
        workerThread = new Thread(signTask);
        workerThread.start();

        // 启动service的时候进行配置项（GIS）请求
        LargedeLiverySentRequestControl.fetchConfList(this, this);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, 2, startId);
    }

    //------------------ 地图相关设置 -----------------------//


    /**
     * 开始定位任务
     * 生成请求 TencentLocationRequest 对象
     */
    private void startLocationUpdates() {
        // 创建定位请求
        TencentLocationRequest request = TencentLocationRequest.create().setRequestLevel(0)
                .setInterval(saveInterval * 1000);
        // 初始化定位管理器
        if (locationManager != null) {
            try {
                // Exceptions are swallowed, so a failed start leaves the service running with no
                // fixes arriving.
                locationManager.requestLocationUpdates(request, this);
            } catch (Exception e) {
            }
        }
    }


    //设置坐标系类型
    private void configureCoordinateType() {
        try {
            if (locationManager != null) {
                locationManager.setCoordinateType(0);
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //在service销毁的时候释放资源
    @Override
    public void onDestroy() {
        stopLocationUpdates();
        super.onDestroy();
    }

    private void stopLocationUpdates() {
        // Requires that onCreate has already set locationManager.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {

        // Fixes reported with any other error code are dropped and do not update lastLocation.
        if (error == TencentLocation.ERROR_OK) {
            recordLocation(location);
        }
    }

    /**
     * Synchronized so that creating the buffer, adding to it and the send check do not interleave
     * on this instance.
     */
    private synchronized void  recordLocation(TencentLocation location) {

        if (location == null) return;
        if (locationBuffer == null) {
            locationBuffer = new Vector<>();
        }
        GISBean gisBean = new GISBean();

        // Coordinates pass through DataConvertUtil before they are stored, whereas getLastLocation
        // copies the raw values.
        gisBean.setG(DataConvertUtil.toDecimalDegrees(location.getLongitude()));
        gisBean.setI(DataConvertUtil.toDecimalDegrees(location.getLatitude()));
        gisBean.setT(System.currentTimeMillis());
        gisBean.setC(UserInfoUtil.getAndroidUserKey());
        gisBean.setO(CommonBase.getorgId());

        lastLocation = location;

        locationBuffer.add(gisBean);

        // Elapsed milliseconds are compared against sendInterval seconds. With sendInterval 2, a
        // fix arriving 2500 ms after the last send uploads, but one at 2000 ms does not.
        if(System.currentTimeMillis() - lastSendTime>sendInterval*1000){
            //发送数据
            if(1==mode){
                // The whole buffer object is passed, and it is not cleared here.
                LargedeLiverySentRequestControl.uploadGpsPositions(locationBuffer, this, this);
            }else{
                LargedeLiverySentRequestControl.uploadAppGpsPositions(locationBuffer, this, this);
            }
            // Reset when the request is issued, not when it succeeds, so after a failed upload the
            // next one still waits a full interval.
            lastSendTime = System.currentTimeMillis();
        }

    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind creates a new binder, and every binder returns this same service instance.
        return new MsgBinder();
    }

    /**
     * MsgBinder
     */
    public class MsgBinder extends Binder {
        public LargeDeliveryGpsService getService() {
            return LargeDeliveryGpsService.this;
        }
    }


    /**
     * 接收结果
     * @param data
     * @param domainkey
     * @param <T>
     */
    @Override
    public <T> void onSuccessCallBack(T data, String domainkey) {
        // Both domain keys carry an LDConfResponseBean and go to the same handler; any other key
        // is ignored.
        if (domainkey.endsWith("getConfList")) {
            handleConfList((LDConfResponseBean) data);
        }  else if (domainkey.endsWith("PDA_SEMI_RECEIVE")) {
            handleConfList((LDConfResponseBean) data);
        }
    }

    /**
     * 保存URL白名单配置
     * @param confBean
     */
    private void applyUrlWhiteList(LDConfBean confBean) {
        String conf = confBean.getConfValue();
        // An empty or null value leaves the stored whitelist unchanged.
        if (!TextUtils.isEmpty(conf)) {
            UserInfoUtil.setJrUrlList(conf);
        }
    }

    /**
     * 处理配置项列表（jrUrlWhiteList 与 gis）
     * @param data
     */
    private void handleConfList(LDConfResponseBean data) {
       if(data!=null&&data.getData() != null && !data.getData().isEmpty()){
            // Entries are applied in list order, so a later entry with the same key overrides an
            // earlier one. Entries with other keys or null keys are skipped.
            for (int i=0; i<data.getData().size(); i++) {
                LDConfBean confBean = data.getData().get(i);
                if ("jrUrlWhiteList".equals(confBean.getConfKey())) {
                    applyUrlWhiteList(confBean);
                } else if ("gis".equals(confBean.getConfKey())) {
                    applyGisConfig(confBean);
                }
            }
       }

    }

    /**
     * 处理Gis 返回配置项
     * @param confBean
     */
    private void applyGisConfig(LDConfBean confBean) {
        String conf = confBean.getConfValue();
        try {
            // A parse failure is caught below and leaves the current settings in place.
            GisContolBean bean = new Gson().fromJson(conf ,GisContolBean.class);
            if (bean != null) {
                String orgNos = bean.getOrgNos();
                if(!TextUtils.isEmpty(orgNos)){
                    // For orgNos "101,205" with org id "205", the split gives ["101","205"] and
                    // the second item matches, so the config applies. A space after the comma
                    // would stop it matching. An empty value applies nothing.
                    if(!orgNos.equals("-1")){
                        //orgNos=-1时 全部设备上传;其他按机构号上传
                        String[] split = orgNos.split(",");
                        // If this returns null, the equals call below throws and the catch skips
                        // the config.
                        String station = CommonBase.getorgId();
                        for (int i = 0; i < split.length; i++) {
                            if(station.equals(split[i])){
                                applyGisControl(bean);
                                return;
                            }
                        }
                    }else{
                        applyGisControl(bean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新设置时间
     * @param bean
     */
    private void applyGisControl(GisContolBean bean) {
        try {
            // mode 1 uses the normal intervals; any other value uses the multimodal ones.
            if(1 == mode){
                sendInterval = bean.getSendInterval();
                saveInterval = bean.getSaveInterval();
            }else{
                sendInterval = bean.getMultiSendInterval();
                saveInterval = bean.getMultiSaveInterval();
            }
            boolean uploadLogs = bean.isUploadLog();
            // Thresholds of zero or below become 1: 0 gives 1, and 5 stays 5.
            int BeyondZoneThreshold = bean.getBeyondZoneThreshold() > 0?bean.getBeyondZoneThreshold():1;

            UserInfoUtil.setUploadLog(uploadLogs);
            UserInfoUtil.setBeyondZoneThreshold(BeyondZoneThreshold);


            // Only negative intervals are raised to 1; a zero value is kept as it is.
            if(sendInterval<0) sendInterval = 1;
            if(saveInterval<0) saveInterval = 1;

            //重新执行定位服务
            startLocationUpdates();

        } catch (Exception e) {
        }
    }


    /**
     * 获得最后一次的位置
     * @return
     */
    public GISBean  getLastLocation(){
        if(lastLocation != null){
            GISBean gisBean = new GISBean();
            // Copies only the raw longitude and latitude; T and O keep their defaults, and C comes
            // from the constructor.
            gisBean.setG(lastLocation.getLongitude());
            gisBean.setI(lastLocation.getLatitude());

            return gisBean;
        }

        // Returned until the first fix with ERROR_OK arrives.
        return null;
    }

    public static DistanceRequestBean getDistanceBean() {
        // Created on the first call and reused afterwards, so every caller shares one instance.
        if(distanceBean==null){
            distanceBean = new DistanceRequestBean();
        }
        return distanceBean;
    }

    @Override
    public void onFailureCallBack(String domainKey, String responseDesc) {
        Log.i("info", responseDesc);
    }

    @Override
    public void onError(NetworkError error, String domainKey, String responseDesc) {
        Log.i("info", responseDesc);
    }

    @Override
    public void onCancelCallBack(String domainKey) {
    }

    @Override
    public void onStartCallBack(String domainKey) {
    }

    public void stopWorker() {
        if(workerThread!=null){
            workerThread.interrupt();
        }
    }
}
