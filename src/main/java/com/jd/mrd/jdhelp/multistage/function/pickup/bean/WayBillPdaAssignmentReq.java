/*
 * Holds one waybill record as a serializable bean: operator and site, customer contact, weight,
 * volume and money amounts, service flags, dates and order numbers, with one getter and one setter
 * per field and no other logic. Integer-coded flags are stored as primitive ints but exposed
 * through boxed Integer accessors. A fresh instance therefore reports 0 for every flag, "" for
 * every text field, and null for every amount and date until a setter runs.
 */
package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Implementing Serializable lets a whole instance be written with Java serialization, since each
 * field type used here (String, BigDecimal, Date, int) is serializable itself.
 */
public class WayBillPdaAssignmentReq implements Serializable {
    /**
     * Fixed version id: streams written under the same id stay readable after fields are added or
     * removed, so change it only when older serialized forms must be rejected.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Stored as an int though getId and setId use Integer, so an unset id reads back as 0, not
     * null.
     */
    private int id;//    主键
    /**
     * String fields start as "" so a caller reading an untouched bean gets empty text rather than
     * null, but any setter can still store null because none of them checks its argument.
     */
    private String operatorNo = "";//    操作人工号
    private String operatorName = "";//    操作人姓名
    private String siteNo = "";//    站点编号
    private String siteName = "";//    站点名称
    private String wayBillCode = "";//    订单号
    private String customerName = "";//    客户姓名
    private String customerTel = "";//    客户联系方式
    private String customerAddress = "";//    客户地址
    /**
     * The BigDecimal amounts have no default and stay null until set, so callers doing arithmetic
     * on them must check for null first.
     */
    private BigDecimal weight;//    重量
    private BigDecimal bulk;//    体积
    private BigDecimal totalMoney;//    总金额
    private BigDecimal shouldMoney;//    应收金额
    private BigDecimal receivedMoney;//    实收金额
    private String invoiceNo = "";//    发票号
    /**
     * goodsTotal is declared here, but its accessors sit near the end of the class, after those of
     * isActiveWhere.
     */
    private int goodsTotal;//    商品数量
    /**
     * The is* and *Type fields carry integer codes whose meanings are not defined in this class;
     * an unset one holds 0.
     */
    private int isInvoice;//    是否开具发票
    private int isInvoiceCopy;//    是否需要复印发票
    private int isPackage;//    是否过塑/防水袋
    private int isReport;//    是否反馈
    private int paymentType;//    付款方式
    private int stopType;//    叫停方式
    private String goodsName = "";//    货物名称
    private String goodsItems = "";//    货物明细
    private String sendPay = "";//    寄件人支付物流费标志
    private int isWorkday;//    工作日方式
    private int isContact;//    是否收货人联系方式服务
    private int isMulti;//    是否允许拆单
    /**
     * promiseDate, createTime and updateTime stay null until set, and their setters keep the
     * caller's own Date object, so a later change to that Date shows through this bean.
     */
    private Date promiseDate;//    承诺妥投时间
    private int isPriceProtection;//    价保服务
    private int wayBillType;//    运单类型
    private Date createTime;//    创建时间
    private Date updateTime;//    最后修改时间
    private int isActive;//    是否有效
    private String remark = "";//    备注
    private String oldOrderNo = "";//    旧单号
    private String newOrderNo = "";//    新订单号
    private int isActiveWhere;//    是否有效（查询条件用）
    private int seqFlag;//    开单运单号顺单标识

    /**
     * Auto-boxes the int field, so the result is never null.
     */
    public Integer getId() {
        return this.id;
    }

    /**
     * Auto-unboxes the argument, so passing null throws NullPointerException; the same holds for
     * every Integer setter in this class.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getOperatorNo() {
        return this.operatorNo;
    }

    public void setOperatorNo(String operatorNo) {
        this.operatorNo = operatorNo;
    }

    public String getOperatorName() {
        return this.operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getSiteNo() {
        return this.siteNo;
    }

    public void setSiteNo(String siteNo) {
        this.siteNo = siteNo;
    }

    public String getSiteName() {
        return this.siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getWayBillCode() {
        return this.wayBillCode;
    }

    public void setWayBillCode(String wayBillCode) {
        this.wayBillCode = wayBillCode;
    }

    public String getCustomerName() {
        return this.customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerTel() {
        return this.customerTel;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    public String getCustomerAddress() {
        return this.customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public BigDecimal getWeight() {
        return this.weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public BigDecimal getBulk() {
        return this.bulk;
    }

    public void setBulk(BigDecimal bulk) {
        this.bulk = bulk;
    }

    public BigDecimal getTotalMoney() {
        return this.totalMoney;
    }

    public void setTotalMoney(BigDecimal totalMoney) {
        this.totalMoney = totalMoney;
    }

    public BigDecimal getShouldMoney() {
        return this.shouldMoney;
    }

    public void setShouldMoney(BigDecimal shouldMoney) {
        this.shouldMoney = shouldMoney;
    }

    public BigDecimal getReceivedMoney() {
        return this.receivedMoney;
    }

    public void setReceivedMoney(BigDecimal receivedMoney) {
        this.receivedMoney = receivedMoney;
    }

    public String getInvoiceNo() {
        return this.invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    /**
     * Like getId, each Integer getter boxes a primitive and returns 0 for a flag that was never
     * set.
     */
    public Integer getIsInvoice() {
        return this.isInvoice;
    }

    public void setIsInvoice(Integer isInvoice) {
        this.isInvoice = isInvoice;
    }

    public Integer getIsInvoiceCopy() {
        return this.isInvoiceCopy;
    }

    public void setIsInvoiceCopy(Integer isInvoiceCopy) {
        this.isInvoiceCopy = isInvoiceCopy;
    }

    public Integer getIsPackage() {
        return this.isPackage;
    }

    public void setIsPackage(Integer isPackage) {
        this.isPackage = isPackage;
    }

    public Integer getIsReport() {
        return this.isReport;
    }

    public void setIsReport(Integer isReport) {
        this.isReport = isReport;
    }

    public Integer getPaymentType() {
        return this.paymentType;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public Integer getStopType() {
        return this.stopType;
    }

    public void setStopType(Integer stopType) {
        this.stopType = stopType;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsItems() {
        return this.goodsItems;
    }

    public void setGoodsItems(String goodsItems) {
        this.goodsItems = goodsItems;
    }

    public String getSendPay() {
        return this.sendPay;
    }

    public void setSendPay(String sendPay) {
        this.sendPay = sendPay;
    }

    public Integer getIsWorkday() {
        return this.isWorkday;
    }

    public void setIsWorkday(Integer isWorkday) {
        this.isWorkday = isWorkday;
    }

    public Integer getIsContact() {
        return this.isContact;
    }

    public void setIsContact(Integer isContact) {
        this.isContact = isContact;
    }

    public Integer getIsMulti() {
        return this.isMulti;
    }

    public void setIsMulti(Integer isMulti) {
        this.isMulti = isMulti;
    }

    public Date getPromiseDate() {
        return this.promiseDate;
    }

    public void setPromiseDate(Date promiseDate) {
        this.promiseDate = promiseDate;
    }

    public Integer getIsPriceProtection() {
        return this.isPriceProtection;
    }

    public void setIsPriceProtection(Integer isPriceProtection) {
        this.isPriceProtection = isPriceProtection;
    }

    public Integer getWayBillType() {
        return this.wayBillType;
    }

    public void setWayBillType(Integer wayBillType) {
        this.wayBillType = wayBillType;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getIsActive() {
        return this.isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOldOrderNo() {
        return this.oldOrderNo;
    }

    public void setOldOrderNo(String oldOrderNo) {
        this.oldOrderNo = oldOrderNo;
    }

    public String getNewOrderNo() {
        return this.newOrderNo;
    }

    public void setNewOrderNo(String newOrderNo) {
        this.newOrderNo = newOrderNo;
    }

    public Integer getIsActiveWhere() {
        return this.isActiveWhere;
    }

    public void setIsActiveWhere(Integer isActiveWhere) {
        this.isActiveWhere = isActiveWhere;
    }

    public Integer getGoodsTotal() {
        return this.goodsTotal;
    }

    public void setGoodsTotal(Integer goodsTotal) {
        this.goodsTotal = goodsTotal;
    }

    public Integer getSeqFlag() {
        return this.seqFlag;
    }

    /**
     * As with setId, null throws on unboxing, and any int value, negative included, is stored
     * without a range check.
     */
    public void setSeqFlag(Integer seqFlag) {
        this.seqFlag = seqFlag;
    }
}
