/*
 * Holds the list of selectable TCs alongside the inherited result code and message.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.bean.ReservationBusinessBean;
import java.util.ArrayList;
import java.util.List;

/**
 * TC 列表结果
 */
public class TcListBean extends ReservationBusinessBean {

    private List<TcBean> data = new ArrayList<TcBean>();

    public List<TcBean> getData() {
        return data;
    }

    public void setData(List<TcBean> data) {
        // Null becomes an empty list, so getData never yields null and an empty reply simply lists
        // no TCs.
        this.data = data == null ? new ArrayList<TcBean>() : data;
    }

}
