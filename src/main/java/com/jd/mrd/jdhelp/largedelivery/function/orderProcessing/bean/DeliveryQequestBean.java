/*
 * Request body carrying the orders to submit, with its action fixed to "TUOTOU" when built.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDBaseBean;

import java.util.ArrayList;
import java.util.List;

public class DeliveryQequestBean extends LDBaseBean {
    /**
     * Starts empty, so the getter returns a list before any setter call.
     */
    private List<PS_Orders> PS_Orders_List = new ArrayList<>();

    public DeliveryQequestBean() {
        setAction("TUOTOU");
    }

    public List<PS_Orders> getPS_Orders_List() {
        return PS_Orders_List;
    }

    public void setPS_Orders_List(List<PS_Orders> PS_Orders_List) {
        this.PS_Orders_List = PS_Orders_List;
    }
}
