package com.jd.mrd.network_common.Interface;

/**
 * 上传/下载回调，比普通回调多一个进度回调。
 */
public interface IHttpUploadAndDownloadCallBack extends IHttpCallBack {

    /**
     * 进度：total 总字节数，current 已完成字节数，isUploading 为 true 表示上传
     */
    default void onLoading(long total, long current, boolean isUploading) {
    }
}
