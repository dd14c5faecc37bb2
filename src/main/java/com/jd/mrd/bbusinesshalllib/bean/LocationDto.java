/*
 * Serializable latitude and longitude pair; the values are boxed Doubles, so either may be null
 * when unset.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 定位得到的经纬度
 */
public class LocationDto implements Serializable {

    private static final long serialVersionUID = 1L;

    public Double lat;
    public Double lng;

}
