/*
 * Holds the result of a client version check: download URL, file size, forbidden and updatable
 * flags, an integer update status, a version name and a version description. It has only getters
 * and setters, and unset primitives default to 0 or false.
 */
package com.jd.mrd.jdhelp.base.bean;

/**
 * 下载的信息
 */

public class DownloadVO extends BusinessBean {

    /**
     * Address the client package is downloaded from; null until it is set.
     */
    private String downloadClientUrl;
    private long fileStorage;        //大小
    /**
     * Stored as given; no logic here combines it with updatable.
     */
    private boolean forbidden;
    private boolean updatable;      //是否有软件更新，false无更新
    /**
     * Status values are not interpreted in this bean; it only carries the integer.
     */
    private int updateStatus;       //更新状态
    /**
     * 前端版本描述
     */
    private String versionDesc;
    /**
     * 版本号
     */
    private String versionName;

    public String getDownloadClientUrl() {
        return downloadClientUrl;
    }

    public void setDownloadClientUrl(String downloadClientUrl) {
        this.downloadClientUrl = downloadClientUrl;
    }

    public long getFileStorage() {
        return fileStorage;
    }

    public void setFileStorage(long fileStorage) {
        this.fileStorage = fileStorage;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public boolean isUpdatable() {
        return updatable;
    }

    public void setUpdatable(boolean updatable) {
        this.updatable = updatable;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
