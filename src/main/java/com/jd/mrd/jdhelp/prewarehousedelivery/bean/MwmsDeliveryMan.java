/*
 * Serializable holder for a single warehouse-number string, null until set.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.bean;

import java.io.Serializable;

/**
 * 前置仓配送员：所属前置仓编号作为站点 Id 保存
 */
public class MwmsDeliveryMan implements Serializable {

    private String miniWarehouseNo;

    public String getMiniWarehouseNo() {
        return miniWarehouseNo;
    }

    public void setMiniWarehouseNo(String miniWarehouseNo) {
        this.miniWarehouseNo = miniWarehouseNo;
    }
}
