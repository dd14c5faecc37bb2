/*
 * Shows a web page in a WebView with JavaScript on. The URL and title come from the "paramurl" and
 * "paramtitle" intent extras, with a default page and the title "详情" when either is empty.
 * onCreate must set url before getFocusedEditText, which loads it.
 */
package com.jd.mrd.jdmobileeclp.base.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jd.mrd.jdmobileeclp.IdRes;
import com.jd.mrd.jdmobileeclp.LayoutRes;
import com.jd.mrd.jdmobileeclp.utils.StringUtil;

public class WebActivity extends BaseActivity {

    private String url = "";
    private String title = "";


    WebView webView;

    public void initData() {

    }

    public void initToolbar() {
        initBackButton();
    }

    public void getFocusedEditText() {

        webView = (WebView) findViewById(IdRes.wv_web);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.loadUrl(url);
        // With a WebViewClient set, links open inside this WebView instead of being handed to
        // another app. Both overrides only defer to the default behaviour.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.eclp_activity_web);
        // nullToEmpty makes a missing extra compare equal to "", so the fallbacks below apply.
        url=  StringUtil.nullToEmpty(getIntent().getStringExtra("paramurl"));
        title=  StringUtil.nullToEmpty(getIntent().getStringExtra("paramtitle"));

        if ("".equals(url)) url = "http://m.shop.example";
        if (!"".equals(title)) {
            this.setTitle2(title);
        } else {
            this.setTitle2("详情");
        }

        getFocusedEditText();
        initData();

        initToolbar();
    }


}
