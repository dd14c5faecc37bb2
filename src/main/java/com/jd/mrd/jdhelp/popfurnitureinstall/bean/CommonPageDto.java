/*
 * Serializable paging bean; the no-arg constructor leaves pageNo at 0, so callers set it
 * themselves or use the one-argument constructor.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.bean;

import java.io.Serializable;

/**
 * 分页参数：页码从 1 开始，每页条数默认 10
 */
public class CommonPageDto implements Serializable {

    private int pageNo;
    private int pageSize = 10;

    public CommonPageDto() {
    }

    public CommonPageDto(int pageNo) {
        this.pageNo = pageNo;
    }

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
