/*
 * Request bean for the UploadReceiveOrder action: it extends LDBaseBean and carries a list of
 * PS_ReceiveOrder records to send.
 */
package com.jd.mrd.jdhelp.largedelivery.function.receipt.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDBaseBean;

import java.util.ArrayList;
import java.util.List;

public class UploadReceiveOrderRequestBean extends LDBaseBean {

    /**
     * Starts empty rather than null, so records can be added straight away; the setter swaps in
     * the given list as is.
     */
    private List<PS_ReceiveOrder> Ps_ReceiveOrder_List = new ArrayList<PS_ReceiveOrder>();

    public UploadReceiveOrderRequestBean() {
        setAction("UploadReceiveOrder");
    }

    public List<PS_ReceiveOrder> getPs_ReceiveOrder_List() {
        return Ps_ReceiveOrder_List;
    }

    public void setPs_ReceiveOrder_List(List<PS_ReceiveOrder> Ps_ReceiveOrder_List) {
        this.Ps_ReceiveOrder_List = Ps_ReceiveOrder_List;
    }
}
