package com.jd.mrd.jdhelp.http;

/**
 * 同 com.jd.mrd.jdhelp.base.bean.WGResponse（这里的页面用这个名字）
 */
public class WGResponse<T> extends com.jd.mrd.jdhelp.base.bean.WGResponse<T> {
}
