/*
 * Hosts a two-page pager of reservation records, with shipments (发货) on the first page and returns
 * (退货) on the second, kept in step with a tab strip. Picking a tab moves the pager through
 * onCheckedChanged, and swiping the pager selects the matching tab through onPageSelected. The
 * type read from the Intent is passed to both page fragments as their arguments.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.jd.mrd.jdhelp.daychange.adapter.FragmentAdapter;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.tc.ResultGoodTCFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.tc.SendGoodTCFragment;
import com.jd.mrd.jdhelp.view.TabView;
import com.jd.mrd.jdhelp.view.TabViewConfig;

import java.util.ArrayList;
import java.util.List;

public class ReservationTCRecordActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
ViewPager.OnPageChangeListener {
	private TabView tabView;
	private ViewPager contentViewPager;
	private SendGoodTCFragment sendGoodFragment;
	private ResultGoodTCFragment resultGoodFragment;
	private FragmentPagerAdapter pagerAdapter;
	List<Fragment> pageFragments = new ArrayList<Fragment>();
	/**
	 * This stays 0 when the Intent has no extras at all. It becomes 1 when extras exist but lack
	 * "type".
	 */
	private int pageType;
	
	private void setupTabs() {
		TabViewConfig config = new TabViewConfig();
		ArrayList<String> hints = new ArrayList<String>();
		ArrayList<Integer> viewIds = new ArrayList<Integer>();
		hints.add("发货");
		hints.add("退货");
		// onCheckedChanged switches on these ids: 100 moves to page 0 and 200 to page 1. This
		// matches the order in which the texts and fragments are added.
		viewIds.add(100);
		viewIds.add(200);
		config.setTabTexts(hints);
		config.setTabIds(viewIds);
		config.setOnCheckedChangeListener(this);
		config.setSiderColor(getResources().getColor(R.color.tab_sider));
		config.setTextSelector(R.drawable.tab_text_selector);
		config.setLineColor(getResources().getColor(R.color.my_service_line_color));
		config.setTextSize((int)getResources().getDimension(R.dimen.my_service_tab_text_size));
		tabView.setTabViewConfig(config);
	}

	private void setupPager() {
		Bundle bundle = new Bundle();
		// The same Bundle instance is given to both fragments, so both see one type value.
		bundle.putInt("type", pageType);
		sendGoodFragment = new SendGoodTCFragment();
		sendGoodFragment.setArguments(bundle);
		resultGoodFragment = new ResultGoodTCFragment();
		resultGoodFragment.setArguments(bundle);
		// The order of adding fixes the page positions, with the shipment fragment at 0 and the
		// return fragment at 1. The tab ids and onPageSelected depend on these positions.
		pageFragments.add(sendGoodFragment);
		pageFragments.add(resultGoodFragment);
		pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), pageFragments);
		contentViewPager.setAdapter(pagerAdapter);
	}

	public void redirectToLogin() {
		setupTitleBar();
		setBarTitle("预约记录");
		if (getIntent().getExtras() != null) {
			pageType = getIntent().getIntExtra("type", 1);
		}
		// pageType has to be read before setupPager copies it into the fragment arguments.
		setupTabs();
		setupPager();
	}

	public void initListeners() {
		contentViewPager.setOnPageChangeListener(this);
	}

	public void getFocusedEditText() {
		tabView = (TabView)findViewById(R.id.top_tabView);
		contentViewPager = (ViewPager)findViewById(R.id.content_list_vp);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case 100:
			contentViewPager.setCurrentItem(0);
			break;

		case 200:
			contentViewPager.setCurrentItem(1);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tc_reservation_record_activity);
		// The views are looked up first because the setup and listener methods that follow use
		// tabView and contentViewPager directly.
		getFocusedEditText();
		redirectToLogin();
		initListeners();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		tabView.selectTab(position);
	}

}
