/*
 * Holds one configuration entry as a key and a raw string value; both are nullable, and each
 * caller decides how to parse the value for the key it reads.
 */
package com.jd.mrd.jdhelp.largedelivery.function.gps.bean;

import java.io.Serializable;

/**
 * 一个配置项（如 jrUrlWhiteList、gis）
 */
public class LDConfBean implements Serializable {

    private static final long serialVersionUID = 1L;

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
