/*
 * Response wrapper that adds one DeliveryLocation payload, in data, to the common fields of
 * BusinessBean.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

public class BusinessDeliveryLocation extends BusinessBean {

    /**
     * 送货实体类
     */
    private DeliveryLocation data;

    public DeliveryLocation getData() {
        return data;
    }

    public void setData(DeliveryLocation data) {
        this.data = data;
    }
}
