package com.norlenia.heaven.signsdk;

import android.app.Activity;
import android.content.Intent;

/**
 * 签名 SDK 的入口：带上请求头参数和两个接口地址，打开姓名确认页，确认后进入签名页
 * （SignNameActivity），由它做 OCR 校验和上传。
 */
public class ApiUtils {

    /**
     * @param activity   发起页面
     * @param cookie     请求头 Cookie
     * @param appParams  请求头 AppParams
     * @param lop        请求头 LOP-DN
     * @param clientInfo 请求头 ClientInfo
     * @param url        签名姓名 OCR 校验地址
     * @param upFileUrl  签名图片上传地址
     * @param driverCode 司机编号
     * @param name       姓名，可为空，在确认页填写
     */
    public static void httpImage(Activity activity, String cookie, String appParams, String lop, String clientInfo,
                                 String url, String upFileUrl, String driverCode, String name) {
        Intent intent = new Intent(activity, NameConfirmActivity.class);
        intent.putExtra("Cookie", cookie);
        intent.putExtra("AppParams", appParams);
        intent.putExtra("LOP", lop);
        intent.putExtra("ClientInfo", clientInfo);
        intent.putExtra("url", url);
        intent.putExtra("upFileUrl", upFileUrl);
        intent.putExtra("driverCode", driverCode);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }
}
