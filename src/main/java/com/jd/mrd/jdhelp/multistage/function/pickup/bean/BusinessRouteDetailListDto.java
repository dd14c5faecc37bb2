/*
 * A BaseResponseJson response listing RouteDetailDto items; the list starts empty, so getItems is
 * non-null unless setItems receives null.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

import com.jd.mrd.jdhelp.http.BaseResponseJson;

import java.util.ArrayList;
import java.util.List;

public class BusinessRouteDetailListDto extends BaseResponseJson {

    private List<RouteDetailDto> items = new ArrayList<RouteDetailDto>();

    public List<RouteDetailDto> getItems() {
        return items;
    }

    public void setItems(List<RouteDetailDto> items) {
        this.items = items;
    }
}
