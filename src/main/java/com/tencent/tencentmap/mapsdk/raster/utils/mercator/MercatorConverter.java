/*
 * Converts between LatLng and spherical Mercator coordinates scaled so that longitude ±180 maps to
 * ±MercatorPoint.SCALE; toLatLng inverts toMercator.
 */
package com.tencent.tencentmap.mapsdk.raster.utils.mercator;

import com.tencent.mapsdk.raster.model.LatLng;

public class MercatorConverter {
    public static LatLng toLatLng(MercatorPoint mercator) {
        double j = (mercator.getX() / MercatorPoint.SCALE) * 180;
        double w = (mercator.getY() / MercatorPoint.SCALE) * 180;
        w = 180 / Math.PI * (2 * Math.atan(Math.exp(w * Math.PI / 180)) - Math.PI / 2);
        return new LatLng(w, j);
    }

    public static MercatorPoint toMercator(LatLng latlng) {
        double x = latlng.getLongitude() * MercatorPoint.SCALE / 180;
        double y = Math.PI * (90 + latlng.getLatitude()) / 360;
        // Example: latitude 0 gives tan(π/4) = 1, so y = 0, and longitude 90 gives x = SCALE / 2.
        y = Math.log(Math.tan(y)) / (Math.PI / 180) * MercatorPoint.SCALE / 180;
        return new MercatorPoint(x, y);
    }

}
