/*
 * Adds a page index to the inherited access code; an index never set stays 0, the first page.
 */
package com.jd.mrd.menu.bean;

/**
 * 物流头条列表请求参数：页码从 0 开始
 */
public class NewListRequestBean extends MenuBaseBean {

    private int pageIndex;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
