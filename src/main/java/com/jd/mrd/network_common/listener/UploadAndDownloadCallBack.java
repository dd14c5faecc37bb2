package com.jd.mrd.network_common.listener;

import com.jd.mrd.network_common.callback.HttpCallback;

/**
 * 旧名称：同 HttpCallback（IHttpUploadAndDownloadCallBack）。
 */
public interface UploadAndDownloadCallBack extends HttpCallback {
}
