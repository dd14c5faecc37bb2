/*
 * Request for bean-reward detail. It carries a date string and two integer paging fields.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean;

import java.io.Serializable;

/**
 * 京豆明细查询：日期、当前页和每页条数
 */
public class JdBeanRequestBean implements Serializable {

    /**
     * Sent as given; nothing here checks its format.
     */
    private String date;
    private int currentNo;
    private int pageNo;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCurrentNo() {
        return currentNo;
    }

    public void setCurrentNo(int currentNo) {
        this.currentNo = currentNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
