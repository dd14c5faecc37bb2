/*
 * Shows a two-page resource library screen, with a tab bar above a ViewPager whose pages are the
 * latest-resources list and the my-resources list. Tabs and pages stay in step both ways: checking
 * a tab moves the pager through onCheckedChanged, and swiping a page selects the matching tab
 * through onPageSelected. The tab ids set in initTabs are what onCheckedChanged switches on, and
 * each id maps to the page at the same index in the fragments list. The callback and lifecycle
 * overrides that have empty bodies do nothing here.
 */
package com.jd.mrd.jdhelp.site.resources.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.TabView;
import com.jd.mrd.jdhelp.base.view.TabViewBean;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.resources.fragment.LatestResourcesFragment;
import com.jd.mrd.jdhelp.site.resources.fragment.MyResourcesFragment;

import java.util.ArrayList;

public class ResourcePoolActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

	private String tag = getClass().getSimpleName();
	private TabView tabView;
	private ViewPager viewPager;
	private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
	private FragmentPagerAdapter pagerAdapter;
	private LatestResourcesFragment latestFragment;
	private MyResourcesFragment myFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_site_resource);
		// Order matters: initTabs looks up viewPager, which initFragments and setListener both
		// use, so running either of them first would act on a null pager.
		initTabs();
		initFragments();
		setListener();
	}

	@SuppressWarnings("deprecation")
	public void initTabs() {
		tabView = (TabView) findViewById(R.id.tabview);
		TabViewBean tvb = new TabViewBean();
		ArrayList<String> tabs = new ArrayList<String>();
		tabs.add("最新资源");
		tabs.add("我的资源库");
		ArrayList<Integer> tabsRid = new ArrayList<Integer>();
		// Ids pair with the tab texts by index, so 100 is the first tab and 200 the second;
		// onCheckedChanged turns them back into pages 0 and 1.
		tabsRid.add(100);
		tabsRid.add(200);
		tvb.setTabTexts(tabs);
		tvb.setTabIds(tabsRid);
		
		tvb.setOnCheckedChangeListener(this);
		int tabcolor = getResources().getColor(R.color.tab_sider);

		tvb.setSiderColor(tabcolor);
		
		
		tvb.setTextSelector(R.drawable.tab_text_selector);
		// getDimension returns pixels as a float, and the cast drops any fraction.
		int textSize = (int) this.getResources().getDimension(R.dimen.tab_text_size);
		tvb.setTextSize(textSize);
		
		tabView.setTabViewConfig(tvb);
		viewPager = (ViewPager) findViewById(R.id.vp_site_message_list);
	}

	public void initFragments() {
		setBarTitel("资源库");
		setBackBtn();
		latestFragment = new LatestResourcesFragment();
		myFragment = new MyResourcesFragment();
		fragments.add(latestFragment);
		fragments.add(myFragment);
		// The adapter reads the fragments list on every call, so list order is page order and must
		// match tab order.
		pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return fragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}
		};
		// Sets the adapter before setListener runs, so the pager has pages by the time page-change
		// events arrive.
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	public void setListener() {
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
	}

	@Override
	public void initView(Bundle savedInstanceState) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Position is used directly as the tab index, which holds because tabs and fragments were
		// added in the same order.
		tabView.selectTab(position);
	}

	@Override
	public void onCancelCallBack(String url) {
		
	}

	@Override
	public <T> void onSuccessCallBack(T t, String url) {
	
	}

	@Override
	public void onStartCallBack(String url) {
		
	}

	@Override
	public void onFailureCallBack(String ex, String url) {
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		JDLog.log(tag, "=========checkedId:"+checkedId);
		// tab ids are the ones assigned in initTabs
		switch (checkedId) {
		case 100:
			viewPager.setCurrentItem(0);
			// Moving to the first page also calls refresh on the my-resources fragment.
			myFragment.refresh();
			break;
		case 200:
			viewPager.setCurrentItem(1);
			if (myFragment != null) {
				// Calls the fragment's onResume directly when its tab is chosen, outside the
				// normal lifecycle.
				myFragment.onResume();
			}

			break;
		default:
			break;
		}

	}
}
