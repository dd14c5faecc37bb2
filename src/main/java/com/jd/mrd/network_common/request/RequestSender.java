/*
 * Static entry points that route request beans to BaseManagment. The four send-style methods all
 * go through perHttpRequest, which chooses between an upload and a plain request from the bean's
 * type and batchUrl. executeUpload always uploads. isRequesting and cancelRequests forward the
 * queue state and cancellation to BaseManagment.
 */
package com.jd.mrd.network_common.request;

import android.content.Context;

import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.bean.UploadAndDownloadFile;

/**
 * 旧名称的发送入口，都转给 BaseManagment：
 * send / execute / sendRequest / sendBusinessPost 同 perHttpRequest（带上传文件 batchUrl 的请求同 uploadFile），
 * executeUpload 同 uploadFile。
 */
public class RequestSender {

    public static void send(HttpRequestBean requestBean, Context context) {
        perHttpRequest(requestBean, context);
    }

    public static void execute(HttpRequestBean requestBean, Context context) {
        perHttpRequest(requestBean, context);
    }

    public static void sendRequest(HttpRequestBean requestBean, Context context) {
        perHttpRequest(requestBean, context);
    }

    public static void sendBusinessPost(HttpRequestBean requestBean, Context context) {
        perHttpRequest(requestBean, context);
    }

    private static void perHttpRequest(HttpRequestBean requestBean, Context context) {
        // Only an UploadAndDownloadFile with a non-null batchUrl is sent as an upload; the same
        // bean without batchUrl, or any other HttpRequestBean, goes out as an ordinary request.
        if (requestBean instanceof UploadAndDownloadFile && ((UploadAndDownloadFile) requestBean).getBatchUrl() != null) {
            BaseManagment.uploadFile((UploadAndDownloadFile) requestBean, context);
        } else {
            BaseManagment.perHttpRequest(requestBean, context);
        }
    }

    public static void executeUpload(UploadAndDownloadFile requestBean, Context context) {
        BaseManagment.uploadFile(requestBean, context);
    }

    public static boolean isRequesting() {
        return BaseManagment.isRequesting();
    }

    public static void cancelRequests() {
        BaseManagment.cancelAll();
    }
}
