/*
 * Value holder for one completed item: product SKU and name, inside and outside codes, a serial
 * number, the completion feedback as id and display name, and a remark, all strings with plain
 * accessors. PosFinishedOrderDto carries one of these per order.
 */
package com.jd.mrd.jdhelp.largedelivery.function.install.bean;

public class PosFinishedItemDto {
    private String ProductSku;
    private String ProductName;
    private String InsideCode;
    private String OutsideCode;
    private String SerialNum;
    private String FeedbackId;
    private String FeedbackName;
    /**
     * Defaults to an empty string, so the remark is non-null until a caller explicitly sets null.
     */
    private String Remark = "";

    public String getProductSku() {
        return ProductSku;
    }

    public void setProductSku(String productSku) {
        ProductSku = productSku;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getInsideCode() {
        return InsideCode;
    }

    public void setInsideCode(String insideCode) {
        InsideCode = insideCode;
    }

    public String getOutsideCode() {
        return OutsideCode;
    }

    public void setOutsideCode(String outsideCode) {
        OutsideCode = outsideCode;
    }

    public String getSerialNum() {
        return SerialNum;
    }

    public void setSerialNum(String serialNum) {
        SerialNum = serialNum;
    }

    public String getFeedbackId() {
        return FeedbackId;
    }

    public void setFeedbackId(String feedbackId) {
        FeedbackId = feedbackId;
    }

    public String getFeedbackName() {
        return FeedbackName;
    }

    public void setFeedbackName(String feedbackName) {
        FeedbackName = feedbackName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
