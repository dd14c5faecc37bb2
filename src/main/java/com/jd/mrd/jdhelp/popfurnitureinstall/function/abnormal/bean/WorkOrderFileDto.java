/*
 * Serializable holder for one work-order attachment with no logic of its own; callers fill the
 * name, URL and type through the setters.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.bean;

import java.io.Serializable;

/**
 * 工单附件：文件名、地址和类型（1 为图片）
 */
public class WorkOrderFileDto implements Serializable {

    private String fileName;
    private String fileUrl;
    /**
     * A primitive int, so an attachment whose type was never set reads as 0.
     */
    private int fileType;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
