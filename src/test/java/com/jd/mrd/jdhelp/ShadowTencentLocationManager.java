package com.jd.mrd.jdhelp;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentPoi;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The engine of the Tencent location SDK on this host (robolectric.properties instruments the SDK's package and
 * names this shadow). On a phone the SDK loads its engine (an encrypted dex and a native library, which a JVM can't
 * load), and the engine hands the device's fixes to each request's listener. Here a request listens to Android's
 * location service for GPS fixes (TestSupport.locateAt, AppHost's -Dhost.location): the last known fix comes at
 * once and again at each of the request's intervals (the SDK's default 10 s; time as the main looper's clock has it),
 * each later one as it comes, as the SDK's TencentLocation with its success code (0), in the coordinates the
 * host gives (no WGS84 to GCJ-02 offset). A request at the admin-area level or above also gets the city the fix
 * carries (its extras' "city"), which on a phone the SDK's server names. With no fix yet the request's listener
 * hears that the device can't locate (ERROR_BAD_JSON, the SDK's code for no GPS, Wi-Fi or cell fix).
 */
@Implements(value = TencentLocationManager.class, isInAndroidSdk = false)
public class ShadowTencentLocationManager {

    private final Map<TencentLocationListener, LocationListener> requests = new HashMap<>();
    private int coordinateType = TencentLocationManager.COORDINATE_TYPE_GCJ02;
    private TencentLocation last;

    /** No engine to load. */
    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setCoordinateType(int type) {
        coordinateType = type;
    }

    @Implementation
    protected int getCoordinateType() {
        return coordinateType;
    }

    @Implementation
    protected int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        return requestLocationUpdates(request, listener, Looper.myLooper());
    }

    @Implementation
    protected int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        removeUpdates(listener);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        LocationListener fixes = fix -> listener.onLocationChanged(last = new Fix(fix, request.getRequestLevel(), coordinateType),
                TencentLocation.ERROR_OK, "");
        requests.put(listener, fixes);
        gps.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, fixes, looper);
        Handler handler = new Handler(looper);
        handler.post(new Runnable() {
            @Override
            public void run() {
                Location known = gps.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (requests.get(listener) == fixes && known != null) {
                    fixes.onLocationChanged(known);
                } else if (requests.get(listener) == fixes) {
                    listener.onLocationChanged(new Fix(new Location(LocationManager.GPS_PROVIDER), 0, coordinateType),
                            TencentLocation.ERROR_BAD_JSON, "no fix");
                }
                // again at the request's interval while it stands
                if (requests.get(listener) == fixes && request.getInterval() > 0) {
                    handler.postDelayed(this, request.getInterval());
                }
            }
        });
        return 0;
    }

    @Implementation
    protected void removeUpdates(TencentLocationListener listener) {
        LocationListener fixes = requests.remove(listener);
        if (fixes != null) {
            ((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                    .removeUpdates(fixes);
        }
    }

    @Implementation
    protected TencentLocation getLastKnownLocation() {
        return last;
    }

    /** A fix as the SDK hands it on. */
    private static final class Fix implements TencentLocation {
        private final Location fix;
        private final String city;
        private final int coordinateType;

        Fix(Location fix, int level, int coordinateType) {
            this.fix = fix;
            String named = fix.getExtras() == null ? null : fix.getExtras().getString("city");
            this.city = level >= TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA && named != null ? named : "";
            this.coordinateType = coordinateType;
        }

        @Override public String getProvider() { return GPS_PROVIDER; }
        @Override public double getLatitude() { return fix.getLatitude(); }
        @Override public double getLongitude() { return fix.getLongitude(); }
        @Override public double getAltitude() { return fix.getAltitude(); }
        @Override public float getAccuracy() { return fix.getAccuracy(); }
        @Override public String getName() { return ""; }
        @Override public String getAddress() { return ""; }
        @Override public String getNation() { return ""; }
        @Override public String getProvince() { return ""; }
        @Override public String getCity() { return city; }
        @Override public String getDistrict() { return ""; }
        @Override public String getTown() { return ""; }
        @Override public String getVillage() { return ""; }
        @Override public String getStreet() { return ""; }
        @Override public String getStreetNo() { return ""; }
        @Override public Integer getAreaStat() { return 0; }
        @Override public List<TencentPoi> getPoiList() { return Collections.emptyList(); }
        @Override public float getBearing() { return fix.getBearing(); }
        @Override public float getSpeed() { return fix.getSpeed(); }
        @Override public long getTime() { return fix.getTime(); }
        @Override public long getElapsedRealtime() { return fix.getElapsedRealtimeNanos() / 1000000; }
        @Override public int getGPSRssi() { return 0; }
        @Override public String getIndoorBuildingId() { return ""; }
        @Override public String getIndoorBuildingFloor() { return ""; }
        @Override public int getIndoorLocationType() { return 0; }
        @Override public double getDirection() { return fix.getBearing(); }
        @Override public String getCityCode() { return ""; }
        @Override public String getCityPhoneCode() { return ""; }
        @Override public int getCoordinateType() { return coordinateType; }
        @Override public int isMockGps() { return 0; }
        @Override public Bundle getExtra() { return new Bundle(); }
    }
}
