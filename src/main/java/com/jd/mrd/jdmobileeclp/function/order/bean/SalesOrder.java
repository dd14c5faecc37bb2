/*
 * Plain bean for one order row, with a getter and setter per field. Every field is a String that
 * may be null, which SalesOrderListAdapter prints as empty text. createTime is kept as text and is
 * not parsed here.
 */
package com.jd.mrd.jdmobileeclp.function.order.bean;

/**
 * 今日销售订单列表的一行
 */
public class SalesOrder {

    /** 订单号 */
    private String soNo;

    /** 店铺名称 */
    private String shopName;

    /** 收货人 */
    private String userName;

    /** 下单时间 */
    private String createTime;

    /** 订单状态 */
    private String soStatusName;

    public String getSoNo() {
        return soNo;
    }

    public void setSoNo(String soNo) {
        this.soNo = soNo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSoStatusName() {
        return soStatusName;
    }

    public void setSoStatusName(String soStatusName) {
        this.soStatusName = soStatusName;
    }
}
