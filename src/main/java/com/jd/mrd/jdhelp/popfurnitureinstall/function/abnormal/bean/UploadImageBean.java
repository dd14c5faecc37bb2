/*
 * Holds an image-upload response body as an untyped map beside the BusinessBean fields; callers
 * read and cast each key themselves.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

import java.util.Map;

/**
 * 上传图片的应答：data 里 result 为 "true" 时 imageUrl 是图片地址
 */
public class UploadImageBean extends BusinessBean {

    private Map<String, Object> data;

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
