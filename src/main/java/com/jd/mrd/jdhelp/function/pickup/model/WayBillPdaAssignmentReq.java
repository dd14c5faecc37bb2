/*
 * Holds one waybill assignment record as a plain serializable bean with no logic of its own. Each
 * field is read and written only through its getter and setter pair, and nothing validates one
 * field or links it to another. Text fields start as empty strings, the money, weight, bulk and
 * date fields start as null, and every whole-number field is a primitive int that starts at 0. The
 * int fields are exposed through Integer accessors, so values are boxed when read and unboxed when
 * written.
 */
package com.jd.mrd.jdhelp.function.pickup.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class WayBillPdaAssignmentReq implements Serializable {
    /**
     * Fixing serialVersionUID at 1 lets streams written before compatible changes, such as adding
     * or removing a field, still deserialize; changing a field's type still breaks them.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id is a primitive, so a record that was never given an id reports 0, and that 0 cannot be
     * told apart from an id of 0 that was set on purpose.
     */
    private int id;

    /**
     * Text fields start as "" rather than null, but the setters store whatever they are given, so
     * a getter can still return null after its setter was called with null.
     */
    private String operatorNo = "";

    private String operatorName = "";

    private String siteNo = "";

    private String siteName = "";

    private int wayBillType;

    private String wayBillCode = "";

    private String customerName = "";

    private String customerTel = "";

    private String customerAddress = "";

    /**
     * Dates are stored by reference, not copied, so changing a Date object after passing it to
     * setCreateTime or setUpdateTime also changes what this record holds.
     */
    private Date createTime;

    private Date updateTime;

    private int paymentType;

    private int isInvoice;

    private int isContact;

    private int isPriceProtection;

    private String invoiceNo = "";

    /**
     * Unlike the text fields, the BigDecimal fields start as null, so totalMoney, receivedMoney,
     * shouldMoney, weight and bulk need a null check before any arithmetic.
     */
    private BigDecimal totalMoney;

    private BigDecimal receivedMoney;

    private String goodsName = "";

    private String goodsItems = "";

    private int goodsTotal;

    private String sendPay = "";

    private int isInvoiceCopy;

    private BigDecimal weight;

    private BigDecimal bulk;

    /**
     * isActive, isActiveWhere and the other is-prefixed fields, like every int here, accept any
     * int value; nothing limits them to 0 or 1.
     */
    private int isActive;

    private int isMulti;

    private String oldOrderNo = "";

    private String newOrderNo = "";

    private Date promiseDate;

    private int isReport;

    private int seqFlag;

    private String remark = "";

    private int isActiveWhere;

    private BigDecimal shouldMoney;

    private int stopType;

    private int isWorkday;

    private int isPackage;

    /**
     * Because the int is boxed here, this getter and every other Integer getter in the class
     * return 0, never null, for a field that was not set.
     */
    public Integer getIsWorkday() {
        return this.isWorkday;
    }

    /**
     * The Integer argument is unboxed on assignment, so passing null throws a NullPointerException
     * and the field keeps its old value; the same holds for every Integer setter here.
     */
    public void setIsWorkday(Integer isWorkday) {
        this.isWorkday = isWorkday;
    }

    public Integer getIsPackage() {
        return this.isPackage;
    }

    public void setIsPackage(Integer isPackage) {
        this.isPackage = isPackage;
    }

    public BigDecimal getBulk() {
        return this.bulk;
    }

    public void setBulk(BigDecimal bulk) {
        this.bulk = bulk;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getCustomerAddress() {
        return this.customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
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

    public String getGoodsItems() {
        return this.goodsItems;
    }

    public void setGoodsItems(String goodsItems) {
        this.goodsItems = goodsItems;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public Integer getGoodsTotal() {
        return this.goodsTotal;
    }

    public void setGoodsTotal(Integer goodsTotal) {
        this.goodsTotal = goodsTotal;
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getInvoiceNo() {
        return this.invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public Integer getIsActive() {
        return this.isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public Integer getIsActiveWhere() {
        return this.isActiveWhere;
    }

    public void setIsActiveWhere(Integer isActiveWhere) {
        this.isActiveWhere = isActiveWhere;
    }

    public Integer getIsContact() {
        return this.isContact;
    }

    public void setIsContact(Integer isContact) {
        this.isContact = isContact;
    }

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

    public Integer getIsMulti() {
        return this.isMulti;
    }

    public void setIsMulti(Integer isMulti) {
        this.isMulti = isMulti;
    }

    public Integer getIsPriceProtection() {
        return this.isPriceProtection;
    }

    public void setIsPriceProtection(Integer isPriceProtection) {
        this.isPriceProtection = isPriceProtection;
    }

    public Integer getIsReport() {
        return this.isReport;
    }

    public void setIsReport(Integer isReport) {
        this.isReport = isReport;
    }

    public String getNewOrderNo() {
        return this.newOrderNo;
    }

    public void setNewOrderNo(String newOrderNo) {
        this.newOrderNo = newOrderNo;
    }

    public String getOldOrderNo() {
        return this.oldOrderNo;
    }

    public void setOldOrderNo(String oldOrderNo) {
        this.oldOrderNo = oldOrderNo;
    }

    public String getOperatorName() {
        return this.operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorNo() {
        return this.operatorNo;
    }

    public void setOperatorNo(String operatorNo) {
        this.operatorNo = operatorNo;
    }

    public Integer getPaymentType() {
        return this.paymentType;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public Date getPromiseDate() {
        return this.promiseDate;
    }

    public void setPromiseDate(Date promiseDate) {
        this.promiseDate = promiseDate;
    }

    public BigDecimal getReceivedMoney() {
        return this.receivedMoney;
    }

    public void setReceivedMoney(BigDecimal receivedMoney) {
        this.receivedMoney = receivedMoney;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSendPay() {
        return this.sendPay;
    }

    public void setSendPay(String sendPay) {
        this.sendPay = sendPay;
    }

    public Integer getSeqFlag() {
        return this.seqFlag;
    }

    public void setSeqFlag(Integer seqFlag) {
        this.seqFlag = seqFlag;
    }

    public BigDecimal getShouldMoney() {
        return this.shouldMoney;
    }

    public void setShouldMoney(BigDecimal shouldMoney) {
        this.shouldMoney = shouldMoney;
    }

    public String getSiteName() {
        return this.siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteNo() {
        return this.siteNo;
    }

    public void setSiteNo(String siteNo) {
        this.siteNo = siteNo;
    }

    public Integer getStopType() {
        return this.stopType;
    }

    public void setStopType(Integer stopType) {
        this.stopType = stopType;
    }

    public BigDecimal getTotalMoney() {
        return this.totalMoney;
    }

    public void setTotalMoney(BigDecimal totalMoney) {
        this.totalMoney = totalMoney;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * wayBillCode is only a stored string; nothing here checks its format or that it is non-empty.
     */
    public String getWayBillCode() {
        return this.wayBillCode;
    }

    public void setWayBillCode(String wayBillCode) {
        this.wayBillCode = wayBillCode;
    }

    public Integer getWayBillType() {
        return this.wayBillType;
    }

    public void setWayBillType(Integer wayBillType) {
        this.wayBillType = wayBillType;
    }

    public BigDecimal getWeight() {
        return this.weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }
}
