/*
 * Holds one package's number and goods name with a minimum and maximum for each of length, width,
 * height and weight, every value kept as a String. All ten fields start as the empty string, so
 * each getter returns "" rather than null until its setter runs. Setters store the given value as
 * is, null included, with no parsing and no check that a minimum stays at or below its maximum.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

/****************************************************
 * 包裹信息及其尺寸、重量范围
 ****************************************************/
public class CollectedPackageInfo {

    private String packageNo = "";
    private String goodsName = "";
    /**
     * Each bound is text, so a numeric comparison needs parsing first. An unset bound is "", which
     * Double.parseDouble rejects with NumberFormatException, so test for empty before converting.
     */
    private String maxPackageLen = "";
    private String minPackageLen = "";
    private String maxPackageWidth = "";
    private String minPackageWidth = "";
    private String maxPackageHeight = "";
    private String minPackageHeight = "";
    /**
     * Weight bounds follow the same min/max pairing as the three dimensions above, and the class
     * ties no bound to any unit.
     */
    private String maxPackageWeight = "";
    private String minPackageWeight = "";

    public CollectedPackageInfo() {
    }

    public String getPackageNo() {
        return packageNo;
    }

    public void setPackageNo(String packageNo) {
        this.packageNo = packageNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getMaxPackageLen() {
        return maxPackageLen;
    }

    public void setMaxPackageLen(String maxPackageLen) {
        this.maxPackageLen = maxPackageLen;
    }

    public String getMinPackageLen() {
        return minPackageLen;
    }

    public void setMinPackageLen(String minPackageLen) {
        this.minPackageLen = minPackageLen;
    }

    public String getMaxPackageWidth() {
        return maxPackageWidth;
    }

    public void setMaxPackageWidth(String maxPackageWidth) {
        this.maxPackageWidth = maxPackageWidth;
    }

    public String getMinPackageWidth() {
        return minPackageWidth;
    }

    public void setMinPackageWidth(String minPackageWidth) {
        this.minPackageWidth = minPackageWidth;
    }

    public String getMaxPackageHeight() {
        return maxPackageHeight;
    }

    public void setMaxPackageHeight(String maxPackageHeight) {
        this.maxPackageHeight = maxPackageHeight;
    }

    public String getMinPackageHeight() {
        return minPackageHeight;
    }

    public void setMinPackageHeight(String minPackageHeight) {
        this.minPackageHeight = minPackageHeight;
    }

    public String getMaxPackageWeight() {
        return maxPackageWeight;
    }

    public void setMaxPackageWeight(String maxPackageWeight) {
        this.maxPackageWeight = maxPackageWeight;
    }

    public String getMinPackageWeight() {
        return minPackageWeight;
    }

    public void setMinPackageWeight(String minPackageWeight) {
        this.minPackageWeight = minPackageWeight;
    }
}
