/*
 * Collects the values uploaded when an abnormal event is reported against a transport bill. These
 * are who reported it and when, the flight date, up to four photo URLs, and the bill's code, type
 * and transport way. They also include the bill's begin and end nodes and the abnormal process,
 * type, reason, result and description. Only the operator code is filled automatically, and the
 * caller sets every other field through its setter. The class adds only plain accessors on top of
 * BaseRequestDto.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

import com.jd.mrd.jdhelp.airlineexpress.base.AirlineExpressCommonBase;

/**异常进出港上传参数*/
public class EcpTransbillAbnormalParam extends BaseRequestDto{


    //操作人id
    private String carrierDriverCode = AirlineExpressCommonBase.getAccountCode();

    //异常发生时间长整型
    private long abnormalTime;

    /**
     * Returns the account code captured when this object was built, unless it has since been
     * replaced through the setter.
     */
    public String getCarrierDriverCode() {
        return carrierDriverCode;
    }

    /**
     * Overrides the value taken from AirlineExpressCommonBase.getAccountCode() at construction. A
     * later change of account does not update an instance that already exists.
     */
    public void setCarrierDriverCode(String carrierDriverCode) {
        this.carrierDriverCode = carrierDriverCode;
    }

    /** 航班日期及上传的照片地址*/
    private String flightDate;
    /**
     * The photo URL slots are independent and may stay null, and nothing requires them to be
     * filled in order.
     */
    private String     photo1Url;
    private String     photo2Url;
    private String     photo3Url;
    private String     photo4Url;
    private String     transbillCode;
    /**
     * billType and transportWay are boxed codes that stay null until they are set.
     */
    private Integer     billType;
    private Integer      transportWay;
    private String beginNodeCode;
    private String endNodeCode;

    /**
     * A primitive long, so an unset time reads 0 rather than null.
     */
    public long getAbnormalTime() {
        return abnormalTime;
    }

    public void setAbnormalTime(long abnormalTime) {
        this.abnormalTime = abnormalTime;
    }

    public String getPhoto1Url() {
        return photo1Url;
    }

    public void setPhoto1Url(String photo1Url) {
        this.photo1Url = photo1Url;
    }

    public String getPhoto2Url() {
        return photo2Url;
    }

    public void setPhoto2Url(String photo2Url) {
        this.photo2Url = photo2Url;
    }

    public String getPhoto3Url() {
        return photo3Url;
    }

    public void setPhoto3Url(String photo3Url) {
        this.photo3Url = photo3Url;
    }

    public String getPhoto4Url() {
        return photo4Url;
    }

    public void setPhoto4Url(String photo4Url) {
        this.photo4Url = photo4Url;
    }

    public String getTransbillCode() {
        return transbillCode;
    }

    public void setTransbillCode(String transbillCode) {
        this.transbillCode = transbillCode;
    }

    public Integer getBillType() {
        return billType;
    }

    public void setBillType(Integer billType) {
        this.billType = billType;
    }

    public Integer getTransportWay() {
        return transportWay;
    }

    public void setTransportWay(Integer transportWay) {
        this.transportWay = transportWay;
    }

    /**
     * The abnormal fields these accessors use are declared further down; Java lets methods use
     * fields declared later in the class.
     */
    public Integer getAbnormalProcess() {
        return abnormalProcess;
    }

    public void setAbnormalProcess(Integer abnormalProcess) {
        this.abnormalProcess = abnormalProcess;
    }

    public Integer getAbnormalType() {
        return abnormalType;
    }

    public void setAbnormalType(Integer abnormalType) {
        this.abnormalType = abnormalType;
    }

    public Integer getAbnormalReason() {
        return abnormalReason;
    }

    public void setAbnormalReason(Integer abnormalReason) {
        this.abnormalReason = abnormalReason;
    }

    public Integer getAbnormalResult() {
        return abnormalResult;
    }

    public void setAbnormalResult(Integer abnormalResult) {
        this.abnormalResult = abnormalResult;
    }

    public String getAbnormalDesc() {
        return abnormalDesc;
    }

    public void setAbnormalDesc(String abnormalDesc) {
        this.abnormalDesc = abnormalDesc;
    }

    //异常处理状态
    private Integer     abnormalProcess;

    //异常类型
    private Integer     abnormalType;

    //异常原因
    private Integer     abnormalReason;

    //异常处理结果
    private Integer     abnormalResult;

    //异常描述
    private String abnormalDesc;

    //航班的起始网点编码
    public String getBeginNodeCode() {
        return beginNodeCode;
    }

    public void setBeginNodeCode(String beginNodeCode) {
        this.beginNodeCode = beginNodeCode;
    }

    public String getEndNodeCode() {
        return endNodeCode;
    }

    public void setEndNodeCode(String endNodeCode) {
        this.endNodeCode = endNodeCode;
    }

    /**
     * The flight date is kept as a plain String, and no format is parsed or checked here.
     */
    public String getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }


}
