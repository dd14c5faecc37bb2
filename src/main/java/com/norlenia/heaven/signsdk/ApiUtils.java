package com.norlenia.heaven.signsdk;

import android.app.Activity;
import android.content.Intent;

import com.jd.mrd.network_common.Management.BaseManagment;

/**
 * 签名 SDK 的入口：带上请求头参数和两个接口地址，打开姓名确认页，确认后进入签名页
 * （SignNameActivity），由它做 OCR 校验和上传。两个地址的主机换成网关设置里的（同 BaseManagment 发出的请求）。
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
        intent.putExtra("url", BaseManagment.resolveUrl(url));
        intent.putExtra("upFileUrl", BaseManagment.resolveUrl(upFileUrl));
        intent.putExtra("driverCode", driverCode);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }
}
