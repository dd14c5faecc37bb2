/*
 * Shows shop-visit plans in two tabs backed by a two-page ViewPager. Each page holds a
 * ShopVisitFragment. Checking a tab moves the pager, and swiping the pager selects the matching
 * tab. The title bar buttons open SignActivity or, when JdHelpApp.mode is 3,
 * CreateNewPlanActivity. The HttpCallback methods are all empty.
 */
package com.jd.mrd.jdhelp.function.site.shopvisit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.jd.mrd.jdhelp.daychange.adapter.FragmentAdapter;
import com.jd.mrd.common.log.CommonLog;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.function.site.shopvisit.fragment.ShopVisitFragment;
import com.jd.mrd.jdhelp.function.site.sign.activity.SignActivity;
import com.jd.mrd.jdhelp.view.TabView;
import com.jd.mrd.jdhelp.view.TabViewConfig;
import com.jd.mrd.network_common.callback.HttpCallback;

import java.util.ArrayList;

public class ShopVisitActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
		RadioGroup.OnCheckedChangeListener, HttpCallback {

	private String logTag = ShopVisitActivity.class.getSimpleName();

	private TabView tabView;

	private ShopVisitFragment currentMonthFragment;
	private ShopVisitFragment historyFragment;
	private ViewPager viewPager;

	private FragmentPagerAdapter pagerAdapter;
	/**
	 * The list order is the page order: the adapter shows element 0 at position 0.
	 */
	ArrayList<ShopVisitFragment> fragments = new ArrayList<ShopVisitFragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_visit);
		initViews();
		initData();
		bindListeners();
	}

	public void initData() {
		// Fragment 0 is the current-month fragment and fragment 1 is the history fragment. The
		// list below stores the history fragment first, so position 0 holds the fragment built
		// with 1. After a rotation or restore the fragment manager has rebuilt both pages under the
		// pager's tags, and the pager shows those, so they are the ones kept here.
		String tag = "android:switcher:" + viewPager.getId() + ":";
		currentMonthFragment = (ShopVisitFragment) getSupportFragmentManager().findFragmentByTag(tag + 1);
		if (currentMonthFragment == null)
			currentMonthFragment = new ShopVisitFragment(0);
		historyFragment = (ShopVisitFragment) getSupportFragmentManager().findFragmentByTag(tag + 0);
		if (historyFragment == null)
			historyFragment = new ShopVisitFragment(1);
		fragments.add(historyFragment);
		fragments.add(currentMonthFragment);
		pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
	}

	public void bindListeners() {
		viewPager.setOnPageChangeListener(this);
	}

	public void initViews() {
		setTitleText("巡店");
		initSignOnShopButton();
		if (JdHelpApp.mode == 3) {
			// mode 为 3 时在标题栏右侧显示新增按钮
			initIncreaseButton();
		}
		tabView = (TabView) findViewById(R.id.tabview);
		TabViewConfig tabViewConfig = new TabViewConfig();
		ArrayList<String> titles = new ArrayList<String>();
		titles.add("本月计划");
		titles.add("历史计划");
		// tab id：100 本月计划，200 历史计划
		ArrayList<Integer> Ids = new ArrayList<Integer>();
		// These ids must match the cases in onCheckedChanged.
		Ids.add(100);
		Ids.add(200);
		tabViewConfig.setTitles(titles);
		tabViewConfig.setIds(Ids);
		tabViewConfig.setOnCheckedChangeListener(this);
		tabViewConfig.setSiderColor(getResources().getColor(R.color.tab_sider));
		tabViewConfig.setTextSelector(R.drawable.tab_text_selector);
		tabViewConfig.setTextSize((int) getResources().getDimension(R.dimen.tab_text_size));
		tabView.setTabViewConfig(tabViewConfig);
		// initData reads this pager's id, so initViews has to run before it.
		viewPager = (ViewPager) findViewById(R.id.vp_shopvisit_list);
		initBackButton();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int radio_id) {
		CommonLog.log(logTag, "=========checkedId:" + radio_id);
		switch (radio_id) {
		// Tab 100 shows page 0 and refreshes historyFragment, the fragment placed at position 0.
		// Tab 200 only switches to page 1 without a refresh. Any other id is ignored.
		case 100:
			viewPager.setCurrentItem(0);
			historyFragment.refreshData();
			break;
		case 200:
			viewPager.setCurrentItem(1);
			break;
		}

	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the tab strip in step with the page the user swiped to.
		tabView.selectTab(position);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent();
		switch (v.getId()) {
		// Each title button starts its own screen with a fresh Intent; other ids do nothing here
		// beyond what super.onClick handles.
		case R.id.lv_bar_titel_signonshop:
			intent.setClass(ShopVisitActivity.this, SignActivity.class);
			startActivity(intent);
			break;
		case R.id.lv_bar_titel_increase:
			intent.setClass(ShopVisitActivity.this, CreateNewPlanActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	public void onStartCallBack(String tag) {

	}

	/**
	 * 请求成功回调，主界面回调不用处理
	 */
	@Override
	public <T> void onSuccessCallBack(T data, String tag) {

	}

	@Override
	public void onFailureCallBack(String tag, String error) {

	}

	@Override
	public void onCancelCallBack(String tag) {

	}

}
