/*
 * Shows an engineer's install-fee records as a paged list that can be refreshed and loaded
 * further. initData sends the first request, pull-down or the reload link restart at page 1, and
 * pull-up asks for the next page. Every request goes through requestPage using the shared pageNo.
 * The success callback fills costList, moves pageNo forward only when a non-empty page arrives,
 * and notifies CostAdapter, which draws rows from that same list. Both callbacks end any running
 * header or footer animation. Tapping a row opens InstallCostDetailActivity for that fee.
 */
package com.jd.mrd.jdhelp.installandrepair.function.installcost.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.installcost.bean.InstallCostDetailBean;
import com.jd.mrd.jdhelp.installandrepair.function.installcost.bean.InstallCostListOuterResponseBean;
import com.jd.mrd.jdhelp.installandrepair.function.installcost.bean.InstallCostListRequestBean;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairConstants;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 安装费查询列表：分页列出师傅的安装费记录（时间、支付状态、支付方式、实收金额、服务单号），
 * 下拉刷新第一页、上拉加载下一页，点击一行进入安装费详情
 */
public class InstallCostListActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener,
		PullToRefreshView.OnHeaderRefreshListener {

	/**
	 * Page size sent with every request; the server decides how many rows actually come back.
	 */
	private static final int PAGE_SIZE = 10;

	private ListView costListView;
	private PullToRefreshView refreshLayout;
	private RelativeLayout emptyViewLayout;
	private TextView reloadView;

	/**
	 * Single backing list shared by the adapter and the row-click handler, so list positions and
	 * row positions always match; it is only changed in onSuccessCallBack.
	 */
	private final List<InstallCostDetailBean> costList = new ArrayList<InstallCostDetailBean>();
	private CostAdapter adapter;
	/**
	 * 下一次要请求的页码
	 */
	private int pageNo = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.install_repair_install_cost_list_activity);
		// Order matters: initData uses the views found in initView and starts the first request,
		// and setListener then wires those same views.
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		costListView = (ListView) findViewById(R.id.install_cost_listview);
		refreshLayout = (PullToRefreshView) findViewById(R.id.refresh_layout);
		emptyViewLayout = (RelativeLayout) findViewById(R.id.empty_view_layout);
		reloadView = (TextView) findViewById(R.id.again_loading_tv);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("安装费查询");
		// The ListView shows emptyViewLayout by itself whenever the adapter count is 0, for
		// example before the first response or when page 1 comes back empty.
		costListView.setEmptyView(emptyViewLayout);
		adapter = new CostAdapter();
		costListView.setAdapter(adapter);
		requestPage();
	}

	@Override
	public void setListener() {
		reloadView.setOnClickListener(this);
		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);
		costListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position indexes straight into costList, which the adapter also reads, so the
				// tapped row and the bean are the same record.
				InstallCostDetailBean bean = costList.get(position);
				Intent intent = new Intent(InstallCostListActivity.this, InstallCostDetailActivity.class);
				intent.putExtra("bindle_install_cost_imorderid", bean.getImOrderId());
				intent.putExtra("bindle_install_cost_feeid", bean.getFeeId());
				startActivity(intent);
			}
		});
	}

	/**
	 * Builds the request from the current pageNo without changing it; pageNo only moves in the
	 * success callback, so a failed request leaves it where it was and the next request fetches
	 * the same page again.
	 */
	private void requestPage() {
		InstallCostListRequestBean requestBean = new InstallCostListRequestBean();
		requestBean.setPageNo(pageNo);
		requestBean.setPageSize(PAGE_SIZE);
		InstallAndRepairSendRequsetControl.requestInstallCostList(requestBean, this, this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == reloadView) {
			// The reload link starts over from page 1, so the success callback clears the list
			// before adding the new rows.
			pageNo = 1;
			requestPage();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Pull-down resets to page 1; the old rows stay on screen until the response arrives and
		// replaces them.
		pageNo = 1;
		requestPage();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Pull-up asks for pageNo as it is, which already points to the page after the last one
		// loaded.
		requestPage();
	}

	/**
	 * Each animation is closed only if it is running, so this is harmless to call after a request
	 * that came from initData or the reload link, where no animation runs.
	 */
	private void stopRefreshing() {
		if (refreshLayout.isHeaderRefreshing()) {
			refreshLayout.onHeaderRefreshComplete();
		}
		if (refreshLayout.isFooterRefreshing()) {
			refreshLayout.onFooterRefreshComplete();
		}
	}

	@Override
	public <T> void onSuccessCallBack(T response, String tag) {
		super.onSuccessCallBack(response, tag);
		// Only the list response is handled here; other tags go only to the base class.
		if (tag.endsWith("getPayResultsOfEngineer")) {
			stopRefreshing();
			InstallCostListOuterResponseBean responseBean = (InstallCostListOuterResponseBean) response;
			// Page 1 replaces the list, while later pages append to it.
			if (pageNo == 1) {
				costList.clear();
			}
			if (responseBean != null && responseBean.getData() != null && !responseBean.getData().isEmpty()) {
				costList.addAll(responseBean.getData());
				// Example: after the first load returns 10 rows, pageNo becomes 2; a pull-up then
				// asks for page 2, and if that page is empty pageNo stays at 2.
				pageNo++;
			} else if (pageNo > 1) {
				// An empty or missing page after the first one means the end has been reached; an
				// empty first page shows the empty view instead of this toast.
				toast("没有更多了", 0);
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailureCallBack(String msg, String tag) {
		super.onFailureCallBack(msg, tag);
		// Only the animations are stopped; the list and pageNo are left unchanged.
		stopRefreshing();
	}

	/**
	 * 金额截到两位小数，空为 0.00
	 */
	private static String formatAmount(BigDecimal decimal) {
		// A missing amount is shown as zero rather than causing a failure.
		if (decimal == null) {
			return "0.00";
		}
		// ROUND_DOWN cuts off instead of rounding, so 12.349 shows as 12.34, and toPlainString
		// keeps a large value out of exponent form.
		return decimal.setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
	}

	private class CostAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return costList.size();
		}

		@Override
		public Object getItem(int position) {
			return costList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse the TextViews stored in the tag, so findViewById runs only when
			// a row is first inflated.
			if (convertView == null) {
				convertView = LayoutInflater.from(InstallCostListActivity.this)
						.inflate(R.layout.install_repair_install_cost_list_item, parent, false);
				holder = new ViewHolder();
				holder.timeText = (TextView) convertView.findViewById(R.id.installandrepair_tv_item_time);
				holder.statusText = (TextView) convertView.findViewById(R.id.installandrepair_tv_item_status);
				holder.feeDescText = (TextView) convertView.findViewById(R.id.installandrepair_tv_item_fee_desc);
				holder.feeText = (TextView) convertView.findViewById(R.id.installandrepair_tv_item_fee);
				holder.serviceNoText = (TextView) convertView.findViewById(R.id.installandrepair_tv_item_service_no);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			InstallCostDetailBean bean = costList.get(position);
			holder.timeText.setText(bean.getCreateTime());
			holder.statusText.setText(InstallAndRepairConstants.getPayStatusName(bean.getPayStatus()));
			holder.feeDescText.setText(InstallAndRepairConstants.getPayTypeName(bean.getPayType()));
			holder.feeText.setText(formatAmount(bean.getActualCost()) + "元");
			// A row with no service order number shows "--" instead of "null".
			holder.serviceNoText.setText("服务单号：" + (bean.getImOrderId() == null ? "--" : bean.getImOrderId()));
			return convertView;
		}
	}

	private static class ViewHolder {
		TextView timeText;
		TextView statusText;
		TextView feeDescText;
		TextView feeText;
		TextView serviceNoText;
	}
}
