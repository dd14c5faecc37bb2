package com.selroza.tools;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.util.Timer;

// 位置相关
class LocationUtils$1 implements Runnable
{
    LocationUtils locationUtils;

    @Override
    public void run()
    {
        // Without a provider, no looper or listener is set up and run returns at once.
        if (locationUtils.provider != null)
        {
            Log.i("HTTPDNS_TEST", "provider =" + locationUtils.provider);
            // Must come before Looper.myLooper() is used below, or myLooper returns null on this
            // thread. It throws if the thread already has a looper, so each run needs a fresh
            // thread.
            Looper.prepare();

            // 定时器不处理，60秒后自动退出
            final Timer timer = new Timer();

            // The first fix removes this listener, cancels the cleanup timer, stores the location
            // and quits this thread's looper, which ends Looper.loop.
            LocationListener locationListener = new LocationListener()
            {
                // 位置发生改变后调用
                public void onLocationChanged(Location l)
                {
                    // 移除监听器
                    if (null != locationUtils.locationManager)
                    {
                        JDJRLog.logInfo("HTTPDNS_TEST", "removeUpdate");
                        locationUtils.locationManager.removeUpdates(this);
                    }

                    if (null != timer)
                    {
                        timer.cancel();
                    }

                    locationUtils.location = l;

                    if (null != Looper.myLooper())
                    {
                        Looper.myLooper().quit();
                    }
                }

                // provider 被禁用时调用
                public void onProviderDisabled(String provider)
                {
                }

                // provider 被启用时调用
                public void onProviderEnabled(String provider)
                {
                }

                // 状态改变时调用
                public void onStatusChanged(String provider, int status, Bundle extras)
                {
                }
            };
            try
            {
                locationUtils.locationManager.requestLocationUpdates(locationUtils.provider, 0, 0, locationListener, Looper.myLooper());
            }
            catch (RuntimeException e)
            {
                timer.cancel();
                throw e;
            }
            LocationUtils.scheduleLocationCleanup(locationUtils.locationManager, locationListener, Looper.myLooper(),
                    timer);

            // Blocks until the listener or the 60-second cleanup task quits the looper.
            Looper.loop();
        }
    }
}
