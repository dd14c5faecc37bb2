/*
 * Holds a receiver address split into province, city, county and town, each as a code field and a
 * matching name field, plus the street address, a full address string and an int isSupport value.
 * It is a plain Serializable bean whose fields are reached only through getters and setters.
 * Nothing here assembles receiverFullAddress from the parts or checks that the codes and names
 * agree, so each field holds exactly what was set.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 收件地址校验
 */
public class ReceiverAddressDto implements Serializable {

    /**
     * Fixed version id, so Java serialization accepts instances across builds while field changes
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each level is kept as a pair: the code field and a separate display name field, set
     * independently.
     */
    private String receiverProvince;
    private String receiverProvinceName;
    private String receiverCity;
    private String receiverCityName;
    private String receiverCounty;
    private String receiverCountyName;
    private String receiverTown;
    private String receiverTownName;
    /**
     * The detailed part of the address is kept apart from receiverFullAddress; the two are not
     * linked by any code in this class.
     */
    private String receiverAddress;
    private String receiverFullAddress;
    /**
     * Primitive int, so a value that was never set reads as 0 rather than null; this class assigns
     * no meaning to particular values.
     */
    private int isSupport;

    public String getReceiverProvince() {
        return receiverProvince;
    }

    public void setReceiverProvince(String receiverProvince) {
        this.receiverProvince = receiverProvince;
    }

    public String getReceiverProvinceName() {
        return receiverProvinceName;
    }

    public void setReceiverProvinceName(String receiverProvinceName) {
        this.receiverProvinceName = receiverProvinceName;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public void setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
    }

    public String getReceiverCityName() {
        return receiverCityName;
    }

    public void setReceiverCityName(String receiverCityName) {
        this.receiverCityName = receiverCityName;
    }

    public String getReceiverCounty() {
        return receiverCounty;
    }

    public void setReceiverCounty(String receiverCounty) {
        this.receiverCounty = receiverCounty;
    }

    public String getReceiverCountyName() {
        return receiverCountyName;
    }

    public void setReceiverCountyName(String receiverCountyName) {
        this.receiverCountyName = receiverCountyName;
    }

    public String getReceiverTown() {
        return receiverTown;
    }

    public void setReceiverTown(String receiverTown) {
        this.receiverTown = receiverTown;
    }

    public String getReceiverTownName() {
        return receiverTownName;
    }

    public void setReceiverTownName(String receiverTownName) {
        this.receiverTownName = receiverTownName;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getReceiverFullAddress() {
        return receiverFullAddress;
    }

    public void setReceiverFullAddress(String receiverFullAddress) {
        this.receiverFullAddress = receiverFullAddress;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

}
