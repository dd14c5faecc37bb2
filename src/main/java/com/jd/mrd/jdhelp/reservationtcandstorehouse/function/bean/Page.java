/*
 * Holds paging parameters as strings rather than numbers, so callers format page number and size
 * themselves; both stay null until set.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean;

/**
 * 分页参数：页码和每页条数（字符串）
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
