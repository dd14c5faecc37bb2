/*
 * A database entity mapped to the PS_Compensate table through xutils @Table and @Column
 * annotations, storing one compensation application per row. Column names differ from field names
 * in case and spelling, for example compensateAmount is stored as compensateamount while orderId,
 * productId and compenReasonDetail keep mixed case, so hand-written queries must use the
 * annotation strings. Every value is a String. The constructor passes the new instance to
 * ClazzHelper.setDefaultValue before any setter can run, and the class extends PS_Base.
 */
package com.jd.mrd.jdhelp.largedelivery.function.compensate.bean;

import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_Base;
import com.jd.mrd.jdhelp.largedelivery.utils.ClazzHelper;
import com.jd.mrd.network_common.xutils.db.annotation.Column;
import com.jd.mrd.network_common.xutils.db.annotation.Table;

/**
 * @类描述：申请赔偿实体类
 */
@Table(name = "PS_Compensate")
public class PS_Compensate extends PS_Base {

    /**工单编号**/
    @Column(column = "orderId")
    private String orderId;

    /**商品名称**/
    @Column(column = "productname")
    private String productName;

    /**赔偿金额**/
    @Column(column = "compensateamount")
    private String compensateAmount;

    /**赔偿原因**/
    @Column(column = "compensatereason")
    private String compensateReason;

    /**配送员编号**/
    @Column(column = "operatorid")
    private String operatorid;

    /**分拣中心编号**/
    @Column(column = "siteid")
    private String siteId;

    /**备注**/
    @Column(column = "remark")
    private String remark;

    /**创建时间**/
    @Column(column = "createtime")
    private String createTime;

    /**更新时间**/
    @Column(column = "updatetime")
    private String updatetime;

    /**赔偿状态**/
    @Column(column = "compensatestatus")
    private String compensatestatus;

    //有效标志
    @Column(column = "yn")
    private String yn;

    //商品编号
    @Column(column = "productId")
    private String ProductId;

    //商品金额
    @Column(column = "price")
    private String Price;

    //申请赔偿原因 （详情）：商品质量问题
    @Column(column = "compenReasonDetail")
    private String CompenReasonDetail;

    /**
     * Quantity, psyid and uuid are stored as text like the other columns.
     */
    @Column(column = "quantity")
    private String Quantity;
    @Column(column = "psyid")
    private String psyid;
    @Column(column = "uuid")
    private String uuid;

    /**
     * These accessors use the lowercase name operatorid, unlike the other camel-case accessors.
     */
    public String getOperatorid() {
        return operatorid;
    }

    public void setOperatorid(String operatorid) {
        this.operatorid = operatorid;
    }

    /**
     * The no-argument constructor is also the one an annotation-driven database layer can use to
     * build instances, so setDefaultValue applies to loaded rows too.
     */
    public PS_Compensate() {
        ClazzHelper.setDefaultValue(this);
    }


    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public void setCompensateAmount(String compensateAmount) {
        this.compensateAmount = compensateAmount;
    }

    public String getCompensateAmount() {
        return compensateAmount;
    }

    public void setCompensateReason(String compensateReason) {
        this.compensateReason = compensateReason;
    }

    public String getCompensateReason() {
        return compensateReason;
    }

    /**
     * The parameter is named siteNo but is stored into the siteid column.
     */
    public void setSiteId(String siteNo) {
        this.siteId = siteNo;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }


    /**
     * Writes the same updatetime field as setUpdatetime below, so either spelling updates that one
     * column.
     */
    public void setUpdateTime(String updateTime) {
        this.updatetime = updateTime;
    }

    public String getUpdateTime() {
        return updatetime;
    }

    /**
     * Its setter, setCompensateStatus, appears further down and writes the same compensatestatus
     * field.
     */
    public String getCompensateStatus() {
        return compensatestatus;
    }

    public void setYn(String yn) {
        this.yn = yn;
    }

    public String getYn() {
        return yn;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getCompenReasonDetail() {
        return CompenReasonDetail;
    }

    public void setCompenReasonDetail(String compenReasonDetail) {
        CompenReasonDetail = compenReasonDetail;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    /**
     * Alias of setUpdateTime that changes the same field.
     */
    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setCompensateStatus(String compensatestatus) {
        this.compensatestatus = compensatestatus;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getPsyid() {
        return psyid;
    }

    public void setPsyid(String psyid) {
        this.psyid = psyid;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Stored in the uuid column as plain text.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
