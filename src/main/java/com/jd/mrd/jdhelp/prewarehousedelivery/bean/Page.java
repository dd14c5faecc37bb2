package com.jd.mrd.jdhelp.prewarehousedelivery.bean;

public class Page {
    /*
     * 分页：pageSize 表示每页显示记录数， pageIndex 表示页面索引。
     */
    public int pageIndex;
    /**
     * Both are 0 until set.
     */
    public int pageSize;
}
