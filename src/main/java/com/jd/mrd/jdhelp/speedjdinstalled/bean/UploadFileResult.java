/*
 * Reply bean for the batch image upload, extending BusinessBean. The class checks nothing itself,
 * so callers must test code before they read data.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.bean;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;

import java.util.ArrayList;

/**
 * 批量上传图片的应答：code 为 "0" 时 data 是上传文件的地址（按上传顺序）
 */
public class UploadFileResult extends BusinessBean {

    private String code;
    private String msg;
    /**
     * getData hands back this same list object, so changes made through it change the bean.
     */
    private ArrayList<String> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }
}
