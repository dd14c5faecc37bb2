/*
 * Serializable key-value pair for one function rule, with plain accessors and no logic; both
 * strings start null and nothing checks them.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 功能规则项
 */
public class FunctionItemRuleDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ruleKey;
    private String ruleValue;

    public String getRuleKey() {
        return ruleKey;
    }

    public void setRuleKey(String ruleKey) {
        this.ruleKey = ruleKey;
    }

    public String getRuleValue() {
        return ruleValue;
    }

    public void setRuleValue(String ruleValue) {
        this.ruleValue = ruleValue;
    }

}
