// Stand-in for the Tencent raster map SDK (com.tencent.mapsdk.raster.model, not served): no map engine on this host.
package com.tencent.mapsdk.raster.model;

/** An icon, by resource id. */
public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
