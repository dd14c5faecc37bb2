/*
 * Serializable record for a resource kept on the device, holding name, size and creation time as
 * strings; equality and hashing use only resName.
 */
package com.jd.mrd.jdhelp.function.site.resources.bean;

import java.io.Serializable;

/**
 * 存储在本地的资源信息对象
 */
public class LocalResourceBean implements Serializable {

    private static final long serialVersionUID = 5376281262553733306L;

    private String resSize;
    private String resName;
    private String createTime;

    public String getcreateTime() {
        return createTime;
    }

    public String getresName() {
        return resName;
    }

    public String getresSize() {
        return resSize;
    }

    public void setcreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setresName(String resName) {
        this.resName = resName;
    }

    public void setresSize(String resSize) {
        this.resSize = resSize;
    }

    /**
     * Two beans with the same resName are equal whatever their size or time, so sets and lookups
     * treat them as one; needs obj to be a LocalResourceBean and resName to be non-null.
     */
    @Override
    public boolean equals(Object obj) {
        return resName.equals(((LocalResourceBean) obj).getresName());
    }

    @Override
    public int hashCode() {
        return resName.hashCode();
    }
}
