package com.jd.mrd.jdhelp.gardenentrysignin.bean;

/**
 * 工单附件：fileName 文件名，fileUrl 上传后得到的地址
 */
public class WorkOrderFileDto {

    private String fileName;
    private String fileUrl;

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
}
