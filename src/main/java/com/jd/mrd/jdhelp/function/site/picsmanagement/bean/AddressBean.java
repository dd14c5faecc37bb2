/*
 * Holds one album address as strings: province, city, country and town codes, a street address,
 * the folder name it belongs to and the full address text. address and townNo start as #, which
 * the upload treats as not set and leaves out, while the others start empty. The getters and
 * setters only read and write the public fields.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.bean;

import java.io.Serializable;

/**
 * @ClassName: AddressBean
 * @Description: 实体类
 */
public class AddressBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String address="#";
    public String provinceNo="";
    public String cityNo="";
    public String countryNo="";
    public String townNo="#";
    /**
     * FileBean.getSpAddressBean finds an address by this value.
     */
    public String dirName="";
    public String wholeAddress="";

    public String getaddress() {
        return address;
    }

    public String getcityNo() {
        return cityNo;
    }

    public String getcountryNo() {
        return countryNo;
    }

    public String getdirName() {
        return dirName;
    }

    public String getprovinceNo() {
        return provinceNo;
    }

    public String gettownNo() {
        return townNo;
    }

    public String getwholeAddress() {
        return wholeAddress;
    }

    public void setaddress(String address) {
        this.address = address;
    }

    public void setcityNo(String cityNo) {
        this.cityNo = cityNo;
    }

    public void setcountryNo(String countryNo) {
        this.countryNo = countryNo;
    }

    public void setdirName(String dirName) {
        this.dirName = dirName;
    }

    public void setprovinceNo(String provinceNo) {
        this.provinceNo = provinceNo;
    }

    public void settownNo(String townNo) {
        this.townNo = townNo;
    }

    public void setwholeAddress(String wholeAddress) {
        this.wholeAddress = wholeAddress;
    }
}
