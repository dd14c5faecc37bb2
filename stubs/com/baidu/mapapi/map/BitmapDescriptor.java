// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served): no map engine on this host.
package com.baidu.mapapi.map;

/** An icon, by resource id. */
public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
