/*
 * Response whose data is a list of MwmsDeliveryMan. The list starts empty, but setData stores any
 * list given, including null.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.bean;

import java.util.ArrayList;
import java.util.List;

public class PreWarehouseAppResponse extends MsgResponseInfo {
    private List<MwmsDeliveryMan> data = new ArrayList<MwmsDeliveryMan>();

    @Override
    public List<MwmsDeliveryMan> getData() {
        return data;
    }

    public void setData(List<MwmsDeliveryMan> data) {
        this.data = data;
    }
}
