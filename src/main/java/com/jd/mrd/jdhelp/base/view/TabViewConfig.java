package com.jd.mrd.jdhelp.base.view;

/**
 * 同 com.jd.mrd.jdhelp.view.TabViewConfig（这里的页面用这个名字）
 */
public class TabViewConfig extends com.jd.mrd.jdhelp.view.TabViewConfig {
}
