/*
 * Serializable request data for checking one package's measurements: pickup and package numbers,
 * three dimensions, a weight and photo URLs.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 包裹称重量方校验参数（长宽高单位厘米，重量单位千克）
 */
public class AppPackageMeterageCheckParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both numbers are text and are not checked here.
     */
    private String pickupNo;

    private String packageNo;

    /**
     * Boxed Integer so an unmeasured side can stay null; unboxing a null getter result into int
     * throws NullPointerException.
     */
    private Integer packageLong;

    private Integer packageWidth;

    private Integer packageHeight;

    /**
     * BigDecimal holds a decimal weight exactly, so 1.25 stays 1.25 with no binary rounding.
     */
    private BigDecimal packageWeight;

    /**
     * 照片地址
     */
    private List<String> urlList;

    public String getPickupNo() {
        return pickupNo;
    }

    public void setPickupNo(String pickupNo) {
        this.pickupNo = pickupNo;
    }

    public String getPackageNo() {
        return packageNo;
    }

    public void setPackageNo(String packageNo) {
        this.packageNo = packageNo;
    }

    public Integer getPackageLong() {
        return packageLong;
    }

    public void setPackageLong(Integer packageLong) {
        this.packageLong = packageLong;
    }

    public Integer getPackageWidth() {
        return packageWidth;
    }

    public void setPackageWidth(Integer packageWidth) {
        this.packageWidth = packageWidth;
    }

    public Integer getPackageHeight() {
        return packageHeight;
    }

    public void setPackageHeight(Integer packageHeight) {
        this.packageHeight = packageHeight;
    }

    public BigDecimal getPackageWeight() {
        return packageWeight;
    }

    public void setPackageWeight(BigDecimal packageWeight) {
        this.packageWeight = packageWeight;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    /**
     * Stores the given list itself, so later changes by the caller show in this object; null is
     * kept as is.
     */
    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }
}
