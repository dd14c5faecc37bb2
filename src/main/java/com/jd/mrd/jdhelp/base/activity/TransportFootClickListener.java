/*
 * Each instance is bound to one tab index. A click builds one fragment transaction, then updates
 * the icons, colors and currentIndex on the activity.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jd.mrd.jdhelp.R;

/**
 * 运输主页底部 Tab 的点击：隐藏其他页，显示（第一次时加入）第 index 页，切换图标和文字颜色
 */
class TransportFootClickListener implements View.OnClickListener {

	private final MenuTransportActivity activity;
	private final int index;

	TransportFootClickListener(MenuTransportActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		int prev = activity.currentIndex;
		// Clicking the current tab does nothing, so no transaction is built.
		if (index == prev) {
			return;
		}
		Fragment target = activity.fragments.get(index);
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		// 隐藏所有其他已加入的页（恢复后显示的页不一定是 currentIndex）
		for (int i = 0; i < activity.fragments.size(); i++) {
			Fragment fragment = activity.fragments.get(i);
			if (i != index && fragment.isAdded()) {
				transaction.hide(fragment);
			}
		}
		if (target.isAdded()) {
			transaction.show(target);
		} else {
			// The first visit adds the fragment under tabTags[index], so a tag lookup can find it
			// later.
			transaction.add(R.id.fl_menu_transport_menu, target, activity.tabTags[index]);
		}
		transaction.commit();

		// prev gets its up icon back and index gets its down icon. For example, going from tab 0
		// to tab 2 resets footImages[0] and highlights footImages[2].
		activity.footImages[prev].setImageResource(activity.footUpIcons[prev]);
		activity.footImages[index].setImageResource(activity.footDownIcons[index]);
		activity.updateTabColors(index, prev);
		// Stored last, so the early return above compares against the new tab on the next click.
		activity.currentIndex = index;
	}
}
