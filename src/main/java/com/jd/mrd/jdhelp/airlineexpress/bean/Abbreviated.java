package com.jd.mrd.jdhelp.airlineexpress.bean;

/**
 * 可按拼音首字母检索的数据
 */
public interface Abbreviated {
    /**
     * 拼音首字母
     * @return 返回拼音首字母
     */
    String getInitial();
}
