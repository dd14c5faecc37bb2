/*
 * Wraps one month's income details and a result message on top of the shared code fields.
 */
package com.jd.mrd.jdhelp.largedelivery.function.endbenifit.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;

/**
 * 某月收益；resultCode为1表示成功
 */
public class MyIncomResponseBean extends LDJSFResponseJson {

    private String resultMsg;

    /**
     * Null when absent, whereas a new EbDeliveryBenifitDis starts zero-filled.
     */
    private EbDeliveryBenifitDis data;

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public EbDeliveryBenifitDis getData() {
        return data;
    }

    public void setData(EbDeliveryBenifitDis data) {
        this.data = data;
    }
}
