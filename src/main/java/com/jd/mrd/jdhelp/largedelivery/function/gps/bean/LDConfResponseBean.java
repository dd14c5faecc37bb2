/*
 * Response whose data list holds config entries; the GPS service applies those keyed
 * jrUrlWhiteList or gis and ignores the others.
 */
package com.jd.mrd.jdhelp.largedelivery.function.gps.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;

import java.util.List;

/**
 * 配置项列表
 */
public class LDConfResponseBean extends LDJSFResponseJson {


    private List<LDConfBean> data;

    public List<LDConfBean> getData() {
        return data;
    }

    public void setData(List<LDConfBean> data) {
        this.data = data;
    }
}
