/*
 * Hosts a two-page ViewPager, with a today list and a shop detail fragment, under two tab headers
 * and a thin sliding indicator bar. onCreate sets the layout, then getFocusedEditText finds the
 * views and builds the indicator. setupViewPager attaches the fragments and the page listener, and
 * bindListeners wires the tab and title-bar clicks. On each page change, MyOnPageChangeListener
 * recolours the tab labels, slides the indicator one tab width, toggles the screen and search
 * controls and swaps the title. currentTab indexes tabTextViews, the pages and titleIds alike, so
 * all three must keep the same order.
 */
package com.jd.mrd.jdmobileeclp.function.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.jdmobileeclp.ColorRes;
import com.jd.mrd.jdmobileeclp.IdRes;
import com.jd.mrd.jdmobileeclp.LayoutRes;
import com.jd.mrd.jdmobileeclp.StringRes;
import com.jd.mrd.jdmobileeclp.base.activity.BaseActivity;
import com.jd.mrd.jdmobileeclp.fragment.MrdFragment;
import com.jd.mrd.jdmobileeclp.function.mainmenu.view.TestView;
import com.jd.mrd.jdmobileeclp.function.order.fragment.OrderListTodayFragment;
import com.jd.mrd.jdmobileeclp.function.order.fragment.ShopDetailFragment;
import com.jd.mrd.jdmobileeclp.function.search.activity.Search;
import com.jd.mrd.jdmobileeclp.util.PopupUtils;
import com.jd.mrd.jdmobileeclp.util.ScreenUtils;
import com.jd.mrd.jdmobileeclp.view.ScreenPopup;

import java.util.ArrayList;

/**
 * 订单首页
 */
public class OrderIndexActivity extends BaseActivity {

	/** 指示器的偏移量 */
	int indicatorOffset = 0;
	/** 指示器的位移量 */
	int indicatorShift;
	/** 一个LinearLayout的宽度 */
	int tabWidth;
	/** 当前页 */
	int currentTab;
	Animation slideAnimation;
	ViewPager viewPager;
	TestView indicatorView;
	private ScreenPopup screenPopup;

	private ArrayList<MrdFragment> fragments;
	private RelativeLayout switchLayout;
	private LinearLayout shopTab;
	private LinearLayout queryTab;
	private TextView todayTabText;
	TextView[] tabTextViews;
	TextView titleView;

	/**
	 * Indexed by currentTab, so entry 0 must match the first page and entry 1 the second.
	 */
	static final int[] titleIds = { StringRes.eclp_order_query_title, StringRes.eclp_order_detail_title };
	
	String logTag = OrderIndexActivity.class.getSimpleName();

	/**
	 * 初始化ViewPager
	 */
	private void setupViewPager() {
		fragments = new ArrayList<>();
		todayFragment = new OrderListTodayFragment();
		ShopDetailFragment detailfragment = new ShopDetailFragment();
		fragments.add(todayFragment);
		fragments.add(detailfragment);
		// With only two pages, a limit of 2 keeps both fragments alive when switching tabs.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new TabPagerAdapter(this, getSupportFragmentManager(), fragments));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));

	}

	/**
	 * 初始化横线指示器
	 */
	private void setupIndicator() {
		indicatorView = new TestView(this);
		indicatorView.setBackgroundColor(getResources().getColor(ColorRes.eclp_select_rbtn));
		int textWedth = (int) todayTabText.getPaint().measureText(
				todayTabText.getText().toString());
		// The width is 1.5 times the first tab's text width. For example, 100-pixel text gives
		// 150, and on a 1080-pixel screen the left edge is (540 - 150) / 2 = 195 and the right
		// edge 345, centring the bar under the first half.
		int indicatorWidth = textWedth + (int) (textWedth * 0.5);
		ScreenUtils.init(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(indicatorWidth, 4);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		indicatorView.setLayoutParams(params);
		int indicatorLeft = ((ScreenUtils.screenWidth / 2) - indicatorWidth) / 2;
		indicatorView.setL(indicatorLeft);
		indicatorView.setR(indicatorLeft + indicatorWidth);
		// A top and bottom of -1 let TestView take them from the RelativeLayout pass, which places
		// the 4-pixel bar at the parent's bottom; only left and right are fixed.
		indicatorView.setT(-1);
		indicatorView.setB(-1);
		switchLayout.addView(indicatorView);
		tabWidth = ScreenUtils.screenWidth / 2;
	}

	/**
	 * 绑定监听
	 */
	public void bindListeners() {
		queryTab.setOnClickListener(new TabClickListener(this, 0));
		shopTab.setOnClickListener(new TabClickListener(this, 1));
		screenLayout.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		initBackButton();

	}

	/**
	 * 获取布局资源文件对象
	 */
	public void getFocusedEditText() {
		setScreenVisibility(View.VISIBLE);
		setSearchVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(IdRes.tv_bar_titel_titel);
		titleView.setText(StringRes.eclp_order_query_title);
		todayTabText = (TextView) findViewById(IdRes.order_today_tv);
		switchLayout = (RelativeLayout) findViewById(IdRes.switch_rlayout);
		shopTab = (LinearLayout) findViewById(IdRes.ll_order_shop);
		queryTab = (LinearLayout) findViewById(IdRes.ll_order_today);
		viewPager = (ViewPager) findViewById(IdRes.viewpager);
		// Each tab's first child is its label. Index 0 (query) and 1 (shop) match the fragment
		// order and the indices given to TabClickListener.
		tabTextViews = new TextView[] {
				(TextView) queryTab.getChildAt(0),
				(TextView) shopTab.getChildAt(0), };
		screenLayout.setVisibility(View.VISIBLE);
		setupIndicator();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == IdRes.lv_bar_titel_screen) {
			screenPopup = PopupUtils.showScreenPopup(this, handler,
					allLabel);
		} else if (v.getId() == IdRes.lv_bar_titel_search) {
			Intent intent = new Intent(OrderIndexActivity.this, Search.class);
			intent.putExtra("searchtype", "order");
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.eclp_activity_orderindex_layout);
		getFocusedEditText();
		setupViewPager();
		bindListeners();
	}

	/**
	 * Field initialisers run before onCreate whatever their position, so handler and allLabel are
	 * set before any click arrives.
	 */
	Handler handler = new TabHandler(this);
	String allLabel = "全部";

	OrderListTodayFragment todayFragment;

	/**
	 * Tab的更改
	 */
	public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		final OrderIndexActivity activity;
		private int tabOffset;

		public MyOnPageChangeListener(OrderIndexActivity order) {
			this.activity = order;
			tabOffset = activity.indicatorShift * 2 + activity.indicatorOffset;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
								   int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// The tab being left is reset to the default colour before currentTab is overwritten.
			activity.tabTextViews[activity.currentTab].setTextColor(activity.getResources().getColor(
					ColorRes.eclp_order_font_def));
			activity.currentTab = position;
			switch (position) {
				case 0:
					// The offsets are relative to the bar's laid-out place under the first tab.
					// Page 0 slides it from tabWidth back to 0, and page 1 slides it from 0 to
					// tabWidth.
					activity.slideAnimation = new TranslateAnimation(activity.tabWidth, 0, 0, 0);
					activity.setScreenVisibility(View.VISIBLE);
					activity.setSearchVisibility(View.VISIBLE);
					break;
				case 1:
					activity.slideAnimation = new TranslateAnimation(0, activity.tabWidth, 0, 0);
					activity.setScreenVisibility(View.INVISIBLE);
					activity.setSearchVisibility(View.INVISIBLE);
					break;
				default:
					break;
			}
			// fillAfter holds the bar at the end position, because the animation moves only the
			// drawing and not the layout bounds.
			activity.slideAnimation.setFillAfter(true);
			activity.slideAnimation.setDuration(150);
			activity.indicatorView.startAnimation(activity.slideAnimation);
			activity.tabTextViews[activity.currentTab].setTextColor(activity.getResources().getColor(
					ColorRes.eclp_order_font_select));


			activity.titleView.setText(OrderIndexActivity.titleIds[activity.currentTab]);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	}
}
