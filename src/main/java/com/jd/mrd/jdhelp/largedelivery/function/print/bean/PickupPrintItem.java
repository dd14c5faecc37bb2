/*
 * Holds everything for one package label: package identity and size, route codes and the node
 * list, the delivery date, special tags, receiver and sender contacts, reference order numbers and
 * notes. Every field except nodeList is a nullable string, so numbers such as volume and weight
 * arrive as text for callers to print or parse. The class only stores values; it does no
 * formatting or validation.
 */
package com.jd.mrd.jdhelp.largedelivery.function.print.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一个包裹的面单打印内容
 */
public class PickupPrintItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Package number this label belongs to; nothing here checks that it is present or unique.
     */
    private String packageNo;

    private String packageName;

    /**
     * 体积，单位立方米
     */
    private String packageVolume;

    /**
     * 重量，单位千克
     */
    private String packageWeight;

    /**
     * Kept as text, so any leading zeros in the code survive unchanged.
     */
    private String roadNo;

    private String siteShortName;

    private String logisticsShortName;

    /**
     * Preformatted date text; this class does no parsing or time zone conversion.
     */
    private String predictDeliverDate;

    /**
     * 特殊标记，逗号分隔
     */
    private String spicalTag;

    /**
     * Route nodes in the order they were set, since a List keeps that order; the field is null
     * until set.
     */
    private List<WaybillPackageTagNodeItemDTO> nodeList;

    /**
     * Receiver block; the from fields below hold the sender, with fromTel as a second number next
     * to fromMobile.
     */
    private String toName;

    private String toMobile;

    private String toAddress;

    /**
     * Amount to collect, as text; unlike the payment beans, no unit is stated for it here.
     */
    private String receivableNum;

    private String fromName;

    private String fromMobile;

    private String fromTel;

    /**
     * origWaybillNo and eclpOrderNo are stored independently of packageNo, and nothing here ties
     * them together.
     */
    private String origWaybillNo;

    private String eclpOrderNo;

    private String customServicePhone;

    /**
     * Product identifier as text; remark below is free text with no length limit in this class.
     */
    private String goodsId;

    private String remark;

    public String getPackageNo() {
        return packageNo;
    }

    public void setPackageNo(String packageNo) {
        this.packageNo = packageNo;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageVolume() {
        return packageVolume;
    }

    public void setPackageVolume(String packageVolume) {
        this.packageVolume = packageVolume;
    }

    public String getPackageWeight() {
        return packageWeight;
    }

    public void setPackageWeight(String packageWeight) {
        this.packageWeight = packageWeight;
    }

    public String getRoadNo() {
        return roadNo;
    }

    public void setRoadNo(String roadNo) {
        this.roadNo = roadNo;
    }

    public String getSiteShortName() {
        return siteShortName;
    }

    public void setSiteShortName(String siteShortName) {
        this.siteShortName = siteShortName;
    }

    public String getLogisticsShortName() {
        return logisticsShortName;
    }

    public void setLogisticsShortName(String logisticsShortName) {
        this.logisticsShortName = logisticsShortName;
    }

    public String getPredictDeliverDate() {
        return predictDeliverDate;
    }

    public void setPredictDeliverDate(String predictDeliverDate) {
        this.predictDeliverDate = predictDeliverDate;
    }

    public String getSpicalTag() {
        return spicalTag;
    }

    public void setSpicalTag(String spicalTag) {
        this.spicalTag = spicalTag;
    }

    public List<WaybillPackageTagNodeItemDTO> getNodeList() {
        return nodeList;
    }

    public void setNodeList(List<WaybillPackageTagNodeItemDTO> nodeList) {
        this.nodeList = nodeList;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getToMobile() {
        return toMobile;
    }

    public void setToMobile(String toMobile) {
        this.toMobile = toMobile;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getReceivableNum() {
        return receivableNum;
    }

    public void setReceivableNum(String receivableNum) {
        this.receivableNum = receivableNum;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getFromMobile() {
        return fromMobile;
    }

    public void setFromMobile(String fromMobile) {
        this.fromMobile = fromMobile;
    }

    public String getFromTel() {
        return fromTel;
    }

    public void setFromTel(String fromTel) {
        this.fromTel = fromTel;
    }

    public String getOrigWaybillNo() {
        return origWaybillNo;
    }

    public void setOrigWaybillNo(String origWaybillNo) {
        this.origWaybillNo = origWaybillNo;
    }

    public String getEclpOrderNo() {
        return eclpOrderNo;
    }

    public void setEclpOrderNo(String eclpOrderNo) {
        this.eclpOrderNo = eclpOrderNo;
    }

    public String getCustomServicePhone() {
        return customServicePhone;
    }

    public void setCustomServicePhone(String customServicePhone) {
        this.customServicePhone = customServicePhone;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
