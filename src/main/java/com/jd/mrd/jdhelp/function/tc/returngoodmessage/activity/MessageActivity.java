/*
 * Shows a ResultGoodMessageFragment and a NoticeMessageFragment in a ViewPager under a TabView,
 * and keeps tab and page in step in both directions. onCreate binds the views in
 * getFocusedEditText before redirectToLogin builds the tabs and the pager. That order matters
 * because initTabs and initFragments dereference tabView and viewPager. initListeners then hooks
 * page changes. Checking a tab moves the pager through the tab ids 100 and 200, and swiping the
 * pager calls selectTab with the new index.
 */
package com.jd.mrd.jdhelp.function.tc.returngoodmessage.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.jd.mrd.jdhelp.daychange.adapter.FragmentAdapter;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity;
import com.jd.mrd.jdhelp.function.tc.returngoodmessage.fragment.NoticeMessageFragment;
import com.jd.mrd.jdhelp.function.tc.returngoodmessage.fragment.ResultGoodMessageFragment;
import com.jd.mrd.jdhelp.view.TabView;
import com.jd.mrd.jdhelp.view.TabViewConfig;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements
ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

	private TabView tabView;
	private ViewPager viewPager;

	private FragmentPagerAdapter pagerAdapter;

	List<Fragment> fragments = new ArrayList<Fragment>();

	private ResultGoodMessageFragment resultFragment;

	private NoticeMessageFragment noticeFragment;

	/**
	 * Tab names and ids are parallel lists: the first name pairs with id 100 and the second with
	 * 200, and onCheckedChanged relies on those same ids.
	 */
	private void initTabs() {
		TabViewConfig tabViewConfig = new TabViewConfig();
		ArrayList<String> names = new ArrayList<String>();
		names.add("退货");
		names.add("通知");
		ArrayList<Integer> ids = new ArrayList<Integer>();
		ids.add(100);
		ids.add(200);
		tabViewConfig.setTabNames(names);
		tabViewConfig.setTabIds(ids);
		tabViewConfig.setOnCheckedChangeListener(this);
		tabViewConfig.setSliderColor(getResources().getColor(R.color.tab_sider));
		tabViewConfig.setTextColorSelector(R.drawable.tab_text_selector);
		tabViewConfig.setLineColor(getResources().getColor(R.color.my_service_line_color));
		float textSize = getResources().getDimension(
				R.dimen.my_service_tab_text_size);
		// getDimension returns pixels as a float, which is truncated to an int here.
		tabViewConfig.setTextSize((int) textSize);
		tabView.setTabViewConfig(tabViewConfig);
	}

	/**
	 * List order sets the page index: ResultGoodMessageFragment is page 0 and
	 * NoticeMessageFragment page 1, matching the tab order.
	 */
	private void initFragments() {
		resultFragment = new ResultGoodMessageFragment();
		noticeFragment = new NoticeMessageFragment();
		fragments.add(resultFragment);
		fragments.add(noticeFragment);
		pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
	}

	public void redirectToLogin() {
		initBackButton();
		setTitleText("消息");
		initTabs();
		initFragments();
	}

	public void initListeners() {
		viewPager.setOnPageChangeListener(this);
	}

	public void getFocusedEditText() {
		tabView = (TabView) findViewById(R.id.top_tabView);
		viewPager = (ViewPager) findViewById(R.id.content_list_vp);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps the tab ids set in initTabs to pager indexes; any other id leaves the page
		// unchanged.
		switch (checkedId) {
		case 100:
			viewPager.setCurrentItem(0);
			break;
		case 200:
			viewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_activity);
		getFocusedEditText();
		redirectToLogin();
		initListeners();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int index) {
		// Reflects a swipe back into the tab strip; page index and tab index agree because both
		// are built in the same order.
		tabView.selectTab(index);
	}

}
