/*
 * Shows the engineer's bean income totalled per day as a paged, pull-to-refresh list, and opens
 * RevenueInfoActivity with a day's date and total when that row is tapped. The first page is
 * requested in initData. A header pull starts again from page 1, while a footer pull or the reload
 * text asks for the current pageIndex. Replies are handled in onSuccessCallBack, which replaces or
 * appends to the list shared with the adapter and then moves pageIndex forward. When the list is
 * empty, the list view shows the empty layout with a "no bean details found" hint.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myachievement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.myachievement.adapter.RevenueLookAdapter;
import com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean.DayJdBeanBusiness;
import com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean.IncentiveBean;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

/**
 * 营收查看
 */
public class RevenuelookActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener{

	private TextView goGrabOrderView;
	private TextView reloadView;
	private TextView hintView;
	private ListView beanListView;
	private RevenueLookAdapter revenueLookAdapter;
	private PullToRefreshView refreshLayout;
	private RelativeLayout emptyViewLayout;
	/**
	 * Shared with RevenueLookAdapter, so row positions in the list view line up with indices here.
	 */
	private List<IncentiveBean> incentiveList = new ArrayList<>();
	private int pageIndex = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.install_repair_revenue_look_activity_layout);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		emptyViewLayout = (RelativeLayout)findViewById(R.id.empty_view_layout);
		goGrabOrderView = (TextView)findViewById(R.id.go_grab_order_tv);
		reloadView = (TextView)findViewById(R.id.again_loading_tv);
		hintView = (TextView)findViewById(R.id.hint_tv);
		beanListView = (ListView)findViewById(R.id.jd_beans_listview);
		refreshLayout = (PullToRefreshView)findViewById(R.id.refresh_layout);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("营收查看");
		// The empty layout shows only while the adapter has no rows. Its grab-order link is
		// hidden, which leaves only the hint and the reload text.
		beanListView.setEmptyView(emptyViewLayout);
		hintView.setText("没有找到京豆明细");
		goGrabOrderView.setVisibility(View.GONE);
		revenueLookAdapter = new RevenueLookAdapter(incentiveList,this);
		beanListView.setAdapter(revenueLookAdapter);
		//加载每日京豆列表
		InstallAndRepairSendRequsetControl.requestDayJdBean(pageIndex,this,this);
		StatService.trackCustomKVEvent(this, "install_appintment_menu_myrecord_revenue_mainmenu", null);
	}

	@Override
	public void setListener() {
		reloadView.setOnClickListener(this);
		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);
		beanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(RevenuelookActivity.this, RevenueInfoActivity.class);
				intent.putExtra("data",incentiveList.get(position).getIncentiveDate());
				intent.putExtra("count",incentiveList.get(position).getIncentiveTotal());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The base click handling runs first, and then only the reload text is handled here. It
		// repeats the request for the current pageIndex, which is 1 until a page has loaded.
		super.onClick(v);
		if (v == reloadView){
			InstallAndRepairSendRequsetControl.requestDayJdBean(pageIndex,this,this);
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		InstallAndRepairSendRequsetControl.requestDayJdBean(pageIndex,this,this);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageIndex = 1;
		InstallAndRepairSendRequsetControl.requestDayJdBean(pageIndex,this,this);
	}

	/**
	 * Both indicators are closed when active. Page 1 replaces the list contents and later pages
	 * are appended. pageIndex then goes up by one, so after the first load it is 2 and the next
	 * footer pull requests page 2.
	 */
	@Override
	public <T> void onSuccessCallBack(T entity, String url) {
		super.onSuccessCallBack(entity, url);
		if (url.endsWith("getSumDayJdBean")){
			DayJdBeanBusiness dayJdBeanBusiness = (DayJdBeanBusiness)entity;
			if (refreshLayout.isHeaderRefreshing()){
				refreshLayout.onHeaderRefreshComplete();
			}
			if (refreshLayout.isFooterRefreshing()){
				refreshLayout.onFooterRefreshComplete();
			}
			if (pageIndex == 1){
				incentiveList.clear();
			}
			incentiveList.addAll(dayJdBeanBusiness.getJdBean());
			revenueLookAdapter.notifyDataSetChanged();
			pageIndex ++;
		}
	}
}
