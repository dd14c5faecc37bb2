package com.jd.mrd.jdhelp.railwayexpress.bean;

public class RailBillQueryParamDto {

    public String beginNodeCode; // string 始发地

    public String endNodeCode; //	string 目的地

    public String accountCode;  //	string 操作人编码

    public int pageType; //integer	页面类型 ----5-到达 ---6-发货

    /**
     * An unset dataType defaults to 0, which the note lists as 停留.
     */
    public int dataType; //	integer	数据类型   ----0-停留 1-有包裹 2-没有包裹 3-全部

    public String keyword; // string 搜索关键字

    public int carrierType; // 车次
}
