/*
 * Serializable dictionary entry with code, name and remark strings plus an int yn field, all
 * exposed through plain getters and setters that store values unchanged.
 */
package com.jd.mrd.bbusinesshalllib.bean;

import java.io.Serializable;

/**
 * 数据字典项
 */
public class BasicDictDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String dictCode;
    private String dictName;
    private String remark;
    /**
     * This is a primitive int, so an entry whose yn was never set reads as 0 rather than null.
     */
    private int yn;

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getYn() {
        return yn;
    }

    public void setYn(int yn) {
        this.yn = yn;
    }

}
