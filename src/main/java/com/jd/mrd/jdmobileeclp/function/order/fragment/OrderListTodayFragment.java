/*
 * Shows a paged list of today's sales orders from "so/getTodaySoList", ten per page, filtered by a
 * status string. Pull-down refresh restarts at page 1, pull-up loads the page held in pageNo, and
 * loadOrdersByStatus switches the filter and restarts at page 1. Each path sends a request with
 * this fragment as callback, and onSuccess merges the parsed orders into the shared orders list
 * that the adapter displays. Views are looked up in onActivityCreated, after onCreateView has
 * inflated rootView.
 */
package com.jd.mrd.jdmobileeclp.function.order.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.jd.mrd.jdmobileeclp.IdRes;
import com.jd.mrd.jdmobileeclp.LayoutRes;
import com.jd.mrd.jdmobileeclp.StyleRes;
import com.jd.mrd.jdmobileeclp.util.JsonUtils;
import com.jd.mrd.jdmobileeclp.util.LogUtils;
import com.jd.mrd.jdmobileeclp.constant.AppConstants;
import com.jd.mrd.jdmobileeclp.fragment.MrdRefreshFragment;
import com.jd.mrd.jdmobileeclp.function.order.bean.SalesOrder;
import com.jd.mrd.jdmobileeclp.function.order.adapter.SalesOrderListAdapter;
import com.jd.mrd.jdmobileeclp.http.HttpExecutor;
import com.jd.mrd.jdmobileeclp.http.HttpRequest;
import com.jd.mrd.jdmobileeclp.view.LoadingDialog;
import com.jd.mrd.jdmobileeclp.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class OrderListTodayFragment extends MrdRefreshFragment {

	// 下拉刷新上拉加载
	private PullToRefreshView refreshLayout;

	private View rootView;
	private LayoutInflater inflater;
	private ListView orderListView;
	private SalesOrderListAdapter orderAdapter;
	/**
	 * One-based number of the page the next request sends; onSuccess advances it.
	 */
	private int pageNo = 1;
	List<SalesOrder> orders = new ArrayList<SalesOrder>();
	private Handler handler = new Handler();
	/**
	 * Set only by loadOrdersByStatus and cleared at the end of every onSuccess; while it is set,
	 * an empty reply clears the list, so a filter with no matches does not keep showing the
	 * previous filter's orders.
	 */
	private boolean loading = false;
	private String TAG = "OrderListTodayFragment";
	/**
	 * Status sent with every request until loadOrdersByStatus replaces it.
	 */
	private String soStatus = -1 + "";
	/**
	 * Page size is fixed at 10; onSuccess handles the reply only when functionId equals this same
	 * function id.
	 */
	private void loadPage(int pageNo) {
		HttpRequest request = new HttpRequest();
		request.setBaseUrl(AppConstants.baseUrl);
		request.setFunctionId("so/getTodaySoList");
		request.addParam("pageNo", pageNo +"");
		request.addParam("pageSize", 10 +"");
		request.addParam("soStatus", soStatus);
		HttpExecutor.execute(request, getActivity(), OrderListTodayFragment.this);

	}
	
	public void loadCurrentPage(){
		loadPage(pageNo);
	}

	// 上拉加载
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Loads pageNo, which onSuccess has already moved one past the last loaded page, so the
		// reply is appended; for example, after page 1 loads, pageNo is 2.
		loadPage(pageNo);
	}

	public void setListeners(){
		refreshLayout.setOnHeaderRefreshListener(OrderListTodayFragment.this);
		refreshLayout.setOnFooterRefreshListener(OrderListTodayFragment.this);
		orderListView.setOnItemClickListener(new OrderItemClickListener(OrderListTodayFragment.this));
	}
	public void initViews() {
		refreshLayout = (PullToRefreshView) rootView.findViewById(IdRes.refresh_layout);
		
		orderListView = (ListView)rootView.findViewById(IdRes.lview_order_list);
		orderAdapter = new SalesOrderListAdapter(activity, orders);
		
		orderListView.setAdapter(orderAdapter);
	}
	
	// 下拉刷新
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Going back to 1 makes onSuccess clear orders before adding the reply, so the list is
		// replaced rather than appended to.
		pageNo = 1;
		loadPage(pageNo);
	}
	
	/**
	 * Stores the status so that later header and footer refreshes keep the same filter.
	 */
	public void loadOrdersByStatus(String soStatus){
		loading = true;
		pageNo =1;
		this.soStatus = soStatus;
		HttpRequest request = new HttpRequest();
		request.setBaseUrl(AppConstants.baseUrl);
		request.setFunctionId("so/getTodaySoList");
		request.addParam("pageNo", pageNo+"");
		request.addParam("pageSize", 10 +"");
		request.addParam("soStatus", soStatus);
		HttpExecutor.execute(request, getActivity(), OrderListTodayFragment.this);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// initViews must come before setListeners, because the listeners are attached to the views
		// it finds; loadCurrentPage then requests page 1.
		initViews();		
		loadCurrentPage();
		setListeners();
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		rootView = inflater.inflate(LayoutRes.eclp_fragment_order_list, container, false);
		
		return rootView;
	}
	
	@Override
	public void onSuccess(Object data, String functionId) {
		// A reply with no data while nothing is shown opens a centred dialog reading "当前无数据",
		// which can be dismissed by tapping outside it.
		if((data == null || "".equals(data.toString())) && (orders == null || orders.size()==0)){
			LoadingDialog mLoadingDialog = new LoadingDialog(getActivity(), StyleRes.eclp_dialog_style, handler, "当前无数据");
			Window window = mLoadingDialog.getWindow();
			
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.gravity=Gravity.CENTER;
			window.setAttributes(lp);
			mLoadingDialog.setCanceledOnTouchOutside(true);
			mLoadingDialog.show();
		}
		
		// Only when the reply follows a status switch is the old list emptied and the adapter
		// told.
		if((data == null || "".equals(data.toString()))&& loading){
			orders.clear();
			orderAdapter.notifyDataSetChanged();
		}
		
		// A null reply ends both the header and footer spinners, even if they were not marked as
		// refreshing.
		if (refreshLayout.isHeaderRefreshing() || data == null) {
			refreshLayout.onHeaderRefreshComplete();
		}
		
		if(refreshLayout.isFooterRefreshing() || data == null){
			refreshLayout.onFooterRefreshComplete();
		}
				
		if(data != null && functionId.equals("so/getTodaySoList")){
			LogUtils.debug(TAG, "----onSuccess---functionid："+ functionId +"---data："+ data.toString());

			// Page 1 replaces the list; later pages append to it.
			if(pageNo == 1){
				orders.clear();
			}
			orders.addAll(JsonUtils.parseList(data.toString(),SalesOrder.class));
			if(orders != null && orders.size()> 0){
				orderAdapter.notifyDataSetChanged();
				// This runs whenever the list is non-empty after adding the rows, so pageNo still
				// advances when a later page adds none. For example, 20 rows plus an empty page 3
				// gives pageNo 4.
				pageNo++;
			}
		}
		loading = false;
	}
}
