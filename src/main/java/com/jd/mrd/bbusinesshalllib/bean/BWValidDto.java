/*
 * Serializable request that holds a business hall code and a client code. Both strings start as
 * null and are only set and read through plain accessors, which do not check their values.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 查询有效合同的请求
 */
public class BWValidDto implements Serializable {

    /**
     * A fixed serialization version, so that instances written earlier can still be read back
     * after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private String businessHallCode;
    private String clientCode;

    public String getBusinessHallCode() {
        return businessHallCode;
    }

    public void setBusinessHallCode(String businessHallCode) {
        this.businessHallCode = businessHallCode;
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

}
