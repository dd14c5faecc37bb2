/*
 * Wraps an EntrustReturnData from the reservationtcandstorehouse bean package as the data payload
 * of a BusinessBean, adding only a getter and setter.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.EntrustReturnData;
import com.jd.mrd.jdhelp.function.tc.bean.BusinessBean;

public class ReturnSupTrustBean extends BusinessBean {
    private EntrustReturnData data;

    public EntrustReturnData getData() {
        return data;
    }

    public void setData(EntrustReturnData data) {
        this.data = data;
    }
}
