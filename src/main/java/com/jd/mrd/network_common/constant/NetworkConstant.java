/*
 * Static settings shared by the whole library: the request method names, two request type codes,
 * and a loading dialog chosen lazily. The dialog getter falls back to CommonLoadingDialog whenever
 * no dialog is set, so passing null to setDialog restores the default on the next call. The
 * instance methods show or dismiss whatever dialog is current at that moment.
 */
package com.jd.mrd.network_common.constant;

import android.app.Activity;

import com.jd.mrd.network_common.Interface.ILoadinDialog;
import com.jd.mrd.network_common.view.CommonLoadingDialog;

/**
 * 网络库的公共设置：请求方法、实现类型和加载框。
 */
public class NetworkConstant {

    /**
     * 请求方法
     */
    public enum HttpMethod {
        GET, POST, PUT, DELETE
    }

    /**
     * 请求类型（HttpRequestBean.setType）：走 Volley
     */
    public static final int TYPE_VOLLEY = 101;

    /**
     * 请求类型：走 OkHttp
     */
    public static final int TYPE_OKHTTP = 102;

    private static ILoadinDialog dialog;

    /**
     * 服务地址（网关设置给出的地址）
     */
    private static String serverUrl;

    private static final NetworkConstant instance = new NetworkConstant();

    public static NetworkConstant getInstance() {
        return instance;
    }

    /**
     * 请求时显示的加载框；没有设置时用默认的 CommonLoadingDialog。
     */
    public static ILoadinDialog getDialog() {
        if (dialog == null) {
            dialog = CommonLoadingDialog.getInstanceDialog();
        }
        return dialog;
    }

    public static void setDialog(ILoadinDialog loadinDialog) {
        dialog = loadinDialog;
    }

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    public void showProgressDialog(Activity context) {
        getDialog().showDialog(context);
    }

    public void dismissProgressDialog(Activity context) {
        getDialog().dismissDialog(context);
    }
}
