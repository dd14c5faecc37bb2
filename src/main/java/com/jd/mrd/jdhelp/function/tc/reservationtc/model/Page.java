package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

/**
 * 分页查询参数：页码和每页条数（按字符串传给服务端）。
 */
public class Page {

    private String pageNo;
    private String pageSize;

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
