/*
 * NewHomePageWebView variant that uses a layout without a title bar and replaces initData with a
 * method that does nothing.
 */
package com.jd.mrd.menu.activity;

import android.os.Bundle;

import com.jd.mrd.menu.R;

public class ForgetPasswordPageWebView extends NewHomePageWebView {
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.menu_activity_home_no_title_webview;
    }
}
