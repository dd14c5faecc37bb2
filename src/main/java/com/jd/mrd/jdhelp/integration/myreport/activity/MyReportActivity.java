/*
 * Builds a report screen from a title fragment, a line chart fragment and five top-five list
 * fragments, all found by id in the layout. initView binds the views and fragments, attaches one
 * click listener to both copies of the 7/16/31-day selector, and then calls loadData.
 * selectDayRange is the single path for changing the range: it recolours the indicators in both
 * selector copies and passes the day string to every range-dependent fragment through
 * loadFragments. Pull-to-refresh re-requests only the title data. Scrolling shows or hides
 * ceilingHeader1 against a divider position that is measured when the window gains focus.
 */
package com.jd.mrd.jdhelp.integration.myreport.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.integration.R;
import com.jd.mrd.jdhelp.integration.base.AbsBaseActivity;
import com.jd.mrd.jdhelp.integration.myreport.fragment.LineChartViewFragment;
import com.jd.mrd.jdhelp.integration.myreport.fragment.MyReportTitleDataFragment;
import com.jd.mrd.jdhelp.integration.myreport.fragment.ReportOrdersTopListFragment;
import com.jd.mrd.jdhelp.integration.myreport.fragment.ReportPurchaseTopListFragment;
import com.jd.mrd.jdhelp.integration.myreport.fragment.ReportReturnsStorageTopListFragment;
import com.jd.mrd.jdhelp.integration.myreport.fragment.ReportReturnsSuppliersTopListFragment;
import com.jd.mrd.jdhelp.integration.myreport.fragment.ReportSalesTopListFragment;
import com.jd.mrd.jdhelp.integration.view.CeilingScrollView;
import com.jd.mrd.jdhelp.integration.view.CeilingScrollView.OnScrollListener;

/**
 * 我的报表
 */
public class MyReportActivity extends AbsBaseActivity implements
		OnRefreshListener, OnScrollListener {

	/**
	 * Pull-to-refresh container; this activity is its refresh listener.
	 */
	private SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * Two copies of the day-range tabs, one inside each ceiling layout; because both copies share
	 * one listener and get the same recolouring, clicking either copy keeps them in step.
	 */
	LinearLayout sevenDayLayout1, sixteenDayLayout1, thirtyOneDayLayout1,
			sevenDayLayout2, sixteenDayLayout2, thirtyOneDayLayout2;
	LinearLayout ceilingLayout1, ceilingLayout2;
	/**
	 * Indicator strips under each tab: the selected range is painted red and the other two white,
	 * in both copies at once.
	 */
	View view31Day1, view16Day1, view7Day1, view31Day2, view16Day2, view7Day2;
	View ceilingHeader1, ceilingHeader2;
	View dividerLine;
	CeilingScrollView scrollView;
	/**
	 * Scroll offset at which ceilingHeader1 appears; it stays 0 until the window first gains
	 * focus, so any earlier scroll event with scrollY >= 0 shows the header.
	 */
	private int dividerBottomY;

	/**
	 * Taken from the layout by fragment id in initView; loadData, loadFragments and onRefresh call
	 * them directly, so each id must resolve to a fragment of the cast type.
	 */
	MyReportTitleDataFragment titleDataFragment;
	LineChartViewFragment lineChartFragment;
	ReportOrdersTopListFragment ordersFragment;
	ReportPurchaseTopListFragment purchaseFragment;
	ReportReturnsStorageTopListFragment returnsStorageFragment;
	ReportReturnsSuppliersTopListFragment returnsSuppliersFragment;
	ReportSalesTopListFragment salesTopFragment;

	@Override
	protected String getTitleText() {
		return "我的报表";
	}

	@Override
	public void initView(Bundle savedInstanceState) {

		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
		ceilingLayout1 = (LinearLayout) findViewById(R.id.ceiling_layout_1);
		ceilingLayout2 = (LinearLayout) findViewById(R.id.ceiling_layout_2);
		dividerLine = findViewById(R.id.divider_line);

		titleDataFragment = (MyReportTitleDataFragment) getSupportFragmentManager()
				.findFragmentById(R.id.title_fragment);
		lineChartFragment = (LineChartViewFragment) getSupportFragmentManager()
				.findFragmentById(R.id.linechart_fragment);
		ordersFragment = (ReportOrdersTopListFragment) getSupportFragmentManager()
				.findFragmentById(R.id.orders_fragment);
		purchaseFragment = (ReportPurchaseTopListFragment) getSupportFragmentManager()
				.findFragmentById(R.id.purchase_fragment);
		returnsStorageFragment = (ReportReturnsStorageTopListFragment) getSupportFragmentManager()
				.findFragmentById(R.id.returnsstorage_fragment);
		returnsSuppliersFragment = (ReportReturnsSuppliersTopListFragment) getSupportFragmentManager()
				.findFragmentById(R.id.returnssuppliers_fragment);
		salesTopFragment = (ReportSalesTopListFragment) getSupportFragmentManager()
				.findFragmentById(R.id.salestop_fragment);

		// The five list headers reuse one inner layout, so each title TextView is looked up inside
		// its own container under the same shared id.
		LinearLayout purchase_fragment_title = (LinearLayout) findViewById(R.id.purchase_fragment_title);
		LinearLayout returnssuppliers_fragment_title = (LinearLayout) findViewById(R.id.returnssuppliers_fragment_title);
		LinearLayout returnsstorage_fragment_title = (LinearLayout) findViewById(R.id.returnsstorage_fragment_title);
		LinearLayout orders_fragment_title = (LinearLayout) findViewById(R.id.orders_fragment_title);
		LinearLayout salestop_fragment_title = (LinearLayout) findViewById(R.id.salestop_fragment_title);
		TextView titleView = null;
		titleView = (TextView) purchase_fragment_title.findViewById(R.id.myreport_list_title);
		titleView.setText("采购入库TOP5商品");
		titleView = (TextView) returnssuppliers_fragment_title.findViewById(R.id.myreport_list_title);
		titleView.setText("退供应商TOP5商品");
		titleView = (TextView) returnsstorage_fragment_title.findViewById(R.id.myreport_list_title);
		titleView.setText("退货入库TOP5商品");
		titleView = (TextView) orders_fragment_title.findViewById(R.id.myreport_list_title);
		titleView.setText("本月销量TOP5商品");

		titleView = (TextView) salestop_fragment_title.findViewById(R.id.myreport_list_title);
		titleView.setText("出库订单量TOP5库房");

		scrollView = (CeilingScrollView) findViewById(R.id.scroll_view);
		ceilingHeader1 = findViewById(R.id.ceiling_header_1);
		ceilingHeader2 = findViewById(R.id.ceiling_header_2);
		// Both ceiling layouts contain views with the same ids (ll_7day, view_7day, ...), so each
		// lookup is scoped to its container to tell the two copies apart.
		sevenDayLayout1 = (LinearLayout) ceilingLayout1
				.findViewById(R.id.ll_7day);
		sixteenDayLayout1 = (LinearLayout) ceilingLayout1
				.findViewById(R.id.ll_16day);
		thirtyOneDayLayout1 = (LinearLayout) ceilingLayout1
				.findViewById(R.id.ll_31day);
		view7Day1 = ceilingLayout1.findViewById(R.id.view_7day);
		view16Day1 = ceilingLayout1.findViewById(R.id.view_16day);
		view31Day1 = ceilingLayout1.findViewById(R.id.view_31day);
		sevenDayLayout2 = (LinearLayout) ceilingLayout2
				.findViewById(R.id.ll_7day);
		sixteenDayLayout2 = (LinearLayout) ceilingLayout2
				.findViewById(R.id.ll_16day);
		thirtyOneDayLayout2 = (LinearLayout) ceilingLayout2
				.findViewById(R.id.ll_31day);
		view7Day2 = ceilingLayout2.findViewById(R.id.view_7day);
		view16Day2 = ceilingLayout2.findViewById(R.id.view_16day);
		view31Day2 = ceilingLayout2.findViewById(R.id.view_31day);

		sevenDayLayout1.setOnClickListener(dayClickListener);
		sixteenDayLayout1.setOnClickListener(dayClickListener);
		thirtyOneDayLayout1.setOnClickListener(dayClickListener);
		sevenDayLayout2.setOnClickListener(dayClickListener);
		sixteenDayLayout2.setOnClickListener(dayClickListener);
		thirtyOneDayLayout2.setOnClickListener(dayClickListener);

		scrollView.setOnScrollListener(this);
		swipeRefreshLayout.setOnRefreshListener(this);

		loadData();
	}

	/**
	 * A field initializer, so it is set before initView attaches it; it maps the clicked id to
	 * range index 0, 1 or 2, and any other id does nothing.
	 */
	OnClickListener dayClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			int vid = view.getId();
			if (vid == R.id.ll_7day) {
				selectDayRange(0);
			} else if (vid == R.id.ll_16day) {
				selectDayRange(1);
			} else if (vid == R.id.ll_31day) {
				selectDayRange(2);
			}

		}
	};

	/**
	 * Starts on the 7-day range; the title request is sent separately because it takes no day
	 * string.
	 */
	private void loadData() {
		selectDayRange(0);
		titleDataFragment.requestTitle("1001");
	}

	/**
	 * Index 0, 1 or 2 gives "7", "16" or "31"; e.g. selectDayRange(1) paints both 16-day strips
	 * red, the rest white, then calls loadFragments("16"). Any other index leaves the colours as
	 * they are and still reloads with "7".
	 */
	private void selectDayRange(int day) {
		String dayString = "7";
		switch (day) {
		case 0:
			// 7天
			dayString = "7";
			view7Day1.setBackgroundColor(Color.RED);
			view16Day1.setBackgroundColor(Color.WHITE);
			view31Day1.setBackgroundColor(Color.WHITE);
			view7Day2.setBackgroundColor(Color.RED);
			view16Day2.setBackgroundColor(Color.WHITE);
			view31Day2.setBackgroundColor(Color.WHITE);
			break;
		case 1:
			// 16天
			dayString = "16";
			view7Day1.setBackgroundColor(Color.WHITE);
			view16Day1.setBackgroundColor(Color.RED);
			view31Day1.setBackgroundColor(Color.WHITE);
			view7Day2.setBackgroundColor(Color.WHITE);
			view16Day2.setBackgroundColor(Color.RED);
			view31Day2.setBackgroundColor(Color.WHITE);
			break;
		case 2:
			// 31天
			dayString = "31";
			view7Day1.setBackgroundColor(Color.WHITE);
			view16Day1.setBackgroundColor(Color.WHITE);
			view31Day1.setBackgroundColor(Color.RED);
			view7Day2.setBackgroundColor(Color.WHITE);
			view16Day2.setBackgroundColor(Color.WHITE);
			view31Day2.setBackgroundColor(Color.RED);
			break;

		}
		loadFragments(dayString);
	}

	/**
	 * Every fragment receives the same day string; the chart is sent "1002", the four goods lists
	 * "1003" and the warehouse list "1004".
	 */
	private void loadFragments(String dayString) {
		lineChartFragment.requestChart("1002", dayString);
		purchaseFragment.requestData("1003", dayString);
		returnsSuppliersFragment.requestData("1003", dayString);
		returnsStorageFragment.requestData("1003", dayString);
		ordersFragment.requestData("1003", dayString);
		salesTopFragment.requestData("1004", dayString);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.integration_activity_myreport_layout;
	}

	@Override
	public void onRefresh() {
		titleDataFragment.requestTitle("1001");

		swipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onScroll(int scrollY) {
		if (scrollY >= dividerBottomY) {
			ceilingHeader1.setVisibility(View.VISIBLE);
		} else {
			ceilingHeader1.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			dividerBottomY = dividerLine.getBottom();
		}
	}
	

}
