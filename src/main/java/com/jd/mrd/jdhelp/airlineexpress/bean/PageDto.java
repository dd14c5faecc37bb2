/*
 * Generic page holder with the current page number, the page size and that page's items of type T.
 */
package com.jd.mrd.jdhelp.airlineexpress.bean;

import java.util.List;

/**
 * 分页实体
 * */
public class PageDto<T> {
    public int currentPage;// 当前页
    public int pageSize;
    public List<T> result;// 集合列表




}
