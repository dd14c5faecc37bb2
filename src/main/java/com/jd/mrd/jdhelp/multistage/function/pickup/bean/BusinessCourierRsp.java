/*
 * A BaseResponseJson response holding CourierRsp items in a concrete ArrayList; the list starts
 * empty, so getItems is non-null unless set to null.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

import com.jd.mrd.jdhelp.http.BaseResponseJson;

import java.util.ArrayList;

public class BusinessCourierRsp extends BaseResponseJson {

    private ArrayList<CourierRsp> items = new ArrayList<CourierRsp>();

    public ArrayList<CourierRsp> getItems() {
        return items;
    }

    public void setItems(ArrayList<CourierRsp> items) {
        this.items = items;
    }
    
}
