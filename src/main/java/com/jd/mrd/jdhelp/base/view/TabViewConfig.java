package com.jd.mrd.jdhelp.base.view;

/**
 * TabView 的配置，见 com.jd.mrd.jdhelp.view.TabViewConfig
 */
public class TabViewConfig extends com.jd.mrd.jdhelp.view.TabViewConfig {
}
