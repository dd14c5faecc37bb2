// Stand-in for the Tencent raster map SDK (com.tencent.mapsdk.raster.model, not served): no map engine on this host.
package com.tencent.mapsdk.raster.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {

    final List<LatLng> points = new ArrayList<LatLng>();
    int color;
    int edgeColor;
    float edgeWidth;
    String arrowTexture;

    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        for (LatLng p : latLngs) {
            points.add(p);
        }
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions edgeColor(int color) {
        this.edgeColor = color;
        return this;
    }

    public PolylineOptions edgeWidth(float width) {
        this.edgeWidth = width;
        return this;
    }

    public PolylineOptions arrowTexture(String asset) {
        this.arrowTexture = asset;
        return this;
    }
}
