/*
 * Response wrapper that adds to BusinessBean a data field holding one TCPurchaseOrderBean, null
 * until set.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.function.tc.bean.BusinessBean;

public class BigTCBusinessSearchPurchaseOrder extends BusinessBean {
    private TCPurchaseOrderBean data;

    public TCPurchaseOrderBean getData() {
        return data;
    }

    public void setData(TCPurchaseOrderBean data) {
        this.data = data;
    }
}
