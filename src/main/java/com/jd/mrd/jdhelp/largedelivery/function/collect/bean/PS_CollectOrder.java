/*
 * Represents one pickup run at a merchant as a table row: merchant name, code, address,
 * coordinates, an arrival flag, counts of received waybills, remaining orders and packages, and a
 * display id. The PS_Orders constructor opens a merchant's first run with sequence 001, and the
 * copy constructor opens a further run from the source's next sequence with empty counts. Counts
 * change through the sum and del methods, and the decreasing ones clamp at zero. Equality and
 * hashing use only the company code.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_Base;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.DateUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.DesUtil;
import com.jd.mrd.network_common.xutils.db.annotation.Column;
import com.jd.mrd.network_common.xutils.db.annotation.Id;
import com.jd.mrd.network_common.xutils.db.annotation.Table;

import java.util.Date;

@Table(name = "PS_CollectOrder")
public class PS_CollectOrder extends PS_Base {

    public PS_CollectOrder() {
        super();
    }

    public PS_CollectOrder(PS_CollectOrder order) {
        // A null source leaves the fields at their declared defaults, with no operator id and no
        // display id.
        if (order == null) return;

        this.setOperatorid(CommonBase.getOperatorId());
        // This reads the source's sequence without advancing it. The caller must call sumNextNum
        // on the source after each copy, or the next copy reuses the same collectId and display
        // number.
        this.setCollectId(order.getNextCollectId());
        this.setCompanyName(order.getCompanyName());
        this.setCompanyCode(order.getCompanyCode());
        this.setAddress(order.getAddress());
        // With nextCollectNum 7 and company code "A1", the id is "QJHD" + today's MMdd + "007" +
        // "A1". %03d pads to three digits but does not shorten numbers of 1000 and above.
        this.setCollectIdShow("QJHD" + DateUtil.formatDate(new Date(), "MMdd") + String.format("%03d", order.getNextCollectNum()) + order.getCompanyCode());
        this.setCustomerLongitude(order.getCustomerLongitude());
        this.setCustomerLatitude(order.getCustomerLatitude());
        // reciveNum and totalPackageNum keep their zero defaults, and nextCollectNum stays 0 on
        // this copy because it is never set here.
        this.setRemainNum(0);
        this.setArriveShope(false);
    }

    public PS_CollectOrder(PS_Orders order) {
        if (order == null) return;

        this.setOperatorid(CommonBase.getOperatorId());
        // A merchant's first run always takes sequence 001, so collectId is "001" plus the company
        // code, and the display id ends in the same pair.
        this.setCollectId("001" + order.getCompanyCode());
        this.setCompanyName(order.getCompanyName());
        this.setCompanyCode(order.getCompanyCode());
        this.setAddress(order.getAddress());
        this.setTotalPackageNum(order.getTotalPackageNum());
        this.setCollectIdShow("QJHD" + DateUtil.formatDate(new Date(), "MMdd") + "001" + order.getCompanyCode());
        this.setCustomerLongitude(order.getCustomerLongitude());
        this.setCustomerLatitude(order.getCustomerLatitude());
        // Sequence 001 is used here, so the next run starts at 2. This single order counts as one
        // received and one remaining.
        this.setNextCollectNum(2);
        this.setRemainNum(1);
        this.setReciveNum(1);
        this.setArriveShope(false);
    }


    @Id
    private int id;

    /**
     * 是否到寄件点
     */
    @Column(column = "arriveShope")
    private boolean arriveShope;

    /**
     * 关联的取件Id
     */
    @Column(column = "collectId")
    private String collectId = "";

    /**
     * 商家名称
     */
    @Column(column = "companyName")
    private String companyName = "";

    /**
     * 商家代码
     */
    @Column(column = "companyCode")
    private String companyCode = "";

    /**
     * 商家的实际地址
     */
    @Column(column = "address")
    private String address = "";

    /**
     * 取件点的经度
     */
    @Column(column = "CustomerLongitude")
    private String CustomerLongitude = "0";

    /**
     * 取件点的纬度
     */
    @Column(column = "CustomerLatitude")
    private String CustomerLatitude = "0";

    /**
     * 当前接单的运单数量
     */
    @Column(column = "reciveNum")
    private int reciveNum;

    /**
     * 当前总的包裹数量
     */
    @Column(column = "totalPackageNum")
    private int totalPackageNum;

    /**
     * 示例： QJHD033101338
     * QJHD+月日+三位序列号+商家代码
     */
    @Column(column = "collectIdShow")
    private String collectIdShow;

    /**
     * 操作人编号
     */
    @Column(column = "operatorid")
    private String operatorid;

    /**
     * 剩余揽收订单
     */
    @Column(column = "remainNum")
    private int remainNum;

    /**
     * 下一个取件订单的序列号
     */
    @Column(column = "nextCollectNum")
    private int nextCollectNum;

    public boolean isArriveShope() {
        return arriveShope;
    }

    public void setArriveShope(boolean arriveShope) {
        this.arriveShope = arriveShope;
    }

    public String getOperatorid() {
        return operatorid;
    }

    public void setOperatorid(String operatorid) {
        this.operatorid = operatorid;
    }

    public int getReciveNum() {
        return reciveNum;
    }

    public void setReciveNum(int reciveNum) {
        this.reciveNum = reciveNum;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    /**
     * The column holds DesUtil.encrypt's output, not the plain address, and getAddress passes it
     * back through DesUtil.decrypt. Read and write the field only through these two methods.
     */
    public void setAddress(String value) {
        this.address = DesUtil.encrypt(value);
    }

    public String getAddress() {
        return DesUtil.decrypt(this.address);
    }

    /**
     * delOrderNum lowers only remainNum, so reciveNum stays a running total while remainNum can
     * fall back.
     */
    public void sumOrderNum() {
        this.reciveNum += 1;
        this.remainNum += 1;
    }

    public void sumPackageNum(int num) {
        this.totalPackageNum += num;
    }

    public void delPackageNum(int num) {
        // Clamps at zero: with 2 packages left, removing 5 leaves 0 rather than -3.
        this.totalPackageNum -= num;
        if (this.totalPackageNum < 0) {
            this.totalPackageNum = 0;
        }
    }

    public void delOrderNum() {
        this.remainNum -= 1;
        if (this.remainNum < 0) {
            this.remainNum = 0;
        }
    }

    public int getTotalPackageNum() {
        // Also clamps a negative value stored through setTotalPackageNum, writing 0 back into the
        // field before returning it.
        if (this.totalPackageNum < 0) {
            this.totalPackageNum = 0;
        }
        return totalPackageNum;
    }

    public void setTotalPackageNum(int totalPackageNum) {
        this.totalPackageNum = totalPackageNum;
    }

    public String getCollectIdShow() {
        return collectIdShow;
    }

    public void setCollectIdShow(String collectIdShow) {
        this.collectIdShow = collectIdShow;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;

        if (!(object instanceof PS_CollectOrder)) return false;

        PS_CollectOrder temp = (PS_CollectOrder) object;

        // Two runs for the same merchant compare equal even when their collectId differs, so a
        // HashSet holds at most one run per company code. Two null codes are also equal.
        return this.getCompanyCode() != null ? this.getCompanyCode().equals(temp.getCompanyCode()) : temp.getCompanyCode() == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, and a null code hashes to 0.
        return this.getCompanyCode() != null ?this.getCompanyCode().hashCode() : 0;
    }

    public String getCustomerLongitude() {
        return CustomerLongitude;
    }

    public void setCustomerLongitude(String customerLongitude) {
        this.CustomerLongitude = customerLongitude;
    }

    public String getCustomerLatitude() {
        return CustomerLatitude;
    }

    public void setCustomerLatitude(String customerLatitude) {
        this.CustomerLatitude = customerLatitude;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public int getNextCollectNum() {
        return nextCollectNum;
    }

    public String getNextCollectId() {
        // Gives the collectId the next copy will take. For example, nextCollectNum 2 with code
        // "A1" gives "002A1".
        return String.format("%03d", nextCollectNum) + this.getCompanyCode();
    }

    public void setNextCollectNum(int nextCollectNum) {
        this.nextCollectNum = nextCollectNum;
    }

    /**
     * Nothing in this class calls this, so the sequence moves only when a caller invokes it.
     */
    public void sumNextNum() {
        this.nextCollectNum += 1;
    }
}
