/*
 * Response of the list call, holding the total count and one page of records.
 */
package com.jd.mrd.jdhelp.installandrepair.function.installcost.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

import java.util.List;

/**
 * getPayResultsOfEngineer 的应答：安装费记录总数和本页记录
 */
public class InstallCostListOuterResponseBean extends BusinessBean {

    /**
     * The list page does not read this field; it finds the end from an empty page instead.
     */
    private int totalCount;
    /**
     * The list page treats null or empty data the same way: no rows are added and pageNo is not
     * moved forward.
     */
    private List<InstallCostDetailBean> data;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<InstallCostDetailBean> getData() {
        return data;
    }

    public void setData(List<InstallCostDetailBean> data) {
        this.data = data;
    }
}
