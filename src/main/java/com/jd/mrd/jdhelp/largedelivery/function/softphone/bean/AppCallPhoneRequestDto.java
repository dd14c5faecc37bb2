package com.jd.mrd.jdhelp.largedelivery.function.softphone.bean;

public class AppCallPhoneRequestDto extends RechargeRequestDto {

    private String clientSerialId;

    private String waybillNumber;

    private String callerNumber;

    /**
     * Defaults to the string "1", so a request built without setIsRecord still sends that value.
     * It is a String, not a boolean.
     */
    private String isRecord = "1";

    private String calledNumber;

    public String getClientSerialId() {
        return clientSerialId;
    }

    public void setClientSerialId(String clientSerialId) {
        this.clientSerialId = clientSerialId;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public String getCallerNumber() {
        return callerNumber;
    }

    public void setCallerNumber(String callerNumber) {
        this.callerNumber = callerNumber;
    }

    public String getIsRecord() {
        return isRecord;
    }

    public void setIsRecord(String isRecord) {
        this.isRecord = isRecord;
    }

    public String getCalledNumber() {
        return calledNumber;
    }

    public void setCalledNumber(String calledNumber) {
        this.calledNumber = calledNumber;
    }
}
