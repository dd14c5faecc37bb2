// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search, not served): every search answers "not found".
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/** One place of a POI search result. */
public class PoiInfo {
    public String name;
    public String uid;
    public String address;
    public String city;
    public LatLng location;
}
