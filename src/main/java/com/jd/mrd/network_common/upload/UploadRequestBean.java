package com.jd.mrd.network_common.upload;

import com.jd.mrd.network_common.bean.UploadAndDownloadFile;

/**
 * 旧名称：同 UploadAndDownloadFile。
 */
public class UploadRequestBean<T> extends UploadAndDownloadFile<T> {
}
