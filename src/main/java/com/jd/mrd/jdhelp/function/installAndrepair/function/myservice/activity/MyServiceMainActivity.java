/*
 * Shows the pending-appointment or pending-feedback service orders in two swipeable lists: install
 * orders and after-sales orders. onCreate finds the views, reuses fragments restored by the
 * fragment manager, then initData picks the mode from the "type" extra, builds the tabs and the
 * two fragments and hands them to the pager. The tab bar and the pager keep each other in step
 * through onCheckedChanged and onPageSelected. Search text goes to both lists on every edit, and
 * activity results are routed to one list by request code.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.jd.mrd.jdhelp.daychange.adapter.FragmentAdapter;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment.AppointmentFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment.FeedbackFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.listener.SearchListener;
import com.jd.mrd.jdhelp.view.TabView;
import com.jd.mrd.jdhelp.view.TabViewConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的服务单主页面
 */
public class MyServiceMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener,TextWatcher,RadioGroup.OnCheckedChangeListener{
	
	private TabView tabView;
	
	private ViewPager viewPager;
	
	/**
	 * Mode taken from the "type" extra: 1 means pending appointment, any other value (including
	 * the default 0 when the extra is missing or empty) means pending feedback.
	 */
	private int type;
	
	List<Fragment> fragments  = new ArrayList<Fragment>();
	
	private FragmentPagerAdapter pagerAdapter;
	
	private EditText searchEdit;
	
	private LinearLayout deleteLayout;
	
	private BaseFragment firstFragment;
	
	private BaseFragment secondFragment;
	
	private void initTabs(){
		TabViewConfig tabViewConfig = new TabViewConfig();
		ArrayList<String> tabTitles = new ArrayList<String>();
		tabTitles.add("安装单");
		tabTitles.add("售后服务单");
		ArrayList<Integer> ids = new ArrayList<Integer>();
		// Tab ids 100 and 200 are the values onCheckedChanged maps to pages 0 and 1, so both
		// places must change together.
		ids.add(100);
		ids.add(200);
		tabViewConfig.setTitles(tabTitles);
		tabViewConfig.setTabIds(ids);
		tabViewConfig.setOnCheckedChangeListener(this);
		tabViewConfig.setSiderColor(getResources().getColor(R.color.tab_sider));
		tabViewConfig.setTextSelector(R.drawable.tab_text_selector);
		tabViewConfig.setLineColor(getResources().getColor(R.color.my_service_line_color));
		tabViewConfig.setTextSize((int)  getResources().getDimension(R.dimen.my_service_tab_text_size));
		tabView.setTabViewConfig(tabViewConfig);
	}
	
	/**
	 * Each fragment's "type" argument matches the request codes routed in onActivityResult, e.g.
	 * mode 1 gives 101 to the first list and 103 to the second, so results for 101 and 103 reach
	 * the list that started them.
	 */
	private void initFragments(){
		if (type == 1) {//待预约
	     firstFragment = new AppointmentFragment();
		 secondFragment = new AppointmentFragment();
		 Bundle bundle = new Bundle();
		 bundle.putInt("type", 101);
		 firstFragment.setArguments(bundle);
		 Bundle bundle1 = new Bundle();
		 bundle1.putInt("type", 103);
		 secondFragment.setArguments(bundle1);
		}else {//待反馈
			firstFragment = new FeedbackFragment();
			secondFragment = new FeedbackFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("type", 102);
			firstFragment.setArguments(bundle);
			Bundle bundle1 = new Bundle();
			bundle1.putInt("type", 104);
			secondFragment.setArguments(bundle1);
		}
	}

	/**
	 * Builds the tag format FragmentPagerAdapter gives fragments it has added, so onCreate can
	 * look up pages 0 and 1 after a restore.
	 */
	private String makeFragmentTag(int viewId, long id) {
		return "android:switcher:" + viewId + ":" + id;
	}
	
	public void initData() {
		initBackButton();
		//预约:1;反馈:其他
		if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
			// The extra must be a decimal integer string, or Integer.valueOf throws
			// NumberFormatException.
			type = Integer.valueOf(getIntent().getStringExtra("type"));
		}
		if (type == 1) {
			setTitleText("待预约");
		}else {
			setTitleText("待反馈");
		}
		initTabs();
		// After a restore the fields already hold the fragments the manager kept, so new instances
		// are made only on a fresh start and the fields point at the pages the pager actually
		// shows.
		if (firstFragment == null && secondFragment == null) {
			initFragments();
		}
		fragments.add(firstFragment);
		fragments.add(secondFragment);
		pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
	}
	//有输入时显示清空按钮,并把搜索内容传给两个列表
	@Override
	public void afterTextChanged(Editable s) {
		Log.i("info", "afterTextChanged" + s);
		// Every edit, including a clear, re-filters both lists and not just the visible one; both
		// fragment classes must implement SearchListener or the casts fail.
		if (s.toString() == null||"".equals(s.toString())) {//为空
			deleteLayout.setVisibility(View.GONE);
		}else {
			deleteLayout.setVisibility(View.VISIBLE);
		}
		((SearchListener) firstFragment).onSearch(s.toString());
		((SearchListener) secondFragment).onSearch(s.toString());
	}

	public void bindListeners() {
		viewPager.setOnPageChangeListener(this);
		searchEdit.addTextChangedListener(this);
		// The clear button reports to this activity's onClick, which empties the field; that edit
		// runs afterTextChanged again and hides the button.
		deleteLayout.setOnClickListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
		
	}

	public void findViews() {
		tabView = (TabView) findViewById(R.id.top_tabView);
		viewPager = (ViewPager) findViewById(R.id.content_list_vp);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		deleteLayout = (LinearLayout) findViewById(R.id.delete_layout);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Requests 101 and 102 belong to the first tab's fragment, 103 and 104 to the second,
		// following the types set in initFragments.
		case 101:
		case 102:
			firstFragment.onActivityResult(requestCode, resultCode, data);
			break;
		case 103:
		case 104:
			secondFragment.onActivityResult(requestCode, resultCode, data);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
		
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the tab bar in step when the user swipes instead of tapping a tab.
		tabView.selectTab(position);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		
	}

	@Override
	public <T> void onSuccessCallBack(T response, String tag) {
		super.onSuccessCallBack(response, tag);
		Log.i("info", "onSuccessCallBack==="+response.toString());
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case -1:
			break;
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
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.delete_layout://一键清空
			searchEdit.setText("");
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.install_repair_layout_my_service_activity);
		findViews();
		if (savedInstanceState != null) {
			// Must come after findViews, since the tag is built from the pager's view id.
			firstFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentTag(viewPager.getId(), 0));
			secondFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentTag(viewPager.getId(), 1));
		}
		// initData needs the views from findViews, and bindListeners needs the fragments and
		// adapter made by initData.
		initData();
		bindListeners();
	}
}
