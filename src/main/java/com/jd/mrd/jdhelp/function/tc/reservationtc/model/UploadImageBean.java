package com.jd.mrd.jdhelp.function.tc.reservationtc.model;

/**
 * 图片上传的应答：data 里 result 为是否成功，imageUrl 为图片地址（同 deliveryfleet 的 UploadImageBean）。
 */
public class UploadImageBean extends com.jd.mrd.jdhelp.deliveryfleet.bean.UploadImageBean {
}
