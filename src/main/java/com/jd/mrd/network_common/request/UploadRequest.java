package com.jd.mrd.network_common.request;

import com.jd.mrd.network_common.bean.UploadAndDownloadFile;

/**
 * 旧名称：同 UploadAndDownloadFile。
 */
public class UploadRequest<T> extends UploadAndDownloadFile<T> {
}
