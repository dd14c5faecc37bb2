package com.selroza.tools;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Process-wide singleton holding the location manager and the last location delivered to it.
 */
public class LocationUtils
{
    private static LocationUtils instance;
    private static final Object lock = new Object();
    LocationManager locationManager = null;
    String provider = null;
    private Context context = null;
    Location location = null;

    private LocationUtils(Context context)
    {
        this.context = context;
        // 获取系统位置服务
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Double-checked creation. The context from the first call is kept for the instance's whole
     * lifetime.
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

    /**
     * Null until a listener has delivered a fix. The worker runnable sets it.
     */
    public Location getLocation()
    {
        return this.location;
    }

    /**
     * 必须保证参数不为空
     */
    static void scheduleLocationCleanup(final LocationManager locationManager, final LocationListener listener, final Looper looper, final Timer timer)
    {
        // Does nothing if any argument is null. After 1 * 60 * 1000 = 60000 ms it removes the
        // listener, quits the looper if its thread is still alive, and cancels the timer.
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
                        timer.cancel();
                    }
                    catch (Exception e)
                    {
                    }
                }
            }, 1 * 60 * 1000);
        }
    }

}
