/*
 * One page of reservation records: data holds the page's rows and starts as an empty list, so
 * getData returns non-null unless setData(null) is called.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约记录的一页：data 为本页记录，totalPage 为总页数。
 */
public class ReservationRecordInfo {

    private List<ReservationRecordBean> data = new ArrayList<ReservationRecordBean>();
    private int totalPage;

    public List<ReservationRecordBean> getData() {
        return data;
    }

    public void setData(List<ReservationRecordBean> data) {
        this.data = data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
