// Stand-in for the Baidu Location SDK (com.baidu.location, not served): LocationClient delivers Android's location fixes.
package com.baidu.location;

/** One position fix. */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final float radius;

    BDLocation(double latitude, double longitude, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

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
