/*
 * Click action chain for a personal-page item: onClickItem falls through to onItemClick, which
 * falls through to onClick, whose default does nothing. An implementer therefore overrides
 * whichever of the three it uses.
 */
package com.jd.mrd.jdhelp.base.menu.Interface;

import android.app.Activity;

/**
 * “我的”页面里一项被点击时的动作。MenuMeAdapter 调用 onClickItem；各模块的写法不一，
 * 未覆盖的名字依次转给 onItemClick、onClick。
 */
public interface IMenuMeOnclickItem {
	default void onClickItem(Activity activity) {
		onItemClick(activity);
	}

	default void onItemClick(Activity activity) {
		onClick(activity);
	}

	default void onClick(Activity activity) {
	}
}
