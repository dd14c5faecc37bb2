package com.jd.mrd.jdhelp.railwayexpress.bean;

/**
 * Gives the uppercase first letter of a name, which StationEntity uses for sorting.
 */
public interface Abbreviated {

    /**
     * 获取名称首字母(大写)
     * @return 名称首字母(大写)
     */
    String getInitial();
}
