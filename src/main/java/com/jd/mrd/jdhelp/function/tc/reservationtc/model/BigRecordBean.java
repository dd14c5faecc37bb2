/*
 * Holds one purchase order number with its list of goods, and treats two records with the same
 * non-null order number as equal.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import java.util.ArrayList;

public class BigRecordBean {

    private String poNo;
    //大件的库存补录sku信息
    private ArrayList<GoodBean> gList = new ArrayList<GoodBean>();

    /**
     * Input that is not a BigRecordBean is unequal; a matching non-null poNo means equal, and
     * otherwise the check falls back to identity through Object.equals.
     */
    @Override
    public boolean equals(Object o) {
        //判空
        if (!(o instanceof BigRecordBean)) {
            return false;
        }
        //获取唯一标识符
        String newPoNo = poNo;
        if (newPoNo == null || !newPoNo.equals(((BigRecordBean) o).getPoNo())) {
            return super.equals(o);
        } else {
            return true;
        }
    }

    public String getPoNo() {
        return poNo;
    }

    public ArrayList<GoodBean> getgList() {
        return gList;
    }

    /**
     * Hashes poNo alone, so records that are equal by order number share a hash; a null poNo
     * throws NullPointerException here.
     */
    @Override
    public int hashCode() {
        return poNo.hashCode();
    }

    public void setPoNo(String poNo) {
        this.poNo = poNo;
    }

    public void setgList(ArrayList<GoodBean> gList) {
        this.gList = gList;
    }

}
