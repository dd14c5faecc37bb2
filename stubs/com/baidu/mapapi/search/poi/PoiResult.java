// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search, not served): every search answers "not found".
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {

    public List<CityInfo> getSuggestCityList() {
        return new ArrayList<CityInfo>();
    }

    public List<PoiInfo> getAllPoi() {
        return new ArrayList<PoiInfo>();
    }
}
