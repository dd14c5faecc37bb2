/*
 * Holds one page's request parameters and its returned rows: the caller fills currentPage and
 * pageSize, for example through the two-argument constructor, and the response fills result with
 * rows of type T.
 */
package com.jd.mrd.jdhelp.tripartite.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分页参数及分页结果：请求时带当前页和每页条数，应答里带本页结果
 */
public class PageDto<T> implements Serializable {

    /**
     * Leaves currentPage and result null and pageSize at 0 until the setters run.
     */
    public PageDto() {
    }

    public PageDto(Integer currentPage, int pageSize) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }

    // 当前页码，从 1 开始
    private Integer currentPage;

    // 每页条数
    private int pageSize;

    // 本页结果
    private List<T> result;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<T> getResult() {
        return result;
    }

    public void setResult(List<T> result) {
        this.result = result;
    }
}
