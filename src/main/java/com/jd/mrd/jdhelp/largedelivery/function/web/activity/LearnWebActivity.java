/*
 * Online training page built on WebviewActivity. initData titles the bar, sets up the inherited
 * webView, writes pin and appId cookies for the training host, then loads the training address.
 * Leaving from the first page asks for confirmation in a dialog instead of closing at once.
 */
package com.jd.mrd.jdhelp.largedelivery.function.web.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiveryConstants;

import java.util.HashMap;
import java.util.Map;

public class LearnWebActivity extends WebviewActivity {

    protected HashMap<String, String> cookieParams = new HashMap<>();
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void initData(Bundle savedInstanceState) {
        setBarTitel("在线培训");
        setBackBtn();
        setupWebView(webView);
        // exitFullscreen writes the login cookies and clears cache and history. It runs before
        // initWebView so the first request carries the cookies.
        exitFullscreen();
        initWebView(LargedeLiveryConstants.getLearnUrl());
    }

    @Override
    public void setListener() {

    }

    private void fillCookieParams(){
        try {
            // If getOperatorId throws, the exception is printed and neither cookie is set. appId
            // holds LargedeLiveryConstants.md5Key, the same for every operator.
            cookieParams.put("pin", CommonBase.getOperatorId());
            cookieParams.put("appId", LargedeLiveryConstants.md5Key);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            // Confirm closes the activity. Cancel passes a null listener, so the dialog just
            // closes and the page stays.
            alert("提示", "是否完成考试？", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            }, "取消", null);
        }
    }

    protected void exitFullscreen() {
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        webView.clearCache(true);
        webView.clearHistory();
        fillCookieParams();
        for (Map.Entry<String, String> cookieEntry : cookieParams.entrySet()) {
            String key = cookieEntry.getKey();
            String value = cookieEntry.getValue();
            String cookieString = key + "=" + value;
            // Each entry is written as key=value for the training host, and sync then flushes
            // them.
            cookieManager.setCookie("https://m-learn.example/", cookieString);
        }
        cookieSyncManager.sync();
    }


    class JsBackUtil{
        LearnWebActivity activity;
        @JavascriptInterface
        public void back(){
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    activity.onBackPressed();
                }
            });
        }
    }
}
