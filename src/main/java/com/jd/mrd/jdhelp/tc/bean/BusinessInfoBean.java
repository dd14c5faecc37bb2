package com.jd.mrd.jdhelp.tc.bean;

/**
 * 业务介绍条目（标题、说明、链接），与 function.tc 版本共用同一实现。
 */
public class BusinessInfoBean extends com.jd.mrd.jdhelp.function.tc.bean.BusinessInfoBean {
}
