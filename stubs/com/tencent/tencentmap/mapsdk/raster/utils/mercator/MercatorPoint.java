// Stand-in for MercatorPoint of the Tencent raster map SDK utilities (not served): a point in
// spherical Mercator metres, as MercatorConverter and MarkerTranslateAnimator use it.
package com.tencent.tencentmap.mapsdk.raster.utils.mercator;

public class MercatorPoint {

    /** Half the earth's circumference in metres: longitude 180 maps to x = SCALE. */
    public static final double SCALE = 20037508.34;

    private final double x;
    private final double y;

    public MercatorPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
