/*
 * Serializable pair of a contract code and a client code. The plain getters and setters store and
 * return the given strings unchanged, null included.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 有效合同
 */
public class BWValidParamDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String contractCode;
    private String clientCode;

    public String getContractCode() {
        return contractCode;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

}
