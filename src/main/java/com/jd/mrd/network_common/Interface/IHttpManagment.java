/*
 * Operations a network backend implements: form and JSON requests, cancellation, file download and
 * upload, and loading images into a view or a bitmap. T is the type of the request beans' parsed
 * results.
 */
package com.jd.mrd.network_common.Interface;

import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.bean.ImageRequestBean;
import com.jd.mrd.network_common.bean.UploadAndDownloadFile;

import java.io.File;

/**
 * 一种网络实现（Volley 或 OkHttp）要提供的操作。
 */
public interface IHttpManagment<T> {

    void httpPerformRequest(HttpRequestBean<T> httpRequest);

    void httpPerformRequestJson(HttpRequestBean<T> httpRequestJson);

    void httpCancelRequest(HttpRequestBean<T> httpRequest);

    void httpDownloadFile(UploadAndDownloadFile<File> fileRequest);

    void httpUploadFile(UploadAndDownloadFile<String> fileRequest);

    void httpPerformRequestImageView(ImageRequestBean imageFile);

    void httpPerformRequestBitmap(ImageRequestBean imageFile);
}
