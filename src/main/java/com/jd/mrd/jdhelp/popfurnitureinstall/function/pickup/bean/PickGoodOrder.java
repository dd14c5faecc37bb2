/*
 * Serializable row of the pick-up list. The check flag is screen state kept in the same object, so
 * it is serialized along with the order data.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.pickup.bean;

import java.io.Serializable;

/**
 * 待取货列表里的一张服务单；check 是列表里的勾选状态（仅本地使用）
 */
public class PickGoodOrder implements Serializable {

    private String billNo;
    private String productName;
    private String isException;
    /**
     * A primitive boolean, so an order starts unchecked until setCheck(true) is called.
     */
    private boolean check;

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getIsException() {
        return isException;
    }

    public void setIsException(String isException) {
        this.isException = isException;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
