/*
 * Shows the purchase and return order lists as two pages of a ViewPager, kept in step with a
 * TabView above them. Tapping a tab and swiping a page both update orderType: 0 for the purchase
 * page and 2 for the return page. orderType is then passed to SearchActivity when the search bar
 * is tapped. initView must run before initData, because initData configures tabView and uses the
 * pager's id. The back key first gives the purchase list fragment a chance to close its filter.
 */
package com.jd.mrd.jdhelp.tc.function.myorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.TabView;
import com.jd.mrd.jdhelp.base.view.TabViewBean;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.function.myorder.fragment.MyOrderListFragment;
import com.jd.mrd.jdhelp.tc.function.myorder.fragment.MyOrderReturnListFragment;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.tencent.stat.StatService;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener,
		IHttpCallBack {

	private TabView tabView;
	
	private ViewPager viewPager;
	
	private FragmentPagerAdapter pagerAdapter;
	
	/**
	 * Used only as the log tag in onCheckedChanged.
	 */
	private String className=this.getClass().getSimpleName();
	
	private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
	
	private MyOrderListFragment listFragment;//采购单
	private MyOrderReturnListFragment returnListFragment;//退货单
	
	private LinearLayout searchBar;
	
	/**
	 * 0 while the purchase page is current and 2 while the return page is current, the same codes
	 * each fragment receives as its "orderType" argument; it starts at 0 to match the pager's
	 * initial page.
	 */
	private int orderType=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tc_myorder);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}
	
	@Override
	public void initView(Bundle savedInstanceState) {
		tabView=(TabView) findViewById(R.id.tabview);
		viewPager=(ViewPager) findViewById(R.id.vp_myorder_list);
		searchBar=(LinearLayout) findViewById(R.id.lv_bar_titel_search);
		searchBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		TabViewBean tabViewBean = new TabViewBean();
		ArrayList<String> titleList = new ArrayList<String>();
		titleList.add("采购单");
		titleList.add("退货单");
		ArrayList<Integer> titleIds = new ArrayList<Integer>();
		// These ids are the checkedId values onCheckedChanged switches on, so changing one here
		// needs the matching case changed there.
		titleIds.add(100);
		titleIds.add(200);
		tabViewBean.setTabTexts(titleList);
		tabViewBean.setTabIds(titleIds);
		tabViewBean.setOnCheckedChangeListener(this);
		tabViewBean.setSiderColor(getResources().getColor(R.color.tab_sider));
		tabViewBean.setTextSelector(R.drawable.tab_text_selector);
		tabViewBean.setTextSize((int)getResources().getDimension(R.dimen.tab_text_size));
		tabView.setTabViewConfig(tabViewBean);
		setBarTitel("我的订单");
		setBackBtn();
		
		// After recreation the FragmentManager has already restored the pages under the tags
		// FragmentPagerAdapter gave them, and the adapter reuses those instead of calling getItem,
		// so the fields must point at the restored instances for onKeyDown to reach the visible
		// fragment.
		if (savedInstanceState!=null) {
			listFragment=(MyOrderListFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag(viewPager.getId(),0));
			returnListFragment=(MyOrderReturnListFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag(viewPager.getId(),1));
		}
		if (listFragment == null) {
			listFragment = new MyOrderListFragment();
			Bundle bundle=new Bundle();
			bundle.putInt("orderType", 0);
			listFragment.setArguments(bundle);
			
		}
		if (returnListFragment == null) {
			returnListFragment = new MyOrderReturnListFragment();
			Bundle bundle=new Bundle();
			bundle.putInt("orderType", 2);
			returnListFragment.setArguments(bundle);
		}
		// List order fixes the page index: 0 is the purchase list and 1 the return list, as
		// assumed by onPageSelected, onKeyDown and the fragmentTag lookups.
		fragments.add(listFragment);
		fragments.add(returnListFragment);
		pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager())
		{
			@Override
			public int getCount() {
				return fragments.size();
			}

			@Override
			public Fragment getItem(int arg0) {
				return fragments.get(arg0);
			}
		};
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	public void setListener() {
		searchBar.setOnClickListener(this);
		viewPager.setOnPageChangeListener(this);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v.getId()==R.id.lv_bar_titel_search){
			StatService.trackCustomKVEvent(this, "tc_search", null);
			Intent intent = new Intent(MyOrderActivity.this, SearchActivity.class);
			intent.putExtra("orderType", orderType);
			startActivity(intent);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageScrollStateChanged(int stateNum) {
		
	}

	@Override
	public void onPageSelected(int pageNum) {
		// Swipe path: sets orderType for the new page and moves the tab highlight to match.
		switch (pageNum) {
		case 0:
			orderType=0;
			StatService.trackCustomKVEvent(this, "tc_purchase_order", null);
			break;
		case 1:
			orderType=2;
			StatService.trackCustomKVEvent(this, "tc_return_order", null);
			break;
		default:
			break;
		}
		tabView.setCurrentTab(pageNum);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		JDLog.d(className, "=========checkedId:"+checkedId);
		// Tab path: setCurrentItem also makes the ViewPager report onPageSelected when the page
		// actually changes, so both handlers can run for one switch; both set the same orderType
		// for a given page.
		switch (checkedId) {
		case 100:
			viewPager.setCurrentItem(0);
			orderType=0;
			StatService.trackCustomKVEvent(this, "tc_purchase_order", null);
			break;
		case 200:
			viewPager.setCurrentItem(1);
			orderType=2;
			StatService.trackCustomKVEvent(this, "tc_return_order", null);
			break;
		}
	}
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		switch(keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// On the purchase page, back is consumed when closeFilter returns true; otherwise,
				// and always on the return page, default back handling runs.
				if (viewPager.getCurrentItem() == 0 && listFragment.closeFilter()) {
					return true;
				}
				break;
			default:
				break;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Builds the tag FragmentPagerAdapter uses for its pages, e.g. "android:switcher:" + pager id
	 * + ":1" for the return list.
	 */
	private String fragmentTag(int viewId, long index){
		return "android:switcher:" + viewId + ":" + index;
	}
}
