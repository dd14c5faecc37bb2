package com.jd.mrd.jdhelp.lgserviceworkerandbusiness.bean;

/**
 * 同 com.jd.mrd.jdhelp.deliveryfleet.bean.UploadImageBean（这里的页面用这个名字）
 */
public class UploadImageBean extends com.jd.mrd.jdhelp.deliveryfleet.bean.UploadImageBean {
}
