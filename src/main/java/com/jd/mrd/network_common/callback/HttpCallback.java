package com.jd.mrd.network_common.callback;

import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;

/**
 * 旧名称：同 IHttpUploadAndDownloadCallBack（含进度回调的请求回调）。
 */
public interface HttpCallback extends IHttpUploadAndDownloadCallBack {
}
