package com.jd.mrd.network_common.listener;

/**
 * 同 com.jd.mrd.network_common.callback.UploadAndDownloadCallBack（这里的页面用这个名字）
 */
public interface UploadAndDownloadCallBack extends com.jd.mrd.network_common.callback.UploadAndDownloadCallBack {
}
