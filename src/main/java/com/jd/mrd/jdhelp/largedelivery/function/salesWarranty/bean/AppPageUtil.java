/*
 * Pagination state returned with lists: the current page index and the total row count, both
 * primitive ints that read 0 when unset.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean;

import java.io.Serializable;

/**
 * 分页信息：当前页与总行数
 */
public class AppPageUtil implements Serializable {

    private static final long serialVersionUID = 1L;

    private int currentPage;

    private int totalRow;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }
}
