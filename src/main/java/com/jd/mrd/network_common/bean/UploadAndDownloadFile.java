/*
 * Extends the request bean with the form field name for files, the set of file paths to upload,
 * and a save path, plus callback accessors typed for progress.
 */
package com.jd.mrd.network_common.bean;

import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 上传（或下载）请求。上传时 batchUrl 是要上传的本地文件路径，与 bodyMap 一起按
 * multipart/form-data 发送到 url；由 BaseManagment.uploadFile 发送。
 */
public class UploadAndDownloadFile<T> extends HttpRequestBean<T> {

    /**
     * 文件在表单里的字段名
     */
    private String fileKey = "file";

    /**
     * Upload order follows this set's iteration order, so a HashSet gives no fixed order;
     * setOrderUrl gives one.
     */
    private Set<String> batchUrl;

    /**
     * 下载时保存的本地路径
     */
    private String savePath;

    public Set<String> getBatchUrl() {
        return batchUrl;
    }

    public void setBatchUrl(Set<String> batchUrl) {
        this.batchUrl = batchUrl;
    }

    /**
     * 按给定顺序上传的文件路径（同一路径只传一次）
     */
    public void setOrderUrl(List<String> orderUrl) {
        // LinkedHashSet keeps first occurrences in list order: a, b, a becomes a, b.
        this.batchUrl = orderUrl == null ? null : new LinkedHashSet<String>(orderUrl);
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public IHttpUploadAndDownloadCallBack getUploadAndDownloadCallBack() {
        IHttpCallBack cb = getCallBack();
        // Returns null when a callback is set but lacks the progress methods.
        return cb instanceof IHttpUploadAndDownloadCallBack ? (IHttpUploadAndDownloadCallBack) cb : null;
    }

    public void setUploadAndDownloadCallBack(IHttpUploadAndDownloadCallBack uploadAndDownloadCallBack) {
        // Writes the field directly, so an overriding setCallBack in a subclass is not called.
        this.callBack = uploadAndDownloadCallBack;
    }
}
