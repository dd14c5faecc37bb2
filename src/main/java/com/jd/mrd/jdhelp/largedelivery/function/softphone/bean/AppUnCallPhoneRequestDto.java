package com.jd.mrd.jdhelp.largedelivery.function.softphone.bean;

/**
 * Request sent with a callId. Only busType has a default.
 */
public class AppUnCallPhoneRequestDto extends RechargeRequestDto{

    /**
     * 请求流水号
     */
    private String clientSerialId;

    private String callId;

    /**
     * 业务类型，默认为1
     */
    private String busType = "1";


    public String getClientSerialId() {
        return clientSerialId;
    }

    public void setClientSerialId(String clientSerialId) {
        this.clientSerialId = clientSerialId;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }
}
