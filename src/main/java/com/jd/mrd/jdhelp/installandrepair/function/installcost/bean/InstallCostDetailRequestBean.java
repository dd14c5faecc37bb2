/*
 * Request body for a single fee's detail. It carries the same two keys the list page puts into the
 * detail page's intent.
 */
package com.jd.mrd.jdhelp.installandrepair.function.installcost.bean;

import java.io.Serializable;

/**
 * 安装费明细查询：费用 id 和服务单号
 */
public class InstallCostDetailRequestBean implements Serializable {

    /**
     * A primitive long, so an unset id is sent as 0 rather than left out.
     */
    private long feeId;
    private String imOrderId;

    public long getFeeId() {
        return feeId;
    }

    public void setFeeId(long feeId) {
        this.feeId = feeId;
    }

    public String getImOrderId() {
        return imOrderId;
    }

    public void setImOrderId(String imOrderId) {
        this.imOrderId = imOrderId;
    }
}
