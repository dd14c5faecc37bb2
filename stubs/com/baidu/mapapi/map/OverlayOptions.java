// Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served): no map engine on this host.
package com.baidu.mapapi.map;

/** Options of something to add to the map. */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
