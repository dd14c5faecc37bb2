/*
 * Holds the departure record for one rail cargo bill: bill code, combined order number, train
 * number, departure time, remark, weighing flag and departing user code. Fields start null through
 * the no-argument constructor and pass through getters and setters unchanged.
 */
package com.jd.mrd.jdhelp.railwayexpress.bean;

import java.util.Date;

public class RailDepartInfoDto {

    private String transbillCode; // String 铁路货号

    private String tplBillCode; // String 拼单号

    private String trainNumber; // String 车次

    /**
     * The setter stores the given Date object itself, so later changes to that object show here.
     * Its parameter is named trainDate, but it fills vehicleDate.
     */
    private Date vehicleDate; // Date 发车时间

    private String departRemark; // String 发车备注

    /**
     * Only 1 and 2 are described; any other Integer is stored unchanged.
     */
    private Integer carrierType; // Integer 拍过磅置1，未拍过磅置2

    private String departUserCode; // String 发件人

    public RailDepartInfoDto() {
    }

    public String getTransbillCode() {
        return transbillCode;
    }

    public void setTransbillCode(String transbillCode) {
        this.transbillCode = transbillCode;
    }

    public String getTplBillCode() {
        return tplBillCode;
    }

    public void setTplBillCode(String tplBillCode) {
        this.tplBillCode = tplBillCode;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    public Date getVehicleDate() {
        return vehicleDate;
    }

    public void setVehicleDate(Date trainDate) {
        this.vehicleDate = trainDate;
    }

    public String getDepartRemark() {
        return departRemark;
    }

    public void setDepartRemark(String departRemark) {
        this.departRemark = departRemark;
    }

    public Integer getCarrierType() {
        return carrierType;
    }

    public void setCarrierType(Integer carrierType) {
        this.carrierType = carrierType;
    }

    public String getDepartUserCode() {
        return departUserCode;
    }

    public void setDepartUserCode(String departUserCode) {
        this.departUserCode = departUserCode;
    }
}
