/*
 * Shows a paged list of business bills for the orderType from the arguments, without sorting or
 * filtering, and opens a detail screen for a tapped bill. It reuses the order list layout and
 * hides that layout's sorting bar. Each request passes null sort and filter lists to
 * TCSendRequestControl.requestBusinessBills. onSuccessCallBack replaces the rows when pageNo is 0,
 * otherwise appends them, and then advances pageNo by one. A header pull restarts at page 0, and a
 * footer pull asks for the next page.
 */
package com.jd.mrd.jdhelp.tc.function.myorder.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.function.myorder.activity.OrderDetailActivity;
import com.jd.mrd.jdhelp.tc.function.myorder.adapter.MyOrderListAdapter;
import com.jd.mrd.jdhelp.tc.function.myorder.bean.BusinessBillResponse;
import com.jd.mrd.jdhelp.tc.utils.TCSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyOrderReturnListFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener, IHttpCallBack {
	
	private View rootView;
	private PullToRefreshView refreshLayout;
	private MyOrderListAdapter orderAdapter;
	private ListView listView;
	/**
	 * Zero-based page for the next request. After the first successful load it is 1, so the first
	 * footer pull fetches page 1.
	 */
	private int pageNo = 0;
	private List<BusinessBillInfo> bills = new ArrayList<>();
	private String tag = getClass().getSimpleName();
	private int orderType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_myorder_list, container,
				false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		
		listView = (ListView) rootView.findViewById(R.id.lv_myorder_list);
		refreshLayout = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);
		
		// The shared layout's sorting bar is hidden because this list sends no sort or filter.
		rootView.findViewById(R.id.sorting_layout).setVisibility(View.GONE);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		
		Bundle bundle = this.getArguments();
		// Arguments holding "orderType" must be set. Otherwise getArguments returns null and
		// getInt throws.
		orderType = bundle.getInt("orderType");
		
		//加载数据
		orderAdapter = new MyOrderListAdapter(mActivity, bills);
		// Uses mActivity from the base class as the Context.
		listView.setAdapter(orderAdapter);
		
		TCSendRequestControl.requestBusinessBills(orderType, pageNo, null, null, null, mActivity, this);
	}

	@Override
	public void setListener() {
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				Intent intent = new Intent(mActivity, OrderDetailActivity.class);
				// The whole bill is cast to Serializable and stored under the "orderNo" key.
				intent.putExtra("orderNo", (Serializable)bills.get(position));
				intent.putExtra("orderType", orderType);
				startActivity(intent);
			}
		});
		
		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Asks for the page after the last successful one.
		TCSendRequestControl.requestBusinessBills(orderType, pageNo, null, null, null, mActivity, this);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Restarting at 0 makes the reply replace the rows.
		pageNo = 0;
		TCSendRequestControl.requestBusinessBills(orderType, pageNo, null, null, null, mActivity, this);
	}

	@Override
	public <T> void onSuccessCallBack(T entity, String interfaceKey) {
		BusinessBillResponse response = (BusinessBillResponse) entity;
		if(pageNo == 0){
			// The clear is shown at once, so the old rows disappear even when the new page comes
			// back empty.
			bills.clear();
			orderAdapter.notifyDataSetChanged();
		}
		// pageNo is advanced even for an empty page.
		pageNo ++;
		
		stopRefreshing();
		
		if(bills != null){
			// An empty page adds nothing to the list.
			if(response.getArrayListPage().size() > 0){
				bills.addAll(response.getArrayListPage());
				orderAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onFailureCallBack(String errCode, String errMsg) {
		// Logs, stops the spinner and shows the message. pageNo is unchanged, so the same page is
		// asked for again on the next pull. errCode carries the message and errMsg the request key.
		JDLog.e(tag, "==========onFailureCallBack=========="+errCode);
		stopRefreshing();
		super.onFailureCallBack(errCode, errMsg);
	}

	@Override
	public void onError(NetworkError error, String msg, String tag) {
		// No network: the base class shows the message; the spinner stops as on a failure.
		super.onError(error, msg, tag);
		stopRefreshing();
	}

	/**
	 * Ends whichever pull animation is running. Success, failure and error all call it.
	 */
	private void stopRefreshing() {
		if(refreshLayout.isHeaderRefreshing())	refreshLayout.onHeaderRefreshComplete();
		if(refreshLayout.isFooterRefreshing())	refreshLayout.onFooterRefreshComplete();
	}

	@Override
	public void onStartCallBack(String interfaceKey) {
	}

	@Override
	public void onCancelCallBack(String interfaceKey) {
		
	}


}
