// Stand-in for the Baidu Location SDK (com.baidu.location, not served): fixes come from Android's location service
// (its GPS and network providers, GPS only with setOpenGps(true)), in the platform's coordinates, not converted to coorType.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * start() hands the newest known fix, then each new one, to the registered listeners on the main
 * thread; a scan span under 1000 ms asks for one fix only, as the SDK does. stop() ends updates.
 */
public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        LocationManager manager = locationManager();
        Location newest = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!manager.isProviderEnabled(provider) || LocationManager.GPS_PROVIDER.equals(provider) && !option.openGps) {
                continue;
            }
            // Without location permission, Android throws SecurityException here and it reaches
            // the caller of start(), whereas the SDK reports such a failure through
            // onReceiveLocation.
            manager.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0, platformListener,
                    Looper.getMainLooper());
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                newest = last;
            }
        }
        // If no provider is enabled, or none has a last known fix, nothing is posted here. With no
        // enabled provider the listeners are never called at all, unlike the SDK, which reports a
        // failed fix to them.
        if (newest != null) {
            final Location fix = newest;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(fix);
                }
            });
        }
    }

    public void stop() {
        if (started) {
            started = false;
            locationManager().removeUpdates(platformListener);
        }
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private void deliver(Location location) {
        if (!started) {
            return;
        }
        if (option.scanSpan < 1000) {
            stop();
        }
        BDLocation fix = new BDLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy());
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(fix);
        }
    }
}
