package com.jd.mrd.jdhelp.largedelivery.function.softphone.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;

import java.util.List;

/**
 * Response wrapper for recharge history. data is null until it is set.
 */
public class LDRechargeHistoryBean extends LDJSFResponseJson {

    private List<RechargeHistoryBean> data;

    public List<RechargeHistoryBean> getData() {
        return data;
    }

    public void setData(List<RechargeHistoryBean> data) {
        this.data = data;
    }
}
