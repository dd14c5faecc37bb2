// Stand-in for the Baidu Location SDK (com.baidu.location, not served): no positioning on this host, so no fix is delivered.
package com.baidu.location;

/** One position fix. */
public class BDLocation {

    private double latitude;
    private double longitude;
    private float radius;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }
}
