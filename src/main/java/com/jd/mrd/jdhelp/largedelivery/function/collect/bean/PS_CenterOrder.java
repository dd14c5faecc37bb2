/*
 * Tracks one pickup center for an operator as a table row: the center's name, code, address and
 * coordinates, plus running counts of waybills and packages headed to it. The PS_Orders
 * constructor seeds the row from a first order, stamping the current operator id and starting the
 * waybill count at 1. sumOrderNum and sumPackageNum then add later orders, and arriveCenter zeroes
 * both counts.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_Base;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.network_common.xutils.db.annotation.Column;
import com.jd.mrd.network_common.xutils.db.annotation.Id;
import com.jd.mrd.network_common.xutils.db.annotation.Table;

@Table(name = "PS_CenterOrder")
public class PS_CenterOrder extends PS_Base {

    public PS_CenterOrder(PS_Orders order) {
        // A null order yields a row with no operator id and zero counts, not an exception.
        if (order == null) return;

        this.setOperatorid(CommonBase.getOperatorId());
        this.setTcAddress(order.getTcAddress());
        this.setTcLatitude(order.getTcLatitude());
        this.setTcLongitude(order.getTcLongitude());
        this.setTcName(order.getTcName());
        this.setTcNo(order.getTcNo());
        this.setOrderNum(1);
        // The package total is copied from the order, so a first order carrying 3 packages starts
        // the row at orderNum 1 and totalPackageNum 3.
        this.setTotalPackageNum(order.getTotalPackageNum());
    }

    public PS_CenterOrder() {
        super();
    }

    @Id
    private int id;

    /**
     * 取件中心名称
     */
    @Column(column = "TcName")
    private String TcName;

    /**
     * 取件中心代码
     */
    @Column(column = "TcNo")
    private String TcNo;

    /**
     * 取件中心地址
     */
    @Column(column = "TcAddress")
    private String TcAddress;

    /**
     * 取件中心经度
     */
    @Column(column = "TcLongitude")
    private String TcLongitude;

    /**
     * 取件中心纬度
     */
    @Column(column = "TcLatitude")
    private String TcLatitude;

    /**
     * 当前运单数量
     */
    @Column(column = "orderNum")
    private int orderNum;

    /**
     * 当前总的包裹数量
     */
    @Column(column = "totalPackageNum")
    private int totalPackageNum;

    /**
     * 操作人编号
     */
    @Column(column = "operatorid")
    private String operatorid;

    public String getTcName() {
        return TcName;
    }

    public void setTcName(String value) {
        this.TcName = value;
    }

    public String getTcNo() {
        return TcNo;
    }

    public void setTcNo(String value) {
        this.TcNo = value;
    }

    public String getTcAddress() {
        return TcAddress;
    }

    public void setTcAddress(String value) {
        this.TcAddress = value;
    }

    public String getTcLongitude() {
        // TextUtils.isEmpty covers both null and "", so an unset longitude reads as "0" while the
        // stored field stays empty; latitude below works the same way.
        if (TextUtils.isEmpty(TcLongitude)) {
            return "0";
        }
        return TcLongitude;
    }

    public void setTcLongitude(String value) {
        this.TcLongitude = value;
    }

    public String getTcLatitude() {
        if (TextUtils.isEmpty(TcLatitude)) {
            return "0";
        }
        return TcLatitude;
    }

    public void setTcLatitude(String value) {
        this.TcLatitude = value;
    }

    public int getTotalPackageNum() {
        return totalPackageNum;
    }

    public void setTotalPackageNum(int totalPackageNum) {
        this.totalPackageNum = totalPackageNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getOperatorid() {
        return operatorid;
    }

    public void setOperatorid(String operatorid) {
        this.operatorid = operatorid;
    }

    public void sumOrderNum() {
        this.orderNum += 1;
    }

    /**
     * Adds num with no lower bound, so a negative num lowers the total and can take it below zero.
     */
    public void sumPackageNum(int num) {
        this.totalPackageNum += num;
    }

    /**
     * Zeroes only the two counters and keeps the center's identity and coordinates, so the same
     * row can start counting again.
     */
    public void arriveCenter() {
        this.totalPackageNum = 0;
        this.orderNum = 0;
    }
}
