/*
 * Wraps a year's list of monthly income entries and a result message on top of the shared code
 * fields.
 */
package com.jd.mrd.jdhelp.largedelivery.function.endbenifit.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;
import java.util.List;

/**
 * 某年各月收益；resultCode为1表示成功
 */
public class HistoryIncomeResponseBean extends LDJSFResponseJson {

    /**
     * Set on its own, apart from the inherited msg field.
     */
    private String resultMsg;

    /**
     * Null when absent.
     */
    private List<EbDeliveryBenifitYear> data;

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public List<EbDeliveryBenifitYear> getData() {
        return data;
    }

    public void setData(List<EbDeliveryBenifitYear> data) {
        this.data = data;
    }
}
