/*
 * Plain value holder for one cancelled item: product SKU and name, the cancel reason as id and
 * display name, a server code and a remark, each with a getter and setter. PosCancelledOrderDto
 * holds one of these.
 */
package com.jd.mrd.jdhelp.largedelivery.function.install.bean;

public class PosCancelledItemDto {
    private String ProductSku;
    private String ProductName;
    private String CancelledReasonId;
    private String CancelledReasonName;
    private String ServerCode;
    /**
     * Starts as an empty string, so getRemark returns non-null unless setRemark is given null.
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

    public String getCancelledReasonId() {
        return CancelledReasonId;
    }

    public void setCancelledReasonId(String cancelledReasonId) {
        CancelledReasonId = cancelledReasonId;
    }

    public String getCancelledReasonName() {
        return CancelledReasonName;
    }

    public void setCancelledReasonName(String cancelledReasonName) {
        CancelledReasonName = cancelledReasonName;
    }

    public String getServerCode() {
        return ServerCode;
    }

    public void setServerCode(String serverCode) {
        ServerCode = serverCode;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

}
