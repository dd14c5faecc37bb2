/*
 * Handles taps on a menu grid cell inside a BaseFragment. It looks up the MenuBean at the tapped
 * position and either starts the Activity class that the bean names, passing the bean's parameters
 * as string extras, or shows a not-open toast.
 */
package com.jd.mrd.jdhelp.base.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseFragment;
import com.jd.mrd.jdhelp.base.adapter.MenuBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 菜单格子（MenuHomeFragment、MenuTransportHomeFragment）点击：已开放且有目标页面的菜单打开该页面（带上菜单的参数），否则提示暂未开放
 */
class MenuHomeItemClickListener implements AdapterView.OnItemClickListener {

	private final BaseFragment fragment;

	MenuHomeItemClickListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Out-of-range positions and taps that arrive after the fragment has detached are ignored,
		// because both the Intent and the toast need a live Activity.
		if (position < 0 || position >= parent.getCount() || fragment.getActivity() == null) {
			return;
		}
		MenuBean bean = (MenuBean) parent.getItemAtPosition(position);
		// A bean that is closed, unusable, or has no target class gets the not-open toast instead
		// of an Intent.
		if (!bean.isOpen() || !bean.isCanUse() || bean.getName() == null) {
			Toast.makeText(fragment.getActivity(), R.string.frame_menu_not_open, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(fragment.getActivity(), bean.getName());
		HashMap<String, Object> parameterMap = bean.getParameterMap();
		if (parameterMap != null) {
			for (Map.Entry<String, Object> entry : parameterMap.entrySet()) {
				// Each parameter value is sent in its String.valueOf form, so an Integer 5 arrives
				// as "5"; null values stay null.
				intent.putExtra(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
			}
		}
		fragment.startActivity(intent);
	}
}
