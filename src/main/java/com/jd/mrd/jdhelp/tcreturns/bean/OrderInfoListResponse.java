/*
 * Response holder that adds one raw string field, myData, on top of ResponseBean and leaves its
 * parsing to whoever reads it.
 */
package com.jd.mrd.jdhelp.tcreturns.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;

/**
 * 网关应答原样保留：myData 为网关 data 的 JSON 字符串，由页面自己解析。
 */
public class OrderInfoListResponse extends ResponseBean<BusinessBean> {

    private String myData;

    public String getMyData() {
        return myData;
    }

    public void setMyData(String myData) {
        this.myData = myData;
    }
}
