/*
 * Wraps a GetReturnGoodOrderListBean as the data payload of a BusinessBean, adding only a getter
 * and setter.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.function.tc.bean.BusinessBean;

public class ReturnGoodGetOrderListFromCache extends BusinessBean {

    private GetReturnGoodOrderListBean data;

    public GetReturnGoodOrderListBean getData() {
        return data;
    }

    public void setData(GetReturnGoodOrderListBean data) {
        this.data = data;
    }
}
