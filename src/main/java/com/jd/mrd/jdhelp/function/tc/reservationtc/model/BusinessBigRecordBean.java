/*
 * BusinessBean subclass whose data holds a list of GoodBean, starting as an empty list so getData
 * returns null only if setData was given null.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

import com.jd.mrd.jdhelp.function.tc.bean.BusinessBean;

import java.util.ArrayList;

//大件的库存补录
public class BusinessBigRecordBean extends BusinessBean {
    //返回的库存补录sku信息
    private ArrayList<GoodBean> data = new ArrayList<GoodBean>();

    public ArrayList<GoodBean> getData() {
        return data;
    }

    public void setData(ArrayList<GoodBean> data) {
        this.data = data;
    }

}
