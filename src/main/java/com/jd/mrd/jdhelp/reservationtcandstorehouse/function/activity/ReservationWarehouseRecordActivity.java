/*
 * Shows reservation records on two swipeable pages, shipments then returns, with a top tab bar
 * kept in step with the pager. The optional "type" extra from the intent goes to both fragments in
 * one shared Bundle. Tab clicks map tab ids 100 and 200 to pages 0 and 1, and page changes call
 * topTabView.selectTab. Tab order, id order and the order of the fragments list must match for
 * that mapping to hold.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.view.TabView;
import com.jd.mrd.jdhelp.base.view.TabViewBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.storehouse.fragment.ResultGoodWarehouseFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.storehouse.fragment.SendGoodFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约记录
 */
public class ReservationWarehouseRecordActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
	private TabView topTabView;
	private ViewPager contentViewPager;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private FragmentPagerAdapter pagerAdapter;
	private SendGoodFragment sendGoodFragment;
	private ResultGoodWarehouseFragment resultGoodFragment;
	/**
	 * This stays 0 (the int default) when the intent has no extras at all.
	 */
	private int recordType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tc_reservation_record_activity);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		topTabView = (TabView) findViewById(R.id.top_tabView);
		contentViewPager = ((ViewPager) findViewById(R.id.content_list_vp));

	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("预约记录");
		if (getIntent().getExtras() != null) {
			// With extras present but no "type" key, the default 2 is used; with no extras the
			// field keeps 0.
			recordType = getIntent().getIntExtra("type", 2);
		}
		// The tabs are configured before the pager gets its adapter. The page listener is attached
		// later in setListener.
		configureTabs();
		setupViewPager();
	}

	@Override
	public void setListener() {
		contentViewPager.setOnPageChangeListener(this);
	}

	private void configureTabs() {

		TabViewBean tabViewBean = new TabViewBean();
		ArrayList<String> titels = new ArrayList<String>();
		titels.add("发货");
		titels.add("退货");
		ArrayList<Integer> ids = new ArrayList<Integer>();
		// These ids must equal the case labels in onCheckedChanged. The first title maps to 100
		// and page 0, the second to 200 and page 1.
		ids.add(100);
		ids.add(200);
		tabViewBean.setTabTitles(titels);
		tabViewBean.setTabIds(ids);
		tabViewBean.setOnCheckedChangeListener(this);
		// The color and dimension values are read from resources each time this configuration
		// runs.
		tabViewBean.setSiderColor(getResources().getColor(R.color.tab_sider));
		tabViewBean.setTextSelectorRes(R.drawable.tab_text_selector);
		tabViewBean.setLineColor(getResources().getColor(R.color.my_service_line_color));
		tabViewBean
				.setTextSize((int) getResources().getDimension(
						R.dimen.my_service_tab_text_size));
		topTabView.setTabViewConfig(tabViewBean);
	}

	private void setupViewPager() {
		Bundle bundle = new Bundle();
		// One Bundle instance serves as the arguments of both fragments, so both read the same
		// type.
		bundle.putInt("type", recordType);
		sendGoodFragment = new SendGoodFragment();
		sendGoodFragment.setArguments(bundle);
		resultGoodFragment = new ResultGoodWarehouseFragment();
		resultGoodFragment.setArguments(bundle);
		fragments.add(sendGoodFragment);
		fragments.add(resultGoodFragment);
		// The adapter reads the fragments list directly. List position is page index: 0 is the
		// send fragment and 1 is the return fragment.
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
		contentViewPager.setAdapter(pagerAdapter);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any checked id other than 100 or 200 leaves the current page unchanged.
		switch (checkedId) {
		case 100:
			contentViewPager.setCurrentItem(0);
			break;
		case 200:
			contentViewPager.setCurrentItem(1);
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// When the user swipes, this moves the tab highlight to match the new page.
		topTabView.selectTab(position);
	}

}
