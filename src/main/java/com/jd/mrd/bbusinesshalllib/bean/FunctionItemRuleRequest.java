/*
 * Serializable query for function rules, built either empty and filled through setters, or all at
 * once through the three-argument constructor.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 功能规则查询请求
 */
public class FunctionItemRuleRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String paramKey;
    /**
     * Plain int, so the no-arg constructor leaves it 0.
     */
    private int type;
    private String carrierUserCode;

    public FunctionItemRuleRequest() {
    }

    /**
     * Stores the three arguments as given, without checking for null or empty key or user code.
     */
    public FunctionItemRuleRequest(String paramKey, int type, String carrierUserCode) {
        this.paramKey = paramKey;
        this.type = type;
        this.carrierUserCode = carrierUserCode;
    }

    public String getParamKey() {
        return paramKey;
    }

    public void setParamKey(String paramKey) {
        this.paramKey = paramKey;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCarrierUserCode() {
        return carrierUserCode;
    }

    public void setCarrierUserCode(String carrierUserCode) {
        this.carrierUserCode = carrierUserCode;
    }

}
