/*
 * Wraps a BusinessBean response around a single PickGoodsOrderDetail, which stays null until the
 * setter stores one.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.pickup.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

public class PickGoodsOrderDetailBusiness extends BusinessBean {

    private PickGoodsOrderDetail puckGoodsOrderDetail;

    public PickGoodsOrderDetail getPuckGoodsOrderDetail() {
        return puckGoodsOrderDetail;
    }

    public void setPuckGoodsOrderDetail(PickGoodsOrderDetail puckGoodsOrderDetail) {
        this.puckGoodsOrderDetail = puckGoodsOrderDetail;
    }
}
