/*
 * Wraps a single ReturnGoodPurchaseOrderBean from the reservationtcandstorehouse bean package as
 * the data payload of a BusinessBean.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnGoodPurchaseOrderBean;
import com.jd.mrd.jdhelp.function.tc.bean.BusinessBean;

public class ReturnGoodSearchPurchaseOrder extends BusinessBean {
    private ReturnGoodPurchaseOrderBean data;

    public ReturnGoodPurchaseOrderBean getData() {
        return data;
    }

    public void setData(ReturnGoodPurchaseOrderBean data) {
        this.data = data;
    }
}
