/*
 * Shows a fixed four-entry menu and opens the screen that matches the tapped entry. Each row is
 * built from index-aligned arrays of names and icons, plus a shared arrow icon, and bound through
 * a SimpleAdapter. The click handler maps a row's position to a screen, so that mapping depends on
 * the order of the arrays.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.gardenentrysignin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignInSubMenuActivity extends BaseActivity {

	private ListView menuList;
	/**
	 * Index-aligned with menuIcons and with the position checks in setListener; reordering one
	 * without the others shows the wrong icon or opens the wrong screen.
	 */
	private String[] menuNames = { "意见反馈", "入园签到排队", "历史入库查询",
			"仓库联系人查询" };
	private int[] menuIcons = { R.drawable.sign_feedback,
			R.drawable.sign_in, R.drawable.sign_history_queue,
			R.drawable.sign_search };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signin_submenu);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		menuList = (ListView) findViewById(R.id.lv_sign_submenu);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setBarTitel("仓储入库");
		setBackBtn();
		List<Map<String, Object>> menus = new ArrayList<Map<String, Object>>();

		// Loops over menuNames.length, so menuIcons must have at least as many entries or the loop
		// throws.
		for (int i = 0; i < menuNames.length; i++) {
			Map<String, Object> menu = new HashMap<String, Object>();
			menu.put("image", menuIcons[i]);
			menu.put("name", menuNames[i]);
			menu.put("arrow", R.drawable.sign_right_arrow);
			menus.add(menu);
		}

		// The key array and the view-id array pair up by index: "image" fills iv_menu_image,
		// "name" fills tv_menu_name and "arrow" fills iv_listitem_enter.
		SimpleAdapter adapter = new SimpleAdapter(this, menus,
				R.layout.activity_sign_submenu_item, new String[] { "image",
				"name", "arrow" }, new int[] { R.id.iv_menu_image,
				R.id.tv_menu_name, R.id.iv_listitem_enter });
		menuList.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// Positions 0 to 3 follow menuNames: feedback, sign-in queue, history and contact
				// search. A position without a branch would start an intent that has no target
				// class.
				if(position == 0) {
					intent.setClass(SignInSubMenuActivity.this, SignAdviseFeedbackActivity.class);
				} else if (1 == position) {
					intent.setClass(SignInSubMenuActivity.this,
							SignInActivity.class);
				} else if (2 == position) {
					intent.setClass(SignInSubMenuActivity.this,
							SignHistoryQueueListActivity.class);
				} else if (3 == position) {
					intent.setClass(SignInSubMenuActivity.this,
							SignSearchActivity.class);
				}
				startActivity(intent);
			}
		});
	}
}
