/*
 * Shows two tabs, one for small parts and one for large appliances, each backed by a
 * ServiceCenterFragment page in a ViewPager. onCreate sets the title and builds the TabView, then
 * creates the two fragments with serviceType 0 and 1 and attaches the pager adapter, and finally
 * registers the page listener. Tab selection and pager position follow each other in both
 * directions: a swipe calls tabView.selectTab, and a tab check calls setCurrentItem with the
 * checked id.
 */
package com.jd.mrd.jdhelp.function.tc.servicecenter.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.jd.mrd.jdhelp.daychange.adapter.FragmentAdapter;
import com.jd.mrd.common.util.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.base.activity.BaseFragment;
import com.jd.mrd.jdhelp.function.tc.servicecenter.fragment.ServiceCenterFragment;
import com.jd.mrd.jdhelp.view.TabView;
import com.jd.mrd.jdhelp.view.TabViewConfig;
import com.jd.transportation.mobile.api.basic.dto.TransferCenterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务网点界面
 */
public class ServiceCenterActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
	private ListView serviceListView;
	ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
	private ViewPager viewPager;
	private FragmentPagerAdapter pagerAdapter;
	private String logTag = getClass().getSimpleName();
	private TabView tabView;
	private ServiceCenterFragment smallPartsFragment;
	/**
	 * Records the last position chosen by either a swipe or a tab check.
	 */
	private int selectedIndex = 0;
	private List<TransferCenterInfo> centers = new ArrayList<TransferCenterInfo>();
	private ServiceCenterFragment applianceFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_center);

		// getFocusedEditText must run first because initFragments sets the adapter on the
		// viewPager found there.
		getFocusedEditText();
		initFragments();
		bindListeners();
	}

	public void getFocusedEditText() {
		setTitleText("服务网点");
		initBackButton();
		serviceListView = (ListView) findViewById(R.id.lview_service_center);
		tabView = (TabView) findViewById(R.id.tabview);
		TabViewConfig tabViewConfig = new TabViewConfig();
		ArrayList<String> titles = new ArrayList<String>();
		titles.add("中小件");
		titles.add("大家电");

		ArrayList<Integer> TabTypes = new ArrayList<Integer>();
		// Pager positions are 0 and 1 in the order the fragments are added, and onCheckedChanged
		// passes checkedId straight to setCurrentItem.
		TabTypes.add(0);
		TabTypes.add(1);

		tabViewConfig.setTabTitles(titles);
		tabViewConfig.setTabTypes(TabTypes);
		// The tab listener is registered here, through the config, rather than in bindListeners.
		tabViewConfig.setOnCheckedChangeListener(this);
		tabViewConfig.setSiderColor(getResources().getColor(R.color.tab_sider));
		tabViewConfig.setTextSelector(R.drawable.tab_text_selector);
		tabViewConfig.setTextSize((int) getResources().getDimension(
				R.dimen.tab_text_size));
		tabView.setTabViewConfig(tabViewConfig);
		viewPager = (ViewPager) findViewById(R.id.vp_service_center_list);
	}

	public void initFragments() {
		// 中小件
		smallPartsFragment = new ServiceCenterFragment();
		Bundle smallPartsBundle = new Bundle();
		// 中小件
		smallPartsBundle.putInt("serviceType", 0);
		smallPartsFragment.setArguments(smallPartsBundle);

		// 大家电
		applianceFragment = new ServiceCenterFragment();
		Bundle applianceBundle = new Bundle();
		applianceBundle.putInt("serviceType", 1);
		applianceFragment.setArguments(applianceBundle);

		// The add order fixes the page positions: 0 for small parts and 1 for appliances, matching
		// the order of the tab titles.
		fragments.add(smallPartsFragment);
		fragments.add(applianceFragment);

		pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
	}

	public void bindListeners() {
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		selectedIndex = arg0;
		// Keeps the highlighted tab in step with the page after a swipe.
		tabView.selectTab(arg0);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Logger.log(logTag, "=========checkedId:" + checkedId);
		// Uses checkedId directly as the page index, so a tab whose id is not 0 or 1 would not
		// match a page.
		viewPager.setCurrentItem(checkedId);
		selectedIndex = checkedId;
	}

}
