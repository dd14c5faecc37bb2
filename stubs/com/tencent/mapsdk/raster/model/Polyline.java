// Stand-in for the Tencent raster map SDK (com.tencent.mapsdk.raster.model, not served): no map engine on this host.
package com.tencent.mapsdk.raster.model;

/** A line on the map. */
public class Polyline implements IOverlay {
}
