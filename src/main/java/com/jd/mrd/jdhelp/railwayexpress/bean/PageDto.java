package com.jd.mrd.jdhelp.railwayexpress.bean;

//Page 分页DTO PageDto
public class PageDto {

    /**
     * Primitive ints default to 0 when not assigned.
     */
    public int currentPage; //currentPage	Int 当前页页码
    public int pageSize; // int  每页条数
}
