/*
 * Groups goods lines under one purchase-order number, with equality and hashing keyed on that
 * number so hashed collections treat records for the same order as one.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

import com.jd.mrd.jdhelp.function.tc.reservationtc.model.GoodBean;
import java.util.ArrayList;

public class BigRecordBean {

    private String poNo;
    /**
     * Starts as an empty list, so getgList is not null unless setgList is given null.
     */
    private ArrayList<GoodBean> gList=new ArrayList<>();

    public String getPoNo() {
        return poNo;
    }

    public void setPoNo(String poNo) {
        this.poNo = poNo;
    }

    public ArrayList<GoodBean> getgList() {
        return gList;
    }

    public void setgList(ArrayList<GoodBean> gList) {
        this.gList = gList;
    }
    @Override
    public int hashCode() {
        return poNo.hashCode();
    }
    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof BigRecordBean)){
            return false;
        }
        // Same poNo means equal; a null poNo falls through to identity comparison.
        if (poNo != null && poNo.equals(((BigRecordBean)obj).getPoNo())){
            return true;
        }
        return super.equals(obj);
    }
}
