// Stand-in for the Baidu Navi SDK 3.x (com.baidu.navisdk.adapter, not served): no navigation engine on this host.
package com.baidu.navisdk.adapter;

import java.io.Serializable;

/** A route point: longitude first, then latitude. */
public class BNRoutePlanNode implements Serializable {

    private final double longitude;
    private final double latitude;
    private final String name;
    private final String description;
    private final CoordinateType coordinateType;

    public BNRoutePlanNode(double longitude, double latitude, String name, String description, CoordinateType coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.description = description;
        this.coordinateType = coordinateType;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public CoordinateType getCoordinateType() {
        return coordinateType;
    }

    public enum CoordinateType {
        GCJ02, BD09LL
    }
}
