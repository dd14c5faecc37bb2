package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 运单详情：运单号、原单号、客户姓名电话地址和商品列表（列表初始为空，不为 null）
 */
public class OrderDetailDto {

    private String waybillCode;
    private String oldOrderNo;
    private String customerName;
    private String customerTel;
    private String customerAddress;
    private List<SkuDto> skus = new ArrayList<SkuDto>();

    public String getWaybillCode() {
        return waybillCode;
    }

    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }

    public String getOldOrderNo() {
        return oldOrderNo;
    }

    public void setOldOrderNo(String oldOrderNo) {
        this.oldOrderNo = oldOrderNo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public List<SkuDto> getSkus() {
        return skus;
    }

    public void setSkus(List<SkuDto> skus) {
        this.skus = skus;
    }
}
