package com.jd.mrd.jdhelp.base.menu.Interface;

import android.app.Activity;

/**
 * “我的”页面里一项被点击时的动作
 */
public interface IMenuMeOnclickItem {
	void onItemClick(Activity activity);
}
