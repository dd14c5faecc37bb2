package com.jd.mrd.jdhelp.base.view;

import com.jd.mrd.jdhelp.view.TabViewConfig;
import android.content.Context;
import android.util.AttributeSet;

/**
 * 顶部 tab 栏，实现见 com.jd.mrd.jdhelp.view.TabView；配置可用 TabViewConfig 或 TabViewBean。
 */
public class TabView extends com.jd.mrd.jdhelp.view.TabView {

	public TabView(Context context) {
		super(context);
	}

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 按位置选中 tab
	 */
	public void setCurrentTab(int index) {
		selectTab(index);
	}

	/**
	 * 修改第 index 个 tab 的标题
	 */
	public void setTabTitle(String title, int index) {
		setTabText(title, index);
	}
}
