/*
 * Wraps a list of this package's ReturnGoodBean records as a BusinessBean payload. The list starts
 * empty, so getData is non-null until a null is set.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.function.tc.bean.BusinessBean;

import java.util.ArrayList;

public class ReturnGoodRecordBean extends BusinessBean {
    private ArrayList<ReturnGoodBean> data = new ArrayList<>();

    public ArrayList<ReturnGoodBean> getData() {
        return data;
    }

    public void setData(ArrayList<ReturnGoodBean> data) {
        this.data = data;
    }
}
