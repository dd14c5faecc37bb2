// Stand-in for the Tencent raster map SDK (com.tencent.mapsdk.raster.model, not served): no map engine on this host.
package com.tencent.mapsdk.raster.model;

import android.view.View;

public final class MarkerOptions {

    LatLng position;
    BitmapDescriptor icon;
    View markerView;
    Object tag;
    float anchorU = 0.5f;
    float anchorV = 1f;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions markerView(View view) {
        this.markerView = view;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public Object getTag() {
        return tag;
    }
}
