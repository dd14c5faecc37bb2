// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search, not served): every search answers "not found".
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/** Start or end point of a planned route. */
public class RouteNode {
    private LatLng location;
    private String title;

    public LatLng getLocation() {
        return location;
    }

    public String getTitle() {
        return title;
    }
}
