/*
 * One page of order rows with totals; the list fragment compares pages with its page number to
 * stop paging.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.bean;

import java.util.List;

public class SoMainPageDto {
    /**
     * total : 0
     * pages : 0
     * rows : []
     * interceptionTotal : 0
     */
    public int total;
    public int pages;
    public List<SoMainDto> rows;
    public int interceptionTotal;

}
