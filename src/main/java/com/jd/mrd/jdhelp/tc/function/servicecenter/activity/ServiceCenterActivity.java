/*
 * Builds a two-tab screen in which a tab bar and a swipeable pager each show one of two
 * ServiceCenterFragment pages. Each page gets a "serviceType" argument of 0 or 1. onCreate runs
 * initView, initData and setListener in that order, because initData configures the views that
 * initView looks up. Tab clicks and page swipes stay in step. Checking a tab moves the pager
 * through onCheckedChanged, and swiping to a page selects its tab through onPageSelected. Both
 * paths record the shown position in currentIndex.
 */
package com.jd.mrd.jdhelp.tc.function.servicecenter.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.TabView;
import com.jd.mrd.jdhelp.base.view.TabViewBean;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.function.servicecenter.fragment.ServiceCenterFragment;
import com.jd.transportation.mobile.api.basic.dto.TransferCenterInfo;

import java.util.ArrayList;
import java.util.List;

public class ServiceCenterActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

	private TabView tabView;
	private ViewPager viewPager;
	private FragmentPagerAdapter pagerAdapter;

	private ListView listView;

	private String tag = this.getClass().getSimpleName();

	private ServiceCenterFragment firstFragment;
	private ServiceCenterFragment secondFragment;

	private ArrayList<BaseFragment> fragments = new ArrayList<>();
	/**
	 * Position of the page currently shown, 0 or 1, written by both the tab and the page
	 * listeners.
	 */
	private int currentIndex = 0;

	private List<TransferCenterInfo> transferCenters = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_center);

		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		listView = (ListView) findViewById(R.id.lview_service_center);

		tabView = (TabView) findViewById(R.id.tabview);
		viewPager = (ViewPager) findViewById(R.id.vp_service_center_list);

	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setBarTitel("服务网点");
		setBackBtn();

		TabViewBean viewBean = new TabViewBean();
		ArrayList<String> tabs = new ArrayList<String>();
		tabs.add("中小件");
		tabs.add("大家电");
		// Tab ids are set equal to the page positions, 0 and 1, so a checked id can be used
		// directly as a pager index and a page index directly as a tab id.
		ArrayList<Integer> indexs = new ArrayList<Integer>();
		indexs.add(0);
		indexs.add(1);
		viewBean.setTabNames(tabs);
		viewBean.setTabIds(indexs);
		viewBean.setOnCheckedChangeListener(this);
		viewBean.setSiderColor(getResources().getColor(R.color.tab_sider));

		viewBean.setTextSelector(R.drawable.tab_text_selector);

		viewBean.setTextSize((int)getResources().getDimension(R.dimen.tab_text_size));
		tabView.setTabViewConfig(viewBean);

		firstFragment = new ServiceCenterFragment();
		Bundle bundle1 = new Bundle();
		// serviceType 0 makes the fragment request its list over the network; the second page,
		// with 1, shows the fragment's fixed list.
		bundle1.putInt("serviceType", 0);
		firstFragment.setArguments(bundle1);
		secondFragment = new ServiceCenterFragment();
		Bundle bundle2 = new Bundle();
		bundle2.putInt("serviceType", 1);
		secondFragment.setArguments(bundle2);


		fragments.add(firstFragment);
		fragments.add(secondFragment);


		// The pager's pages come from the fragments list, in the order added: position 0 is the
		// type-0 page and position 1 the type-1 page.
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
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	public void setListener() {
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
		currentIndex = arg0;
		// Called after a swipe; keeps the tab bar on the same index as the pager.
		tabView.selectTab(arg0);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		JDLog.log(tag,"=========checkedId:"+checkedId);
		// Works only because tab ids match page positions; for example, checking the second tab
		// gives checkedId 1, which shows secondFragment.
		viewPager.setCurrentItem(checkedId);
		currentIndex = checkedId;

	}
}
