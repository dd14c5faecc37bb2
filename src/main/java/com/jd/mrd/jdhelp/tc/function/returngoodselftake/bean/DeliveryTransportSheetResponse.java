/*
 * Response body for one page of delivery transport sheets, adding a count and the page's sheet
 * list to the shared TC response base.
 */
package com.jd.mrd.jdhelp.tc.function.returngoodselftake.bean;

import com.jd.mrd.jdhelp.tc.bean.TCBaseResponse;
import com.jd.transportation.mobile.api.suppliercustomer.dto.DeliveryTransportSheet;

import java.util.ArrayList;

public class DeliveryTransportSheetResponse extends TCBaseResponse{

    /**
     * Stored as a primitive int, so the boxed Integer getter never returns null.
     */
    private int count;
    /**
     * This may be null; the activity checks for that before iterating.
     */
    private ArrayList<DeliveryTransportSheet> listPage;

    public Integer getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<DeliveryTransportSheet> getListPage() {
        return listPage;
    }

    public void setListPage(ArrayList<DeliveryTransportSheet> listPage) {
        this.listPage = listPage;
    }
}
