/*
 * Keeps one process-wide instance that wraps the system LocationManager and holds the last fix in
 * a shared field. LocationRequestTask runs on its own thread. It prepares a Looper, asks the
 * chosen provider for updates on that looper, and loops until the first fix arrives or a
 * one-minute timer removes the listener and quits the looper. The fix is stored in the instance's
 * location field, and getLocation returns it, or null before any fix.
 */
package com.selroza.tools;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class LocationUtils
{
    private static LocationUtils instance;
    private static final Object lock = new Object();
    LocationManager locationManager = null;
    /**
     * Provider name used by LocationRequestTask; while it is null, run returns without requesting
     * anything.
     */
    String provider = null;
    private Context context = null;
    /**
     * Written by the listener on the worker thread and read by getLocation from any thread; null
     * until the first fix.
     */
    Location location = null;

    private LocationUtils(Context context)
    {
        this.context = context;
        // 获取系统位置服务
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Double-checked creation: only the first context passed is kept, and later ones are ignored.
     */
    public static LocationUtils getInstance(Context context)
    {
        if (null == instance)
        {
            synchronized (lock)
            {
                if (null == instance)
                {
                    instance = new LocationUtils(context);
                }
            }
        }
        return instance;
    }

    public Location getLocation()
    {
        return this.location;
    }

    /**
     * 必须保证参数不为空
     */
    static void scheduleLocationCleanup(final LocationManager locationManager, final LocationListener listener, final Looper looper, final Timer timer)
    {
        // Schedules a one-shot task 60 000 ms later (1 × 60 × 1000). It removes the listener,
        // quits the looper if its thread is still alive, and cancels the timer. If any argument is
        // null, nothing is scheduled.
        if ((null != locationManager) && (null != listener) && (null != looper) && (null != timer))
        {
            timer.schedule(new TimerTask()
            {
                public void run()
                {
                    try
                    {
                        // 既能关闭定时器线程，也能关闭looper线程。
                        locationManager.removeUpdates(listener);

                        if (looper.getThread().isAlive())
                        {
                            looper.quit();
                        }
                        // Cancelling from inside its own task ends the timer's background thread
                        // once this run finishes.
                        timer.cancel();
                    }
                    catch (Exception e)
                    {
                    }
                }
            }, 1 * 60 * 1000);
        }
    }

    // 位置相关
    static class LocationRequestTask implements Runnable
    {
        LocationUtils locationUtils;

        @Override
        public void run()
        {
            if (locationUtils.provider != null)
            {
                Log.i("HTTPDNS_TEST", "provider =" + locationUtils.provider);
                // Gives this worker thread its own message queue so location callbacks are
                // delivered here. Looper.prepare throws if the thread already has a looper, so
                // each run needs a fresh thread.
                Looper.prepare();

                // 定时器不处理，60秒后自动退出
                final Timer timer = new Timer();

                // On the first fix the listener unregisters itself, cancels the cleanup timer,
                // stores the fix and quits this thread's looper. Quitting ends Looper.loop below
                // and lets run return.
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

                        // Here myLooper is the worker's looper, because the updates were requested
                        // on it.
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
                    // Minimum time and distance of 0 ask for every update, delivered on this
                    // thread's looper. If the request throws (for example a SecurityException
                    // without permission), the timer is cancelled so its thread does not outlive
                    // the failure, and the exception propagates.
                    locationUtils.locationManager.requestLocationUpdates(locationUtils.provider, 0, 0, locationListener, Looper.myLooper());
                }
                catch (RuntimeException e)
                {
                    timer.cancel();
                    throw e;
                }
                // The cleanup is armed only after a successful request, so the timeout applies
                // only to a live listener.
                LocationUtils.scheduleLocationCleanup(locationUtils.locationManager, locationListener, Looper.myLooper(),
                        timer);

                // Blocks this thread until the looper is quit, either by the first fix or by the
                // one-minute cleanup.
                Looper.loop();
            }
        }
    }
}
