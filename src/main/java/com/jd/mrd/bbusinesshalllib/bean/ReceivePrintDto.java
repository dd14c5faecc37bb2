/*
 * Holds what is needed to print a pickup slip: the carrier's code, type and name, a page size, the
 * waybill codes covered, package, weight and volume totals, a receive time and per-waybill detail
 * records. It is a plain Serializable bean, and each field is read and written only through its
 * getter and setter. Nothing here derives the totals or the code list from receiveTransbillDtos,
 * so they hold exactly what the caller set.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 揽收单打印信息
 */
public class ReceivePrintDto implements Serializable {

    /**
     * Fixed version id, so Java serialization accepts instances across builds while field changes
     * stay compatible; changing it makes instances already serialized unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String carrierUserCode;
    private int carrierType;
    private String carrierUserName;
    /**
     * Stored as given; this class does no paging of its own.
     */
    private int pageSize;
    /**
     * The setter stores the caller's list object itself and the getter returns that same object,
     * so changes made through either side show up in this DTO.
     */
    private List<String> transbillCodes;
    private int packageAmountTotal;
    private double weightTotal;
    private double volumeTotal;
    /**
     * Date is mutable and is kept by reference, like the lists.
     */
    private Date receiveTime;
    private List<ReceiveTransbillDto> receiveTransbillDtos;

    public String getCarrierUserCode() {
        return carrierUserCode;
    }

    public void setCarrierUserCode(String carrierUserCode) {
        this.carrierUserCode = carrierUserCode;
    }

    public int getCarrierType() {
        return carrierType;
    }

    public void setCarrierType(int carrierType) {
        this.carrierType = carrierType;
    }

    public String getCarrierUserName() {
        return carrierUserName;
    }

    public void setCarrierUserName(String carrierUserName) {
        this.carrierUserName = carrierUserName;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<String> getTransbillCodes() {
        return transbillCodes;
    }

    public void setTransbillCodes(List<String> transbillCodes) {
        this.transbillCodes = transbillCodes;
    }

    public int getPackageAmountTotal() {
        return packageAmountTotal;
    }

    public void setPackageAmountTotal(int packageAmountTotal) {
        this.packageAmountTotal = packageAmountTotal;
    }

    public double getWeightTotal() {
        return weightTotal;
    }

    public void setWeightTotal(double weightTotal) {
        this.weightTotal = weightTotal;
    }

    public double getVolumeTotal() {
        return volumeTotal;
    }

    public void setVolumeTotal(double volumeTotal) {
        this.volumeTotal = volumeTotal;
    }

    public Date getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(Date receiveTime) {
        this.receiveTime = receiveTime;
    }

    public List<ReceiveTransbillDto> getReceiveTransbillDtos() {
        return receiveTransbillDtos;
    }

    public void setReceiveTransbillDtos(List<ReceiveTransbillDto> receiveTransbillDtos) {
        this.receiveTransbillDtos = receiveTransbillDtos;
    }

}
