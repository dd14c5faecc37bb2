/*
 * Wraps a ReturnGoodBookCalendarBean as the data payload of a BusinessBean, adding only a getter
 * and setter.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.function.tc.bean.BusinessBean;

public class ReturnGoodGetCalendarBean extends BusinessBean {
    private ReturnGoodBookCalendarBean data;

    public ReturnGoodBookCalendarBean getData() {
        return data;
    }

    public void setData(ReturnGoodBookCalendarBean data) {
        this.data = data;
    }
}
