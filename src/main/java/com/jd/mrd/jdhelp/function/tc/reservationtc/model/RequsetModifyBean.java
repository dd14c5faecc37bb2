package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

/**
 * 同 com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.RequsetModifyBean（这里的页面用这个名字）
 */
public class RequsetModifyBean extends com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.RequsetModifyBean {
}
