/*
 * Serializable page request and response. The caller sets pageNo and pageSize, for example through
 * the two-argument constructor, and totalRow and result hold the row count and one page of
 * ReceiveOrderDto.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分页查询参数和结果
 */
public class PageDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private int pageNo;
    private int pageSize;
    private int totalRow;
    private List<ReceiveOrderDto> result;

    public PageDto() {
    }

    /**
     * Leaves totalRow at 0 and result null; nothing checks that the page number or size is
     * positive.
     */
    public PageDto(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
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

    public int getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public List<ReceiveOrderDto> getResult() {
        return result;
    }

    public void setResult(List<ReceiveOrderDto> result) {
        this.result = result;
    }

}
