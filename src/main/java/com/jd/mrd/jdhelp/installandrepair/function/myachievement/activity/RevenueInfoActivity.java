/*
 * Lists the bean income entries for one day, one page at a time, under a header showing that day
 * and its total. The date and total come from the extras "data" and "count", which
 * RevenuelookActivity fills when a day is tapped. The first page is requested in initData. A pull
 * at the header reloads from page 1, and a pull at the footer asks for the next page. Every
 * success, failure or error closes the refresh indicators, and a successful page moves pageIndex
 * forward.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myachievement.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.myachievement.adapter.RevenueInfoAdapter;
import com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean.IncentiveBean;
import com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean.IncentiveInfoBusiness;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;
import com.jd.mrd.network_common.error.NetworkError;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

/**
 * 营收明细
 */
public class RevenueInfoActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener,PullToRefreshView.OnHeaderRefreshListener{

	private PullToRefreshView refreshLayout;
	/**
	 * 时间
	 */
	private TextView timeView;
	/**
	 * 京豆收入
	 */
	private TextView jdBeanCountView;
	/**
	 * 订单数
	 */
	private TextView orderCountView;

	private ListView orderListView;

	private RevenueInfoAdapter revenueInfoAdapter;

	/**
	 * Runs the three setup steps in order, because initData writes into views found by initView
	 * and requests data before setListener wires the pull listeners.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.install_repair_revenue_info_layout);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		timeView = (TextView) findViewById(R.id.time_tv);

		jdBeanCountView = (TextView) findViewById(R.id.jdbean_count_tv);

		orderCountView = (TextView) findViewById(R.id.order_count_tv);

		orderListView = (ListView) findViewById(R.id.order_listview);

		refreshLayout = (PullToRefreshView) findViewById(R.id.refresh_layout);
	}
	/**
	 * Read from the "data" extra. It stays null when the intent has no extras, and then no request
	 * is sent from initData.
	 */
	private String incentiveDate;
	private String totalCountText;
	/**
	 * Next page to request. It starts at 1, goes back to 1 on a header pull and goes up by one
	 * after each page is added.
	 */
	private int pageIndex = 1;
	private List<IncentiveBean> incentiveList = new ArrayList<>();
	@Override
	public void initData(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("营收明细");
		// Missing keys fall back to empty strings, so with extras present incentiveDate is never
		// null and the first request is always sent.
		if (getIntent().getExtras() != null){
			incentiveDate = getIntent().getExtras().getString("data", "");
			totalCountText = getIntent().getExtras().getString("count","");
		}
		if (incentiveDate != null){
			timeView.setText(incentiveDate);
			jdBeanCountView.setText(totalCountText);
			InstallAndRepairSendRequsetControl.requestDayDetailJdBean(incentiveDate,pageIndex,this,this);
		}
		// The adapter is made after the request is sent. This is fine because the reply arrives
		// later through the callback, once the adapter is set.
		revenueInfoAdapter = new RevenueInfoAdapter(incentiveList,this);
		orderListView.setAdapter(revenueInfoAdapter);
		// Records a custom analytics event for opening this second-level revenue screen, with no
		// key-value properties.
		StatService.trackCustomKVEvent(this, "install_appintment_menu_myrecord_revenue_secondmenu", null);
	}

	@Override
	public void setListener() {
		refreshLayout.setOnFooterRefreshListener(this);
		refreshLayout.setOnHeaderRefreshListener(this);
	}

	/**
	 * Asks again for the current pageIndex, which already points past the last page added. For
	 * example, after page 1 loads, pageIndex is 2, so this fetches page 2.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		InstallAndRepairSendRequsetControl.requestDayDetailJdBean(incentiveDate,pageIndex,this,this);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageIndex = 1;
		InstallAndRepairSendRequsetControl.requestDayDetailJdBean(incentiveDate,pageIndex,this,this);
	}

	@Override
	public <T> void onSuccessCallBack(T entity, String url) {
		super.onSuccessCallBack(entity, url);
		if (url.endsWith("getDayDetialJdBean")){
			IncentiveInfoBusiness dayJdBeanBusiness = (IncentiveInfoBusiness)entity;
			if (refreshLayout.isHeaderRefreshing()){
				refreshLayout.onHeaderRefreshComplete();
			}
			if (refreshLayout.isFooterRefreshing()){
				refreshLayout.onFooterRefreshComplete();
			}
			if (dayJdBeanBusiness == null || dayJdBeanBusiness.getJdBean() == null
					|| dayJdBeanBusiness.getJdBean().getDetail() == null){
				return;
			}
			// Page 1 replaces the list, which covers both the first load and a header pull. Later
			// pages are appended.
			if (pageIndex == 1){
				incentiveList.clear();
			}
			incentiveList.addAll(dayJdBeanBusiness.getJdBean().getDetail());
			revenueInfoAdapter.notifyDataSetChanged();
			pageIndex ++;
		}
	}

	/**
	 * A refused or failed request closes both refresh indicators too, so the user can pull again.
	 */
	@Override
	public void onFailureCallBack(String msg, String tag) {
		super.onFailureCallBack(msg, tag);
		refreshLayout.onHeaderRefreshComplete();
		refreshLayout.onFooterRefreshComplete();
	}

	/**
	 * Network errors close both indicators too, matching the failure path above.
	 */
	@Override
	public void onError(NetworkError error, String msg, String tag) {
		super.onError(error, msg, tag);
		refreshLayout.onHeaderRefreshComplete();
		refreshLayout.onFooterRefreshComplete();
	}
}
