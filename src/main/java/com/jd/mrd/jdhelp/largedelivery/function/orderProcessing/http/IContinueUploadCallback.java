/*
 * Callback for a photo upload batch; PhotoTask passes it the photos whose upload the server
 * confirmed.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.http;

import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_RevokePhoto;

import java.util.List;

//续传接口
public interface IContinueUploadCallback {

    void onUploadComplete(List<PS_RevokePhoto> uploadedPhotos);
}
