package com.jd.mrd.jdhelp.airlineexpress.bean;

/**
 * 测试
 *
 * */
public class TestModel {

    // 总数
    public int total;


}
