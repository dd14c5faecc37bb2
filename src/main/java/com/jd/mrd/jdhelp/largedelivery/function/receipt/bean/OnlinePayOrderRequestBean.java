/*
 * Request bean for the ONLINE_PAYMENT_ORDER action: it extends LDBaseBean and carries a list of
 * PS_OnlinePayOrder entries, one per waybill.
 */
package com.jd.mrd.jdhelp.largedelivery.function.receipt.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDBaseBean;

import java.util.ArrayList;
import java.util.List;

public class OnlinePayOrderRequestBean extends LDBaseBean {

    /**
     * Starts as an empty list rather than null, so callers can add entries at once; the setter
     * replaces it outright, and passing null there removes that guarantee.
     */
    private List<PS_OnlinePayOrder> PS_PS_OnlinePayOrder_List = new ArrayList<PS_OnlinePayOrder>();

    public OnlinePayOrderRequestBean() {
        setAction("ONLINE_PAYMENT_ORDER");
    }

    public List<PS_OnlinePayOrder> getPS_PS_OnlinePayOrder_List() {
        return PS_PS_OnlinePayOrder_List;
    }

    public void setPS_PS_OnlinePayOrder_List(List<PS_OnlinePayOrder> PS_PS_OnlinePayOrder_List) {
        this.PS_PS_OnlinePayOrder_List = PS_PS_OnlinePayOrder_List;
    }
}
