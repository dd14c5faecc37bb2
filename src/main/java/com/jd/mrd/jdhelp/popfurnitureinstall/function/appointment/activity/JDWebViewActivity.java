/*
 * Shows a web page inside a WebView after trading its URL for a login jump token; the URL and the
 * title arrive as intent extras. onCreate runs initView, which configures the WebView and its
 * back-key handling, and then initData, which asks the login helper for a token and, on success,
 * loads the token-wrapped address. Back presses walk the page history before leaving the screen.
 * The page-event callbacks and the token failure callbacks do nothing.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseWebPage;
import com.jd.mrd.jdhelp.popfurnitureinstall.R;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jd.wjlogin_sdk.common.listener.OnReqJumpTokenCallback;
import jd.wjlogin_sdk.model.FailResult;

public class JDWebViewActivity extends BaseWebPage {

        private WebView webView;


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.popfurnitureinstall_webview);
            // initView must run first: initData's token callback loads into the webView field that
            // initView assigns.
            initView(savedInstanceState);
            initData(savedInstanceState);
        }

        @Override
        public void initView(Bundle savedInstanceState) {
            webView = (WebView) findViewById(R.id.popfurnitureinstall_webview_content);
            // The two file-URL setters exist from API 16; this check applies them only on API 17
            // and later.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                webView.getSettings().setAllowFileAccessFromFileURLs(false);
            }
            webView.getSettings().setJavaScriptEnabled(true);
            WebViewClient client = new BaseWebViewClient();
            webView.setWebViewClient(client);
            WebChromeClient wvcc = new BaseWebChromeClient();
            webView.setWebChromeClient(wvcc);
            initWebView(webView);

            setBackBtn();

            setListener();
        }

        @Override
        public void initData(Bundle savedInstanceState) {
            setBarTitel(getIntent().getStringExtra("title"));
            final String url = getIntent().getStringExtra("url");
            JSONObject object = new JSONObject();
            // The token request body is {"action":"to","to":url}, naming the page the token should
            // open.
            object.put("action", "to");
            object.put("to", url);
            LoginUtils.getLoginHelper(getApplication()).reqJumpToken(object.toJSONString(), new OnReqJumpTokenCallback() {
                @Override
                public void onSuccess(String prefix,String wjmpkey) {
                    // Only a non-empty prefix and key lead to a load; otherwise, as on error or
                    // failure, the WebView stays blank.
                    if(!TextUtils.isEmpty(prefix) && !TextUtils.isEmpty(wjmpkey)) {
                        String enUrl="";
                        try {
                            // Java always supports UTF-8, so this catch does not run in practice;
                            // if it did, the to parameter would be empty.
                            enUrl= URLEncoder.encode(url,"utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // With prefix P, key K and url a/b?c=1, the loaded address is
                        // P?wjmpkey=K&to=a%2Fb%3Fc%3D1; the url is encoded so its own ? and = do
                        // not split the outer query.
                        StringBuffer webViewUrl=new StringBuffer();
                        webViewUrl.append(prefix);
                        webViewUrl.append("?");
                        webViewUrl.append("wjmpkey="+wjmpkey);
                        webViewUrl.append("&to="+enUrl);
                        // The logged string leaves out the wjmpkey parameter, so it is not the
                        // exact address loaded.
                        JDLog.log("webViewUrl======",prefix+"?to="+enUrl);
                        webView.loadUrl(webViewUrl.toString());
                    }
                }

                @Override
                public void onError(String error) {

                }

                @Override
                public void onFail(FailResult failResult) {

                }
            });
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
        }

        /**
         * 设置webview返回机制
         */
        @Override
        public void setListener() {
            webView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Back is consumed on key down only when the page has history; returning false
                    // otherwise leaves the key to the activity.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
        /**
         * The base page's web-event hooks are left empty, so page start, finish, errors and custom
         * views get no extra handling here.
         */
        @Override
        public void onWebHideCustomView() {
        }
        @Override
        public void onWebPageFinished(WebView view, String url) {
        }
        @Override
        public void onWebTitleReceived(WebView view, String url) {
        }
        @Override
        public void onWebReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
        @Override
        public void onWebShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        }
        @Override
        public void onWebPageStarted(WebView view, String url, Bitmap favicon) {
        }
    }
