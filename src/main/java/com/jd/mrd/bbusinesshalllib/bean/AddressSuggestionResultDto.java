/*
 * A serializable suggestion row. fullAddress is the text shown in the list, and the whole object
 * is sent back for conversion when the row is picked.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 选中的联想地址，转换成京东地址
 */
public class AddressSuggestionResultDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fullAddress;
    private String detailAddress;
    /**
     * lat and lng are primitive doubles, so a missing value reads as 0.0 rather than null.
     */
    private double lat;
    private double lng;

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

}
