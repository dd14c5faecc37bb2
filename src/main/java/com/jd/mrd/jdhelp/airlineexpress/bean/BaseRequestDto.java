/*
 * Base for airline request bodies that fills carrier code, operator code and operator name from
 * static getters in the field initializers, so each value is captured once, when the object is
 * constructed.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

import com.jd.mrd.jdhelp.airlineexpress.base.AirlineExpressCommonBase;
import com.jd.mrd.jdhelp.base.util.CommonBase;

import java.io.Serializable;

/**
 * 航空请求参数基类：带上当前登录的承运商和操作人（建对象时从本地存储读取）
 */
public class BaseRequestDto implements Serializable {

    // 承运商编码
    private String carrierCode = CommonBase.getCarrierCode();

    // 操作人编码
    private String operatorCode = AirlineExpressCommonBase.getAccountCode();

    // 操作人名称
    private String operatorName = AirlineExpressCommonBase.getAccountName();

    public String getCarrierCode() {
        return carrierCode;
    }

    /**
     * Setters let a caller override the captured values, and a later account change does not reach
     * an object that is already built.
     */
    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }
}
