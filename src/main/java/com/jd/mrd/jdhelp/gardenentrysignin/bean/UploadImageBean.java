package com.jd.mrd.jdhelp.gardenentrysignin.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 图片上传结果：data 中 result 为是否成功，imageUrl 为图片地址
 */
public class UploadImageBean implements Serializable {

    private Map<String, Object> data;

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
