/*
 * Runs as a started foreground service that keeps periodic location updates coming from the
 * Tencent location SDK and rebroadcasts each good fix inside the app. onCreate gets the shared
 * location manager, switches it to GCJ-02 coordinates and registers this service as the listener
 * at a 30-second interval, then posts the foreground notification. Each fix arrives in
 * onLocationChanged, which stores the coordinates and, on success, sends a broadcast limited to
 * this package. onDestroy unregisters the listener. Of the network callback methods, only the
 * failure callback does anything, and it only logs.
 */
package com.jd.mrd.menu.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.jd.mrd.menu.R;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

public class GpsService extends Service implements IHttpCallBack, TencentLocationListener {
    /**
     * Holds the last coordinates received, stored even when the fix reported an error; both stay
     * 0.0 until the first callback.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    /**
     * Guards requestLocation so the listener is registered only once per service instance.
     */
    private boolean isRequesting;
    private TencentLocationManager locationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = TencentLocationManager.getInstance(this);
        // The coordinate type is set before the request so that even the first fixes use GCJ-02.
        configureCoordinateType();
        requestLocation();
        Notification notification = new Notification(R.drawable.icon, "Foreground Service Started.", System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 on, a foreground notification without a channel crashes the app.
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("gps_service", "GpsService", NotificationManager.IMPORTANCE_LOW));
            notification = new Notification.Builder(this, "gps_service").setSmallIcon(R.drawable.icon)
                    .setContentText("Foreground Service Started.").build();
        }
        // Uses notification id 1; below API 26 the notification from the plain constructor is
        // used, with no channel.
        startForeground(1, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, 1, startId);
    }

    private void requestLocation() {
        if (isRequesting) {
            return;
        }
        // The flag is set before registering and is never reset, so if registration throws, a
        // later call does not retry it.
        isRequesting = true;
        TencentLocationRequest request = TencentLocationRequest.create()
                .setRequestLevel(0)
                // 设置周期定位的时间间隔
                .setInterval(30 * 1000);
        if (locationManager != null) {
            try {
                // Exceptions from registration are swallowed, and the service then receives no
                // fixes.
                locationManager.requestLocationUpdates(request, this);
            } catch (Exception e) {
            }
        }
    }

    private void configureCoordinateType() {
        try {
            if (locationManager != null) {
                locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        stopLocation();
        super.onDestroy();
    }

    private void stopLocation() {
        // Unregisters this listener so the manager stops calling back into a destroyed service.
        locationManager.removeUpdates(this);
    }

    /**
     * 定位回调
     *
     * @param tencentLocation
     * @param error
     * @param reason
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        latitude = tencentLocation.getLatitude();
        longitude = tencentLocation.getLongitude();
        if (error == TencentLocation.ERROR_OK) {
            Intent intent = new Intent();
            // A zero coordinate is sent as an empty string. For example, latitude 39.9 becomes
            // "39.9", while 0.0 becomes "".
            intent.putExtra("lat", latitude == 0 ? "" : latitude + "");
            intent.putExtra("lon", longitude == 0 ? "" : longitude + "");
            intent.setAction("mrd.android.jdhelp.location");
            // Setting the package limits delivery to receivers inside this app.
            intent.setPackage(getPackageName());
            GpsService.this.sendBroadcast(intent);
        } else {
            String msg = "定位失败: " + reason;
            // Only the numeric error code is logged; the reason text goes nowhere.
            Log.v("uploadLocation", "code = " + error);
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    @Override
    public void onCancelCallBack(String url) {
    }

    @Override
    public void onStartCallBack(String url) {
    }

    @Override
    public void onFailureCallBack(String error, String servicename) {
        Log.i("info", servicename);
    }

    @Override
    public void onError(NetworkError error, String error_msg, String response) {
    }

    @Override
    public <T> void onSuccessCallBack(T response, String servicename) {
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means the service cannot be bound and is used only through start calls.
        return null;
    }
}
