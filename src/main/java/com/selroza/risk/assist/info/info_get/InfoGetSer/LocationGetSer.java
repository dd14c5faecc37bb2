package com.selroza.risk.assist.info.info_get.InfoGetSer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.selroza.risk.assist.info.info_get.InfoGetModel.LocationInfo;

/**
 * 获取移动终端GPS经纬度
 *
 */
public enum LocationGetSer
{

    INSTANCE;
    //Log tag
    final String Tag = "PIKACHU:LocInfo--";
    //location对象
    LocationManager locationManager;

    /**
     * Returns null without fine location permission or when no provider has a cached fix. Only
     * last-known fixes are read and no update is requested, so the location may be old.
     */
    public LocationInfo getLocationInfoObject(Context context)
    {
        try
        {
            PackageManager pm = context.getPackageManager();
            //check permission
            boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.ACCESS_FINE_LOCATION", context.getPackageName()));
            if (!permission)
            {
                return null;
            }
            // Kept in a field of the enum singleton, so it is shared by all callers.
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location;
            // GPS方式定位
            if (locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) != null)
            {
                // Provider priority is GPS, then network, then passive; the first one with a
                // non-null fix wins.
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            } else if (locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) != null)
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            else if (locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER) != null)
                location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

            else
                location = null;


            if (location == null)
            {
                return null;
            }

            // All values are stringified. getTime is epoch milliseconds in UTC, and altitude is
            // 0.0 when the fix has none.
            LocationInfo locationInfo = new LocationInfo("" + location.getTime(), "" + location.getLatitude(),
                    "" + location.getLongitude(), "" + location.getAltitude());

            return locationInfo;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;

    }

}
