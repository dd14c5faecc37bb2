/*
 * Plain data holder for a waybill's front-face print: sender and receiver details, goods, package
 * count, weight, volume, payment, route and branch text, plus two lists of related orders. Every
 * field is read and written only through its getter and setter, with no validation, defaults or
 * derived values, so nulls pass through unchanged. Numeric quantities are kept as strings, so
 * parsing and formatting belong to whoever fills or reads the object. Nothing links the two order
 * lists; callers keep them consistent.
 */
package com.jd.mrd.bbusinesshalllib.print;

import java.util.List;

/**
 * 打印正面
 */
public class TransbillPrintFace {
    /**
     * Waybill code identifying the shipment this face belongs to.
     */
    private String transbillCode;
    private String sender;//托运人会员名称
    private String receiver;//收货人会员名称
    private String senderAddress;//托运人地址
    private String receiverAddress;//收货人地址
    private String senderPhone;//托运人电话
    private String receiverPhone;//收货人电话
    private String goodsName;//托运品名
    /**
     * Stored as text rather than a number, so any string, including an empty one, is accepted.
     */
    private String packageCount;//件数
    /**
     * Text, unlike the double weight held per order in TransbillOrderInfo.
     */
    private String weight;//重量
    private String volume;//体积
    private String payType;//付款方式
    private String payMode;//结算方式
    private String remark;//备注
    private String carrier;//承运商
    private String site;//始发地-目的地
    private String routeCode;//线路码
    private String printDate;//打印时间
    private String branchName;//营业部名称
    private String carrierUser;//承运人
    /**
     * Per-order entries with number and weight.
     */
    private List<TransbillOrderInfo> orderInfos;//订单信息列表
    /**
     * Bare order numbers kept separately from orderInfos; neither list is derived from the other.
     */
    private List<String> orderNos;

    public String getTransbillCode() {
        return transbillCode;
    }

    public void setTransbillCode(String transbillCode) {
        this.transbillCode = transbillCode;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPackageCount() {
        return packageCount;
    }

    public void setPackageCount(String packageCount) {
        this.packageCount = packageCount;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Accepts any string; no parsing or unit check happens here.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getPrintDate() {
        return printDate;
    }

    public void setPrintDate(String printDate) {
        this.printDate = printDate;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public List<TransbillOrderInfo> getOrderInfos() {
        return orderInfos;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show up through
     * getOrderInfos.
     */
    public void setOrderInfos(List<TransbillOrderInfo> orderInfos) {
        this.orderInfos = orderInfos;
    }

    public List<String> getOrderNos() {
        return orderNos;
    }

    /**
     * Stores the given reference, so the caller and this object share one list.
     */
    public void setOrderNos(List<String> orderNos) {
        this.orderNos = orderNos;
    }

    public String getCarrierUser() {
        return carrierUser;
    }

    public void setCarrierUser(String carrierUser) {
        // Assigned as given; the carrier user name may be null.
        this.carrierUser = carrierUser;
    }
}
