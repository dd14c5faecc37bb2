package com.jd.mrd.jdhelp.base;

import com.jd.mrd.menu.activity.NewHomePageWebView;

/**
 * 打开 intent 里 "url" 指定网页、以 "title" 为标题的页面，实现见 NewHomePageWebView
 */
public class HomePageWebView extends NewHomePageWebView {
}
