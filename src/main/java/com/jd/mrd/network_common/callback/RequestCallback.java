package com.jd.mrd.network_common.callback;

/**
 * 旧名称：同 HttpCallback（IHttpUploadAndDownloadCallBack）。
 */
public interface RequestCallback extends HttpCallback {
}
