package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

/**
 * 同 com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.Page（这里的页面用这个名字）
 */
public class Page extends com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.Page {
}
