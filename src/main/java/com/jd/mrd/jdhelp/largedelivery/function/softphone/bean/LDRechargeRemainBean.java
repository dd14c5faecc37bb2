package com.jd.mrd.jdhelp.largedelivery.function.softphone.bean;

import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;

import java.util.List;

/**
 * Response wrapper for remaining allowance, holding one RemainBean per bookType entry.
 */
public class LDRechargeRemainBean extends LDJSFResponseJson{

    /**
     * <pre>
     *     bookType
    allowance
     * </pre>
     */
    private List<RemainBean> data;

    public List<RemainBean> getData() {
        return data;
    }

    public void setData(List<RemainBean> data) {
        this.data = data;
    }
}
