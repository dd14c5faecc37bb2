/*
 * Holds one page of booking records with the total page count, so a caller can tell whether more
 * pages remain.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import java.util.ArrayList;

/**
 * 预约记录的一页：data 为本页记录，totalPage 为总页数
 */
public class ReservationRecordInfo {

    private ArrayList<ReservationRecordBean> data = new ArrayList<ReservationRecordBean>();
    private int totalPage;

    public ArrayList<ReservationRecordBean> getData() {
        return data;
    }

    public void setData(ArrayList<ReservationRecordBean> data) {
        // Unlike the initial empty list, null is kept as given, so getData can return null after
        // setData(null).
        this.data = data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

}
