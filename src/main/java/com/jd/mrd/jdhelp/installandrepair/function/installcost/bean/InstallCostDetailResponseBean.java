/*
 * Response of the detail call. It extends BusinessBean and adds one fee record.
 */
package com.jd.mrd.jdhelp.installandrepair.function.installcost.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

/**
 * getPayResultDetailOfEngineer 的应答
 */
public class InstallCostDetailResponseBean extends BusinessBean {

    /**
     * May be null if the response body has no data.
     */
    private InstallCostDetailBean data;

    public InstallCostDetailBean getData() {
        return data;
    }

    public void setData(InstallCostDetailBean data) {
        this.data = data;
    }
}
