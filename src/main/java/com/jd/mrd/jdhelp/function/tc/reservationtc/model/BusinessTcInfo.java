/*
 * BusinessBean subclass whose data holds TcInfo entries, typed as List and starting as an empty
 * ArrayList, so it is null only if setData is given null.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.TcInfo;
import com.jd.mrd.jdhelp.function.tc.bean.BusinessBean;

import java.util.ArrayList;
import java.util.List;

public class BusinessTcInfo extends BusinessBean {
    private List<TcInfo> data = new ArrayList<TcInfo>();

    public List<TcInfo> getData() {
        return data;
    }

    public void setData(List<TcInfo> data) {
        this.data = data;
    }
}
