package com.jd.mrd.jdhelp.installandrepair.function.myservice.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 开荒保洁工单详情：保洁类型、客户、面积/数量、商品列表和预约时间
 */
public class CleanOrderDetailInfo implements Serializable {

    private String cleanType;
    private String customerName;
    private String customerMobile;
    private String customerAddress;
    private String productCategoryName;
    private String amount;
    private List<GoodsOrder> productList = new ArrayList<GoodsOrder>();
    private String serviceDate;
    private String serviceTime;

    public String getCleanType() {
        return cleanType;
    }

    public void setCleanType(String cleanType) {
        this.cleanType = cleanType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<GoodsOrder> getProductList() {
        return productList;
    }

    public void setProductList(List<GoodsOrder> productList) {
        this.productList = productList;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }
}
