/*
 * Serializable key/value pair for one application setting, returned as the data list of
 * AppConfInfoResponseBean.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.bean;

import java.io.Serializable;

/**
 * 一条应用配置：键和值
 */
public class AppConfInfoBean implements Serializable {

    /**
     * Both are plain strings; any typing of the value is left to the reader.
     */
    private String confKey;
    private String confValue;

    public String getConfKey() {
        return confKey;
    }

    public void setConfKey(String confKey) {
        this.confKey = confKey;
    }

    public String getConfValue() {
        return confValue;
    }

    public void setConfValue(String confValue) {
        this.confValue = confValue;
    }
}
