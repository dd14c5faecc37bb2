/*
 * Request for one page of the fee list. The list page always sends pageSize 10 and a pageNo that
 * starts at 1.
 */
package com.jd.mrd.jdhelp.installandrepair.function.installcost.bean;

import java.io.Serializable;

/**
 * 安装费列表查询：页码从 1 开始和每页条数
 */
public class InstallCostListRequestBean implements Serializable {

    /**
     * Primitive int, so a value that is never set goes out as 0.
     */
    private int pageNo;
    private int pageSize;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
