/*
 * A serializable set of strings for one printed waybill, plus a list of PrintPackage entries.
 * Every field is read and written through a plain getter and setter with no formatting, defaults
 * or checks. Values therefore reach the printout exactly as the producer filled them in, and any
 * that are never set stay null.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * B网面单打印信息
 */
public class BNetPrintDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Nothing here requires waybillCode or busiOrderCode to be present, or links the other fields
     * to them beyond sharing this object.
     */
    private String waybillCode;
    /**
     * Held as ready-made text; the class keeps no numeric weight it could be derived from.
     */
    private String weightFlagText;
    /**
     * The accessors keep this field's lowercase first letter (getjZDFlag, setjZDFlag) instead of
     * capitalising it. Renaming them changes the property name seen by any mapper that reads
     * accessors.
     */
    private String jZDFlag;
    /**
     * The origin and destination sides mirror each other: DmsName, CrossCode and TabletrolleyCode
     * each exist once per side.
     */
    private String originalDmsName;
    private String originalCrossCode;
    private String originalTabletrolleyCode;
    private String destinationDmsName;
    private String specialMark;
    private String destinationCrossCode;
    private String destinationTabletrolleyCode;
    private String printSiteName;
    private String backupSiteName;
    private String roadCode;
    private String printAddress;
    private String customerName;
    /**
     * Each phone number is held as two separate parts, first and last. This class never joins
     * them, so whoever prints decides how they are laid out.
     */
    private String mobileFirst;
    private String mobileLast;
    private String telFirst;
    private String telLast;
    private String specialRequirement;
    /**
     * Eight fixed slots rather than a list. A route with fewer nodes leaves the later slots null,
     * and a route with more than eight nodes cannot be held in full.
     */
    private String routerNode1;
    private String routerNode2;
    private String routerNode3;
    private String routerNode4;
    private String routerNode5;
    private String routerNode6;
    private String routerNode7;
    private String routerNode8;
    /**
     * The only collection field. It is stored and returned as the same List, so changes made
     * through either side are shared.
     */
    private List<PrintPackage> packList;
    /**
     * Amounts are held as text that is already formatted, so no arithmetic can be done on them
     * here.
     */
    private String freightText;
    private String goodsPaymentText;
    private String busiOrderCode;
    private String deliveryMethod;
    private String remark;

    public String getWaybillCode() {
        return waybillCode;
    }

    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }

    public String getWeightFlagText() {
        return weightFlagText;
    }

    public void setWeightFlagText(String weightFlagText) {
        this.weightFlagText = weightFlagText;
    }

    public String getjZDFlag() {
        return jZDFlag;
    }

    public void setjZDFlag(String jZDFlag) {
        this.jZDFlag = jZDFlag;
    }

    public String getOriginalDmsName() {
        return originalDmsName;
    }

    public void setOriginalDmsName(String originalDmsName) {
        this.originalDmsName = originalDmsName;
    }

    public String getOriginalCrossCode() {
        return originalCrossCode;
    }

    public void setOriginalCrossCode(String originalCrossCode) {
        this.originalCrossCode = originalCrossCode;
    }

    public String getOriginalTabletrolleyCode() {
        return originalTabletrolleyCode;
    }

    public void setOriginalTabletrolleyCode(String originalTabletrolleyCode) {
        this.originalTabletrolleyCode = originalTabletrolleyCode;
    }

    public String getDestinationDmsName() {
        return destinationDmsName;
    }

    public void setDestinationDmsName(String destinationDmsName) {
        this.destinationDmsName = destinationDmsName;
    }

    public String getSpecialMark() {
        return specialMark;
    }

    public void setSpecialMark(String specialMark) {
        this.specialMark = specialMark;
    }

    public String getDestinationCrossCode() {
        return destinationCrossCode;
    }

    public void setDestinationCrossCode(String destinationCrossCode) {
        this.destinationCrossCode = destinationCrossCode;
    }

    public String getDestinationTabletrolleyCode() {
        return destinationTabletrolleyCode;
    }

    public void setDestinationTabletrolleyCode(String destinationTabletrolleyCode) {
        this.destinationTabletrolleyCode = destinationTabletrolleyCode;
    }

    public String getPrintSiteName() {
        return printSiteName;
    }

    public void setPrintSiteName(String printSiteName) {
        this.printSiteName = printSiteName;
    }

    public String getBackupSiteName() {
        return backupSiteName;
    }

    public void setBackupSiteName(String backupSiteName) {
        this.backupSiteName = backupSiteName;
    }

    public String getRoadCode() {
        return roadCode;
    }

    public void setRoadCode(String roadCode) {
        this.roadCode = roadCode;
    }

    public String getPrintAddress() {
        return printAddress;
    }

    public void setPrintAddress(String printAddress) {
        this.printAddress = printAddress;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getMobileFirst() {
        return mobileFirst;
    }

    public void setMobileFirst(String mobileFirst) {
        this.mobileFirst = mobileFirst;
    }

    public String getMobileLast() {
        return mobileLast;
    }

    public void setMobileLast(String mobileLast) {
        this.mobileLast = mobileLast;
    }

    public String getTelFirst() {
        return telFirst;
    }

    public void setTelFirst(String telFirst) {
        this.telFirst = telFirst;
    }

    public String getTelLast() {
        return telLast;
    }

    public void setTelLast(String telLast) {
        this.telLast = telLast;
    }

    public String getSpecialRequirement() {
        return specialRequirement;
    }

    public void setSpecialRequirement(String specialRequirement) {
        this.specialRequirement = specialRequirement;
    }

    public String getRouterNode1() {
        return routerNode1;
    }

    public void setRouterNode1(String routerNode1) {
        this.routerNode1 = routerNode1;
    }

    public String getRouterNode2() {
        return routerNode2;
    }

    public void setRouterNode2(String routerNode2) {
        this.routerNode2 = routerNode2;
    }

    public String getRouterNode3() {
        return routerNode3;
    }

    public void setRouterNode3(String routerNode3) {
        this.routerNode3 = routerNode3;
    }

    public String getRouterNode4() {
        return routerNode4;
    }

    public void setRouterNode4(String routerNode4) {
        this.routerNode4 = routerNode4;
    }

    public String getRouterNode5() {
        return routerNode5;
    }

    public void setRouterNode5(String routerNode5) {
        this.routerNode5 = routerNode5;
    }

    public String getRouterNode6() {
        return routerNode6;
    }

    public void setRouterNode6(String routerNode6) {
        this.routerNode6 = routerNode6;
    }

    public String getRouterNode7() {
        return routerNode7;
    }

    public void setRouterNode7(String routerNode7) {
        this.routerNode7 = routerNode7;
    }

    public String getRouterNode8() {
        return routerNode8;
    }

    public void setRouterNode8(String routerNode8) {
        this.routerNode8 = routerNode8;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<PrintPackage> getPackList() {
        return packList;
    }

    public void setPackList(List<PrintPackage> packList) {
        this.packList = packList;
    }

    public String getFreightText() {
        return freightText;
    }

    public void setFreightText(String freightText) {
        this.freightText = freightText;
    }

    public String getGoodsPaymentText() {
        return goodsPaymentText;
    }

    public void setGoodsPaymentText(String goodsPaymentText) {
        this.goodsPaymentText = goodsPaymentText;
    }

    public String getBusiOrderCode() {
        return busiOrderCode;
    }

    public void setBusiOrderCode(String busiOrderCode) {
        this.busiOrderCode = busiOrderCode;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
