/*
 * Hosts a purchase-order list and a return-order list as two pages of a ViewPager, with a two-tab
 * TabView above them. A tab click (ids 100 and 200) moves the pager, and a swipe selects the
 * matching tab. Both paths set orderType to 0 or 2 and record an analytics event. A click on the
 * search button passes orderType to SearchActivity, and the back key first asks the purchase list
 * to hide its filter.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.jd.mrd.jdhelp.daychange.adapter.FragmentAdapter;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.base.activity.BaseFragment;
import com.jd.mrd.jdhelp.function.tc.myorder.fragment.MyOrderListFragment;
import com.jd.mrd.jdhelp.function.tc.myorder.fragment.MyOrderReturnListFragment;
import com.jd.mrd.jdhelp.view.TabView;
import com.jd.mrd.jdhelp.view.TabViewConfig;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.tencent.stat.StatService;

import java.util.ArrayList;

/**
 * 我的订单界面
 */
public class MyOrderActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener,
		HttpCallback {
	/**
	 * 标志
	 */
	private String logTag = this.getClass().getSimpleName();

	/**
	 * Holds the pages in pager order: index 0 is the purchase list and index 1 is the return list,
	 * matching the tab positions and the cases in onPageSelected.
	 */
	ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

	/**
	 * 采购单列表页面
	 */
	private MyOrderListFragment orderListFragment;

 
	/**
	 * 退货单列表页面
	 */
	private MyOrderReturnListFragment returnListFragment;

	/**
	 * Fragment适配器
	 */
	private FragmentPagerAdapter pagerAdapter;

	/**
	 * 采购单和退货单的Tab选项卡
	 */
	private TabView tabView;

	/**
	 * Activity显示的ViewPager
	 */
	private ViewPager viewPager;

	/**
	 * 订单类型（0为采购单列表，2为退货单列表）
	 */
	private int orderType = 0;

	public void initListeners() {
		viewPager.setOnPageChangeListener(this);
	}

	public void getFocusedEditText() {
		tabView = (TabView) this.findViewById(R.id.tabview);

		TabViewConfig config = new TabViewConfig();
		
		ArrayList<String> tabTiles = new ArrayList<String>();
		tabTiles.add("采购单");
		tabTiles.add("退货单");
		
		ArrayList<Integer> tabIds = new ArrayList<Integer>();
		// These ids are the checkedId values that onCheckedChanged switches on, so changing one
		// needs a matching case label there.
		tabIds.add(100);
		tabIds.add(200);
		
		config.setTabTitles(tabTiles);
		config.setTabIds(tabIds);
		// Tab changes are delivered to this activity's onCheckedChanged.
		config.setOnCheckedChangeListener(this);
		config.setSiderColor(getResources().getColor(R.color.tab_sider));
		config.setTextSelector(R.drawable.tab_text_selector);
		config.setTextSize((int) getResources().getDimension(R.dimen.tab_text_size));

		tabView.setTabViewConfig(config);

		viewPager = (ViewPager) this.findViewById(R.id.vp_myorder_list);
	}

	/**
	 * 初始化页面数据
	 */
	public void initPages() {
		setBarTitle("我的订单");
		initBackButton();

		initSearchButton();

		// The constructor arguments 0 and 2 are the same values orderType uses for the purchase
		// list and the return list.
		orderListFragment = new MyOrderListFragment(0);
 
		returnListFragment = new MyOrderReturnListFragment(2);

		fragments.add(orderListFragment);
 
		fragments.add(returnListFragment);

		// FragmentAdapter gets the support fragment manager and the fragments list, so the page
		// order is the order of the add calls above.
		pagerAdapter = new FragmentAdapter(this.getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tc_myorder);
		// Views are bound first because initPages sets the pager's adapter and initListeners
		// registers on the pager.
		getFocusedEditText();
		initPages();
		initListeners();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Logger.debug(logTag, "=========checkedId:" + checkedId);
		// Tab ids map to pages as 100 to page 0 with orderType 0, and 200 to page 1 with orderType
		// 2. Any other id leaves the pager and orderType unchanged.
		switch (checkedId) {
		case 100:
			viewPager.setCurrentItem(0);
			orderType = 0;
			
			//tc_purchase_order
			StatService.trackCustomKVEvent(
					this, "tc_purchase_order",
					null);
			break;
		case 200:
			viewPager.setCurrentItem(1);
			orderType = 2;
			
			//tc_return_order
			StatService.trackCustomKVEvent(
					this, "tc_return_order",
					null);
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
	public void onPageSelected(int arg0) {
		// A swipe to page 1, for example, sets orderType to 2 and logs "tc_return_order" before
		// the tab bar is updated.
		switch (arg0) {
		case 0:
			orderType = 0;
			//tc_purchase_order
			StatService.trackCustomKVEvent(
					this, "tc_purchase_order",
					null);
			break;
		case 1:
			orderType = 2;
			//tc_return_order
			StatService.trackCustomKVEvent(
					this, "tc_return_order",
					null);
			break;
		

		default:
			break;
		}
		// Keeps the tab bar in step with the swiped page; it runs for every index, including ones
		// that no case handles.
		tabView.selectTab(arg0);
	}

	/**
	 * Each HttpCallback method in this activity only writes a debug log.
	 */
	@Override
	public void onCancelCallBack(String tag) {
		// 取消网络请求回调方法
		Logger.debug(logTag, "===onCancelCallBack==");
	}

	@Override
	public void onFailureCallBack(String tag, String message) {
		// 网络请求失败回调方法
		Logger.debug(logTag, "===onFailureCallBack==" + tag);
	}

	@Override
	public void onStartCallBack(String tag) {
		// 网络请求开始时回调方法
		Logger.debug(logTag, "===onStartCallBack==");
	}

	@Override
	public <T> void onSuccessCallBack(T result, String tag) {
		// 网络请求成功回调方法
		Logger.debug(logTag, "===onSuccess==" + result.toString());
	}

	@Override
	public void onError(String tag) {
		// 请求错误回调方法
		super.onError(tag);
		Logger.debug(logTag, "===onError==" + tag);
	}

	@Override
	public void onSuccess(Object obj, String tag) {
		super.onSuccess(obj, tag);
		Logger.debug(logTag, "===onSuccess==" + obj.toString());
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);

		switch (v.getId()) {

		// A click on the bar's search view starts SearchActivity after logging a "tc_search"
		// event.
		case R.id.lv_bar_titel_search:

			/**
			 * 搜索
			 */
			StatService.trackCustomKVEvent(
					MyOrderActivity.this, "tc_search",
					null);

			Intent se_intent = new Intent(this, SearchActivity.class);
			// The current orderType, 0 for purchase or 2 for return, is passed as the "orderType"
			// extra.
			se_intent.putExtra("orderType", orderType);
			this.startActivity(se_intent);

			break;
		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only the purchase page intercepts back. When hideFilter returns true the key is
			// consumed and the activity stays open; otherwise the default handling runs.
			switch (viewPager.getCurrentItem()) {
			case 0:

				if (orderListFragment.hideFilter()) {
					return true;
				}

				break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
 
	 
}
