/*
 * Holds one pick-up order group: text fields for order id, arrival time, exception flag, logistics
 * name and order count, plus the list of items in the group. The arrival-time getter is the only
 * one that transforms its value: the stored text is parsed as a long and returned formatted by
 * Utils.formatDate.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.pickup.bean;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.popfurnitureinstall.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PickGoodsOrdersVo {

    private String orderId;
    private String arrivalTime;
    private String isException;
    private String logisticsName;
    private String orderCount;

    /**
     * Starts empty, so a freshly built group reports zero children instead of throwing in the
     * adapter.
     */
    private List<PickGoodOrder> puckGoodsOrders = new ArrayList<>();

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getArrivalTime() {
        // A null or empty raw value returns "" so the row stays blank. Non-numeric text makes
        // Long.valueOf throw NumberFormatException, so the stored value must be a whole number in
        // decimal form.
        if(!TextUtils.isEmpty(arrivalTime)){

            return Utils.formatDate(Long.valueOf(arrivalTime));
        }else{
            return "";
        }

    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getIsException() {
        return isException;
    }

    public void setIsException(String isException) {
        this.isException = isException;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public List<PickGoodOrder> getPuckGoodsOrders() {
        return puckGoodsOrders;
    }

    public void setPuckGoodsOrders(List<PickGoodOrder> puckGoodsOrders) {
        this.puckGoodsOrders = puckGoodsOrders;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }
}
