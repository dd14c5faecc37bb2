/*
 * Switches the current identity by starting a fresh menu page with a reordered authority list,
 * instead of changing the running page in place.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jd.mrd.jdhelp.base.bean.UserAuthority;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * “更多”菜单中选择一个身份：把该身份移到列表首位（首位即当前身份），重新打开主菜单并关闭本页面
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {

	private final MenuBaseActivity activity;

	MenuItemClickListener(MenuBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		List<UserAuthority> list = activity.userAuthorityList;
		// Clicks are ignored when the list is missing or the position is outside it, and the menu
		// layer stays shown.
		if (list == null || position < 0 || position >= list.size()) {
			return;
		}
		activity.moreLayout.setVisibility(View.GONE);
		if (position == 0) {
			// 已是当前身份
			return;
		}
		// Works on a copy so the running page's list is not changed. For example, [A, B, C] with
		// position 2 becomes [C, A, B].
		List<UserAuthority> reordered = new ArrayList<UserAuthority>(list);
		reordered.add(0, reordered.remove(position));
		Intent intent = new Intent(activity, MenuBaseActivity.class);
		// The cast relies on ArrayList being Serializable.
		intent.putExtra("userAuthorityList", (Serializable) reordered);
		activity.startActivity(intent);
		activity.finish();
	}
}
