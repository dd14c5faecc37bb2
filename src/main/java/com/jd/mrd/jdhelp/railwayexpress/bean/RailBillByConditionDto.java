package com.jd.mrd.jdhelp.railwayexpress.bean;

import java.util.List;

public class RailBillByConditionDto {
    /**
     * One page of results; result stays null until assigned.
     */
    public int currentPage; //	int 当前页码
    public int totalRow; // int 总数
    public int totalPage; // int 总页数
    public int pageSize; //int 每页条数
    public List<RailBillMixedDto> result; // List<RailBillMixedDto> 结果集
}
