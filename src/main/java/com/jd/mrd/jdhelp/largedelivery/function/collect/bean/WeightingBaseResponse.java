/*
 * Adds a success flag and a message to BusinessBean for weighing-related results.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

/**
 * 称重相关服务返回结果的公共部分：result为true表示成功，否则message为失败原因
 */
public class WeightingBaseResponse extends BusinessBean {

    /**
     * A primitive boolean, so a response without it reads false, which counts as failure.
     */
    private boolean result;

    private String message;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
