/*
 * Pages through purchase orders (billType 0) or reject bills (any other billType) in a
 * pull-to-refresh list, without sort or filter controls. onActivityCreated finds the views,
 * attaches the adapter over bills and requests the current page, then binds the item-click and
 * refresh listeners to this fragment. Each request sends the source fields, pin, page size 10 and
 * pageNo. onSuccessCallBack clears bills on a page-0 answer, advances pageNo and appends non-empty
 * pages.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseFragment;
import com.jd.mrd.jdhelp.function.tc.myorder.adapter.BusinessBillAdapter;
import com.jd.mrd.jdhelp.http.TCHttpRequestBean;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.view.OnFooterRefreshListener;
import com.jd.mrd.jdhelp.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.view.PullToRefreshView;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.request.RequestSender;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillInfo;
import com.jd.transportation.mobile.api.suppliercustomer.dto.BusinessBillResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyOrderReturnListFragment extends BaseFragment implements OnHeaderRefreshListener,
		OnFooterRefreshListener, HttpCallback {
	private View rootView;

	private ListView listView; // 订单列表
	private PullToRefreshView refreshLayout; // 下拉刷新视图

	/**
	 * Next page to ask for, from 0. Pull-down resets it, and each code-200 response increases it
	 * by one.
	 */
	private int pageNo = 0; // 请求参数，页码

	List<BusinessBillInfo> bills = new ArrayList<BusinessBillInfo>();// 订单容器

	private BusinessBillAdapter adapter; // 列表适配器

	private String logTag = this.getClass().getSimpleName();


	/** billtype order type 0 return type 1 */
	int billType;


	public MyOrderReturnListFragment(int billType) {
		super();
		this.billType = billType;
	}

	/**
	 * Completes only the refresh that is running, so every response and failure path can call it.
	 */
	private void stopRefreshing() {
		if (refreshLayout.isHeaderRefreshing())
			refreshLayout.onHeaderRefreshComplete();
		if (refreshLayout.isFooterRefreshing())
			refreshLayout.onFooterRefreshComplete();
	}

	/**
	 * Builds the query as a plain JSON object with source id, source name, the stored pin (falling
	 * back to JdHelpApp.pin), page size 10 and the given page. It wraps the object in a JSON array
	 * as the param field and sends it; the reply arrives in this fragment's callbacks.
	 */
	private void fetchOrders(int pageNo) {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("sourceID", "1");
		jsonObject.put("sourceName", "app");
		jsonObject.put("pin",
				PreferenceHelper.getPreferences().getString("interface_param", JdHelpApp.pin));
		jsonObject.put("pageSize", 10);
		jsonObject.put("pageNo", pageNo);
		JSONArray jsArr = new JSONArray();
		jsArr.add(jsonObject);

		TCHttpRequestBean httpRequest = new TCHttpRequestBean();

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("service",
				"com.jd.transportation.mobile.api.service.SupplierCustomerService");
		// billType chooses the method and the request tag; the service is the same for both.
		if (billType == 0) {
			map.put("method", "getPurchaseOrders");
			httpRequest.setTag("getPurchaseOrders");
		} else {
			map.put("method", "getRejectBills");
			httpRequest.setTag("getRejectBills");
		}
		Logger.debug(logTag, "=====param====" + jsArr.toString());
		map.put("param", jsArr.toString());
		httpRequest.setBodyMap(map);
		httpRequest.setCallBack(this);
		httpRequest.setType(101);
		RequestSender.send(httpRequest, getActivity());
	}

	// 加载数据
	public void loadData() {
		// The adapter wraps bills, so later changes show after notifyDataSetChanged.
		adapter = new BusinessBillAdapter(getActivity(), bills);
		listView.setAdapter(adapter);
		fetchOrders(pageNo);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Pull-down starts from page 0, and the page-0 response replaces the list.
		pageNo = 0;
		fetchOrders(pageNo);
	}

	public void bindListeners() {
		// list点击后的回调方法
		listView.setOnItemClickListener(new ReturnOrderItemClickListener(this));
		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);
	}

	// 初始化views
	public void initViews() {
		listView = (ListView) rootView.findViewById(R.id.lv_myorder_list);
		refreshLayout = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);
		// The shared layout also holds sort controls, which this list does not use.
		rootView.findViewById(R.id.sorting_layout).setVisibility(View.GONE);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Pull-up asks for pageNo, which already points past the last page loaded.
		fetchOrders(pageNo);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initViews must run before loadData and bindListeners, which use the views it finds.
		initViews();
		loadData();
		bindListeners();
	}

	@Override
	public void onCancel() {
		super.onCancel();
		// A cancelled request only ends the refresh animation.
		stopRefreshing();
	}

	@Override
	public void onCancelCallBack(String tag) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_myorder_list, container,
				false);
		return rootView;
	}

	@Override
	public void onFailureCallBack(String TargetURL, String msg) {
		Logger.debug(logTag, "==========onFailureCallBack==========" + TargetURL);
		// A failure leaves pageNo and bills unchanged, so the next pull asks for the same page
		// again.
		stopRefreshing();
	}

	@Override
	public void onError(NetworkError error, String tag, String originUrl) {
		super.onError(error, tag, originUrl);
		stopRefreshing();
	}

	@Override
	public void onStartCallBack(String TargetURL) {

	}

	@Override
	public <T> void onSuccessCallBack(T result, String TargetURL) {
		Logger.debug(logTag, "==========onSuccessCallBack=====" + TargetURL + "=====" + result.toString());

		WGResponse wgResponse = JsonUtil.fromJson(result.toString(),
				WGResponse.class);
		// The outer WGResponse code must be 0; then the inner code decides: 200 carries a page,
		// 304 means no data and only stops refreshing, and anything else shows its message in a
		// toast.
		if (wgResponse.getCode() == 0) {
			String data = wgResponse.getData();
			Logger.debug(logTag, "===data:" + data);
			BusinessBillResponse businessBillResponse = JsonUtil.fromJson(data,
					BusinessBillResponse.class);
			if (businessBillResponse.getCode().intValue() == 200) {
				// "code": "200",
				if (pageNo == 0) {
					bills.clear();
					// Notifying right after clearing empties the list on screen even when the new
					// page has no rows.
					adapter.notifyDataSetChanged();
				}
				pageNo++;
				// stop refresh view
				if (refreshLayout.isHeaderRefreshing())
					refreshLayout.onHeaderRefreshComplete();
				if (refreshLayout.isFooterRefreshing())
					refreshLayout.onFooterRefreshComplete();
				// An empty page adds nothing to bills. pageNo has still advanced,
				// so the next footer pull asks for the page after it.
				if (bills != null&&businessBillResponse.getArrayListPage().size()>0) {
					bills.addAll(businessBillResponse.getArrayListPage());
					adapter.notifyDataSetChanged();
				}

			}
			else if (businessBillResponse.getCode().intValue() == 304) {
				// "code": "304"No data
				stopRefreshing();
			} else {
				Logger.debug(logTag, "=====businessBillResponse.getMessage()===" + businessBillResponse.getMessage());
				Toast.makeText(getActivity(),
						"请求返回值错误：" + businessBillResponse.getMessage(),
						Toast.LENGTH_SHORT).show();
				stopRefreshing();
			}
		} 
		else {
			Logger.debug(logTag, "=====wgResponse.getMsg()===" + wgResponse.getMsg());
			Toast.makeText(getActivity(),
					"wgResponse请求返回值错误：" + wgResponse.getMsg(), Toast.LENGTH_SHORT).show();
			stopRefreshing();
		}
		
	}

}
