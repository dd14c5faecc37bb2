/*
 * Serializable record for a file entry: name and size as text, plus a Long update time that
 * FileComparator uses to sort entries newest first.
 */
package com.jd.mrd.jdhelp.function.site.resources.bean;

import java.io.Serializable;

public class FileInfo implements Serializable {

    private static final long serialVersionUID = 5376281262553733306L;

    private String resSize;
    private String resName;
    /**
     * Boxed Long; the comparator unboxes it, so it must be set before a list is sorted.
     */
    private Long updateTime;

    public String getresName() {
        return resName;
    }

    public String getresSize() {
        return resSize;
    }

    public Long getupdateTime() {
        return updateTime;
    }


    public void setresName(String resName) {
        this.resName = resName;
    }

    public void setresSize(String resSize) {
        this.resSize = resSize;
    }

    public void setupdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

}
