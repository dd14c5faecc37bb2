package com.jd.mrd.jdhelp.tc.function.driversign.bean;

/**
 * 图片上传结果（data 为服务端返回的键值），同车队模块的 UploadImageBean。
 */
public class UploadImageBean extends com.jd.mrd.jdhelp.deliveryfleet.bean.UploadImageBean {
}
