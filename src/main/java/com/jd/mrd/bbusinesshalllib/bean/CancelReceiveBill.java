/*
 * Serializable cancel record with public fields: a transbill code, a nullable Integer cancel type
 * and a reason string.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 取消揽收的原因
 */
public class CancelReceiveBill implements Serializable {

    private static final long serialVersionUID = 1L;

    public String transbillCode;
    public Integer cancelType;
    public String cancelReason;

}
