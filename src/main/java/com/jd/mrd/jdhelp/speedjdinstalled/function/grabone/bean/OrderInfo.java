/*
 * Lets the speed-install pages use the service-list work order type under their own class. Its
 * CREATOR makes sure that unparcelling returns an instance of this subclass.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.grabone.bean;

import android.os.Parcel;

/**
 * 极速京装页面用的工单，与服务单列表的工单同一结构；有自己的 CREATOR，
 * 从 Parcel 还原时得到的仍是本类实例。
 */
public class OrderInfo extends com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo {

    public OrderInfo() {
    }

    protected OrderInfo(Parcel in) {
        super(in);
    }

    /**
     * Reading is left wholly to the parent constructor, so any field added here must also be
     * written and read in the parent's order.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
}
