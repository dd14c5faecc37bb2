// Stand-in for the Tencent raster map SDK (com.tencent.mapsdk.raster.model, not served): no map engine on this host.
package com.tencent.mapsdk.raster.model;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
